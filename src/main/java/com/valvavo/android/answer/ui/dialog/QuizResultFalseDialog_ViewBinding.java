/*
 * Finds the four views the dialog binds, by id under a root view, and stores them in its fields;
 * unbind clears those fields again. Utils.findRequiredViewAsType throws when a view is missing or
 * has another type.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class QuizResultFalseDialog_ViewBinding implements Unbinder {
  private QuizResultFalseDialog target;

  @UiThread
  public QuizResultFalseDialog_ViewBinding(QuizResultFalseDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizResultFalseDialog_ViewBinding(QuizResultFalseDialog target, View source) {
    this.target = target;

    target.mFailBg = Utils.findRequiredViewAsType(source, R.id.quiz_fail_bg, "field 'mFailBg'", ImageView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.quiz_ad_view, "field 'mAdView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizResultFalseDialog target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFailBg = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
    target.mAdView = null;
  }
}

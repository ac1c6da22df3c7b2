/*
 * Finds the four views the dialog binds, by id under a root view, and stores them in its fields;
 * unbind clears them again. A missing view, or one of the wrong type, makes
 * Utils.findRequiredViewAsType throw.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class QuizResultTrueDialog_ViewBinding implements Unbinder {
  private QuizResultTrueDialog target;

  @UiThread
  public QuizResultTrueDialog_ViewBinding(QuizResultTrueDialog target) {
    // The decor view of the dialog window is the lookup root, so the layout must already be set on
    // the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizResultTrueDialog_ViewBinding(QuizResultTrueDialog target, View source) {
    this.target = target;

    target.mSuccessBg = Utils.findRequiredViewAsType(source, R.id.quiz_success_bg, "field 'mSuccessBg'", ImageView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.quiz_reward_tv, "field 'mRewardTv'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizResultTrueDialog target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessBg = null;
    target.mRewardTv = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
  }
}

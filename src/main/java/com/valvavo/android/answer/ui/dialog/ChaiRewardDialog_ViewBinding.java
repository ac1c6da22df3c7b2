/*
 * Binds the reward dialog's four views by id and clears them on unbind. The one-argument
 * constructor looks the views up in the dialog window's decor view, so the dialog's content must
 * already be set when it runs. unbind may run only once.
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

public class ChaiRewardDialog_ViewBinding implements Unbinder {
  private ChaiRewardDialog target;

  @UiThread
  public ChaiRewardDialog_ViewBinding(ChaiRewardDialog target) {
    // The decor view is the root of everything the dialog shows, so ids from its content layout
    // are found from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaiRewardDialog_ViewBinding(ChaiRewardDialog target, View source) {
    this.target = target;

    target.mRewardBg = Utils.findRequiredViewAsType(source, R.id.task_reward_anim_bg_iv, "field 'mRewardBg'", ImageView.class);
    target.mRewardPriceTv = Utils.findRequiredViewAsType(source, R.id.task_reward_tv, "field 'mRewardPriceTv'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.task_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.task_cancle_btn, "field 'mCancleBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaiRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardBg = null;
    target.mRewardPriceTv = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
  }
}

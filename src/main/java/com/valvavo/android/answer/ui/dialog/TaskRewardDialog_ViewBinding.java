/*
 * Finds the dialog's four views by resource id, puts them into its package-private fields, and
 * clears them again on unbind.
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

public class TaskRewardDialog_ViewBinding implements Unbinder {
  private TaskRewardDialog target;

  @UiThread
  public TaskRewardDialog_ViewBinding(TaskRewardDialog target) {
    // When no view is given, the lookup starts from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskRewardDialog_ViewBinding(TaskRewardDialog target, View source) {
    this.target = target;

    // Each lookup is required and type-checked; the quoted field name is used in the error if the
    // id is missing or has another type.
    target.mRewardBg = Utils.findRequiredViewAsType(source, R.id.task_reward_anim_bg_iv, "field 'mRewardBg'", ImageView.class);
    target.mRewardPriceTv = Utils.findRequiredViewAsType(source, R.id.task_reward_tv, "field 'mRewardPriceTv'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.task_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.task_cancle_btn, "field 'mCancleBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRewardDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardBg = null;
    target.mRewardPriceTv = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
  }
}

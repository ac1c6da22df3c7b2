/*
 * Binds the doubling dialog's two text views into its fields, searching the dialog window's decor
 * view, and unbind drops both references. Each binding can be unbound only once.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class DoubleRewardDialog_ViewBinding implements Unbinder {
  private DoubleRewardDialog target;

  @UiThread
  public DoubleRewardDialog_ViewBinding(DoubleRewardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoubleRewardDialog_ViewBinding(DoubleRewardDialog target, View source) {
    this.target = target;

    target.mDoubleValueTv = Utils.findRequiredViewAsType(source, R.id.double_value_tv, "field 'mDoubleValueTv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.double_reward_tv, "field 'mRewardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleRewardDialog target = this.target;
    // Makes unbind single-use: target is set to null just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoubleValueTv = null;
    target.mRewardTv = null;
  }
}

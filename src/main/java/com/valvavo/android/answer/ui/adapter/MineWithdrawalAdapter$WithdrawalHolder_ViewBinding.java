/*
 * Binds the three views of one withdrawal-option row to the holder's fields by id, and clears them
 * again on unbind. The constructor fills the fields and unbind nulls them. unbind may run only
 * once, because a second call finds no target and throws.
 */
package com.valvavo.android.answer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class MineWithdrawalAdapter$WithdrawalHolder_ViewBinding implements Unbinder {
  private MineWithdrawalAdapter.WithdrawalHolder target;

  @UiThread
  public MineWithdrawalAdapter$WithdrawalHolder_ViewBinding(MineWithdrawalAdapter.WithdrawalHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if the row layout lacks this id or the view there is
    // not an ImageView.
    target.mBg = Utils.findRequiredViewAsType(source, R.id.item_mine_withdrawal_bg, "field 'mBg'", ImageView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.item_mine_withdrawal_tag, "field 'mTag'", ImageView.class);
    target.mTextTv = Utils.findRequiredViewAsType(source, R.id.item_mine_withdrawal_tv, "field 'mTextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWithdrawalAdapter.WithdrawalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mTag = null;
    target.mTextTv = null;
  }
}

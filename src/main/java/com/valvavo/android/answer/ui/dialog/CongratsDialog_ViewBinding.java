/*
 * Binds the congratulations dialog's five views by id and clears them again on unbind. The
 * one-argument constructor searches the dialog window's decor view, so it needs the dialog's
 * content in place. The two-argument constructor accepts any root view that holds these ids.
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

public class CongratsDialog_ViewBinding implements Unbinder {
  private CongratsDialog target;

  @UiThread
  public CongratsDialog_ViewBinding(CongratsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CongratsDialog_ViewBinding(CongratsDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so layout changes must
    // keep these ids and widget types.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.congrats_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.congrats_desc1_tv, "field 'mDescTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.congrats_price_tv, "field 'mPriceTv'", TextView.class);
    target.mWithdrawalBtn = Utils.findRequiredViewAsType(source, R.id.congrats_withdrawal_btn, "field 'mWithdrawalBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CongratsDialog target = this.target;
    // unbind works only once; after it nulls the target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mPriceTv = null;
    target.mWithdrawalBtn = null;
  }
}

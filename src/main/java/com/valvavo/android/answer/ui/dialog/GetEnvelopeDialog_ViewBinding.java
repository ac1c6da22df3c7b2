/*
 * Binds GetEnvelopeDialog's six annotated view fields by looking up each id in a source view, and
 * clears them again in unbind.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class GetEnvelopeDialog_ViewBinding implements Unbinder {
  private GetEnvelopeDialog target;

  @UiThread
  public GetEnvelopeDialog_ViewBinding(GetEnvelopeDialog target) {
    // With no source given, lookups run against the dialog window's decor view, so the layout has
    // to be set on the window before binding, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetEnvelopeDialog_ViewBinding(GetEnvelopeDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted description, if
    // the id is missing or the view is not of the expected type.
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.envelopes_open_btn, "field 'mOpenBtn'", ImageView.class);
    target.mCloseBg = Utils.findRequiredViewAsType(source, R.id.envelopes_colse_bg, "field 'mCloseBg'", ImageView.class);
    target.mOpenBg = Utils.findRequiredViewAsType(source, R.id.envelopes_open_bg, "field 'mOpenBg'", RelativeLayout.class);
    target.mOpenTitleTv = Utils.findRequiredViewAsType(source, R.id.envelopes_open_title_tv, "field 'mOpenTitleTv'", TextView.class);
    target.mOpenPriceTv = Utils.findRequiredViewAsType(source, R.id.envelopes_open_price_tv, "field 'mOpenPriceTv'", TextView.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.envelopes_continue_btn, "field 'mContinueBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetEnvelopeDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views; touching them after unbind
    // gives a NullPointerException.
    target.mOpenBtn = null;
    target.mCloseBg = null;
    target.mOpenBg = null;
    target.mOpenTitleTv = null;
    target.mOpenPriceTv = null;
    target.mContinueBtn = null;
  }
}

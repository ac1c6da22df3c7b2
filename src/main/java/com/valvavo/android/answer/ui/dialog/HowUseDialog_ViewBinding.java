/*
 * Binds HowUseDialog's back button from the dialog's view tree and clears it in unbind; a missing
 * back_btn view, or one that is not an ImageView, makes construction throw.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class HowUseDialog_ViewBinding implements Unbinder {
  private HowUseDialog target;

  @UiThread
  public HowUseDialog_ViewBinding(HowUseDialog target) {
    // Defaults the search root to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowUseDialog_ViewBinding(HowUseDialog target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowUseDialog target = this.target;
    // Guards against a double unbind: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
  }
}

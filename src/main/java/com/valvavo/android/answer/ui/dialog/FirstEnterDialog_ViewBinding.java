/*
 * Binds the first-run dialog's single start button, an ImageView with id first_start_btn, into
 * mStartBtn and clears it on unbind; a second unbind throws. The red-packet test taps this id to
 * get past the dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class FirstEnterDialog_ViewBinding implements Unbinder {
  private FirstEnterDialog target;

  @UiThread
  public FirstEnterDialog_ViewBinding(FirstEnterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstEnterDialog_ViewBinding(FirstEnterDialog target, View source) {
    this.target = target;

    target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.first_start_btn, "field 'mStartBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstEnterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartBtn = null;
  }
}

/*
 * Binds the policy WebView and the agree and disagree buttons of LaunchPolicyDialog by id, and
 * nulls them on unbind so the dialog stops referencing its views.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class LaunchPolicyDialog_ViewBinding implements Unbinder {
  private LaunchPolicyDialog target;

  @UiThread
  public LaunchPolicyDialog_ViewBinding(LaunchPolicyDialog target) {
    // Uses the window's decor view as the root, so the dialog's layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchPolicyDialog_ViewBinding(LaunchPolicyDialog target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, if the id is absent or
    // the view is of the wrong type.
    target.mPolicyWv = Utils.findRequiredViewAsType(source, R.id.launch_dialog_wv, "field 'mPolicyWv'", WebView.class);
    target.mAgreeBtn = Utils.findRequiredViewAsType(source, R.id.launch_dialog_agree, "field 'mAgreeBtn'", ImageView.class);
    target.mDisAgreeBtn = Utils.findRequiredViewAsType(source, R.id.launch_dialog_disagree, "field 'mDisAgreeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchPolicyDialog target = this.target;
    // Throws on a repeated unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPolicyWv = null;
    target.mAgreeBtn = null;
    target.mDisAgreeBtn = null;
  }
}

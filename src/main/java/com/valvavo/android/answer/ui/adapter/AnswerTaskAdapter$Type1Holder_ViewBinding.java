/*
 * Connects an AnswerTaskAdapter.Type1Holder to its row view. The constructor finds the distance
 * text, progress bar and confirm button by id and stores them in the holder's fields, and unbind
 * clears those same fields.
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
import com.valvavo.android.answer.widget.TaskProgressView;

public class AnswerTaskAdapter$Type1Holder_ViewBinding implements Unbinder {
  private AnswerTaskAdapter.Type1Holder target;

  @UiThread
  public AnswerTaskAdapter$Type1Holder_ViewBinding(AnswerTaskAdapter.Type1Holder target,
      View source) {
    this.target = target;

    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.item_task_distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mTaskPb = Utils.findRequiredViewAsType(source, R.id.item_task_pb, "field 'mTaskPb'", TaskProgressView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.item_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerTaskAdapter.Type1Holder target = this.target;
    // A second unbind throws here, because the first one already nulled target, so the field
    // clearing below runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDistanceTv = null;
    target.mTaskPb = null;
    target.mConfirmBtn = null;
  }
}

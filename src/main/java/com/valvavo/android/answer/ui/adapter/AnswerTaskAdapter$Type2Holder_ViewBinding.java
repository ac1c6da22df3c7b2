/*
 * Fills the six view fields of an AnswerTaskAdapter.Type2Holder from a row view and later empties
 * them. The constructor looks up each view by id in source as a required view of the given class,
 * so a row layout missing any of these ids fails when binding rather than on first use. unbind
 * nulls the same six fields.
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

public class AnswerTaskAdapter$Type2Holder_ViewBinding implements Unbinder {
  private AnswerTaskAdapter.Type2Holder target;

  @UiThread
  public AnswerTaskAdapter$Type2Holder_ViewBinding(AnswerTaskAdapter.Type2Holder target,
      View source) {
    this.target = target;

    // The string passed with each lookup names the holder field and is used only in the error
    // raised when that view cannot be found.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_task_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.item_task_desc_tv, "field 'mDescTv'", TextView.class);
    target.mTaskPb = Utils.findRequiredViewAsType(source, R.id.item_task_pb, "field 'mTaskPb'", TaskProgressView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.item_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mCurrentProgressTv = Utils.findRequiredViewAsType(source, R.id.item_current_progress_tv, "field 'mCurrentProgressTv'", TextView.class);
    target.mTotalNumTv = Utils.findRequiredViewAsType(source, R.id.item_total_progress_tv, "field 'mTotalNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerTaskAdapter.Type2Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call hit the exception
    // above instead of touching the holder again.
    this.target = null;

    target.mTitleTv = null;
    target.mDescTv = null;
    target.mTaskPb = null;
    target.mConfirmBtn = null;
    target.mCurrentProgressTv = null;
    target.mTotalNumTv = null;
  }
}

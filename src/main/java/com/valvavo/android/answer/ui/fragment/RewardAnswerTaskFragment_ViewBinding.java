/*
 * Binds RewardAnswerTaskFragment's task RecyclerView from the root view and clears it on unbind.
 * The lookup fails if the id is missing or not a RecyclerView. A second unbind throws because the
 * target is already null.
 */
package com.valvavo.android.answer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class RewardAnswerTaskFragment_ViewBinding implements Unbinder {
  private RewardAnswerTaskFragment target;

  @UiThread
  public RewardAnswerTaskFragment_ViewBinding(RewardAnswerTaskFragment target, View source) {
    this.target = target;

    target.mTaskRv = Utils.findRequiredViewAsType(source, R.id.reward_task_rv, "field 'mTaskRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardAnswerTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the fragment stop holding the list view after its views are gone.
    target.mTaskRv = null;
  }
}

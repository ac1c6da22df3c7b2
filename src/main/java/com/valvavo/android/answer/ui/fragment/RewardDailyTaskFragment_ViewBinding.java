/*
 * Wires the view fields of a RewardDailyTaskFragment to views in its layout, and releases them
 * again. The constructor looks up each id under the given root view, casts it to the field's
 * declared type and stores it straight into the fragment's field. unbind drops the fragment
 * reference and sets those same fields back to null. The fragment's fields are the shared state:
 * they hold views only between construction and unbind, and unbind may run once per binding
 * object.
 */
package com.valvavo.android.answer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.widget.TaskProgressView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release all of the
 * fragment's views with a single unbind call.
 */
public class RewardDailyTaskFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, which uses null here
   * to detect a second call.
   */
  private RewardDailyTaskFragment target;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source. Each lookup throws an exception naming the field when the id is absent under source or
   * the view is not of the requested class. So a layout that drops one of these views stops the
   * fragment at bind time rather than leaving a null field.
   */
  @UiThread
  public RewardDailyTaskFragment_ViewBinding(RewardDailyTaskFragment target, View source) {
    this.target = target;

    // Five slot groups follow, named 08, 12, 14, 20 and 22. Each binds the same five views: a
    // RelativeLayout button, a state TextView, a tips ImageView, an ImageView and a time TextView.
    // Their ids use the daily_ and dail_ prefixes exactly as written.
    target.m08RewardBtn = Utils.findRequiredViewAsType(source, R.id.daily_08_reward_btn, "field 'm08RewardBtn'", RelativeLayout.class);
    target.m08RewardStateTv = Utils.findRequiredViewAsType(source, R.id.dail_08_reward_state_tv, "field 'm08RewardStateTv'", TextView.class);
    target.m08RewardTipsIv = Utils.findRequiredViewAsType(source, R.id.dail_08_reward_tips_iv, "field 'm08RewardTipsIv'", ImageView.class);
    target.m08RewardIv = Utils.findRequiredViewAsType(source, R.id.dail_08_reward_iv, "field 'm08RewardIv'", ImageView.class);
    target.m08RewardTimeTv = Utils.findRequiredViewAsType(source, R.id.dail_08_reward_time_tv, "field 'm08RewardTimeTv'", TextView.class);
    target.m12RewardBtn = Utils.findRequiredViewAsType(source, R.id.daily_12_reward_btn, "field 'm12RewardBtn'", RelativeLayout.class);
    target.m12RewardStateTv = Utils.findRequiredViewAsType(source, R.id.dail_12_reward_state_tv, "field 'm12RewardStateTv'", TextView.class);
    target.m12RewardTipsIv = Utils.findRequiredViewAsType(source, R.id.dail_12_reward_tips_iv, "field 'm12RewardTipsIv'", ImageView.class);
    target.m12RewardIv = Utils.findRequiredViewAsType(source, R.id.dail_12_reward_iv, "field 'm12RewardIv'", ImageView.class);
    target.m12RewardTimeTv = Utils.findRequiredViewAsType(source, R.id.dail_12_reward_time_tv, "field 'm12RewardTimeTv'", TextView.class);
    target.m14RewardBtn = Utils.findRequiredViewAsType(source, R.id.daily_14_reward_btn, "field 'm14RewardBtn'", RelativeLayout.class);
    target.m14RewardStateTv = Utils.findRequiredViewAsType(source, R.id.dail_14_reward_state_tv, "field 'm14RewardStateTv'", TextView.class);
    target.m14RewardTipsIv = Utils.findRequiredViewAsType(source, R.id.dail_14_reward_tips_iv, "field 'm14RewardTipsIv'", ImageView.class);
    target.m14RewardIv = Utils.findRequiredViewAsType(source, R.id.dail_14_reward_iv, "field 'm14RewardIv'", ImageView.class);
    target.m14RewardTimeTv = Utils.findRequiredViewAsType(source, R.id.dail_14_reward_time_tv, "field 'm14RewardTimeTv'", TextView.class);
    target.m20RewardBtn = Utils.findRequiredViewAsType(source, R.id.daily_20_reward_btn, "field 'm20RewardBtn'", RelativeLayout.class);
    target.m20RewardStateTv = Utils.findRequiredViewAsType(source, R.id.dail_20_reward_state_tv, "field 'm20RewardStateTv'", TextView.class);
    target.m20RewardTipsIv = Utils.findRequiredViewAsType(source, R.id.dail_20_reward_tips_iv, "field 'm20RewardTipsIv'", ImageView.class);
    target.m20RewardIv = Utils.findRequiredViewAsType(source, R.id.dail_20_reward_iv, "field 'm20RewardIv'", ImageView.class);
    target.m20RewardTimeTv = Utils.findRequiredViewAsType(source, R.id.dail_20_reward_time_tv, "field 'm20RewardTimeTv'", TextView.class);
    target.m22RewardBtn = Utils.findRequiredViewAsType(source, R.id.daily_22_reward_btn, "field 'm22RewardBtn'", RelativeLayout.class);
    target.m22RewardStateTv = Utils.findRequiredViewAsType(source, R.id.dail_22_reward_state_tv, "field 'm22RewardStateTv'", TextView.class);
    target.m22RewardTipsIv = Utils.findRequiredViewAsType(source, R.id.dail_22_reward_tips_iv, "field 'm22RewardTipsIv'", ImageView.class);
    target.m22RewardIv = Utils.findRequiredViewAsType(source, R.id.dail_22_reward_iv, "field 'm22RewardIv'", ImageView.class);
    target.m22RewardTimeTv = Utils.findRequiredViewAsType(source, R.id.dail_22_reward_time_tv, "field 'm22RewardTimeTv'", TextView.class);
    // The login row binds only a TaskProgressView and an ImageView reward button. Unlike the
    // withdrawal and quiz rows below, it has no current-progress TextView.
    target.mLoginPb = Utils.findRequiredViewAsType(source, R.id.daily_login_rb, "field 'mLoginPb'", TaskProgressView.class);
    target.mLoginRewardBtn = Utils.findRequiredViewAsType(source, R.id.daily_login_reward_btn, "field 'mLoginRewardBtn'", ImageView.class);
    target.mWithdrawalCurrentProgressTv = Utils.findRequiredViewAsType(source, R.id.daily_withdrawal_current_progress_tv, "field 'mWithdrawalCurrentProgressTv'", TextView.class);
    target.mWithdrawalPb = Utils.findRequiredViewAsType(source, R.id.daily_withdrawal_pb, "field 'mWithdrawalPb'", TaskProgressView.class);
    target.mWithdrawalRewardBtn = Utils.findRequiredViewAsType(source, R.id.daily_withdrawal_reward_btn, "field 'mWithdrawalRewardBtn'", ImageView.class);
    // Quiz rows 10, 30 and 50 each bind, in this order, a TaskProgressView, a current-progress
    // TextView and an ImageView reward button.
    target.mQuiz10Pb = Utils.findRequiredViewAsType(source, R.id.daily_quiz10_pb, "field 'mQuiz10Pb'", TaskProgressView.class);
    target.mQuiz10Tv = Utils.findRequiredViewAsType(source, R.id.daily_quiz10_current_progress_tv, "field 'mQuiz10Tv'", TextView.class);
    target.mQuiz10Btn = Utils.findRequiredViewAsType(source, R.id.daily_quiz10_reward_btn, "field 'mQuiz10Btn'", ImageView.class);
    target.mQuiz30Pb = Utils.findRequiredViewAsType(source, R.id.daily_quiz30_pb, "field 'mQuiz30Pb'", TaskProgressView.class);
    target.mQuiz30Tv = Utils.findRequiredViewAsType(source, R.id.daily_quiz30_current_progress_tv, "field 'mQuiz30Tv'", TextView.class);
    target.mQuiz30Btn = Utils.findRequiredViewAsType(source, R.id.daily_quiz30_reward_btn, "field 'mQuiz30Btn'", ImageView.class);
    target.mQuiz50Pb = Utils.findRequiredViewAsType(source, R.id.daily_quiz50_pb, "field 'mQuiz50Pb'", TaskProgressView.class);
    target.mQuiz50Tv = Utils.findRequiredViewAsType(source, R.id.daily_quiz50_current_progress_tv, "field 'mQuiz50Tv'", TextView.class);
    target.mQuiz50Btn = Utils.findRequiredViewAsType(source, R.id.daily_quiz50_reward_btn, "field 'mQuiz50Btn'", ImageView.class);
  }

  /**
   * Releases every field set in the constructor, so the fragment stops holding views once its view
   * hierarchy is gone. Subclasses that override this must call it through super, as CallSuper
   * marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the instance field can be cleared first while the
    // fragment's fields stay reachable.
    RewardDailyTaskFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of
    // returning quietly, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor. A view field added there needs a
    // matching line here, or the fragment keeps that view after unbind.
    target.m08RewardBtn = null;
    target.m08RewardStateTv = null;
    target.m08RewardTipsIv = null;
    target.m08RewardIv = null;
    target.m08RewardTimeTv = null;
    target.m12RewardBtn = null;
    target.m12RewardStateTv = null;
    target.m12RewardTipsIv = null;
    target.m12RewardIv = null;
    target.m12RewardTimeTv = null;
    target.m14RewardBtn = null;
    target.m14RewardStateTv = null;
    target.m14RewardTipsIv = null;
    target.m14RewardIv = null;
    target.m14RewardTimeTv = null;
    target.m20RewardBtn = null;
    target.m20RewardStateTv = null;
    target.m20RewardTipsIv = null;
    target.m20RewardIv = null;
    target.m20RewardTimeTv = null;
    target.m22RewardBtn = null;
    target.m22RewardStateTv = null;
    target.m22RewardTipsIv = null;
    target.m22RewardIv = null;
    target.m22RewardTimeTv = null;
    target.mLoginPb = null;
    target.mLoginRewardBtn = null;
    target.mWithdrawalCurrentProgressTv = null;
    target.mWithdrawalPb = null;
    target.mWithdrawalRewardBtn = null;
    target.mQuiz10Pb = null;
    target.mQuiz10Tv = null;
    target.mQuiz10Btn = null;
    target.mQuiz30Pb = null;
    target.mQuiz30Tv = null;
    target.mQuiz30Btn = null;
    target.mQuiz50Pb = null;
    target.mQuiz50Tv = null;
    target.mQuiz50Btn = null;
  }
}

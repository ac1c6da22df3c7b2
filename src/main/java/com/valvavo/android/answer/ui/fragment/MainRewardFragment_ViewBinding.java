/*
 * Finds the eleven views that MainRewardFragment uses inside a root view, writes them straight
 * into its fields, and clears them on unbind. A lookup fails when an id is missing or the view has
 * another class, so the layout must contain all of them. unbind may be called only once.
 */
package com.valvavo.android.answer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class MainRewardFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private MainRewardFragment target;

  @UiThread
  public MainRewardFragment_ViewBinding(MainRewardFragment target, View source) {
    this.target = target;

    target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
    target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", RelativeLayout.class);
    target.mTopTipsTv = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_tv, "field 'mTopTipsTv'", TextView.class);
    target.mTotalPriceIv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_iv, "field 'mTotalPriceIv'", ImageView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mWithdrawalBtn = Utils.findRequiredViewAsType(source, R.id.quiz_withdrawal_btn, "field 'mWithdrawalBtn'", ImageView.class);
    target.mEnvelopesBtn = Utils.findRequiredViewAsType(source, R.id.qize_envelopes_btn, "field 'mEnvelopesBtn'", ImageView.class);
    target.mHowUseBtn = Utils.findRequiredViewAsType(source, R.id.quiz_how_use_btn, "field 'mHowUseBtn'", ImageView.class);
    target.mAnswerTaskBtn = Utils.findRequiredViewAsType(source, R.id.reward_answer_task_btn, "field 'mAnswerTaskBtn'", ImageView.class);
    target.mDailyTaskBtn = Utils.findRequiredViewAsType(source, R.id.reward_daily_task_btn, "field 'mDailyTaskBtn'", ImageView.class);
    // The pager field is bound here, but its adapter is set later by the fragment's initWidget.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.reward_vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRewardFragment target = this.target;
    // Calling unbind twice is rejected instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its views once its view hierarchy is gone.
    target.mSystemBar = null;
    target.mTopTipsRl = null;
    target.mTopTipsTv = null;
    target.mTotalPriceIv = null;
    target.mTotalPriceTv = null;
    target.mWithdrawalBtn = null;
    target.mEnvelopesBtn = null;
    target.mHowUseBtn = null;
    target.mAnswerTaskBtn = null;
    target.mDailyTaskBtn = null;
    target.mVp = null;
  }
}

/*
 * Looks up each view that MainQuizFragment needs inside the given root view and stores it straight
 * into the fragment's fields, then clears those fields again when unbind is called. The
 * constructor does all the lookups at once through Utils.findRequiredViewAsType, which fails if an
 * id is absent from the layout or its view is not the requested class. The fields are written
 * directly, so they must stay visible to this package. unbind can run only once: the target
 * reference doubles as the marker of whether the bindings are still live.
 */
package com.valvavo.android.answer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.widget.TaskProgressView;

/**
 * Holds no views itself; it only fills and empties the fields of the fragment it was built for.
 */
public class MainQuizFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards, which is what makes a
   * second unbind throw.
   */
  private MainQuizFragment target;

  @UiThread
  public MainQuizFragment_ViewBinding(MainQuizFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when the lookup fails; it does not
    // affect which view is found.
    target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
    target.mBgRv = Utils.findRequiredViewAsType(source, R.id.quiz_bg_rv, "field 'mBgRv'", RecyclerView.class);
    target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", RelativeLayout.class);
    target.mTopTipsTv = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_tv, "field 'mTopTipsTv'", TextView.class);
    target.mTotalPriceIv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_iv, "field 'mTotalPriceIv'", ImageView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mWithdrawalBtn = Utils.findRequiredViewAsType(source, R.id.quiz_withdrawal_btn, "field 'mWithdrawalBtn'", ImageView.class);
    target.mEnvelopesBtn = Utils.findRequiredViewAsType(source, R.id.qize_envelopes_btn, "field 'mEnvelopesBtn'", ImageView.class);
    target.mHowUseBtn = Utils.findRequiredViewAsType(source, R.id.quiz_how_use_btn, "field 'mHowUseBtn'", ImageView.class);
    target.mTopScollTips1 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips1, "field 'mTopScollTips1'", ImageView.class);
    target.mTopScollTips2 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips2, "field 'mTopScollTips2'", ImageView.class);
    target.mQizeNumberTv = Utils.findRequiredViewAsType(source, R.id.quiz_number_tv, "field 'mQizeNumberTv'", TextView.class);
    target.mTotalTureAnswerTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_true_answer_tv, "field 'mTotalTureAnswerTv'", TextView.class);
    target.mQuizTitleTv = Utils.findRequiredViewAsType(source, R.id.quiz_title_tv, "field 'mQuizTitleTv'", TextView.class);
    target.mQuizLeftTips1Tv = Utils.findRequiredViewAsType(source, R.id.quiz_questions_left_tips1_tv, "field 'mQuizLeftTips1Tv'", TextView.class);
    target.mQuestionsLeftTv = Utils.findRequiredViewAsType(source, R.id.quiz_questions_left_tv, "field 'mQuestionsLeftTv'", TextView.class);
    target.mQuizLeftTips2Tv = Utils.findRequiredViewAsType(source, R.id.quiz_questions_left_tips2_tv, "field 'mQuizLeftTips2Tv'", TextView.class);
    // The class passed here must match the view class declared in the layout, otherwise the lookup
    // fails instead of returning a wrongly typed view.
    target.mQuizProgressBar = Utils.findRequiredViewAsType(source, R.id.quiz_progress_bar, "field 'mQuizProgressBar'", TaskProgressView.class);
    target.mProgressPkgBtn = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_btn, "field 'mProgressPkgBtn'", RelativeLayout.class);
    target.mPkgTips = Utils.findRequiredViewAsType(source, R.id.quiz_pkg_tips, "field 'mPkgTips'", ImageView.class);
    target.mPkgIv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_iv, "field 'mPkgIv'", ImageView.class);
    target.mProgressCurrentNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_current_true_num_tv, "field 'mProgressCurrentNumTv'", TextView.class);
    target.mProgressTotalNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_total_tv, "field 'mProgressTotalNumTv'", TextView.class);
    target.mAnswer1Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer1_btn, "field 'mAnswer1Btn'", TextView.class);
    target.mAnswer2Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer2_btn, "field 'mAnswer2Btn'", TextView.class);
    target.mFistGuideIv = Utils.findRequiredViewAsType(source, R.id.quiz_first_guide, "field 'mFistGuideIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is dropped.
    MainQuizFragment target = this.target;
    // Calling unbind twice is treated as a usage error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment outlive its view hierarchy without keeping those
    // views reachable.
    target.mSystemBar = null;
    target.mBgRv = null;
    target.mTopTipsRl = null;
    target.mTopTipsTv = null;
    target.mTotalPriceIv = null;
    target.mTotalPriceTv = null;
    target.mWithdrawalBtn = null;
    target.mEnvelopesBtn = null;
    target.mHowUseBtn = null;
    target.mTopScollTips1 = null;
    target.mTopScollTips2 = null;
    target.mQizeNumberTv = null;
    target.mTotalTureAnswerTv = null;
    target.mQuizTitleTv = null;
    target.mQuizLeftTips1Tv = null;
    target.mQuestionsLeftTv = null;
    target.mQuizLeftTips2Tv = null;
    target.mQuizProgressBar = null;
    target.mProgressPkgBtn = null;
    target.mPkgTips = null;
    target.mPkgIv = null;
    target.mProgressCurrentNumTv = null;
    target.mProgressTotalNumTv = null;
    target.mAnswer1Btn = null;
    target.mAnswer2Btn = null;
    target.mFistGuideIv = null;
  }
}

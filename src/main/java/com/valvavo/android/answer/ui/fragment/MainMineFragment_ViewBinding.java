/*
 * Connects each view field of MainMineFragment to the view with the matching id inside the
 * fragment's root view, and disconnects them again. The constructor fills every field at once and
 * fails if a view is absent or of another type; unbind drops the target and nulls the same fields,
 * so a binding can be released only once.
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

public class MainMineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are written; unbind sets it to null, which marks the binding as
     * released.
     */
    private MainMineFragment target;

    /**
     * Each lookup searches source for the id and casts the view to the given class; the quoted
     * field name appears in the error when the view is missing.
     */
    @UiThread
    public MainMineFragment_ViewBinding(MainMineFragment target, View source) {
        this.target = target;

        target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
        target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.mine_setting_btn, "field 'mSettingBtn'", ImageView.class);
        target.mHowUseBtn = Utils.findRequiredViewAsType(source, R.id.mine_how_user_btn, "field 'mHowUseBtn'", ImageView.class);
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.mine_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
        target.mQuizDistanceTv = Utils.findRequiredViewAsType(source, R.id.mine_quiz_distance_tv, "field 'mQuizDistanceTv'", TextView.class);
        target.mQuizPb = Utils.findRequiredViewAsType(source, R.id.mine_quiz_pb, "field 'mQuizPb'", TaskProgressView.class);
        target.mWithdrawalBtn1 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn1, "field 'mWithdrawalBtn1'", ImageView.class);
        target.mLimitLayout = Utils.findRequiredViewAsType(source, R.id.mine_luck_draw_layout, "field 'mLimitLayout'", RelativeLayout.class);
        target.mLimitPriceTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_price_tv, "field 'mLimitPriceTv'", TextView.class);
        target.mLimitTimeTv = Utils.findRequiredViewAsType(source, R.id.mine_limited_time_tv, "field 'mLimitTimeTv'", TextView.class);
        target.mLimitPb = Utils.findRequiredViewAsType(source, R.id.mine_limited_withdrawal_pb, "field 'mLimitPb'", TaskProgressView.class);
        target.mWithdrawalBtn2 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn2, "field 'mWithdrawalBtn2'", ImageView.class);
        target.mWithdrawRecordBtn = Utils.findRequiredViewAsType(source, R.id.main_withdraw_record_btn, "field 'mWithdrawRecordBtn'", TextView.class);
        // Only the RecyclerView itself is bound here; the fragment sets its layout manager and
        // adapter afterwards.
        target.mWithdrawalRv = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_rv, "field 'mWithdrawalRv'", RecyclerView.class);
        // The guide image and info text are bound even when the guide is already done; the
        // fragment only hides them.
        target.m03GuideIv = Utils.findRequiredViewAsType(source, R.id.mine_03_guide, "field 'm03GuideIv'", ImageView.class);
        target.mTotalAnswerNumTv = Utils.findRequiredViewAsType(source, R.id.mine_total_answer_tv, "field 'mTotalAnswerNumTv'", TextView.class);
        target.mWithdrawalBtn3 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn3, "field 'mWithdrawalBtn3'", ImageView.class);
        target.mWithdrawalInfoTv = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_info_tv, "field 'mWithdrawalInfoTv'", TextView.class);
    }

    /**
     * Releases the fragment's references to the views, after which code that touches them sees
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainMineFragment target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are written, so the check above catches any later
        // call.
        this.target = null;

        // Every field set in the constructor is nulled here, so the views do not outlive the
        // binding.
        target.mSystemBar = null;
        target.mSettingBtn = null;
        target.mHowUseBtn = null;
        target.mTotalPriceTv = null;
        target.mQuizDistanceTv = null;
        target.mQuizPb = null;
        target.mWithdrawalBtn1 = null;
        target.mLimitLayout = null;
        target.mLimitPriceTv = null;
        target.mLimitTimeTv = null;
        target.mLimitPb = null;
        target.mWithdrawalBtn2 = null;
        target.mWithdrawRecordBtn = null;
        target.mWithdrawalRv = null;
        target.m03GuideIv = null;
        target.mTotalAnswerNumTv = null;
        target.mWithdrawalBtn3 = null;
        target.mWithdrawalInfoTv = null;
    }
}

/*
 * Fills the dialog's @BindView fields with views looked up by id and clears them again in unbind.
 * The one-argument constructor searches the dialog window's decor view, and the two-argument one
 * searches any given root. Every one of the eight fields goes through findRequiredViewAsType.
 */
package com.valvavo.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvavo.android.answer.R;

public class LimitedTimeWithdrawalDialog_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, so it also records whether the bindings are
     * still live.
     */
    private LimitedTimeWithdrawalDialog target;

    @UiThread
    public LimitedTimeWithdrawalDialog_ViewBinding(LimitedTimeWithdrawalDialog target) {
        // getWindow must return a window here, so this form suits a dialog whose window already
        // exists.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LimitedTimeWithdrawalDialog_ViewBinding(LimitedTimeWithdrawalDialog target, View source) {
        this.target = target;

        target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.limit_withdrawal_anim_iv, "field 'mAnimBg'", ImageView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
        target.mPkgIv = Utils.findRequiredViewAsType(source, R.id.limit_withdrawal_pkg_iv, "field 'mPkgIv'", ImageView.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.limit_withdrawal_state_iv, "field 'mStateTv'", TextView.class);
        target.mTips1Tv = Utils.findRequiredViewAsType(source, R.id.limit_withdrawal_tips1_tv, "field 'mTips1Tv'", TextView.class);
        target.mTips2Tv = Utils.findRequiredViewAsType(source, R.id.limit_withdrawal_tips2_tv, "field 'mTips2Tv'", TextView.class);
        target.mSignUpBtn = Utils.findRequiredViewAsType(source, R.id.limit_withdrawal_sign_up_btn, "field 'mSignUpBtn'", ImageView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.limit_withdrawal_time_tv, "field 'mTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LimitedTimeWithdrawalDialog target = this.target;
        if (target == null) {
            // A second unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the dialog's references to the bound views.
        target.mAnimBg = null;
        target.mBackBtn = null;
        target.mPkgIv = null;
        target.mStateTv = null;
        target.mTips1Tv = null;
        target.mTips2Tv = null;
        target.mSignUpBtn = null;
        target.mTimeTv = null;
    }
}

/*
 * Shows a red-packet reward popup that displays the configured value, spins a background image,
 * pulses the claim button and asks the SDK for the reward. setPkgConfig must be called before
 * processLogic runs, because processLogic reads the config's value and id. The close button stays
 * hidden for 1500 ms and then appears. Both buttons only dismiss, and dismiss pauses the pulse.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.NumberValueUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public class ChaiRewardDialog extends BaseDialog {

    @BindView(R.id.task_reward_anim_bg_iv)
    ImageView mRewardBg;
    @BindView(R.id.task_reward_tv)
    TextView mRewardPriceTv;
    @BindView(R.id.task_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.task_cancle_btn)
    ImageView mCancleBtn;

    /**
     * Set through setPkgConfig; if it is null, processLogic fails on its first line.
     */
    private RedPacketRewardConfig mPkgConfig;

    private Animation mRotateAnim;
    private AnimatorSet mRewardBtnAnim;

    public ChaiRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed, with no easing at the start or
        // end of each turn.
        mRotateAnim.setInterpolator(lin);


        // Endless pulsing scale animation on the reward button
        mRewardBtnAnim = new AnimatorSet();
        // Keyframes 1.0, 1.05, 0.95, 1.1, 0.9, 1 make a wobble that grows and returns to normal
        // size in each 2000 ms cycle.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mRewardBtn, "scaleX", 1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        // It repeats until it is paused in dismiss.
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setDuration(2000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mRewardBtn, "scaleY", 1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setDuration(2000);

        // Both axes share duration and repeat count, so playing them together keeps the button's
        // proportions.
        mRewardBtnAnim.playTogether(scaleX, scaleY);


    }

    @Override
    protected void initClick() {
        super.initClick();
        mCancleBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
        // Claiming does not call the SDK again, since the reward request was already sent in
        // processLogic; this button only closes the dialog.
        mRewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        mRewardPriceTv.setText(NumberValueUtil.getFormatValue(mPkgConfig.value));
        mRewardBg.startAnimation(mRotateAnim);
        mRewardBtnAnim.start();
        // The close button is hidden here, and the delayed post below shows it again, so the user
        // stays on the claim screen for 1500 ms.
        mCancleBtn.setVisibility(View.GONE);
        XSBusiSdk.getRedPacketReward(mPkgConfig.configId, false, new RewardCallback() {
            @Override
            public void onRedPacketReward(RedPacketRewardResult result) {
                // Only failures are reported, by toasting the SDK's message; a code of 0 shows
                // nothing extra.
                if (result.code != 0) {
                    ToastUtil.showShort(result.msg);
                }
            }
        });

        // The Handler uses the calling thread's looper. The post is not removed in dismiss, so it
        // can still run after the dialog closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCancleBtn.setVisibility(View.VISIBLE);
            }
        }, 1500);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mRewardBtnAnim != null) {
            mRewardBtnAnim.pause();
        }
    }

    public void setPkgConfig(RedPacketRewardConfig config) {
        mPkgConfig = config;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chai_reward;
    }
}

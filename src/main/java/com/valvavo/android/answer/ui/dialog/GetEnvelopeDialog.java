/*
 * Shows a red-packet reward as a two-stage animation. First the open button spins; then the closed
 * envelope shrinks away while the opened panel, showing the formatted amount, grows in.
 * setPkgConfig must supply the reward config before processLogic runs, because that step reads its
 * value and configId and requests the reward from XSBusiSdk at once, without waiting for the open
 * button. A click on the open button starts the spin. The spin's end listener starts the reveal,
 * and the reveal's end listener hides the closed views. The continue button dismisses the dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class GetEnvelopeDialog extends BaseDialog {

    @BindView(R.id.envelopes_open_btn)
    ImageView mOpenBtn;
    @BindView(R.id.envelopes_colse_bg)
    ImageView mCloseBg;
    @BindView(R.id.envelopes_open_bg)
    RelativeLayout mOpenBg;
    @BindView(R.id.envelopes_open_title_tv)
    TextView mOpenTitleTv;
    @BindView(R.id.envelopes_open_price_tv)
    TextView mOpenPriceTv;
    @BindView(R.id.envelopes_continue_btn)
    ImageView mContinueBtn;

    /**
     * Built in initWidget and given its listener in initClick, so initWidget has to run first or
     * initClick hits a null animator.
     */
    private AnimatorSet mOpenBtnAnim;
    private AnimatorSet mOpenEnvelopeAnim;
    /**
     * Reward config whose value is displayed and whose configId is claimed; it stays null until
     * setPkgConfig is called.
     */
    private RedPacketRewardConfig mPkgConfig;

    public GetEnvelopeDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_envelope;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mOpenBtnAnim = new AnimatorSet();
        // 539 degrees is one full turn plus 179, so the spin ends with the button turned almost
        // fully away, just before the reveal shrinks it.
        ObjectAnimator btnAnim = ObjectAnimator.ofFloat(mOpenBtn, "rotationY", 0f, 539f);
        btnAnim.setDuration(1500);
        mOpenBtnAnim.playTogether(btnAnim);


        mOpenEnvelopeAnim = new AnimatorSet();
        // The button and closed background go from 1 to 0.5 to 0 in 800 ms while the open panel
        // goes from 0 to 1 over the same time, so one visually replaces the other.
        ObjectAnimator btnAnimScaleX = ObjectAnimator.ofFloat(mOpenBtn, "scaleX", 1, 0.5f, 0);
        btnAnimScaleX.setDuration(800);
        ObjectAnimator btnAnimScaleY = ObjectAnimator.ofFloat(mOpenBtn, "scaleY", 1, 0.5f, 0);
        btnAnimScaleY.setDuration(800);

        ObjectAnimator bgAnimScaleX = ObjectAnimator.ofFloat(mCloseBg, "scaleX", 1, 0.5f, 0);
        bgAnimScaleX.setDuration(800);
        ObjectAnimator bgAnimScaleY = ObjectAnimator.ofFloat(mCloseBg, "scaleY", 1, 0.5f, 0);
        bgAnimScaleY.setDuration(800);

        ObjectAnimator openAnimScaleX = ObjectAnimator.ofFloat(mOpenBg, "scaleX", 0, 1);
        openAnimScaleX.setDuration(800);
        ObjectAnimator openAnimScaleY = ObjectAnimator.ofFloat(mOpenBg, "scaleY", 0, 1);
        openAnimScaleY.setDuration(800);

        ObjectAnimator bgAnimFade = ObjectAnimator.ofFloat(mCloseBg, "alpha", 1, 0);
        bgAnimFade.setDuration(800);

        mOpenEnvelopeAnim.playTogether(btnAnimScaleX, btnAnimScaleY, bgAnimScaleX, bgAnimScaleY, openAnimScaleX, openAnimScaleY, bgAnimFade);

    }


    @Override
    protected void initClick() {
        super.initClick();
        mOpenBtn.setOnClickListener(v -> {
            // Drops a tap that FastClickUtil reports as a rapid repeat, so the spin is not
            // restarted halfway.
            if (FastClickUtil.isFastClick()) return;
            mOpenBtnAnim.start();
        });

        mOpenBtnAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The open panel becomes visible only now; its scale animation starts at 0, so it
                // grows in instead of appearing at full size.
                mOpenEnvelopeAnim.start();
                mOpenBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mOpenEnvelopeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At scale 0 these views are already invisible; GONE also removes them from layout
                // and stops the open button receiving taps.
                mOpenBtn.setVisibility(View.GONE);
                mCloseBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mContinueBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Puts the views in the closed state: the button and closed envelope are shown, and the
        // open panel stays hidden until the spin ends.
        mOpenBtn.setVisibility(View.VISIBLE);
        mCloseBg.setVisibility(View.VISIBLE);
        mOpenBg.setVisibility(View.GONE);
        // String concatenation turns the value formatted by NumberValueUtil into text.
        mOpenPriceTv.setText("" + NumberValueUtil.getFormatValue(mPkgConfig.value));
        // Claims the reward right away, before the user taps open; a nonzero code is treated as
        // failure and its msg is toasted, while success adds nothing on screen.
        XSBusiSdk.getRedPacketReward(mPkgConfig.configId, false, new RewardCallback() {
            @Override
            public void onRedPacketReward(RedPacketRewardResult redPacketRewardResult) {
                if (redPacketRewardResult.code != 0) {
                    ToastUtil.showShort(redPacketRewardResult.msg);
                }
            }
        });

    }


    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        mPkgConfig = pkgConfig;
    }
}

/*
 * Shows a dialog for a repeating six-day withdrawal campaign, with the day counted from a stored
 * first-entry time. processLogic calls initView, which computes gapNum and picks one of six
 * layouts by gapNum % 6. Remainders 1 and 4 are sign-up days with animations and a countdown; the
 * other four show the campaign as ended and clear the sign-up flag. The sign-up button stores a
 * flag and the day it was set through SharedPreferencesUtil, then calls initView again to redraw.
 * The countdown is one runnable, reposted each second on mHandler and removed in dismiss.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LimitedTimeWithdrawalDialog extends BaseDialog {

    @BindView(R.id.limit_withdrawal_anim_iv)
    ImageView mAnimBg;

    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    @BindView(R.id.limit_withdrawal_pkg_iv)
    ImageView mPkgIv;

    @BindView(R.id.limit_withdrawal_state_iv)
    TextView mStateTv;

    @BindView(R.id.limit_withdrawal_tips1_tv)
    TextView mTips1Tv;

    @BindView(R.id.limit_withdrawal_tips2_tv)
    TextView mTips2Tv;

    @BindView(R.id.limit_withdrawal_sign_up_btn)
    ImageView mSignUpBtn;

    @BindView(R.id.limit_withdrawal_time_tv)
    TextView mTimeTv;

    // 动画
    private Animation mRotateAnim;
    /**
     * Wobbles the red-packet image on sign-up days; initView starts it and dismiss cancels it.
     */
    private AnimatorSet mPkgAnim;

    private SharedPreferencesUtil mSpUtil;

    // 距首次进入的第几天（从1开始）
    private int gapNum = 0;
    // 倒计时循环
    private Handler mHandler;
    /**
     * Created once, lazily, by getCountDownRunnable, so every post and removeCallbacks call refers
     * to the same object.
     */
    private Runnable mRunnable;

    public LimitedTimeWithdrawalDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_limit_time_withdrawal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSpUtil = SharedPreferencesUtil.getInstance();
        // A Handler built without a looper argument binds to the calling thread's looper, so the
        // countdown runs on the thread that set up the dialog.
        mHandler = new Handler();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        mRotateAnim.setInterpolator(linearInterpolator);

        mPkgAnim = new AnimatorSet();
        // Seven values give six equal steps of about 333 ms in each 2000 ms cycle. The first three
        // steps hold at 0, so the image rests for 1000 ms, then tilts to -15 and 15 degrees and
        // returns to 0 before repeating.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(mPkgIv, "rotation", 0F, 0F, 0F, 0F, -15F, 15F, 0F);
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.setDuration(2000);
        mPkgAnim.playTogether(rotationAnim);
    }

    @Override
    protected void initClick() {
        super.initClick();

        mBackBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });

        mSignUpBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Reads gapNum as set by the last initView call; once the flag is set, a tap only
            // closes the dialog.
            if (mSpUtil.getBoolean("limit_reweard_sign_up", false)) {
                // 已报名
                dismiss();
                return;
            }
            // Only days 1 and 4 of each six-day cycle accept a sign-up, e.g. gapNum 7 gives 1 and
            // gapNum 10 gives 4. Both store the current day so initView can drop the flag on any
            // later day, then redraw the sign-up state.
            if (gapNum % 6 == 1) {
                // 2元活动报名
                XSSdk.onEvent("2cash", "{\"LimitWithdraw\":\"101\"}");
                mSpUtil.putBoolean("limit_reweard_sign_up", true);
                mSpUtil.putInt("limit_reweard_sign_up_day", gapNum);
                mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state2);
                initView();
            } else if (gapNum % 6 == 4) {
                // 5元活动报名
                XSSdk.onEvent("5cash", "{\"LimitWithdraw\":\"101\"}");
                mSpUtil.putBoolean("limit_reweard_sign_up", true);
                mSpUtil.putInt("limit_reweard_sign_up_day", gapNum);
                mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state2);
                initView();
            } else {
                ToastUtil.showShort("还没到报名时间");
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        initView();
    }

    private void initView() {
        // A missing first-entry time defaults to now, so a fresh install lands on day 1; a gap of
        // 9 days gives gapNum 10, and 10 % 6 == 4 selects the five-unit sign-up day.
        gapNum = TimeUtil.getGapCount(new Date(mSpUtil.getLong("first_time_enter_time", System.currentTimeMillis())), new Date(System.currentTimeMillis())) + 1;
        // A sign-up counts only on the day it was made, even when the days between were never
        // opened.
        if (mSpUtil.getInt("limit_reweard_sign_up_day", gapNum) != gapNum) {
            // When no sign-up day is stored, the lookup returns gapNum itself, so nothing is
            // deleted.
            mSpUtil.delete("limit_reweard_sign_up");
        }
        // A negative gapNum would give a negative remainder in Java, match none of the branches
        // and leave the views as they are.
        if (gapNum % 6 == 1) {
            if (mSpUtil.getBoolean("limit_reweard_sign_up", false)) {
                mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state2);
                mStateTv.setText("报名成功");
            } else {
                mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state1);
                mStateTv.setText("未报名");
            }
            mPkgIv.setImageResource(R.mipmap.common_ic_envelopes_style4);
            mAnimBg.startAnimation(mRotateAnim);
            mPkgAnim.start();
            mTips1Tv.setText("明日登录即可直接提现2元");
            mTips2Tv.setText("（无需任何要求和门槛）");
            // The countdown starts only on the two sign-up days; the ended branches write a fixed
            // text into the same view instead.
            mHandler.post(getCountDownRunnable());
        } else if (gapNum % 6 == 2) {
            mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state2);
            mPkgIv.setImageResource(R.mipmap.common_ic_envelopes_style4);
            mStateTv.setText("2元活动已结束");
            mTips1Tv.setText("下次提现活动预告 \n 2日后,无门槛提现5元");
            mTips2Tv.setVisibility(View.GONE);
            mTimeTv.setText("活动已结束");
            // Clearing the flag on days after a sign-up day makes the next sign-up day open as not
            // signed up.
            mSpUtil.delete("limit_reweard_sign_up");
        } else if (gapNum % 6 == 3) {
            mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state2);
            mPkgIv.setImageResource(R.mipmap.common_ic_envelopes_style4);
            mStateTv.setText("2元活动已结束");
            mTips1Tv.setText("下次提现活动预告 \n 1日后,无门槛提现5元");
            mTips2Tv.setVisibility(View.GONE);
            mTimeTv.setText("活动已结束");
            mSpUtil.delete("limit_reweard_sign_up");
        } else if (gapNum % 6 == 4) {
            if (mSpUtil.getBoolean("limit_reweard_sign_up", false)) {
                mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state2);
                mStateTv.setText("报名成功");
            } else {
                mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state1);
                mStateTv.setText("未报名");
            }
            mPkgIv.setImageResource(R.mipmap.common_ic_envelopes_style7);
            mAnimBg.startAnimation(mRotateAnim);
            mPkgAnim.start();
            mTips1Tv.setText("明日登录即可直接提现5元");
            mTips2Tv.setText("（无需任何要求和门槛）");
            mHandler.post(getCountDownRunnable());
        } else if (gapNum % 6 == 5) {
            mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state2);
            mPkgIv.setImageResource(R.mipmap.common_ic_envelopes_style7);
            mStateTv.setText("5元活动已结束");
            mTips1Tv.setText("下次提现活动预告 \n 2日后,无门槛提现2元");
            mTips2Tv.setVisibility(View.GONE);
            mTimeTv.setText("活动已结束");
            mSpUtil.delete("limit_reweard_sign_up");
        } else if (gapNum % 6 == 0) {
            mSignUpBtn.setImageResource(R.mipmap.limit_withdrawal_btn_state2);
            mPkgIv.setImageResource(R.mipmap.common_ic_envelopes_style7);
            mStateTv.setText("5元活动已结束");
            mTips1Tv.setText("下次提现活动预告 \n 1日后,无门槛提现2元");
            mTips2Tv.setVisibility(View.GONE);
            mTimeTv.setText("活动已结束");
            mSpUtil.delete("limit_reweard_sign_up");
        }
    }

    protected Runnable getCountDownRunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // 获取当前时间
                        long currentTime = System.currentTimeMillis();
                        // 86,400,000 ms is one day. The remainder subtracts the time elapsed since
                        // the instant obtained by formatting now with TimeUtil's date format and
                        // parsing it back.
                        long todayminus1 = 86400000 - (currentTime - TimeUtil.getDateFormat().parse(TimeUtil.getDateFormat().format(currentTime)).getTime());

                        // At one second or less left, the runnable stops reposting itself, so the
                        // text keeps its last value until initView posts the runnable again.
                        if (todayminus1 <= 1000) {
                            return;
                        }
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                        // 剩余时长按 UTC 格式化，避免叠加本地时区偏移
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // For example, 3,723,000 ms left formats as 01:02:03.
                        String dateString = formatter.format(todayminus1);
                        mTimeTv.setText("活动倒计时:" + dateString);
                        // Reposts the same cached runnable, so dismiss can remove the whole chain
                        // with one call.
                        mHandler.postDelayed(getCountDownRunnable(), 1000);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        return mRunnable;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown so it no longer updates views after dismissal. Because the same
        // runnable is returned, this removes every pending post of it. The wobble stops too;
        // initView starts both again on the next showing.
        mHandler.removeCallbacks(getCountDownRunnable());
        mPkgAnim.cancel();
    }
}

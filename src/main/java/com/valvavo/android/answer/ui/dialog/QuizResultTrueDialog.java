/*
 * Shows the right-answer dialog: the red packet amount from a RedPacketRewardConfig, a spinning
 * background, a pulsing reward button, and a cancel button held by the same three-second
 * countdown. setPkgConfig must come before processLogic for the amount to show, and before any
 * button tap, since both taps read mPkgConfig.configId. The reward button requests the reward with
 * true. On code 0 it prepares a DoubleRewardDialog and dismisses; isShowDoubleDialog then shows
 * that dialog once. Cancel requests with false and dismisses at once, showing a toast only on
 * error. Window show and close are both reported to XSAdSdk with 101 and 1.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public class QuizResultTrueDialog extends BaseDialog {
    @BindView(R.id.quiz_success_bg)
    ImageView mSuccessBg;
    @BindView(R.id.quiz_reward_tv)
    TextView mRewardTv;
    @BindView(R.id.quiz_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.quiz_cancle_btn)
    TextView mCancleBtn;
    private Runnable mRunnable;
    private int mTimes = 3;
    Handler mHandler;
    private Animation mRotateAnim;
    private AnimatorSet mRewardBtnAnim;
    private RedPacketRewardConfig mPkgConfig;
    DoubleRewardDialog doubleRewardDialog;
    public QuizResultTrueDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quiz_result_true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Bound to the main looper, so countdown ticks and reward results land on the UI thread
        // whichever thread builds the dialog.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        mRotateAnim.setInterpolator(linearInterpolator);

        mRewardBtnAnim = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mRewardBtn,"scaleX",1f,1.05f,0.95f,1.1f,0.9f,1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setDuration(2000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mRewardBtn,"scaleY",1f,1.05f,0.95f,1.1f,0.9f,1f);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setDuration(2000);
        mRewardBtnAnim.playTogether(scaleX,scaleY);
    }
    /**
     * Set only after a successful reward-button request and cleared by isShowDoubleDialog, so each
     * success shows the follow-up dialog at most once.
     */
    boolean isCanShow=false;

    /**
     * Shows the pending DoubleRewardDialog and consumes the flag; calling it again without a new
     * success does nothing.
     */
    public void isShowDoubleDialog(){
        if (isCanShow) {
            isCanShow=false;
            if (doubleRewardDialog != null) {
                doubleRewardDialog.show();
            }
        }
    }
    @Override
    protected void initClick() {
        super.initClick();

        mRewardBtn.setOnClickListener(view -> {
            if(FastClickUtil.isFastClick()){
                return;
            }

            // The reward button passes true and cancel passes false for the same configId.
            XSBusiSdk.getRedPacketReward(mPkgConfig.configId, true, new RewardCallback() {
                @Override
                public void onRedPacketReward(RedPacketRewardResult result) {
                     // The result is handled on the main looper because it touches views and
                     // creates a dialog.
                     mHandler.post(new Runnable() {
                         @Override
                         public void run() {
                             if(result.code == 0){
                                 // The flag and the dialog are ready before dismiss, so code
                                 // reacting to the dismiss can already show them through
                                 // isShowDoubleDialog.
                                 isCanShow=true;
                                 doubleRewardDialog=new DoubleRewardDialog(getContext());
                                 doubleRewardDialog.setPkgResult(result);
                                 dismiss();
                             }else{
                                 // On a non-zero code the dialog stays open and only the message
                                 // is shown.
                                 ToastUtil.showShort(result.msg);
                             }
                         }
                     });
                }
            });

        });

        mCancleBtn.setOnClickListener(view -> {
            if(FastClickUtil.isFastClick()){
                return;
            }

            XSBusiSdk.getRedPacketReward(mPkgConfig.configId, false,new RewardCallback() {
                @Override
                public void onRedPacketReward(RedPacketRewardResult result) {
                        // Success needs no UI here; only a failure is posted to the main looper,
                        // and only for its toast.
                        if(result.code != 0){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(result.msg);
                                }
                            });
                        }
                }
            });
            // Dismisses right after sending the request, without waiting for the result.
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        if(mPkgConfig != null){
            // The formatted value gets a leading plus sign and the 元 unit; without a config, the
            // amount text keeps its layout default.
            mRewardTv.setText("+"+ NumberValueUtil.getFormatValue(mPkgConfig.value)+"元");
        }
        mSuccessBg.startAnimation(mRotateAnim);
        mHandler.post(getCountDownRunnable());
        mCancleBtn.setClickable(false);
        XSAdSdk.onGameWindowShow(101,1);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if(mRewardBtnAnim != null){
            mRewardBtnAnim.pause();
        }
    }

    public void setPkgConfig(RedPacketRewardConfig mPkgConfig) {
        this.mPkgConfig = mPkgConfig;
    }

    // Counts down on the cancel button, then makes it clickable
    protected Runnable getCountDownRunnable(){
        if(mRunnable == null){
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Same cycle as the tick logic: "3s", "2s", "1s" a second apart, then cancel
                    // becomes clickable and the counter returns to 3.
                    if(mTimes == 0){
                        mCancleBtn.setClickable(true);
                        mCancleBtn.setText("继续,开始下一题");
                        mTimes = 3;
                    }else{


                        if(mTimes == 3){
                            mRewardBtnAnim.start();
                        }

                        mCancleBtn.setText(mTimes +"s");
                        mTimes -= 1;
                        mHandler.postDelayed(getCountDownRunnable(),1000);
                    }
                }
            };
        }
        return mRunnable;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reported on every dismiss, including the one from a successful reward request. The
        // pulse stops with the dialog; the next countdown starts it again.
        XSAdSdk.onGameWindowClose(101,1);
        mRewardBtnAnim.cancel();
    }
}

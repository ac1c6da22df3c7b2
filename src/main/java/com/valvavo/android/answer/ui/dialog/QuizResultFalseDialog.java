/*
 * Shows the wrong-answer dialog: a spinning background, a pulsing reward button and a cancel
 * button that stays unclickable for a three-second countdown. processLogic starts the rotation and
 * posts the countdown runnable on mHandler. The runnable reposts itself each second, starts the
 * pulse on its first tick, and enables cancel at zero. The reward button asks XSAdSdk for a reward
 * video and dismisses once the reward is verified; cancel dismisses at once. Every dismiss reports
 * the window close and cancels the pulse, which is built in initWidget, so that method has to have
 * run first.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.bridge.android.RewardVideoCallback;

public class QuizResultFalseDialog extends BaseDialog {
    @BindView(R.id.quiz_fail_bg)
    ImageView mFailBg;
    @BindView(R.id.quiz_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.quiz_cancle_btn)
    TextView mCancleBtn;
    @BindView(R.id.quiz_ad_view)
    FrameLayout mAdView;
    private Runnable mRunnable;
    /**
     * Seconds left in the countdown; it is put back to 3 when the count ends, so the next
     * countdown also starts from 3.
     */
    private int mTimes = 3;
    /**
     * Created in initData without a looper argument, so it posts to the looper of the thread that
     * runs initData; the countdown ticks and the reward dismiss go through it.
     */
    Handler mHandler;
    private Animation mRotateAnim;
    private AnimatorSet mRewardBtnAnim;
    public QuizResultFalseDialog(Context context) {
        super(context, R.style.NormalDialog);
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Touches outside the dialog do not close it, so that path cannot bypass the countdown on
        // the cancel button.
        setCanceledOnTouchOutside(false);
        mHandler = new Handler();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        mRotateAnim.setInterpolator(linearInterpolator);

        mRewardBtnAnim = new AnimatorSet();
        // Over 2000 ms the scale steps 1, 1.05, 0.95, 1.1, 0.9 and back to 1, repeating without
        // end; X and Y use the same keyframes so the button wobbles without changing shape.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mRewardBtn,"scaleX",1f,1.05f,0.95f,1.1f,0.9f,1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setDuration(2000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mRewardBtn,"scaleY",1f,1.05f,0.95f,1.1f,0.9f,1f);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setDuration(2000);
        mRewardBtnAnim.playTogether(scaleX,scaleY);
    }

    @Override
    protected void initClick() {
        super.initClick();

        mRewardBtn.setOnClickListener(view -> {
            // Taps that FastClickUtil reports as too close together are dropped, so a burst of
            // taps does not request the video several times.
            if(FastClickUtil.isFastClick()){
                return ;
            }
            XSAdSdk.showRewardVideo(2,new RewardVideoCallback(){

                @Override
                public void onLoadSuccess() {

                }

                @Override
                public void onLoadError(int code, String msg) {

                }

                @Override
                public void adShow(String s) {

                }

                @Override
                public void adClick(String s) {

                }

                @Override
                public boolean adRewardVerify(String s) {
                    // dismiss is posted through mHandler rather than called here, so it runs on
                    // the handler's thread whichever thread the SDK calls back on.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                    return false;
                }

                @Override
                public void adClose(String s) {

                }

                @Override
                public void adVideoBarClick(String s) {

                }

                @Override
                public void adVideoComplete(String s) {

                }

                @Override
                public void adVideoSkip(String s) {

                }
            });
        });

        mCancleBtn.setOnClickListener(view -> {
            if(FastClickUtil.isFastClick()){
                return ;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mFailBg.startAnimation(mRotateAnim);
        // Posting instead of calling run lets the first tick, which shows "3s" and starts the
        // pulse, happen on the next pass of the handler's loop.
        mHandler.post(getCountDownRunnable());
        // Cancel starts disabled; only the countdown's zero tick makes it clickable again.
        mCancleBtn.setClickable(false);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The animator only exists after initWidget, so a listener set earlier would otherwise
        // dereference null.
        if(mRewardBtnAnim != null){
            mRewardBtnAnim.pause();
        }
    }

    // Counts down on the cancel button, then makes it clickable
    protected Runnable getCountDownRunnable(){
        // One runnable is built lazily and reused, so each tick reposts the same instance through
        // this getter.
        if(mRunnable == null){
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Trace: 3 shows "3s", starts the pulse and becomes 2; 2 shows "2s"; 1 shows
                    // "1s" and becomes 0; the tick one second later enables cancel, sets the
                    // continue text and resets to 3.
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
    protected int getLayoutId() {
        return R.layout.dialog_quiz_result_false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reported on every dismiss, whether it comes from cancel, the reward callback or
        // elsewhere. The pulse stops with the dialog; the next countdown starts it again.
        XSAdSdk.onGameWindowClose(101,1);
        mRewardBtnAnim.cancel();
    }
}

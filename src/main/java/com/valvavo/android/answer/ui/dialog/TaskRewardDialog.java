/*
 * Shows a reward dialog with a spinning background and a pulsing claim button, so the user can
 * either take the base red-packet reward or ask for the doubled one through XSBusiSdk. Callers set
 * the config and any pending task milestone or daily record before either button is tapped. A
 * successful claim on either path saves that pending state once, through saveRecord. Each SDK
 * callback is re-posted to the main-thread handler before it touches dialogs or state. The doubled
 * path only prepares a DoubleRewardDialog; isShowDoubleDiaolg later shows it, broadcasts the new
 * amount and closes this dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.NumberValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public class TaskRewardDialog extends BaseDialog {
    private Animation mRotateAnim;
    private AnimatorSet mRewardBtnAnim;
    private OnListener mListener;
    @BindView(R.id.task_reward_anim_bg_iv)
    ImageView mRewardBg;
    @BindView(R.id.task_reward_tv)
    TextView mRewardPriceTv;
    @BindView(R.id.task_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.task_cancle_btn)
    ImageView mCancleBtn;
    private RedPacketRewardConfig mPkgConfig;


    /**
     * Milestone count to store on the next successful claim; 0 means there is none, and saveRecord
     * sets it back to 0 after writing.
     */
    private int mTaskNum = 0;
    private SharedPreferencesUtil mSpUtil;
    /**
     * Daily task record waiting to be saved on the next successful claim; null means nothing is
     * pending.
     */
    private DailyTaskRecordBean mRecordBean;
    DoubleRewardDialog mDoubleDialog;
    Handler mTaskHandler;


    public TaskRewardDialog(Context context) {
        super(context,R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_reward;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // A handler on the main looper, used both to run SDK callbacks on the UI thread and to
        // delay showing the close button.
        mTaskHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image);
        LinearInterpolator interpolator = new LinearInterpolator();
        mRotateAnim.setInterpolator(interpolator);
        mRewardBtnAnim = new AnimatorSet();
        // The six keyframes are spread evenly over 2000 ms, giving five 400 ms steps that swell
        // and shrink the button around its normal size and end at 1, so each infinite repeat
        // starts without a jump.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mRewardBtn, "scaleX", 1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setDuration(2000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mRewardBtn, "scaleY", 1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setDuration(2000);


        // Both axes use the same values and timing, so the button scales evenly; the set is only
        // built here and is started in processLogic.
        mRewardBtnAnim.playTogether(scaleX, scaleY);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mCancleBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;

       // Asks for the non-doubled reward (false flag) for the configured id; both click handlers
       // read mPkgConfig.configId, so setPkgConfig must be called first. The dialog is dismissed
       // right after the request is sent, without waiting for the callback.
       XSBusiSdk.getRedPacketReward(mPkgConfig.configId, false, new RewardCallback() {
           @Override
           public void onRedPacketReward(final RedPacketRewardResult result) {

               mTaskHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       // Code 0 counts as success: pending progress is saved and a type 3
                       // UserAmountMsg is broadcast; any other code shows the SDK's message
                       // instead.
                       if (result.code == 0){
                           saveRecord();
                           UserAmountMsg msg = new UserAmountMsg().setType(3);
                           RxBus.getInstance().post(msg);
                       }else{
                           ToastUtil.showShort(result.msg);
                       }

                   }
               });


           }
       });
            dismiss();

        });

        mRewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;

            // The listener is told before the SDK request is made, so it runs whether or not the
            // claim later succeeds.
            if (mListener != null) {
                mListener.OnDoubleVideo();
            }
            // Asks for the doubled reward (true flag); on success it only prepares a
            // DoubleRewardDialog holding the result and sets isCanShow, and this dialog stays open
            // until isShowDoubleDiaolg runs.
            XSBusiSdk.getRedPacketReward(mPkgConfig.configId, true, new RewardCallback() {
                @Override
                public void onRedPacketReward(final RedPacketRewardResult result) {

                    mTaskHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result.code == 0){
                               saveRecord();
                                isCanShow = true;
                                mDoubleDialog = new DoubleRewardDialog(getContext());
                                mDoubleDialog.setPkgResult(result);
                            }else{
                                ToastUtil.showShort(result.msg);
                            }

                        }
                    });

                }
            });

        });
    }


    /**
     * Set only after a successful doubled claim; it gates isShowDoubleDiaolg so the double dialog
     * and the amount broadcast happen at most once per success.
     */
    boolean isCanShow = false;

  /**
   * Does nothing unless a doubled claim has succeeded, and the flag is cleared first so repeat
   * calls do nothing. It then shows the prepared dialog, posts a type 1 message carrying
   * XSBusiSdk's current user amount, and closes this dialog.
   */
  public void isShowDoubleDiaolg(){
      if (isCanShow){

          isCanShow = false;
          if (mDoubleDialog != null){
              mDoubleDialog.show();
          }
          UserAmountMsg msg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
          RxBus.getInstance().post(msg);
          dismiss();
      }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The price label is filled only when a config is present; without one the layout's own
        // text stays.
        if (mPkgConfig != null) {
            mRewardPriceTv.setText("+" + NumberValueUtil.getFormatValue(mPkgConfig.value) + "元");
        }

        mRewardBg.startAnimation(mRotateAnim);
        mRewardBtnAnim.start();
        // The close button stays hidden for 1500 ms after the animations start and is then shown
        // through mTaskHandler, which initData must already have created.
        mCancleBtn.setVisibility(View.GONE);
        mTaskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCancleBtn.setVisibility(View.VISIBLE);
            }
        },1500);
    }

    // 更新任务数量或者发放奖励之后更新本地数据
    final void saveRecord() {

        // Each pending value is reset after it is written, so a second successful claim writes
        // nothing again.
        if (mTaskNum != 0) {
            putValue(mTaskNum);
            mTaskNum = 0;
        }
        if (mRecordBean != null) {

            DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
            mRecordBean = null;
        }

    }

    /**
     * Only the listed milestone counts map to a key, made of "answer_task_" plus the number: n =
     * 120 stores answer_task_120 = true, while a count that is not listed, such as 25, stores
     * nothing.
     */
    private void putValue(int n) {
        mSpUtil = SharedPreferencesUtil.getInstance();

        if (n == 10) {
            mSpUtil.putBoolean("answer_task_10", true);
        } else if (n == 20) {
            mSpUtil.putBoolean("answer_task_20", true);
        } else if (n == 30) {
            mSpUtil.putBoolean("answer_task_30", true);
        } else if (n == 40) {
            mSpUtil.putBoolean("answer_task_40", true);
        } else if (n == 50) {
            mSpUtil.putBoolean("answer_task_50", true);
        } else if (n == 60) {
            mSpUtil.putBoolean("answer_task_60", true);
        } else if (n == 70) {
            mSpUtil.putBoolean("answer_task_70", true);
        } else if (n == 80) {
            mSpUtil.putBoolean("answer_task_80", true);
        } else if (n == 90) {
            mSpUtil.putBoolean("answer_task_90", true);
        } else if (n == 100) {
            mSpUtil.putBoolean("answer_task_100", true);
        } else if (n == 120) {
            mSpUtil.putBoolean("answer_task_120", true);
        } else if (n == 140) {
            mSpUtil.putBoolean("answer_task_140", true);
        } else if (n == 160) {
            mSpUtil.putBoolean("answer_task_160", true);
        } else if (n == 180) {
            mSpUtil.putBoolean("answer_task_180", true);
        } else if (n == 200) {
            mSpUtil.putBoolean("answer_task_200", true);
        } else if (n == 300) {
            mSpUtil.putBoolean("answer_task_300", true);
        } else if (n == 420) {
            mSpUtil.putBoolean("answer_task_420", true);
        } else if (n == 540) {
            mSpUtil.putBoolean("answer_task_540", true);
        } else if (n == 720) {
            mSpUtil.putBoolean("answer_task_720", true);
        } else if (n == 850) {
            mSpUtil.putBoolean("answer_task_850", true);
        } else if (n == 990) {
            mSpUtil.putBoolean("answer_task_990", true);
        } else if (n == 1000) {
            mSpUtil.putBoolean("answer_task_1000", true);
        }else if (n == 1120) {
            mSpUtil.putBoolean("answer_task_1120", true);
        }else if (n == 1300) {
            mSpUtil.putBoolean("answer_task_1300", true);
        }else if (n == 1600) {
            mSpUtil.putBoolean("answer_task_1600", true);
        }else if (n == 2000) {
            mSpUtil.putBoolean("answer_task_2000", true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the button animator is paused; the null check covers a dismiss that comes before
        // initWidget has built it.
        if (mRewardBtnAnim != null) {
            mRewardBtnAnim.pause();
        }
    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        this.mPkgConfig = pkgConfig;
    }

    /**
     * Either argument may be empty (0 or null); saveRecord skips whichever one is empty.
     */
    public void setTaskNumOrBean(int mTaskNum, DailyTaskRecordBean mRecordBean) {
        this.mTaskNum = mTaskNum;
        this.mRecordBean = mRecordBean;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    /**
     * Called from the reward button before the doubled reward is requested.
     */
    public interface OnListener {
        void OnDoubleVideo();
    }
}

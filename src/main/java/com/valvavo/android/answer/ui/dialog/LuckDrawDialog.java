/*
 * Runs an eight-slot prize wheel inside a dialog. setLuckDrawList must be called before
 * processLogic, which labels the slots from the reward list; a start tap then passes the stored
 * count to XSBusiSdk.luckDraw. On success the code finds the drawn reward by id, saves a
 * LuckDrawRecordBean through DBManager, and drives two self-reposting runnables on mHandler: one
 * moves a highlight around the slots every 100 ms, the other ticks an mm:ss countdown each second.
 * After the spin a CongratsDialog replaces this dialog, and its button taps are forwarded to the
 * host's OnClickListener.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Slot n (1 to 8) is three bound views: a background that shows the spin highlight, a reward image
 * and a reward text.
 */
public class LuckDrawDialog extends BaseDialog {
    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    @BindView(R.id.luck_draw_bg1_iv)
    ImageView mBg1Iv;
    @BindView(R.id.luck_draw_reward1_iv)
    ImageView mReward1Iv;
    @BindView(R.id.luck_draw_reward1_tv)
    TextView mReward1Tv;
    @BindView(R.id.luck_draw_bg2_iv)
    ImageView mBg2Iv;
    @BindView(R.id.luck_draw_reward2_iv)
    ImageView mReward2Iv;
    @BindView(R.id.luck_draw_reward2_tv)
    TextView mReward2Tv;
    @BindView(R.id.luck_draw_bg3_iv)
    ImageView mBg3Iv;
    @BindView(R.id.luck_draw_reward3_iv)
    ImageView mReward3Iv;
    @BindView(R.id.luck_draw_reward3_tv)
    TextView mReward3Tv;
    @BindView(R.id.luck_draw_bg4_iv)
    ImageView mBg4Iv;
    @BindView(R.id.luck_draw_reward4_iv)
    ImageView mReward4Iv;
    @BindView(R.id.luck_draw_reward4_tv)
    TextView mReward4Tv;
    @BindView(R.id.luck_draw_bg5_iv)
    ImageView mBg5Iv;
    @BindView(R.id.luck_draw_reward5_iv)
    ImageView mReward5Iv;
    @BindView(R.id.luck_draw_reward5_tv)
    TextView mReward5Tv;
    @BindView(R.id.luck_draw_bg6_iv)
    ImageView mBg6Iv;
    @BindView(R.id.luck_draw_reward6_iv)
    ImageView mReward6Iv;
    @BindView(R.id.luck_draw_reward6_tv)
    TextView mReward6Tv;
    @BindView(R.id.luck_draw_bg7_iv)
    ImageView mBg7Iv;
    @BindView(R.id.luck_draw_reward7_iv)
    ImageView mReward7Iv;
    @BindView(R.id.luck_draw_reward7_tv)
    TextView mReward7Tv;
    @BindView(R.id.luck_draw_bg8_iv)
    ImageView mBg8Iv;
    @BindView(R.id.luck_draw_reward8_iv)
    ImageView mReward8Iv;
    @BindView(R.id.luck_draw_reward8_tv)
    TextView mReward8Tv;

    @BindView(R.id.luck_draw_start_btn)
    ImageView mStartBtn;
    @BindView(R.id.luck_draw_cout_down_tv)
    TextView mCoutDownTv;

    /**
     * Created on first use by getCongratsDialog and reused for every later draw.
     */
    private CongratsDialog mCongratsDialog;
    /**
     * Cached so the spin step can repost the same instance each time.
     */
    private Runnable mRunnable;

    private SimpleDateFormat mSdf;
    private Runnable mCountDownRunnable;
    /**
     * Index i fills slot i+1 in initReward, and the same index sets where the spin stops, so both
     * depend on this order.
     */
    List<LuckDrawReward> mLuckDrawList;

    Handler mHandler;

    /**
     * Milliseconds left on the countdown, set from the drawn reward's rewardExpire in seconds.
     */
    int mCountDownTime;

    /**
     * Kept from setLuckDrawList and sent unchanged to XSBusiSdk.luckDraw.
     */
    private int mAnserNum = 0;
    LuckDrawReward mReward;
    /**
     * Number of spin steps. mCurrentTime counts steps from 1, and the spin stops once it passes
     * this value.
     */
    int mTotalTime = 1;
    private int mCurrentTime = 1;

    public LuckDrawDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The dialog closes only through the back button or after a successful draw.
        setCanceledOnTouchOutside(false);
        mHandler = new Handler();
        // This pattern is used only by the countdown text, a duration, so it is formatted in UTC.
        mSdf = new SimpleDateFormat("mm:ss");
        // Without UTC, a duration such as 65000 ms would be shifted by the local offset instead of
        // reading 01:05.
        mSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_draw;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

    }


    @Override
    protected void initClick() {
        super.initClick();
        mBackBtn.setOnClickListener(view -> {
            // Drops repeated taps that FastClickUtil judges too close together.
            if (FastClickUtil.isFastClick()) return;
            this.dismiss();
        });

        mStartBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) return;
            // One draw a showing: the button takes taps again only if the draw fails, or when the
            // dialog is shown again.
            mStartBtn.setClickable(false);
            if (mListener != null) {
                mListener.OnStartBtn();
            }
            XSSdk.onEvent("reward");
            // A result code of 0 means a reward was drawn. Any other code shows result.msg and
            // lets the button be tapped again.
            XSBusiSdk.luckDraw(mAnserNum, new LuckDrawCallback() {
                @Override
                public void onLuckDrawComplete(LuckDrawResult result) {
                    if (result.code == 0) {
                        mHandler.post(getSpinRunnable());
                        // Looks up the drawn reward by rewardId. If no entry matches, nothing is
                        // saved and no congrats dialog is scheduled.
                        for (int i = 0; i < mLuckDrawList.size(); i++) {
                            LuckDrawReward reward = mLuckDrawList.get(i);
                            if (reward.rewardId == result.rewardId) {
                                // two full laps over the 8 slots, then stop on the drawn slot
                                mTotalTime = i + 16 + 1;
                                mReward = reward;
                                // rewardExpire is in seconds. The countdown and the saved record
                                // use milliseconds.
                                mCountDownTime = reward.rewardExpire * 1000;
                                LuckDrawRecordBean saveBean = new LuckDrawRecordBean();
                                saveBean.setRecordTime(XSSdk.getCurrentTime());
                                saveBean.setRewardId(reward.rewardId);
                                saveBean.setRewardInfo(reward.info);
                                saveBean.setRewardType(reward.rewardType);
                                saveBean.setRewardValue(reward.rewardValue + "");
                                saveBean.setRewardExpire(mCountDownTime);

                                // The record is stored as soon as the result arrives, before the
                                // spin finishes.
                                DBManager.getInstance().saveLuckDrwaRecord(saveBean);
                                mHandler.post(getCountDownRunnable());

                                // Worked example: with 17 steps the last highlight lands at 1600
                                // ms, and this fires at 17 * 100 + 1500 = 3200 ms, so the result
                                // stays visible about 1.6 s before the congrats dialog appears.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The title set here is compared in getCongratsDialog's
                                        // listener to choose the callback, so the literals must
                                        // match exactly.
                                        if (reward.rewardType == 1) {
                                            getCongratsDialog().setTitle("获得现金红包");
                                            getCongratsDialog().setDesc("", reward.rewardValue + "");
                                        } else {
                                            getCongratsDialog().setTitle("获得提现资格");
                                            getCongratsDialog().setDesc("提现金额", reward.rewardValue + "");
                                        }
                                        getCongratsDialog().show();
                                        // Dismissing through the override also stops the
                                        // countdown.
                                        LuckDrawDialog.this.dismiss();
                                    }
                                }, mTotalTime * 100 + 1500);
                            }
                        }
                    } else {
                        ToastUtil.showShort(result.msg);
                        mStartBtn.setClickable(true);
                    }
                }
            });
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Resets per-showing state. It clears a pending countdown tick, restarts the step counter,
        // re-enables the start button and relabels the slots from the current list.
        mHandler.removeCallbacks(getCountDownRunnable());
        mCurrentTime = 1;
        mStartBtn.setClickable(true);
        initReward();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The countdown shows only in this dialog, so it stops with it.
        mHandler.removeCallbacks(getCountDownRunnable());
    }

    /**
     * Each run highlights one slot. A remainder of mCurrentTime % 8 from 1 to 7 selects that slot
     * and 0 selects slot 8, so step 8 lights slot 8 and step 9 wraps to slot 1. Once mCurrentTime
     * exceeds mTotalTime the run stops reposting, and the last slot stays lit.
     */
    protected Runnable getSpinRunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mCurrentTime <= mTotalTime) {
                        if (mCurrentTime % 8 == 1) {
                            initBg(1);
                        } else if (mCurrentTime % 8 == 2) {
                            initBg(2);
                        } else if (mCurrentTime % 8 == 3) {
                            initBg(3);
                        } else if (mCurrentTime % 8 == 4) {
                            initBg(4);
                        } else if (mCurrentTime % 8 == 5) {
                            initBg(5);
                        } else if (mCurrentTime % 8 == 6) {
                            initBg(6);
                        } else if (mCurrentTime % 8 == 7) {
                            initBg(7);
                        } else if (mCurrentTime % 8 == 0) {
                            initBg(8);
                        }
                        mCurrentTime++;
                        // The step counter is already advanced, so the next run lights the
                        // following slot.
                        mHandler.postDelayed(getSpinRunnable(), 100);
                    }
                }
            };
        }
        return mRunnable;
    }

    /**
     * Each run shows the remaining time, subtracts one second and reposts. Worked example: 3000
     * shows 00:03, 00:02 and 00:01, then 0 falls below 900 and the ticking stops.
     */
    protected Runnable getCountDownRunnable() {
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mCountDownTime >= 900) {
                        mCoutDownTv.setText(mSdf.format(new Date(mCountDownTime)));
                        mCountDownTime -= 1000;
                        mHandler.postDelayed(getCountDownRunnable(), 1000);
                    }
                }
            };
        }
        return mCountDownRunnable;
    }

    /**
     * Clears all eight backgrounds, then lights only slot type. A value outside 1 to 8 leaves
     * every slot unlit.
     */
    private void initBg(int type) {
        mBg1Iv.setImageResource(R.mipmap.luck_ic_unselect_bg);
        mBg2Iv.setImageResource(R.mipmap.luck_ic_unselect_bg);
        mBg3Iv.setImageResource(R.mipmap.luck_ic_unselect_bg);
        mBg4Iv.setImageResource(R.mipmap.luck_ic_unselect_bg);
        mBg5Iv.setImageResource(R.mipmap.luck_ic_unselect_bg);
        mBg6Iv.setImageResource(R.mipmap.luck_ic_unselect_bg);
        mBg7Iv.setImageResource(R.mipmap.luck_ic_unselect_bg);
        mBg8Iv.setImageResource(R.mipmap.luck_ic_unselect_bg);

        switch (type) {
            case 1:
                mBg1Iv.setImageResource(R.mipmap.luck_ic_select_bg);
                break;
            case 2:
                mBg2Iv.setImageResource(R.mipmap.luck_ic_select_bg);
                break;
            case 3:
                mBg3Iv.setImageResource(R.mipmap.luck_ic_select_bg);
                break;
            case 4:
                mBg4Iv.setImageResource(R.mipmap.luck_ic_select_bg);
                break;
            case 5:
                mBg5Iv.setImageResource(R.mipmap.luck_ic_select_bg);
                break;
            case 6:
                mBg6Iv.setImageResource(R.mipmap.luck_ic_select_bg);
                break;
            case 7:
                mBg7Iv.setImageResource(R.mipmap.luck_ic_select_bg);
                break;
            case 8:
                mBg8Iv.setImageResource(R.mipmap.luck_ic_select_bg);
                break;
        }
    }

    /**
     * A rewardType of 1 gets the first reward image and empty text. Any other type gets the second
     * image and its value with a suffix. Entries past the eighth are ignored, and with fewer than
     * eight the remaining slots keep their previous content.
     */
    private void initReward() {
        if (mLuckDrawList == null) {
            return;
        }
        for (int i = 0; i < mLuckDrawList.size(); i++) {
            LuckDrawReward reward = mLuckDrawList.get(i);
            if (i == 0) {
                mReward1Iv.setImageResource(reward.rewardType == 1 ? R.mipmap.luck_ic_reward1 : R.mipmap.luck_ic_reward2);
                mReward1Tv.setText(reward.rewardType == 1 ? "" : (reward.rewardValue + "元"));
            } else if (i == 1) {
                mReward2Iv.setImageResource(reward.rewardType == 1 ? R.mipmap.luck_ic_reward1 : R.mipmap.luck_ic_reward2);
                mReward2Tv.setText(reward.rewardType == 1 ? "" : (reward.rewardValue + "元"));
            } else if (i == 2) {
                mReward3Iv.setImageResource(reward.rewardType == 1 ? R.mipmap.luck_ic_reward1 : R.mipmap.luck_ic_reward2);
                mReward3Tv.setText(reward.rewardType == 1 ? "" : (reward.rewardValue + "元"));
            } else if (i == 3) {
                mReward4Iv.setImageResource(reward.rewardType == 1 ? R.mipmap.luck_ic_reward1 : R.mipmap.luck_ic_reward2);
                mReward4Tv.setText(reward.rewardType == 1 ? "" : (reward.rewardValue + "元"));
            } else if (i == 4) {
                mReward5Iv.setImageResource(reward.rewardType == 1 ? R.mipmap.luck_ic_reward1 : R.mipmap.luck_ic_reward2);
                mReward5Tv.setText(reward.rewardType == 1 ? "" : (reward.rewardValue + "元"));
            } else if (i == 5) {
                mReward6Iv.setImageResource(reward.rewardType == 1 ? R.mipmap.luck_ic_reward1 : R.mipmap.luck_ic_reward2);
                mReward6Tv.setText(reward.rewardType == 1 ? "" : (reward.rewardValue + "元"));
            } else if (i == 6) {
                mReward7Iv.setImageResource(reward.rewardType == 1 ? R.mipmap.luck_ic_reward1 : R.mipmap.luck_ic_reward2);
                mReward7Tv.setText(reward.rewardType == 1 ? "" : (reward.rewardValue + "元"));
            } else if (i == 7) {
                mReward8Iv.setImageResource(reward.rewardType == 1 ? R.mipmap.luck_ic_reward1 : R.mipmap.luck_ic_reward2);
                mReward8Tv.setText(reward.rewardType == 1 ? "" : (reward.rewardValue + "元"));
            }
        }
    }


    /**
     * A confirm tap with the rewardType 1 title starts the reward animation, and any other title
     * opens the mine page. A close tap reacts only to the rewardType 1 title. Every listener call
     * is skipped when no listener is set.
     */
    final CongratsDialog getCongratsDialog() {
        if (mCongratsDialog == null) {
            mCongratsDialog = new CongratsDialog(getContext());
            mCongratsDialog.setListener(new CongratsDialog.OnClickListener() {
                @Override
                public void OnConfirmBtn(String title) {
                    if (title.equals("获得现金红包")) {
                        if (mListener != null) {
                            mListener.OnStartRewardAnim();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.ToMinePage();
                        }
                    }
                }

                @Override
                public void ONCloseBtn(String title) {
                    if (title.equals("获得现金红包")) {
                        if (mListener != null) {
                            mListener.OnStartRewardAnim();
                        }
                    }
                }
            });
        }
        return mCongratsDialog;
    }

    /**
     * Takes the reward list and the count by reference. Neither is read until processLogic or a
     * start tap.
     */
    public void setLuckDrawList(List<LuckDrawReward> list, int count) {
        mLuckDrawList = list;
        mAnserNum = count;
    }


    /**
     * May stay null. Every use in this class checks it first.
     */
    private OnClickListener mListener;

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }


    /**
     * The host's hooks: a start tap, plus the two actions chosen by the congrats dialog's buttons.
     */
    public interface OnClickListener {
        void OnStartBtn();

        void OnStartRewardAnim();

        void ToMinePage();
    }

}

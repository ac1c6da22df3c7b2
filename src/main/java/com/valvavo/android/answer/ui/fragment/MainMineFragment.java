/*
 * Shows the user's balance, quiz progress toward the next draw, a time-limited reward with a live
 * countdown, and a grid of withdrawal options, and sends taps on them to dialogs, activities or
 * the presenter. Much of its state is shared through static fields on MainActivity (availability,
 * answer progress, next draw point, withdraw config), which this fragment both reads and advances.
 * OnRefreshView recomputes the limited-reward and quiz sections from the database and the SDK
 * clock; it runs when the tab becomes visible and after the draw dialog closes. Balance changes
 * travel as type 1 UserAmountMsg events on RxBus, posted here and consumed by the subscription in
 * processLogic. Withdrawal requests go to the presenter, and OnWithdrawResult applies their
 * outcome.
 */
package com.valvavo.android.answer.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseMVPFragment;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.presenter.MainMinePresenter;
import com.valvavo.android.answer.presenter.contract.MainMineContract;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.activity.SettingActivity;
import com.valvavo.android.answer.ui.activity.WithdrawRecordActivity;
import com.valvavo.android.answer.ui.adapter.MineWithdrawalAdapter;
import com.valvavo.android.answer.ui.dialog.CongratsDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.ScreenUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.widget.TaskProgressView;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * initWidget uses df and mSpUtil, which initData creates, so initData has to run before
 * initWidget.
 */
public class MainMineFragment extends BaseMVPFragment<MainMineContract.Presenter> implements MainMineContract.View {

    @BindView(R.id.system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.mine_setting_btn)
    ImageView mSettingBtn;
    @BindView(R.id.mine_how_user_btn)
    ImageView mHowUseBtn;
    @BindView(R.id.mine_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.mine_quiz_distance_tv)
    TextView mQuizDistanceTv;
    @BindView(R.id.mine_quiz_pb)
    TaskProgressView mQuizPb;
    @BindView(R.id.mine_withdrawal_btn1)
    ImageView mWithdrawalBtn1;
    @BindView(R.id.mine_luck_draw_layout)
    RelativeLayout mLimitLayout;
    @BindView(R.id.mine_limited_price_tv)
    TextView mLimitPriceTv;
    @BindView(R.id.mine_limited_time_tv)
    TextView mLimitTimeTv;
    @BindView(R.id.mine_limited_withdrawal_pb)
    TaskProgressView mLimitPb;
    @BindView(R.id.mine_withdrawal_btn2)
    ImageView mWithdrawalBtn2;
    @BindView(R.id.main_withdraw_record_btn)
    TextView mWithdrawRecordBtn;
    @BindView(R.id.mine_withdrawal_rv)
    RecyclerView mWithdrawalRv;
    private MineWithdrawalAdapter mWithdrawalAdapter;
    @BindView(R.id.mine_03_guide)
    ImageView m03GuideIv;
    /**
     * Kept so the endless guide animation can be cancelled after a withdrawal or when the view is
     * destroyed; it stays null when the guide was already done at startup.
     */
    private AnimatorSet mGuideAnim;
    @BindView(R.id.mine_total_answer_tv)
    TextView mTotalAnswerNumTv;
    @BindView(R.id.mine_withdrawal_btn3)
    ImageView mWithdrawalBtn3;
    @BindView(R.id.mine_withdrawal_info_tv)
    TextView mWithdrawalInfoTv;
    /**
     * Always two decimals and at least one integer digit, so 12.5 shows as "12.50" and 0.3 as
     * "0.30".
     */
    private DecimalFormat df;

    /**
     * Created in initData, so the countdown ticks run on that thread's looper.
     */
    private Handler mHandler;
    /**
     * Full lifetime of the limited reward, used as the total of the countdown progress bar.
     */
    private int mLimitTotalTime = 0;
    /**
     * Remaining time, lowered by 1000 on each tick; the countdown stops once it drops below zero.
     */
    private int mCountDownTime = 0;
    /**
     * Record used by the limited-reward withdraw button; initLimit sets it whenever the database
     * has a record, and the countdown sets it to null when it runs out.
     */
    private LuckDrawRecordBean mLuckRecordBean;

    private CongratsDialog mCongratsDialog;
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * Withdraw items that still have a remaining count, rebuilt by initWithdrawList.
     */
    private List<WithdrawItemV3> mWithdrawList;
    private SharedPreferencesUtil mSpUtil;
    private DBManager mDBManager;
    private SimpleDateFormat mSdf;

    /**
     * Host callback for the how-to-use button; it may be null, so the click checks it first.
     */
    private OnClickListener mListener;

    /**
     * Returns a new instance on each call, with no arguments attached.
     */
    public static MainMineFragment getInstance() {
        return new MainMineFragment();
    }

    @Override
    protected MainMineContract.Presenter bindPresenter() {
        return new MainMinePresenter();
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        mSpUtil = SharedPreferencesUtil.getInstance();
        mDBManager = DBManager.getInstance();
        mWithdrawList = new ArrayList<>();
        mHandler = new Handler();
        df = new DecimalFormat("###0.00");
        // Only minutes and seconds are formatted, so a countdown of one hour or more wraps around.
        // For example, 3,725,000 ms shows as "02:05". The duration is formatted in UTC, so no
        // local time zone offset is added to it.
        mSdf = new SimpleDateFormat("mm:ss");
        mSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected void initWidget(Bundle saveInstanceState) {
        super.initWidget(saveInstanceState);
        // The balance is cached as a string; when it is absent or empty the layout's own text
        // stays.
        String userAmount = SharedPreferencesUtil.getInstance().getString("user_amount_count");
        if (userAmount != null && !userAmount.equals("")) {
            mTotalPriceTv.setText(df.format(Float.valueOf(userAmount)) + "元");
        }
        mWithdrawalAdapter = new MineWithdrawalAdapter();
        // Three withdrawal options per row.
        mWithdrawalRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mWithdrawalRv.setAdapter(mWithdrawalAdapter);
        // The guide flag defaults to false, so a first launch shows the guide and starts its
        // animation.
        if (mSpUtil.getBoolean("new_user_03_guide", false)) {
            m03GuideIv.setVisibility(View.GONE);
            mWithdrawalInfoTv.setVisibility(View.GONE);
        } else {
            m03GuideIv.setVisibility(View.VISIBLE);
            initGuideAnim();
        }
        // Runs after the guide branch, so a config item under balance "0.3" with nothing left can
        // still hide a guide that was just shown.
        initWithdrawList();
        // A tab made visible before its view existed is refreshed now.
        if (getUserVisibleHint()) {
            OnRefreshView();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        //设置
        mSettingBtn.setOnClickListener(view -> {
            // Each button handler starts by dropping taps that FastClickUtil reports as too quick.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            SettingActivity.intentTo(getActivity());
        });
        //如何玩
        mHowUseBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                mListener.OnClickHowUserBtn();
            }
        });
        //随机领取红包
        mWithdrawalBtn1.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // When available but progress differs from the draw point, nothing happens; the toast
            // covers only the unavailable case.
            if (MainActivity.isAvailable) {
                //答题进度到达提现要求
                if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                    // At this progress count a congratulation dialog replaces the draw; both
                    // dialogs clear availability and move the draw point when dismissed.
                    if (MainActivity.mProgressAnswerNum == 5) {
                        getCongratsDialog().show();
                    } else {
                        //展示抽奖弹窗
                        try {
                            // Any exception while reading the draw config or showing the dialog
                            // falls back to a toast.
                            getLuckDrawDialog().setLuckDrawList(XSBusiSdk.getLuckDrawConfig(), MainActivity.mNextLuckDrawNum);
                            getLuckDrawDialog().show();
                        } catch (Exception e) {
                            ToastUtil.showShort("红包正在路上，请继续答题");
                        }
                    }
                }
            } else {
                //答题进度未到达提现要求
                ToastUtil.showShort("任务未完成");
            }
        });
        //限时红包提现
        mWithdrawalBtn2.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            //倒计时结束后记录已清空
            if (mLuckRecordBean == null) {
                return;
            }
            // true marks the limited-reward path; the withdraw-now button passes false.
            mPresenter.ClickWithdrawBtn(mLuckRecordBean.getRewardId(), true);
        });
        //提现记录
        mWithdrawRecordBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            WithdrawRecordActivity.intentTo(getActivity());
        });
        //提现选择
        mWithdrawalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter keeps the selection, and the withdraw-now button reads it back.
                mWithdrawalAdapter.setSelectItem(position);
            }
        });
        //立即提现
        mWithdrawalBtn3.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            //无可立即提现的红包时直接返回
            if (mWithdrawalAdapter.getItemCount() == 0) {
                return;
            }
            // Sends the id of the adapter's selected item.
            mPresenter.ClickWithdrawBtn(mWithdrawalAdapter.getSelectItem().id, false);
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Events are observed on the main thread before the TextView is touched; the subscription
        // is registered through addDisposable.
        addDisposable(RxBus.getInstance().toObservable(UserAmountMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    switch (msg.getType()) {
                        // Only type 1 messages update the balance here, formatted as in initWidget.
                        case 1:
                            mTotalPriceTv.setText(df.format(Float.valueOf(msg.getAmount())) + "元");
                            break;
                    }

                }));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("setUserVisibleHint isVisibleToUser=" + isVisibleToUser);
        // This refreshes every time the tab becomes visible, so the countdown and quiz progress
        // are recomputed from the stored record and the current time; before the view exists,
        // initWidget does it.
        if (isVisibleToUser && getView() != null) {
            OnRefreshView();
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown and the guide animation touch this view, so they stop with it.
        mHandler.removeCallbacks(getCountDownRunnable());
        if (mGuideAnim != null) {
            mGuideAnim.cancel();
        }
        super.onDestroyView();
    }

    /**
     * 外部调用刷新页面信息
     */
    public void OnRefreshView() {
        initLimit();
        initQuizData();
    }

    /**
     * Shows the limited reward only while its window is still open and its type is not 1, then
     * restarts the countdown from the time left.
     */
    private void initLimit() {
        LuckDrawRecordBean luckDrawRecord = mDBManager.getLuckDrawRecord();
        if (luckDrawRecord != null) {
            mLuckRecordBean = luckDrawRecord;
            // Rearranged, this is now - recordTime < expire. With expire 600000 and a record made
            // 150000 ago, 150000 < 600000 holds and the reward is shown.
            if (XSSdk.getCurrentTime() - luckDrawRecord.getRewardExpire() < luckDrawRecord.getRecordTime() && luckDrawRecord.getRewardType() != 1) {
                mLimitLayout.setVisibility(View.VISIBLE);
                mLimitPriceTv.setText(luckDrawRecord.getRewardValue());
                mLimitTotalTime = luckDrawRecord.getRewardExpire();
                // Time left is the window minus the time elapsed; in the example above 600000 -
                // 150000 = 450000, which shows as "07:30".
                mCountDownTime = (int) (luckDrawRecord.getRewardExpire() - (XSSdk.getCurrentTime() - luckDrawRecord.getRecordTime()));
                // Any pending tick is removed first, so repeated refreshes never run two countdown
                // chains at once, which would make it tick twice as fast.
                mHandler.removeCallbacks(getCountDownRunnable());
                mHandler.post(getCountDownRunnable());
            } else {
                mLimitLayout.setVisibility(View.GONE);
            }
        } else {
            mLimitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One shared instance, created lazily, so removeCallbacks can find the pending tick.
     */
    private Runnable mCountDownRunnable;

    protected Runnable getCountDownRunnable() {
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new Runnable() {
                @Override
                public void run() {
                    // Starting from 2500 it shows "00:02", "00:01" and "00:00", then reaches -500
                    // and stops.
                    if (mCountDownTime >= 0) {
                        mLimitTimeTv.setText(mSdf.format(new Date(mCountDownTime)));
                        mLimitPb.setTotalAndCurrentCount(mLimitTotalTime, mCountDownTime);
                        mCountDownTime -= 1000;
                        mHandler.postDelayed(getCountDownRunnable(), 1000);
                    } else {
                        // With the record cleared the limited withdraw button does nothing; the
                        // layout stays visible until the next refresh.
                        mLuckRecordBean = null;
                    }
                }
            };
        }
        return mCountDownRunnable;
    }

    private void initQuizData() {
        // With next draw 10 and progress 7 this shows 3 answers left, and the bar is filled 7 of
        // 10.
        mQuizDistanceTv.setText((MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum) + "");
        mQuizPb.setTotalAndCurrentCount(MainActivity.mNextLuckDrawNum, MainActivity.mProgressAnswerNum);

        QuizRecordBean quizRecord = mDBManager.getQuizRecord();
        // Without a quiz record the button image and the total-answers text keep their previous
        // values.
        if (quizRecord != null) {
            // The button image has three states: draw reached and available, draw reached but not
            // available, and draw not reached.
            if (MainActivity.mNextLuckDrawNum == MainActivity.mProgressAnswerNum) {
                if (MainActivity.isAvailable) {
                    mWithdrawalBtn1.setImageResource(R.mipmap.reward_img_withdrawal_btn2);
                } else {
                    mWithdrawalBtn1.setImageResource(R.mipmap.reward_img_withdrawal_btn4);
                }
            } else {
                mWithdrawalBtn1.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            }
            mTotalAnswerNumTv.setText("【当前已答对题目】：" + quizRecord.getTotalTrueAnswer());
        }
    }

    /**
     * 获取可提现红包列表
     */
    private void initWithdrawList() {
        // Cleared first because this also runs after each successful withdrawal.
        mWithdrawList.clear();
        // The fetched config is stored on MainActivity, where other code shares it.
        MainActivity.mWithdrawConfigBean = XSBusiSdk.getNewWithdrawConfig();
        if (MainActivity.mWithdrawConfigBean != null) {
            for (WithdrawItemV3 bean : MainActivity.mWithdrawConfigBean.withdrawConfigs) {
                // Items with a remaining count of zero are left out of the grid.
                if (bean.residue != 0) {
                    mWithdrawList.add(bean);
                } else {
                    // An exhausted item with this balance counts as the guide being done, and the
                    // flag is saved so later launches skip it.
                    if (bean.balance.equals("0.3")) {
                        mSpUtil.putBoolean("new_user_03_guide", true);
                        m03GuideIv.setVisibility(View.GONE);
                        mWithdrawalInfoTv.setVisibility(View.GONE);
                    }
                }
            }
            if (mWithdrawList != null) {
                mWithdrawalAdapter.addItems(mWithdrawList);
            }
        } else {
            // Without a config only the guide image is hidden; the info text keeps its visibility.
            m03GuideIv.setVisibility(View.GONE);
        }
    }

    private void initGuideAnim() {
        mGuideAnim = new AnimatorSet();
        // Tilts back and returns, together with a matching in-plane rotation, over 1.5 s. Both
        // repeat until a withdrawal hides the guide or the view is destroyed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(m03GuideIv, "rotationX", 0f, -25f, 0f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1500);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(m03GuideIv, "rotation", 0f, -15f, 0f);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(1500);
        mGuideAnim.playTogether(animator, rotateAnimator);
        mGuideAnim.start();
    }

    /**
     * Created once and reused, so its listeners are registered only once.
     */
    private CongratsDialog getCongratsDialog() {
        if (mCongratsDialog == null) {
            mCongratsDialog = new CongratsDialog(getContext());
            mCongratsDialog.setListener(new CongratsDialog.OnClickListener() {
                @Override
                public void ONCloseBtn(String title) {

                }

                @Override
                public void OnConfirmBtn(String title) {
                    // Confirm refreshes the quiz section at once; dismissal refreshes it again
                    // after advancing the draw point.
                    initQuizData();
                }
            });
            mCongratsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs however the dialog closes, so availability is used up even if the user
                    // just closes it.
                    MainActivity.isAvailable = false;
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                    initQuizData();
                }
            });
        }
        return mCongratsDialog;
    }

    /**
     * Created once and reused, like the congratulation dialog.
     */
    private LuckDrawDialog getLuckDrawDialog() {
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getContext());
            mLuckDrawDialog.setOnClickListener(new LuckDrawDialog.OnClickListener() {
                @Override
                public void OnStartBtn() {

                }

                @Override
                public void OnStartRewardAnim() {
                    // Posts the new SDK balance as a type 1 event, which the processLogic
                    // subscription writes to the balance text.
                    RxBus.getInstance().post(new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount()));
                }

                @Override
                public void ToMinePage() {

                }
            });
            mLuckDrawDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MainActivity.isAvailable = false;
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                    // Refreshes the limited-reward section too, not only the quiz section.
                    OnRefreshView();
                }
            });
        }
        return mLuckDrawDialog;
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Stores the host callback for the how-to-use button; passing null disables it.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void OnWithdrawResult(WithdrawResult result) {
        // Code 0 means success; any other code logs a failure event and toasts the message from
        // the result.
        if (result.code == 0) {
            XSSdk.onEvent("cashPopInBtnSucCli");
            ToastUtil.showShort("提现成功");
            // Only a result with refresh set updates the balance, reloads the list and may advance
            // the draw point.
            if (result.refresh) {
                UserAmountMsg msg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
                RxBus.getInstance().post(msg);

                initWithdrawList();
                // The same advance as a dialog dismissal, applied when this progress count was
                // available.
                if (MainActivity.isAvailable && MainActivity.mProgressAnswerNum == 5) {
                    MainActivity.isAvailable = false;
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                    initQuizData();
                }
            }
            // Today's task record is keyed by the formatted date from the SDK clock. A new bean is
            // created under today's date if none exists yet.
            String today = TimeUtil.getDateFormat().format(new Date(XSSdk.getCurrentTime()));
            DailyTaskRecordBean dailyTaskRecord = mDBManager.getDailyTaskRecord(today);
            if (dailyTaskRecord == null) {
                dailyTaskRecord = new DailyTaskRecordBean();
                dailyTaskRecord.setRecordTime(today);
            }
            // Set to 2 on every successful withdrawal, whether or not refresh was set, then saved.
            dailyTaskRecord.setIsWithdrawal(2);
            mDBManager.saveDailyTaskRecord(dailyTaskRecord);

            // Any successful withdrawal marks the guide done and stops its animation.
            mSpUtil.putBoolean("new_user_03_guide", true);
            mWithdrawalInfoTv.setVisibility(View.GONE);
            m03GuideIv.setVisibility(View.GONE);
            if (mGuideAnim != null) {
                mGuideAnim.cancel();
            }
        } else {
            XSSdk.onEvent("cashPopInBtnFailCli");
            ToastUtil.showShort(result.msg);
        }
    }


    /**
     * Implemented by the host to handle the how-to-use button.
     */
    public interface OnClickListener {
        void OnClickHowUserBtn();
    }
}

/*
 * Shows the daily reward tasks (five timed red-packet slots, a login task, a withdrawal task and
 * three answer-count tasks) and lets the user claim each one. initTaskList loads today's
 * DailyTaskRecordBean from DBManager, or builds an empty one, and copies its slot states and
 * answer count into fields. It then redraws every task from those values and the current hour.
 * Each click handler checks its task's condition, marks the task on mRecordBean and opens the
 * shared TaskRewardDialog with the daily reward config. If that throws, the mark is undone, saved
 * and the list redrawn. Closing the dialog also redraws the list from the database.
 */
package com.valvavo.android.answer.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseFragment;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.widget.TaskProgressView;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * description: 红包任务列表
 */
public class RewardDailyTaskFragment extends BaseFragment {
    /**
     * Each of the five timed slots (08, 12, 14, 20, 22) binds the same five views. They are the
     * clickable container, the envelope image, a tip icon shown only while the slot is open, a
     * state label, and a time label showing either the start time or a claimed/expired text.
     */
    @BindView(R.id.daily_08_reward_btn)
    RelativeLayout m08RewardBtn;
    @BindView(R.id.dail_08_reward_iv)
    ImageView m08RewardIv;
    @BindView(R.id.dail_08_reward_tips_iv)
    ImageView m08RewardTipsIv;
    @BindView(R.id.dail_08_reward_state_tv)
    TextView m08RewardStateTv;
    @BindView(R.id.dail_08_reward_time_tv)
    TextView m08RewardTimeTv;

    @BindView(R.id.daily_12_reward_btn)
    RelativeLayout m12RewardBtn;
    @BindView(R.id.dail_12_reward_iv)
    ImageView m12RewardIv;
    @BindView(R.id.dail_12_reward_tips_iv)
    ImageView m12RewardTipsIv;
    @BindView(R.id.dail_12_reward_state_tv)
    TextView m12RewardStateTv;
    @BindView(R.id.dail_12_reward_time_tv)
    TextView m12RewardTimeTv;

    @BindView(R.id.daily_14_reward_btn)
    RelativeLayout m14RewardBtn;
    @BindView(R.id.dail_14_reward_iv)
    ImageView m14RewardIv;
    @BindView(R.id.dail_14_reward_tips_iv)
    ImageView m14RewardTipsIv;
    @BindView(R.id.dail_14_reward_state_tv)
    TextView m14RewardStateTv;
    @BindView(R.id.dail_14_reward_time_tv)
    TextView m14RewardTimeTv;

    @BindView(R.id.daily_20_reward_btn)
    RelativeLayout m20RewardBtn;
    @BindView(R.id.dail_20_reward_iv)
    ImageView m20RewardIv;
    @BindView(R.id.dail_20_reward_tips_iv)
    ImageView m20RewardTipsIv;
    @BindView(R.id.dail_20_reward_state_tv)
    TextView m20RewardStateTv;
    @BindView(R.id.dail_20_reward_time_tv)
    TextView m20RewardTimeTv;

    @BindView(R.id.daily_22_reward_btn)
    RelativeLayout m22RewardBtn;
    @BindView(R.id.dail_22_reward_iv)
    ImageView m22RewardIv;
    @BindView(R.id.dail_22_reward_tips_iv)
    ImageView m22RewardTipsIv;
    @BindView(R.id.dail_22_reward_state_tv)
    TextView m22RewardStateTv;
    @BindView(R.id.dail_22_reward_time_tv)
    TextView m22RewardTimeTv;

    /**
     * Withdrawal task views: a one-step progress bar, its count text and the claim button. The
     * count reads 1 once the record's withdrawal value is 1 or 2, otherwise 0.
     */
    @BindView(R.id.daily_withdrawal_pb)
    TaskProgressView mWithdrawalPb;
    @BindView(R.id.daily_withdrawal_current_progress_tv)
    TextView mWithdrawalCurrentProgressTv;
    @BindView(R.id.daily_withdrawal_reward_btn)
    ImageView mWithdrawalRewardBtn;

    /**
     * The login bar is fixed at 1 of 1 in initWidget, so only its button changes with the record.
     */
    @BindView(R.id.daily_login_rb)
    TaskProgressView mLoginPb;
    @BindView(R.id.daily_login_reward_btn)
    ImageView mLoginRewardBtn;

    /**
     * The three answer-count tasks all read mTodayAnserNum, each capped at its own target.
     */
    @BindView(R.id.daily_quiz10_pb)
    TaskProgressView mQuiz10Pb;
    @BindView(R.id.daily_quiz10_reward_btn)
    ImageView mQuiz10Btn;
    @BindView(R.id.daily_quiz10_current_progress_tv)
    TextView mQuiz10Tv;

    @BindView(R.id.daily_quiz30_pb)
    TaskProgressView mQuiz30Pb;
    @BindView(R.id.daily_quiz30_reward_btn)
    ImageView mQuiz30Btn;
    @BindView(R.id.daily_quiz30_current_progress_tv)
    TextView mQuiz30Tv;

    @BindView(R.id.daily_quiz50_pb)
    TaskProgressView mQuiz50Pb;
    @BindView(R.id.daily_quiz50_reward_btn)
    ImageView mQuiz50Btn;
    @BindView(R.id.daily_quiz50_current_progress_tv)
    TextView mQuiz50Tv;

    /**
     * Set once in initData and used by initTaskList to read today's record; the click handlers'
     * failure paths call DBManager.getInstance() directly instead.
     */
    private DBManager mDBManager;
    /**
     * Today's record, assigned only in initTaskList (loaded or newly built) and changed in place
     * by the click handlers before the dialog opens. Each reload replaces the object, so in-memory
     * changes that were not written to the database are dropped.
     */
    private DailyTaskRecordBean mRecordBean;
    /**
     * Created lazily by getRewardDialog and reused for every claim, so its listeners are
     * registered once.
     */
    private TaskRewardDialog mRewardDialog;
    /**
     * Today's answer count, copied from the record in initTaskList or reset to 0 when there is
     * none. The quiz click handlers compare it with 10, 30 and 50, so it reflects the last redraw,
     * not a value read at click time.
     */
    private int mTodayAnserNum = 0;

    /**
     * Per-slot claim states copied from the record. 1 means claimed and makes the slot
     * unclickable; any other value leaves the slot drawn by the current hour.
     */
    private int mReward08State = 0;
    private int mReward12State = 0;
    private int mReward14State = 0;
    private int mReward20State = 0;
    private int mReward22State = 0;

    public static RewardDailyTaskFragment getInstance() {
        return new RewardDailyTaskFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_reward_daily_task;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must be set before the first initTaskList call, which reads the record through it.
        mDBManager = DBManager.getInstance();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The login task is always drawn as complete; only its claim button tells claimed from
        // claimable.
        mLoginPb.setTotalAndCurrentCount(1, 1);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // 08 slot, claimable while the hour is 8 to 11. The hour comes from XSSdk.getCurrentTime()
        // read as epoch milliseconds in the device's default time zone, the same clock
        // initTaskList uses to draw the slot. The FastClickUtil check runs first, so a rejected
        // fast click changes nothing.
        m08RewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(XSSdk.getCurrentTime()));
            int h = c.get(Calendar.HOUR_OF_DAY);
            // The end of the window is tested first, so the else-if needs only the lower bound. At
            // 10:30, h is 10: it fails h >= 12, passes h >= 8 and claims. At 7:59, h is 7 and the
            // not-yet toast shows.
            if (h >= 12) {
                ToastUtil.showShort("任务已经过期了");
                return;
            } else if (h >= 8) {
                // Only the state field changes here; the slot's views stay as they were until
                // initTaskList runs on dismiss or on failure.
                mRecordBean.setReweard08State(1);
            } else {
                ToastUtil.showShort("时间还没有到");
                return;
            }

            try {
                // The claim is already set on mRecordBean before this call. If fetching the config
                // or any dialog call throws, the catch block undoes it.
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                // The marked record is handed to the dialog with setTaskNumOrBean; this handler
                // itself writes the record to the database only in the catch block.
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                // No reward was given, so the claim is taken back before the record is saved.
                mRecordBean.setReweard08State(0);
                try {
                    // Writes the record with the claim cleared, then redraws so the slot returns
                    // to its hour-based look. A ParseException from either call is only printed.
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // 12 slot, claimable only while h is 12 or 13: at 14:00 it is expired, at 11:59 not yet
        // due. The rest follows the 08 handler, using the 12 state field.
        m12RewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(XSSdk.getCurrentTime()));
            int h = c.get(Calendar.HOUR_OF_DAY);
            if (h >= 14) {
                ToastUtil.showShort("任务已经过期了");
                return;
            } else if (h >= 12) {
                mRecordBean.setReweard12State(1);
            } else {
                ToastUtil.showShort("时间还没有到");
                return;
            }

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setReweard12State(0);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // 14 slot, the longest window, hours 14 through 19: at 19:59 h is 19 and the claim goes
        // ahead; at 20:00 it is expired.
        m14RewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(XSSdk.getCurrentTime()));
            int h = c.get(Calendar.HOUR_OF_DAY);
            if (h >= 20) {
                ToastUtil.showShort("任务已经过期了");
                return;
            } else if (h >= 14) {
                mRecordBean.setReweard14State(1);
            } else {
                ToastUtil.showShort("时间还没有到");
                return;
            }

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setReweard14State(0);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // 20 slot, hours 20 and 21 only; from 22:00 it reports expired.
        m20RewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(XSSdk.getCurrentTime()));
            int h = c.get(Calendar.HOUR_OF_DAY);
            if (h >= 22) {
                ToastUtil.showShort("任务已经过期了");
                return;
            } else if (h >= 20) {
                mRecordBean.setReweard20State(1);
            } else {
                ToastUtil.showShort("时间还没有到");
                return;
            }

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setReweard20State(0);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // The 22 slot has no expiry branch: any time from 22:00 to 23:59 claims, and every hour
        // from 0 to 21 gives the not-yet toast.
        m22RewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(XSSdk.getCurrentTime()));
            int h = c.get(Calendar.HOUR_OF_DAY);
            if (h >= 22) {
                mRecordBean.setReweard22State(1);
            } else {
                ToastUtil.showShort("时间还没有到");
                return;
            }

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setReweard22State(0);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // The login reward has no completion check, only a test that it was not claimed already.
        // The null test guards only that check; the next line writes to mRecordBean, so
        // initTaskList must have run before the click.
        mLoginRewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            if (mRecordBean != null && mRecordBean.getIsLoginReward()) {
                ToastUtil.showShort("任务已经领取过了");
                return;
            }
            mRecordBean.setIsLoginReward(true);

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setIsLoginReward(false);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // Withdrawal uses a three-way value: 1 claimed, 2 complete but unclaimed, anything else
        // (such as 0) not complete. A claim moves 2 to 1, and a dialog failure puts it back to 2
        // rather than 0, so the task stays claimable.
        mWithdrawalRewardBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            if (mRecordBean != null && mRecordBean.getIsWithdrawal() == 1) {
                ToastUtil.showShort("任务已经领取过了");
                return;
            } else if (mRecordBean != null && mRecordBean.getIsWithdrawal() == 2) {
                mRecordBean.setIsWithdrawal(1);
            } else {
                ToastUtil.showShort("任务还未完成");
                return;
            }

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setIsWithdrawal(2);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // Quiz tasks test the answer count before the claimed flag. With 9 answers the
        // not-complete toast shows whatever the flag holds; with 12 answers and the flag false,
        // the flag is set and the dialog opens.
        mQuiz10Btn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            if (mTodayAnserNum >= 10) {
                if (mRecordBean != null && mRecordBean.getIsQuiz10Complete()) {
                    ToastUtil.showShort("任务已经领取过了");
                    return;
                }
                // Setting the flag is the only change made before the dialog; the catch block
                // clears it again.
                mRecordBean.setIsQuiz10Complete(true);
            } else {
                ToastUtil.showShort("任务还未完成");
                return;
            }

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setIsQuiz10Complete(false);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // Same flow with a threshold of 30.
        mQuiz30Btn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            if (mTodayAnserNum >= 30) {
                if (mRecordBean != null && mRecordBean.getIsQuiz30Complete()) {
                    ToastUtil.showShort("任务已经领取过了");
                    return;
                }
                mRecordBean.setIsQuiz30Complete(true);
            } else {
                ToastUtil.showShort("任务还未完成");
                return;
            }

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setIsQuiz30Complete(false);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });

        // Threshold 50. On failure the flag goes back to false and is saved, so with 50 or more
        // answers the button is drawn claimable again.
        mQuiz50Btn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            if (mTodayAnserNum >= 50) {
                if (mRecordBean != null && mRecordBean.getIsQuiz50Complete()) {
                    ToastUtil.showShort("任务已经领取过了");
                    return;
                }
                mRecordBean.setIsQuiz50Complete(true);
            } else {
                ToastUtil.showShort("任务还未完成");
                return;
            }

            try {
                RedPacketRewardConfig config = XSBusiSdk.getDailyTaskRewardConfig();
                getRewardDialog().setTaskNumOrBean(0, mRecordBean);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            } catch (Exception ex) {
                ToastUtil.showShort("红包正在路上，请继续答题");
                mRecordBean.setIsQuiz50Complete(false);
                try {
                    DBManager.getInstance().saveDailyTaskRecord(mRecordBean);
                    initTaskList();
                } catch (ParseException exp) {
                    exp.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards to the dialog only once it exists, which is after the first claim has opened it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRewardDialog != null) {
            mRewardDialog.isShowDoubleDiaolg();
        }
    }

    /**
     * Public entry that redraws the task list; a ParseException is printed and the screen keeps
     * what it showed. initTaskList is the only place mRecordBean is assigned, and its other
     * callers run only after a claim click has already used mRecordBean. So this must be called
     * before the first click.
     */
    public void OnRefreshList() {
       try {
           initTaskList();
       } catch (ParseException ex) {
           ex.printStackTrace();
       }
    }

    /**
     * Redraws everything from today's record and the current hour. With a record, it copies the
     * record's values and draws the login, withdrawal and quiz tasks from them; without one, it
     * builds an empty in-memory record and draws those tasks as unstarted. In both cases it then
     * draws the five timed slots. The empty record is not saved here.
     */
    private void initTaskList() throws ParseException {
        // The formatted current time is the lookup key, and a newly built record stores the same
        // string through setRecordTime.
        String curTime = TimeUtil.getDateFormat().format(new Date(XSSdk.getCurrentTime()));
        mRecordBean = mDBManager.getDailyTaskRecord(curTime);
        if (mRecordBean != null) {
            // The five slot states are copied out because the slot rendering below runs after both
            // branches; when no record exists they are reset to zero there.
            mReward08State = mRecordBean.getReweard08State();
            mReward12State = mRecordBean.getReweard12State();
            mReward14State = mRecordBean.getReweard14State();
            mReward20State = mRecordBean.getReweard20State();
            mReward22State = mRecordBean.getReweard22State();

            // 登录
            if (mRecordBean.getIsLoginReward()) {
                // btn4 marks a claimed task and btn2 a claimable one; the withdrawal and quiz
                // buttons use the same images, and btn1 for not reached.
                mLoginRewardBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4);
            } else {
                mLoginRewardBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2);
            }

            // 提现
            if (mRecordBean.getIsWithdrawal() == 1) {
                mWithdrawalRewardBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4);
                mWithdrawalPb.setTotalAndCurrentCount(1, 1);
                mWithdrawalCurrentProgressTv.setText("1");
            } else {
                // A withdrawal value of 2 draws the claimable button with a full bar and "1". Any
                // value other than 1 or 2 draws btn1 with an empty bar and "0".
                mWithdrawalRewardBtn.setImageResource(
                        mRecordBean.getIsWithdrawal() == 2 ?
                                R.mipmap.reward_img_withdrawal_btn2 :
                                R.mipmap.reward_img_withdrawal_btn1);
                mWithdrawalPb.setTotalAndCurrentCount(1,
                        mRecordBean.getIsWithdrawal() == 2 ? 1 : 0);
                mWithdrawalCurrentProgressTv.setText(mRecordBean.getIsWithdrawal() == 2 ? "1" : "0");
            }

            // 答题10
            mTodayAnserNum = mRecordBean.getTodayAnswerNum();
            // The bar and text are clamped to the target: with 7 answers this shows 7 of 10 and
            // "7"; with 15 answers, 10 of 10 and "10".
            mQuiz10Pb.setTotalAndCurrentCount(10, mTodayAnserNum >= 10 ? 10 : mTodayAnserNum);
            mQuiz10Tv.setText(mTodayAnserNum >= 10 ? "10" : (mTodayAnserNum + ""));
            // The button needs both inputs. Under 10 answers it is btn1 whatever the flag holds;
            // at 10 or more it is btn4 if claimed and btn2 if not.
            if (mTodayAnserNum >= 10) {
                if (mRecordBean.getIsQuiz10Complete()) {
                    mQuiz10Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn4);
                } else {
                    mQuiz10Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn2);
                }
            } else {
                mQuiz10Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            }

            // 答题30
            mQuiz30Pb.setTotalAndCurrentCount(30, mTodayAnserNum >= 30 ? 30 : mTodayAnserNum);
            mQuiz30Tv.setText(mTodayAnserNum >= 30 ? "30" : (mTodayAnserNum + ""));
            if (mTodayAnserNum >= 30) {
                if (mRecordBean.getIsQuiz30Complete()) {
                    mQuiz30Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn4);
                } else {
                    mQuiz30Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn2);
                }
            } else {
                mQuiz30Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            }

            // 答題50
            mQuiz50Pb.setTotalAndCurrentCount(50, mTodayAnserNum >= 50 ? 50 : mTodayAnserNum);
            mQuiz50Tv.setText(mTodayAnserNum >= 50 ? "50" : (mTodayAnserNum + ""));
            if (mTodayAnserNum >= 50) {
                if (mRecordBean.getIsQuiz50Complete()) {
                    mQuiz50Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn4);
                } else {
                    mQuiz50Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn2);
                }
            } else {
                mQuiz50Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            }
        } else {
            // Built in memory only; the click handlers mark their claims on this object.
            mRecordBean = new DailyTaskRecordBean();
            mRecordBean.setRecordTime(curTime);
            // A day with no record yet starts with nothing claimed and no answers, whatever the
            // fields held from an earlier day.
            mReward08State = 0;
            mReward12State = 0;
            mReward14State = 0;
            mReward20State = 0;
            mReward22State = 0;
            mTodayAnserNum = 0;

            // A day with no record shows the login task as claimable at once, matching the login
            // click handler, which has no completion check.
            mLoginRewardBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2);

            mWithdrawalRewardBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            mWithdrawalPb.setTotalAndCurrentCount(1, 0);
            mWithdrawalCurrentProgressTv.setText("0");

            // All three quiz bars are drawn empty because the count was just reset to 0.
            mQuiz10Pb.setTotalAndCurrentCount(10, 0);
            mQuiz10Tv.setText("0");
            mQuiz30Pb.setTotalAndCurrentCount(30, 0);
            mQuiz30Tv.setText("0");
            mQuiz50Pb.setTotalAndCurrentCount(50, 0);
            mQuiz50Tv.setText("0");
            mQuiz10Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            mQuiz30Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            mQuiz50Btn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
        }

        // h picks each slot's branch. At 13:05, h is 13: slot 08 is expired, slot 12 shows its tip
        // icon, and slots 14, 20 and 22 show their start times in the not-yet style.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(XSSdk.getCurrentTime()));
        int h = c.get(Calendar.HOUR_OF_DAY);

        // Each slot shows one of four states in priority order: claimed, then expired, then open
        // with the tip icon, then not yet due. A claimed slot also stops taking clicks; the others
        // take them again (an expired one answers with a toast).
        m08RewardBtn.setClickable(true);
        // The claimed test comes before the hour test, so a slot claimed at 09:00 still reads 已领取
        // rather than 已过期 after noon.
        if (mReward08State == 1) {
            m08RewardBtn.setClickable(false);
            m08RewardTipsIv.setVisibility(View.GONE);
            m08RewardStateTv.setVisibility(View.VISIBLE);
            m08RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m08RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m08RewardTimeTv.setText("已领取");
            m08RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else if (h >= 12) {
            m08RewardTipsIv.setVisibility(View.GONE);
            m08RewardStateTv.setVisibility(View.VISIBLE);
            m08RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m08RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m08RewardTimeTv.setText("已过期");
            m08RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else {
            // The open and not-yet states share the start-time text and red color. They differ
            // only in the tip icon and the state label, whose text is not set here.
            if (h >= 8) {
                m08RewardTipsIv.setVisibility(View.VISIBLE);
                m08RewardStateTv.setVisibility(View.GONE);
                m08RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
                m08RewardTimeTv.setText("08:00");
                m08RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            } else {
                m08RewardTipsIv.setVisibility(View.GONE);
                m08RewardStateTv.setVisibility(View.VISIBLE);
                m08RewardStateTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
                m08RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
                m08RewardTimeTv.setText("08:00");
                m08RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            }
        }

        m12RewardBtn.setClickable(true);
        // 12 slot: expired from hour 14, open from 12:00 to 13:59.
        if (mReward12State == 1) {
            m12RewardBtn.setClickable(false);
            m12RewardTipsIv.setVisibility(View.GONE);
            m12RewardStateTv.setVisibility(View.VISIBLE);
            m12RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m12RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m12RewardTimeTv.setText("已领取");
            m12RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else if (h >= 14) {
            m12RewardTipsIv.setVisibility(View.GONE);
            m12RewardStateTv.setVisibility(View.VISIBLE);
            m12RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m12RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m12RewardTimeTv.setText("已过期");
            m12RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else {
            if (h >= 12) {
                m12RewardTipsIv.setVisibility(View.VISIBLE);
                m12RewardStateTv.setVisibility(View.GONE);
                m12RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
                m12RewardTimeTv.setText("12:00");
                m12RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            } else {
                m12RewardTipsIv.setVisibility(View.GONE);
                m12RewardStateTv.setVisibility(View.VISIBLE);
                m12RewardStateTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
                m12RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
                m12RewardTimeTv.setText("12:00");
                m12RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            }
        }

        // 14 slot: expired from hour 20, open from 14:00 to 19:59.
        m14RewardBtn.setClickable(true);
        if (mReward14State == 1) {
            m14RewardBtn.setClickable(false);
            m14RewardTipsIv.setVisibility(View.GONE);
            m14RewardStateTv.setVisibility(View.VISIBLE);
            m14RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m14RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m14RewardTimeTv.setText("已领取");
            m14RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else if (h >= 20) {
            m14RewardTipsIv.setVisibility(View.GONE);
            m14RewardStateTv.setVisibility(View.VISIBLE);
            m14RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m14RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m14RewardTimeTv.setText("已过期");
            m14RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else {
            if (h >= 14) {
                m14RewardTipsIv.setVisibility(View.VISIBLE);
                m14RewardStateTv.setVisibility(View.GONE);
                m14RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
                m14RewardTimeTv.setText("14:00");
                m14RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            } else {
                m14RewardTipsIv.setVisibility(View.GONE);
                m14RewardStateTv.setVisibility(View.VISIBLE);
                m14RewardStateTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
                m14RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
                m14RewardTimeTv.setText("14:00");
                m14RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            }
        }

        // 20 slot: expired from hour 22, open from 20:00 to 21:59.
        m20RewardBtn.setClickable(true);
        if (mReward20State == 1) {
            m20RewardBtn.setClickable(false);
            m20RewardTipsIv.setVisibility(View.GONE);
            m20RewardStateTv.setVisibility(View.VISIBLE);
            m20RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m20RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m20RewardTimeTv.setText("已领取");
            m20RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else if (h >= 22) {
            m20RewardTipsIv.setVisibility(View.GONE);
            m20RewardStateTv.setVisibility(View.VISIBLE);
            m20RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m20RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m20RewardTimeTv.setText("已过期");
            m20RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else {
            if (h >= 20) {
                m20RewardTipsIv.setVisibility(View.VISIBLE);
                m20RewardStateTv.setVisibility(View.GONE);
                m20RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
                m20RewardTimeTv.setText("20:00");
                m20RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            } else {
                m20RewardTipsIv.setVisibility(View.GONE);
                m20RewardStateTv.setVisibility(View.VISIBLE);
                m20RewardStateTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
                m20RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
                m20RewardTimeTv.setText("20:00");
                m20RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            }
        }

        // The 22 slot has no expired state here. From 22:00 to 23:59 it is open, and at any
        // earlier hour it shows 22:00 as not yet due.
        m22RewardBtn.setClickable(true);
        if (mReward22State == 1) {
            m22RewardBtn.setClickable(false);
            m22RewardTipsIv.setVisibility(View.GONE);
            m22RewardStateTv.setVisibility(View.VISIBLE);
            m22RewardStateTv.setTextColor(getResources().getColor(R.color.color_FF666666));
            m22RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style6);
            m22RewardTimeTv.setText("已领取");
            m22RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        } else if (h >= 22) {
            m22RewardTipsIv.setVisibility(View.VISIBLE);
            m22RewardStateTv.setVisibility(View.GONE);
            m22RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
            m22RewardTimeTv.setText("22:00");
            m22RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
        } else {
            m22RewardTipsIv.setVisibility(View.GONE);
            m22RewardStateTv.setVisibility(View.VISIBLE);
            m22RewardStateTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
            m22RewardIv.setImageResource(R.mipmap.common_ic_envelopes_style5);
            m22RewardTimeTv.setText("22:00");
            m22RewardTimeTv.setTextColor(getResources().getColor(R.color.color_FFE45645));
        }
    }

    /**
     * Builds the dialog on first use with this fragment's Context and keeps it in mRewardDialog;
     * later calls return the same instance with the same listeners.
     */
    private TaskRewardDialog getRewardDialog() {
        if (mRewardDialog == null) {
            mRewardDialog = new TaskRewardDialog(getContext());
            mRewardDialog.setOnListener(new TaskRewardDialog.OnListener() {
                @Override
                public void OnDoubleVideo() {
                }
            });
            // Every dismissal reloads today's record from the database and redraws, so the views
            // and mRecordBean follow what was stored rather than the in-memory marks.
            mRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                   // 弹窗关闭后刷新页面
                   try {
                       initTaskList();
                   } catch (ParseException ex) {
                       ex.printStackTrace();
                   }
                }
            });
        }
        return mRewardDialog;
    }
}

/*
 * Drives a two-choice quiz screen. It loads a question bank and the saved progress record, then
 * shows one question with its correct and wrong answers on two buttons in random order. The
 * question's audio plays through an ExoPlayer that the presenter hands over via
 * OninitPlayerSuccess. Reward state lives in static fields of MainActivity (isAvailable,
 * mProgressAnswerNum, mNextLuckDrawNum) shared with other screens: correct answers move a progress
 * bar toward the next draw point from XSBusiSdk, and reaching it makes the red-packet icon shake
 * and opens a congratulations or luck-draw dialog on tap. Each answer and progress change is
 * written to DBManager as a QuizRecordBean plus a per-day DailyTaskRecordBean keyed by the
 * formatted mTodayTime, while navigation goes to the host through OnClickListener and RxBus
 * messages update the balance or load the next question.
 */
package com.valvavo.android.answer.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseMVPFragment;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.presenter.MainQuizPresenter;
import com.valvavo.android.answer.presenter.contract.MainQuizContract;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.adapter.QuizSplashAdapter;
import com.valvavo.android.answer.ui.dialog.CongratsDialog;
import com.valvavo.android.answer.ui.dialog.FirstEnterDialog;
import com.valvavo.android.answer.ui.dialog.GetEnvelopeDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultFalseDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultTrueDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.NumberValueUtil;
import com.valvavo.android.answer.utils.ScreenUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.widget.TaskProgressView;
import com.valvavo.android.answer.widget.quizbg.ScollLinearLayoutManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Implements MainQuizContract.View so the presenter can hand back the player
 * (OninitPlayerSuccess), tell the screen to move on (OnLoadQuestionView) or undo the last correct
 * answer (OnReloadQuestionView).
 */
public class MainQuizFragment extends BaseMVPFragment<MainQuizContract.Presenter> implements MainQuizContract.View {

    @BindView(R.id.system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.quiz_withdrawal_btn)
    ImageView mWithdrawalBtn;
    @BindView(R.id.qize_envelopes_btn)
    ImageView mEnvelopesBtn;
    @BindView(R.id.quiz_top_tips_rl)
    RelativeLayout mTopTipsRl;
    @BindView(R.id.quiz_top_scoll_tips1)
    ImageView mTopScollTips1;
    @BindView(R.id.quiz_top_scoll_tips2)
    ImageView mTopScollTips2;
    @BindView(R.id.quiz_top_tips_tv)
    TextView mTopTipsTv;
    @BindView(R.id.quiz_total_price_iv)
    ImageView mTotalPriceIv;
    @BindView(R.id.quiz_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.quiz_pkg_tips)
    ImageView mPkgTips;
    @BindView(R.id.quiz_progress_pkg_iv)
    ImageView mPkgIv;
    @BindView(R.id.quiz_questions_left_tips2_tv)
    TextView mQuizLeftTips2Tv;
    @BindView(R.id.quiz_questions_left_tv)
    TextView mQuestionsLeftTv;
    @BindView(R.id.quiz_questions_left_tips1_tv)
    TextView mQuizLeftTips1Tv;
    @BindView(R.id.quiz_progress_pkg_btn)
    RelativeLayout mProgressPkgBtn;
    @BindView(R.id.quiz_number_tv)
    TextView mQizeNumberTv;
    @BindView(R.id.quiz_title_tv)
    TextView mQuizTitleTv;
    @BindView(R.id.quiz_progress_bar)
    TaskProgressView mQuizProgressBar;
    @BindView(R.id.quiz_current_true_num_tv)
    TextView mProgressCurrentNumTv;
    @BindView(R.id.quiz_progress_total_tv)
    TextView mProgressTotalNumTv;
    @BindView(R.id.quiz_how_use_btn)
    ImageView mHowUseBtn;
    @BindView(R.id.quiz_total_true_answer_tv)
    TextView mTotalTureAnswerTv;
    @BindView(R.id.quiz_answer1_btn)
    TextView mAnswer1Btn;
    @BindView(R.id.quiz_answer2_btn)
    TextView mAnswer2Btn;
    @BindView(R.id.quiz_bg_rv)
    RecyclerView mBgRv;
    @BindView(R.id.quiz_first_guide)
    ImageView mFistGuideIv;

    private SharedPreferencesUtil mSpUtil;
    private DBManager mDBManager;
    /**
     * Built in initTopScollAnim, which runs at the end of initWidget; onDestroyView uses it
     * without a null check.
     */
    private AnimatorSet mScrollingAnim;
    /**
     * Endless shake of the red-packet icon; every start is paired with making mPkgTips visible and
     * every end with hiding it.
     */
    private AnimatorSet mPkgAnim;
    /**
     * Created only on the first launch, after FirstEnterDialog is dismissed.
     */
    private AnimatorSet mGuideAnim;

    /**
     * 1-based and never wrapped: it grows by one on every answer, right or wrong, and goes back by
     * one only in OnReloadQuestionView.
     */
    private int mCurrentQuestionPos = 1;    //当前题目
    private int mTotalTrueAnswerNum = 0;   //总答题正确数
    private int mTodayTrueAnswerNum = 0;    //今日答题正确数
    private QuestionBean mCurrentQuestion;
    /**
     * Counts ticker passes; it starts at 1 and is raised before images are picked, so the first
     * restart already shows the third and fourth images.
     */
    private int mCurrentScrollTime = 1;
    /**
     * Set once in initLastData from XSSdk.getCurrentTime; its formatted date is the key for every
     * saved record, so records stay under that day until initLastData runs again.
     */
    private long mTodayTime = 0L;
    private AnimatorSet mAnswerBtnAnim;
    /**
     * Filled by OninitPlayerSuccess; setPlayerState tolerates null, but the first-launch branch in
     * initWidget calls it directly.
     */
    protected SimpleExoPlayer mExoPlayer;
    /**
     * Loaded once in initData and must be non-empty: initQuestionView takes the position modulo
     * its size, and a size of 0 throws ArithmeticException.
     */
    private List<QuestionBean> mQuestionList;
    /**
     * Withdraw tiers taken from MainActivity.mWithdrawConfigBean in initWidget; while null, the
     * top tip in processLogic is never shown.
     */
    private List<WithdrawItemV3> mWithdrawList;
    /**
     * Host callbacks; each call site checks it for null first.
     */
    private OnClickListener mListener;

    /**
     * Each dialog is built lazily by its getter, which attaches the listeners once, so reuse never
     * stacks a second dismiss handler.
     */
    private CongratsDialog mCongratsDialog;
    private LuckDrawDialog mLuckDrawDialog;
    private GetEnvelopeDialog mGetEnvelopeDialog;
    private QuizResultFalseDialog mFalseDialog;
    private QuizResultTrueDialog mTrueDialog;

    public static MainQuizFragment getInstance() {
        return new MainQuizFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_quiz;
    }

    @Override
    protected MainQuizContract.Presenter bindPresenter() {
        return new MainQuizPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sizes the placeholder bar to the status bar height so the content below starts under it.
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        mDBManager = DBManager.getInstance();
        mSpUtil = SharedPreferencesUtil.getInstance();
        mQuestionList = mDBManager.getQuestionList();
        // The presenter reports the created player back through OninitPlayerSuccess, which fills
        // mExoPlayer.
        mPresenter.initExoplayer(getContext());
    }

    /**
     * The steps below keep a fixed order: initPkgAnim comes before initLastData, which may start
     * mPkgAnim; initLastData comes before initQuestionView, which reads the restored position and
     * counts, and before the first-launch check, which saves mTodayTime; initAnswerBtnAnim comes
     * before initQuestionView, which starts mAnswerBtnAnim.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mBgRv.setAdapter(new QuizSplashAdapter());
        mBgRv.setLayoutManager(new ScollLinearLayoutManager(getContext()));
        mBgRv.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        // The tiers are read from MainActivity's static config only at this point; a config that
        // appears later is not picked up here.
        if (MainActivity.mWithdrawConfigBean != null) {
            mWithdrawList = MainActivity.mWithdrawConfigBean.withdrawConfigs;
        }
        //初始化提现按钮
        initLimitBtn();

        //初始化红包动画
        initPkgAnim();

        //加载上次进度
        initLastData();

        //初始化答题按钮动画
        initAnswerBtnAnim();

        //加载题目
        initQuestionView();

        // First launch only: the flag is cleared at once so the welcome dialog shows a single
        // time, the launch time is stored for initLimitBtn's day cycle, and audio pauses while the
        // dialog is up.
        if (mSpUtil.getBoolean("first_time_enter", true)) {
            mSpUtil.putBoolean("first_time_enter", false);
            mSpUtil.putLong("first_time_enter_time", mTodayTime);
            mExoPlayer.setPlayWhenReady(false);
            FirstEnterDialog dialog = new FirstEnterDialog(getContext());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // After the welcome dialog closes, audio resumes and the guide image rocks;
                    // with a repeat count of 15 each animator runs 16 times at 1.5 s, about 24 s
                    // in all. checkAnswer hides the image on the first tap.
                    mExoPlayer.setPlayWhenReady(true);
                    mFistGuideIv.setVisibility(View.VISIBLE);
                    mGuideAnim = new AnimatorSet();
                    ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(mFistGuideIv, "rotationX", 0, -25, 0);
                    rotationXAnimator.setRepeatCount(15);
                    rotationXAnimator.setDuration(1500);

                    ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mFistGuideIv, "rotation", 0, -15, 0);
                    rotationAnimator.setRepeatCount(15);
                    rotationAnimator.setDuration(1500);

                    mGuideAnim.playTogether(rotationXAnimator, rotationAnimator);
                    mGuideAnim.start();
                }
            });
            dialog.show();
        } else {
            mFistGuideIv.setVisibility(View.GONE);
        }

        //开启顶部滚动动画
        initTopScollAnim();
    }

    /**
     * Every handler first drops taps that FastClickUtil reports as too quick; host actions are
     * skipped while no listener is set.
     */
    @Override
    protected void initClick() {
        super.initClick();
        mTotalPriceIv.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick()) return;
            if (mListener != null) {
                mListener.OnToMinePageBtn();
            }
        });
        mTotalPriceTv.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick()) return;
            if (mListener != null) {
                mListener.OnToMinePageBtn();
            }
        });
        mWithdrawalBtn.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick()) return;
            if (mListener != null) {
                mListener.OnClickWithdrawalBtn();
            }
        });
        mEnvelopesBtn.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick()) return;
            if (mListener != null) {
                mListener.OnClickEnvelopesBtn();
            }
        });
        mHowUseBtn.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick()) return;
            if (mListener != null) {
                mListener.OnClickHowUserBtn();
            }
        });
        mAnswer1Btn.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick()) return;
            // Passes the tapped button's text and its slot, 1 or 2; checkAnswer compares the text
            // with the correct answer and marks that slot.
            checkAnswer(mAnswer1Btn.getText().toString(), 1);
        });
        mAnswer2Btn.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick()) return;
            checkAnswer(mAnswer2Btn.getText().toString(), 2);
        });
        // Acts only while a withdraw chance is pending and progress equals the current draw point.
        // At exactly 5 the draw point is replaced by getNextDrawPoint(6) before the congrats
        // dialog opens; any other point opens the luck draw with the configured rewards, or only
        // shows the toast when the config is empty.
        mProgressPkgBtn.setOnClickListener((v) -> {
            if (FastClickUtil.isFastClick()) return;
            if (MainActivity.isAvailable && MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                // Audio pauses before either dialog; the luck-draw dismiss and the congrats close
                // button resume it.
                setPlayerState(false);
                if (MainActivity.mProgressAnswerNum == 5) {
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                    getCongratsDialog().show();
                } else {
                    List<LuckDrawReward> rewards = XSBusiSdk.getLuckDrawConfig();
                    if (rewards != null && rewards.size() > 0) {
                        getLuckDrawDialog().setLuckDrawList(rewards, MainActivity.mNextLuckDrawNum);
                        getLuckDrawDialog().show();
                    } else {
                        ToastUtil.showShort("红包正在路上，请继续答题");
                    }
                }
            }
        });
    }

    /**
     * Subscribes to UserAmountMsg on the main thread and registers the subscription with the base
     * class through addDisposable.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        addDisposable(RxBus.getInstance().toObservable(UserAmountMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Type 1 carries the new balance as a string. It is cached under
                    // user_amount_count so initLastData can show it on the next start, and it is
                    // displayed formatted with the yuan suffix.
                    if (msg.getType() == 1) {
                        float price = Float.valueOf(msg.getAmount());
                        mSpUtil.putString("user_amount_count", price + "");
                        mTotalPriceTv.setText(NumberValueUtil.getFormatValue(price) + "元");
                        // From a progress of 5 on, the top tip shows what is still needed for the
                        // first type-2 tier. For example, a balance field of "30" and an amount of
                        // 12.5 pass 17.5 to NumberValueUtil.getFormatValue. The break means only
                        // the first type-2 item counts.
                        if (MainActivity.mProgressAnswerNum >= 5 && mWithdrawList != null) {
                            mTopTipsRl.setVisibility(View.VISIBLE);
                            for (int i = 0; i < mWithdrawList.size(); i++) {
                                WithdrawItemV3 item = mWithdrawList.get(i);
                                if (item.type == 2) {
                                    float max_price = Float.valueOf(item.balance);
                                    mTopTipsTv.setText("再赚" + NumberValueUtil.getFormatValue(max_price - price) + "元即可提现" + NumberValueUtil.getFormatValue(Float.valueOf(item.balance)) + "元");
                                    break;
                                }
                            }
                        }

                    } else if (msg.getType() == 4) { // 刷新题目
                        // Loads the question at the already advanced position, resetting and
                        // re-enabling both answer buttons.
                        OnLoadQuestionView();
                    }
                }));
    }

    /**
     * The withdraw icon is re-evaluated on each return, since the day cycle may have moved on;
     * audio resumes only when this page is the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();
        initLimitBtn();
        if (getUserVisibleHint()) {
            setPlayerState(true);
        }
        if (mTrueDialog != null) {
            mTrueDialog.isShowDoubleDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initWidget has built the animation and bound the views, so
        // nothing happens until both exist.
        if (mPkgAnim != null && mPkgTips != null) {
            if (isVisibleToUser) {
                setPlayerState(true);
                // If MainActivity.isAvailable was cleared while the page was hidden but the tip is
                // still showing, the shake stops and the bar is rebuilt for the next draw point.
                if (!MainActivity.isAvailable && mPkgTips.getVisibility() == View.VISIBLE) {
                    mPkgTips.setVisibility(View.INVISIBLE);
                    mPkgAnim.end();
                    initPkgRogress();
                }
            } else {
                setPlayerState(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setPlayerState(false);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    //控制提现按钮
    private void initLimitBtn() {
        // Does nothing while either field is still null.
        if (mSpUtil != null && mWithdrawalBtn != null) {
            // An unset launch time defaults to now, giving a gap of zero. The gap plus one is
            // taken modulo 6: remainders 1, 2 and 3 show common_ic_withdrawal, and 4, 5 and 0 show
            // common_ic_withdrawal2. For example, a gap of 3 gives 4 and the second icon, a gap of
            // 5 gives 6 (remainder 0) and the second icon, and a gap of 6 gives 7 (remainder 1)
            // and the first again.
            long time_limit = mSpUtil.getLong("first_time_enter_time", System.currentTimeMillis());
            Date time_limit_date = new Date(time_limit);
            Date time_system_date = new Date(System.currentTimeMillis());
            int gap_time = TimeUtil.getGapCount(time_limit_date, time_system_date) + 1;
            int mod_time = gap_time % 6;
            if (mod_time == 0 || mod_time == 4 || mod_time == 5) {
                mWithdrawalBtn.setImageResource(R.mipmap.common_ic_withdrawal2);
            } else {
                mWithdrawalBtn.setImageResource(R.mipmap.common_ic_withdrawal);
            }
        }
    }

    /**
     * 加载上次记录
     */
    private void initLastData() {
        // Sets the date key used by the reads below and by every later save.
        mTodayTime = XSSdk.getCurrentTime();
        String count = mSpUtil.getString("user_amount_count");
        // A missing or empty cached balance leaves the price text as it is.
        if (count != null && !count.equals("")) {
            mTotalPriceTv.setText(NumberValueUtil.getFormatValue(Float.valueOf(count)) + "元");
        }
        QuizRecordBean record = mDBManager.getQuizRecord();
        // A saved record restores the position and total, and writes the reward progress and draw
        // point into MainActivity's statics.
        if (record != null) {
            mTotalTrueAnswerNum = record.getTotalTrueAnswer();
            mCurrentQuestionPos = record.getAnswerProgress();
            MainActivity.mProgressAnswerNum = record.getCurrentRewardProgress();
            MainActivity.mNextLuckDrawNum = record.getNextRewardPos();
            // With both the point and the progress at 5, the point is replaced by
            // getNextDrawPoint(6) instead of restoring the chance. Otherwise a progress equal to
            // the point restores the pending chance with its text and shaking icon.
            if (MainActivity.mNextLuckDrawNum == 5 && MainActivity.mProgressAnswerNum == 5) {
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
            } else if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                mQuizLeftTips1Tv.setText("恭喜获得提现机会，快去");
                mQuestionsLeftTv.setText("提现");
                mQuizLeftTips2Tv.setText("吧");
                MainActivity.isAvailable = true;
                mPkgAnim.start();
                mPkgTips.setVisibility(View.VISIBLE);
            }
        } else {
            // No record yet: the draw point comes from the progress already in MainActivity, and a
            // value above 5000 falls back to 5. The stored reward progress is capped at that
            // point, so a progress of 7 with a point of 5 stores 5.
            MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum);
            if (MainActivity.mNextLuckDrawNum > 5000) {
                MainActivity.mNextLuckDrawNum = 5;
            }
            String time = TimeUtil.getDateFormat().format(new Date(mTodayTime));
            QuizRecordBean quizRecordBean = new QuizRecordBean();
            quizRecordBean.setSaveTime(time);
            quizRecordBean.setAnswerProgress(mCurrentQuestionPos);
            quizRecordBean.setTotalTrueAnswer(mTotalTrueAnswerNum);
            quizRecordBean.setNextRewardPos(MainActivity.mNextLuckDrawNum);
            quizRecordBean.setCurrentRewardProgress(MainActivity.mProgressAnswerNum >= MainActivity.mNextLuckDrawNum ? MainActivity.mNextLuckDrawNum : MainActivity.mProgressAnswerNum);
            mDBManager.saveQuizRecord(quizRecordBean);
        }
        // Today's correct count is restored only when a record exists for the current date; on a
        // new day it stays 0.
        DailyTaskRecordBean dailyRecord = mDBManager.getDailyTaskRecord(TimeUtil.getDateFormat().format(new Date(mTodayTime)));
        if (dailyRecord != null) {
            mTodayTrueAnswerNum = dailyRecord.getTodayAnswerNum();
        }
    }

    private void initQuestionView() {
        // Shows the 1-based question number and the running total of correct answers.
        mQizeNumberTv.setText("第" + mCurrentQuestionPos + "题");
        mTotalTureAnswerTv.setText(mTotalTrueAnswerNum + "");
        // mCurrentQuestionPos starts at 1, so question 1 is element 0; past the end of the bank
        // the questions come round again from the first.
        mCurrentQuestion = mQuestionList.get((mCurrentQuestionPos - 1) % mQuestionList.size());
        mQuizTitleTv.setText(mCurrentQuestion.getDesc());
        Random random = new Random();
        int random_index = random.nextInt(10);
        // The first question always puts the correct answer on button 1. Later ones use
        // nextInt(10), whose even results 0, 2, 4, 6 and 8 (five of ten) do the same, so either
        // slot is equally likely.
        if (mCurrentQuestionPos == 1 || random_index % 2 == 0) {
            mAnswer1Btn.setText(mCurrentQuestion.getAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getErrorAnswer());
        } else {
            mAnswer1Btn.setText(mCurrentQuestion.getErrorAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getAnswer());
        }
        // Starts the question audio and replays the buttons' slide-in. It then refreshes the
        // progress bar, which also saves the record.
        mPresenter.playUrl(mCurrentQuestion.getPlayUrl());
        mAnswerBtnAnim.start();
        initPkgRogress();
    }

    private void initPkgRogress() {
        // While no chance is pending, progress follows the total correct count. The bar and the
        // remaining-count text change only while progress is at most the draw point: with a point
        // of 5 and 3 correct it shows 3 of 5 and 2 to go. Reaching the point exactly switches to
        // the withdraw-chance text, sets isAvailable and starts the shake. Above the point nothing
        // on screen changes.
        if (!MainActivity.isAvailable) {
            MainActivity.mProgressAnswerNum = mTotalTrueAnswerNum;
            if (MainActivity.mProgressAnswerNum <= MainActivity.mNextLuckDrawNum) {
                mProgressTotalNumTv.setText("/" + MainActivity.mNextLuckDrawNum);
                mProgressCurrentNumTv.setText(MainActivity.mProgressAnswerNum + "");
                mQuizProgressBar.setTotalAndCurrentCount(MainActivity.mNextLuckDrawNum, MainActivity.mProgressAnswerNum);
                mQuizLeftTips1Tv.setText("继续答对");
                mQuestionsLeftTv.setText(MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum + "");
                mQuizLeftTips2Tv.setText("题，就可以提现啦");
                if (MainActivity.mProgressAnswerNum >= MainActivity.mNextLuckDrawNum) {
                    mQuizLeftTips1Tv.setText("恭喜获得提现机会，快去");
                    mQuestionsLeftTv.setText("提现");
                    mQuizLeftTips2Tv.setText("吧");
                    MainActivity.isAvailable = true;
                    mPkgAnim.start();
                    mPkgTips.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // While a chance is pending, only the point 5 is reconsidered. Once more than 5
            // answers were right today, the point is taken from today's count, the chance is
            // cleared, and the method runs once more in the other branch; that run saves the
            // record, and the save below writes the same values again.
            if (MainActivity.mNextLuckDrawNum == 5 && mTodayTrueAnswerNum > 5) {
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(mTodayTrueAnswerNum);
                MainActivity.isAvailable = false;
                mPkgTips.setVisibility(View.INVISIBLE);
                mPkgAnim.end();
                initPkgRogress();
            }
        }
        // Saves on every call, so the record holds the current position, totals and reward state.
        String time = TimeUtil.getDateFormat().format(new Date(mTodayTime));
        QuizRecordBean quizRecordBean = new QuizRecordBean();
        quizRecordBean.setSaveTime(time);
        quizRecordBean.setAnswerProgress(mCurrentQuestionPos);
        quizRecordBean.setTotalTrueAnswer(mTotalTrueAnswerNum);
        quizRecordBean.setNextRewardPos(MainActivity.mNextLuckDrawNum);
        quizRecordBean.setCurrentRewardProgress(MainActivity.mProgressAnswerNum);
        mDBManager.saveQuizRecord(quizRecordBean);
    }

    //检验答案
    private void checkAnswer(String selectAnswer, int pos) {
        // Both buttons stay disabled from here until OnLoadQuestionView, OnReloadQuestionView or
        // the no-reward path below re-enables them; audio pauses while the result shows.
        mFistGuideIv.setVisibility(View.GONE);
        mAnswer1Btn.setClickable(false);
        mAnswer2Btn.setClickable(false);
        setPlayerState(false);
        if (selectAnswer.equals(mCurrentQuestion.getAnswer())) {
            // Reports the level just solved before the position advances: question 3 sends
            // {"Level":"3"}.
            XSSdk.onEvent("level", "{\"Level\":" + "\"" + mCurrentQuestionPos + "\"" + "}");
            mCurrentQuestionPos += 1;
            mTotalTrueAnswerNum += 1;
            mTodayTrueAnswerNum += 1;
            // While a chance is pending, progress stays frozen at the draw point; otherwise it
            // tracks the total.
            if (!MainActivity.isAvailable) {
                MainActivity.mProgressAnswerNum = mTotalTrueAnswerNum;
            }
            if (pos == 1) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true);
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true);
            }
            mPresenter.playRawFile(R.raw.quiz_answer_success, getContext());
            try {
                // The reward depends on the new total. The very first reward gets
                // GetEnvelopeDialog and clears first_time_right; later type-1 rewards go to the
                // presenter's reward ad and others to the true-result dialog. None of these load
                // the next question here.
                RedPacketRewardConfig mPkgConfig = XSBusiSdk.getWinReward(mTotalTrueAnswerNum);
                if (mPkgConfig != null) {
                    if (mSpUtil.getBoolean("first_time_right", true)) {
                        mSpUtil.putBoolean("first_time_right", false);
                        getGetEnvelopeDialog().setPkgConfig(mPkgConfig);
                        getGetEnvelopeDialog().show();
                    } else {
                        if (mPkgConfig.type == 1) {
                            mPresenter.ShowRewardAd(mPkgConfig, getContext());
                        } else {
                            getTrueDialog().setPkgConfig(mPkgConfig);
                            getTrueDialog().show();
                        }
                    }
                } else {
                    // No reward for this total, so the next question comes at once.
                    mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                    mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                    ToastUtil.showShort("红包正在路上，请继续答题");
                    initQuestionView();
                    mAnswer1Btn.setClickable(true);
                    mAnswer2Btn.setClickable(true);
                }
            } catch (Exception e) {
                // An exception anywhere in the reward path is handled the same way as no reward.
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                ToastUtil.showShort("红包正在路上，请继续答题");
                initQuestionView();
                mAnswer1Btn.setClickable(true);
                mAnswer2Btn.setClickable(true);
            }
        } else {
            // A wrong answer still moves to the next question but leaves every count unchanged;
            // the fail dialog's dismiss loads it.
            mCurrentQuestionPos += 1;
            if (pos == 1) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fail);
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fail);
            }
            mPresenter.playRawFile(R.raw.quiz_answer_fail, getContext());
            getFalseDialog().show();
        }
        // Runs for both outcomes, after any dialog has been shown. The quiz record gets the new
        // position and counts, and today's record is created on first use and then overwritten
        // with today's count.
        String time = TimeUtil.getDateFormat().format(new Date(mTodayTime));
        QuizRecordBean quizRecordBean = new QuizRecordBean();
        quizRecordBean.setSaveTime(time);
        quizRecordBean.setAnswerProgress(mCurrentQuestionPos);
        quizRecordBean.setTotalTrueAnswer(mTotalTrueAnswerNum);
        quizRecordBean.setNextRewardPos(MainActivity.mNextLuckDrawNum);
        quizRecordBean.setCurrentRewardProgress(MainActivity.mProgressAnswerNum);
        mDBManager.saveQuizRecord(quizRecordBean);
        DailyTaskRecordBean record = mDBManager.getDailyTaskRecord(time);
        if (record == null) {
            record = new DailyTaskRecordBean();
        }
        record.setRecordTime(time);
        record.setTodayAnswerNum(mTodayTrueAnswerNum);
        mDBManager.saveDailyTaskRecord(record);
    }

    /**
     * Pauses or resumes through setPlayWhenReady; has no effect until the presenter has supplied
     * the player.
     */
    public void setPlayerState(boolean playstate) {
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(playstate);
        }
    }

    /**
     * On dismiss it only resets the button backgrounds and asks the host for the reward animation;
     * the buttons stay disabled and the question unchanged until OnLoadQuestionView.
     */
    private QuizResultTrueDialog getTrueDialog() {
        if (mTrueDialog == null) {
            mTrueDialog = new QuizResultTrueDialog(getContext());
            mTrueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                    mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                    if (mListener != null) {
                        mListener.OnStarRewardAnim();
                    }
                }
            });
        }
        return mTrueDialog;
    }

    private QuizResultFalseDialog getFalseDialog() {
        if (mFalseDialog == null) {
            mFalseDialog = new QuizResultFalseDialog(getContext());
            mFalseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Loads the next question; checkAnswer has already advanced
                    // mCurrentQuestionPos.
                    OnLoadQuestionView();
                }
            });
        }
        return mFalseDialog;
    }

    private CongratsDialog getCongratsDialog() {
        if (mCongratsDialog == null) {
            mCongratsDialog = new CongratsDialog(getContext());
            // Confirm hands off to the host's mine page, and close resumes audio. The dismiss
            // handler runs either way: it ends the chance and rebuilds progress toward the point
            // the button handler already advanced.
            mCongratsDialog.setListener(new CongratsDialog.OnClickListener() {
                @Override
                public void OnConfirmBtn(String title) {
                    if (mListener != null) {
                        mListener.OnToMinePageBtn();
                    }
                }

                @Override
                public void ONCloseBtn(String title) {
                    setPlayerState(true);
                }
            });
            mCongratsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MainActivity.isAvailable = false;
                    mPkgTips.setVisibility(View.INVISIBLE);
                    mPkgAnim.end();
                    initPkgRogress();
                }
            });
        }
        return mCongratsDialog;
    }

    private LuckDrawDialog getLuckDrawDialog() {
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getContext());
            mLuckDrawDialog.setOnClickListener(new LuckDrawDialog.OnClickListener() {
                @Override
                public void OnStartBtn() {

                }

                @Override
                public void ToMinePage() {
                    if (mListener != null) {
                        mListener.OnToMinePageBtn();
                    }
                }

                @Override
                public void OnStartRewardAnim() {
                    if (mListener != null) {
                        mListener.OnStarRewardAnim();
                    }
                }
            });
            mLuckDrawDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Ending a draw clears the chance and fetches the next point for progress plus
                    // one before initPkgRogress, so the bar is rebuilt against the new point;
                    // after a draw at 10 the point comes from getNextDrawPoint(11).
                    MainActivity.isAvailable = false;
                    mPkgTips.setVisibility(View.INVISIBLE);
                    mPkgAnim.end();
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                    initPkgRogress();
                    setPlayerState(true);
                }
            });
        }
        return mLuckDrawDialog;
    }

    /**
     * Dismiss handling matches getTrueDialog's: backgrounds reset and the reward animation starts,
     * but the question waits for OnLoadQuestionView.
     */
    private GetEnvelopeDialog getGetEnvelopeDialog() {
        if (mGetEnvelopeDialog == null) {
            mGetEnvelopeDialog = new GetEnvelopeDialog(getContext());
            mGetEnvelopeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                    mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                    if (mListener != null) {
                        mListener.OnStarRewardAnim();
                    }
                }
            });
        }
        return mGetEnvelopeDialog;
    }

    /**
     * While the listener is null, navigation taps and reward animations are skipped without
     * notice.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the player created by mPresenter.initExoplayer in initData.
     */
    @Override
    public void OninitPlayerSuccess(SimpleExoPlayer mExoPlayer) {
        this.mExoPlayer = mExoPlayer;
    }

    /**
     * Resets both slots, shows the question at the current position and reopens taps; used by the
     * fail dialog, by RxBus type 4 and through MainQuizContract.View.
     */
    @Override
    public void OnLoadQuestionView() {
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
        initQuestionView();
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);
    }

    /**
     * Undoes one correct answer. Position and both counts go back by one, so after answering
     * question 7 the position returns from 8 to 7 while that question stays on screen; progress
     * follows the total unless a chance is pending.
     */
    @Override
    public void OnReloadQuestionView() {
        mCurrentQuestionPos -= 1;
        mTotalTrueAnswerNum -= 1;
        mTodayTrueAnswerNum -= 1;
        if (!MainActivity.isAvailable) {
            MainActivity.mProgressAnswerNum = mTotalTrueAnswerNum;
        }
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);
        setPlayerState(true);
        // The undone answer leaves the saved records too, so a restart does not bring it back.
        initPkgRogress();
        DailyTaskRecordBean record = mDBManager.getDailyTaskRecord(TimeUtil.getDateFormat().format(new Date(mTodayTime)));
        // Today's record is updated only if it exists; checkAnswer already created it for the
        // answer being undone.
        if (record != null) {
            record.setTodayAnswerNum(mTodayTrueAnswerNum);
            mDBManager.saveDailyTaskRecord(record);
        }
    }

    @Override
    public void onDestroyView() {
        // The ticker restarts itself when it ends, so its listener goes before it is cancelled.
        mScrollingAnim.removeAllListeners();
        mScrollingAnim.cancel();
        super.onDestroyView();
    }

    /*****************************View动画*********************************/
    //初始化红包抖动动画
    private void initPkgAnim() {
        // A two-second loop that repeats forever: the icon swings to -15, 15, -20 and 20 degrees
        // and pulses between 105% and 95% size. It is only built here and is started or ended
        // where a chance appears or is cleared.
        mPkgAnim = new AnimatorSet();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mPkgIv, "rotation", 0f, -15f, 15f, -20f, 20f, 0f);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setDuration(2000);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mPkgIv, "scaleX", 1f, 1.05f, 1.05f, .95f, .95f, 1f);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setDuration(2000);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mPkgIv, "scaleY", 1f, 1.05f, 1.05f, .95f, .95f, 1f);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setDuration(2000);
        mPkgAnim.playTogether(rotationAnimator, scaleXAnimator, scaleYAnimator);
    }

    //初始化顶部滚动动画
    private void initTopScollAnim() {
        // Both images run from past the right edge to past the left edge in 14 s. Each travels the
        // screen width plus 600 dp at the same speed, so the second stays 100 dp left of the first
        // throughout.
        mScrollingAnim = new AnimatorSet();
        ObjectAnimator translationXAnimator1 = ObjectAnimator.ofFloat(mTopScollTips1, "translationX", getScreenWidth() + ScreenUtil.dpToPx(300), -ScreenUtil.dpToPx(300));
        translationXAnimator1.setDuration(14000);
        ObjectAnimator translationXAnimator2 = ObjectAnimator.ofFloat(mTopScollTips2, "translationX", getScreenWidth() + ScreenUtil.dpToPx(200), -ScreenUtil.dpToPx(400));
        translationXAnimator2.setDuration(14000);
        mScrollingAnim.playTogether(translationXAnimator1, translationXAnimator2);
        mScrollingAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The counter is raised before picking, and its remainder modulo 8 chooses one of
                // eight image pairs: 2 gives toast3/4, 8 gives remainder 0 and toast15/16, 9 gives
                // remainder 1 and toast1/2. The first pass shows whatever images the views already
                // hold.
                mCurrentScrollTime += 1;
                if (mCurrentScrollTime % 8 == 1) {
                    mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast1);
                    mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast2);
                } else if (mCurrentScrollTime % 8 == 2) {
                    mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast3);
                    mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast4);
                } else if (mCurrentScrollTime % 8 == 3) {
                    mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast5);
                    mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast6);
                } else if (mCurrentScrollTime % 8 == 4) {
                    mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast7);
                    mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast8);
                } else if (mCurrentScrollTime % 8 == 5) {
                    mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast9);
                    mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast10);
                } else if (mCurrentScrollTime % 8 == 6) {
                    mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast11);
                    mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast12);
                } else if (mCurrentScrollTime % 8 == 7) {
                    mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast13);
                    mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast14);
                } else {
                    mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast15);
                    mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast16);
                }
                // Restarting from onAnimationEnd loops the ticker until the view is destroyed; with
                // 14 s per run, each image pair stays for 14 s.
                mScrollingAnim.start();
            }
        });
        mScrollingAnim.start();
        // The images are made visible only after the ticker starts, so they first appear already
        // positioned at its starting offset off-screen right.
        mTopScollTips1.setVisibility(View.VISIBLE);
        mTopScollTips2.setVisibility(View.VISIBLE);
    }

    //初始化答题按钮动画
    private void initAnswerBtnAnim() {
        // Each button slides from off-screen right to its place in 700 ms; button 2 starts 40 dp
        // further out, so it moves slightly faster.
        mAnswerBtnAnim = new AnimatorSet();
        ObjectAnimator translationXAnimator1 = ObjectAnimator.ofFloat(mAnswer1Btn, "translationX", getScreenWidth() + ScreenUtil.dpToPx(460), 0);
        translationXAnimator1.setDuration(700);
        ObjectAnimator translationXAnimator2 = ObjectAnimator.ofFloat(mAnswer2Btn, "translationX", getScreenWidth() + ScreenUtil.dpToPx(500), 0);
        translationXAnimator2.setDuration(700);
        mAnswerBtnAnim.playTogether(translationXAnimator1, translationXAnimator2);
    }

    /**
     * Host actions this screen triggers: opening the mine page, reward animation, envelopes,
     * withdrawal and help.
     */
    public interface OnClickListener {
        void OnToMinePageBtn();

        void OnStarRewardAnim();

        void OnClickEnvelopesBtn();

        void OnClickWithdrawalBtn();

        void OnClickHowUserBtn();
    }
}

/*
 * Reward screen: shows the user's balance, a withdrawal button whose icon follows a six-day cycle,
 * and a two-page ViewPager of answer-task and daily-task lists switched by two tab images.
 * initData creates the shared helpers and child fragments that initWidget needs, so it must run
 * first; initWidget fills the balance and the pager, initClick wires the buttons, and processLogic
 * follows page changes and UserAmountMsg events from RxBus. Button taps and some events are passed
 * on to the host through OnClickListener and are dropped while no listener is set. Selecting a
 * page, or making this fragment visible again, reloads the list of the current page.
 */
package com.valvavo.android.answer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseFragment;
import com.valvavo.android.answer.base.BaseFragmentAdapter;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.ScreenUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainRewardFragment extends BaseFragment {

    @BindView(R.id.system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.quiz_top_tips_rl)
    RelativeLayout mTopTipsRl;
    @BindView(R.id.quiz_top_tips_tv)
    TextView mTopTipsTv;
    @BindView(R.id.quiz_total_price_iv)
    ImageView mTotalPriceIv;
    @BindView(R.id.quiz_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.quiz_withdrawal_btn)
    ImageView mWithdrawalBtn;
    @BindView(R.id.qize_envelopes_btn)
    ImageView mEnvelopesBtn;
    @BindView(R.id.quiz_how_use_btn)
    ImageView mHowUseBtn;
    @BindView(R.id.reward_answer_task_btn)
    ImageView mAnswerTaskBtn;
    @BindView(R.id.reward_daily_task_btn)
    ImageView mDailyTaskBtn;
    @BindView(R.id.reward_vp)
    ViewPager mVp;

    /**
     * Pattern "###0.00" always gives two decimals and no grouping, e.g. 3.5 becomes "3.50" and
     * 1234.567 becomes "1234.57".
     */
    private DecimalFormat df;
    /**
     * May be null; every forwarding call checks it first.
     */
    private OnClickListener mListener;
    /**
     * Stays null if MainActivity had no withdraw config when initData ran, and then the top tip
     * banner is never shown.
     */
    private List<WithdrawItemV3> mWithdrawList;
    private SharedPreferencesUtil mSpUtil;
    /**
     * Its order fixes the pager positions: 0 is the answer-task list and 1 the daily-task list,
     * which the tab clicks and onPageSelected rely on.
     */
    private List<Fragment> mFragment = new ArrayList<>();

    /**
     * Kept alongside the list so OnRefreshList can be called on the right page directly.
     */
    private RewardAnswerTaskFragment mAnswerTaskFragment;
    private RewardDailyTaskFragment mDailyTaskFragment;

    /**
     * Returns a fresh fragment on every call; nothing is shared between instances.
     */
    public static MainRewardFragment getInstance() {
        return new MainRewardFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_reward;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Gives the top bar exactly the status bar's height so the content below starts under it.
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        mSpUtil = SharedPreferencesUtil.getInstance();
        df = new DecimalFormat("###0.00");
        mAnswerTaskFragment = RewardAnswerTaskFragment.getInstance();
        mDailyTaskFragment = RewardDailyTaskFragment.getInstance();
        mFragment.add(mAnswerTaskFragment);
        mFragment.add(mDailyTaskFragment);
        // The list is read once here, so a config that arrives later is not picked up by this
        // fragment.
        if (MainActivity.mWithdrawConfigBean != null) {
            mWithdrawList = MainActivity.mWithdrawConfigBean.withdrawConfigs;
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // A stored value that is null or empty leaves the layout's default text; a non-numeric
        // value would make Float.valueOf throw.
        String tatolPrice = mSpUtil.getString("user_amount_count");
        if (tatolPrice != null && !tatolPrice.equals("")) {
            mTotalPriceTv.setText(df.format(Float.valueOf(tatolPrice)) + "元");
        }
        // The child fragment manager is used because the pages live inside this fragment.
        mVp.setAdapter(new BaseFragmentAdapter(getChildFragmentManager()).setList(mFragment));
        initLimitBtn();
    }

    /**
     * Also called from setUserVisibleHint, which can arrive before initData or view binding, hence
     * the early return when either is missing.
     */
    private void initLimitBtn() {
        if (mSpUtil == null || mWithdrawalBtn == null)
            return;
        Date currentTime = new Date(System.currentTimeMillis());
        // With no stored first-entry time, the current time is used, so the gap starts at 0.
        Date startTime = new Date(mSpUtil.getLong("first_time_enter_time", System.currentTimeMillis()));
        int day = TimeUtil.getGapCount(startTime, currentTime);
        // Maps the gap from TimeUtil.getGapCount onto a six-day cycle: gaps 0, 1, 2 give 1, 2, 3
        // (normal icon) and gaps 3, 4, 5 give 4, 5, 0 (second icon); a gap of 6 starts over at 1.
        day = (day + 1) % 6;
        if (day == 0 || day == 4 || day == 5) {
            mWithdrawalBtn.setImageResource(R.mipmap.common_ic_withdrawal2);
        } else {
            mWithdrawalBtn.setImageResource(R.mipmap.common_ic_withdrawal);
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The price icon and price text open the same page; FastClickUtil drops rapid repeated
        // taps.
        mTotalPriceIv.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick())
                return;
            if (mListener != null)
                mListener.OnToMinePageBtn();
        });
        mTotalPriceTv.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick())
                return;
            if (mListener != null)
                mListener.OnToMinePageBtn();
        });

        mWithdrawalBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick())
                return;
            if (mListener != null)
                mListener.OnClickWithdrawalBtn();
        });
        mEnvelopesBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick())
                return;
            if (mListener != null)
                mListener.OnClickEnvelopesBtn();
        });
        mHowUseBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick())
                return;
            if (mListener != null)
                mListener.OnClickHowUserBtn();
        });
        // Tapping the tab of the page already shown does nothing; otherwise the images switch at
        // once and the pager scrolls, after which onPageSelected also reloads that page's list.
        mAnswerTaskBtn.setOnClickListener(v -> {
            if (mVp.getCurrentItem() == 0)
                return;
            mAnswerTaskBtn.setImageResource(R.mipmap.reward_img_answer_task_select);
            mDailyTaskBtn.setImageResource(R.mipmap.reward_img_daily_task_unselect);
            mVp.setCurrentItem(0, true);
        });

        mDailyTaskBtn.setOnClickListener(v -> {
            if (mVp.getCurrentItem() == 1)
                return;
            mAnswerTaskBtn.setImageResource(R.mipmap.reward_img_answer_task_unselect);
            mDailyTaskBtn.setImageResource(R.mipmap.reward_img_daily_task_select);
            mVp.setCurrentItem(1, true);
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Only onPageSelected matters here; the scroll callbacks are left empty.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every time a page is selected, by a tab button or a swipe, the tab images follow
                // and that page's list reloads.
                if (position == 0) {
                    mAnswerTaskBtn.setImageResource(R.mipmap.reward_img_answer_task_select);
                    mDailyTaskBtn.setImageResource(R.mipmap.reward_img_daily_task_unselect);
                    mAnswerTaskFragment.OnRefreshList();
                } else {
                    mAnswerTaskBtn.setImageResource(R.mipmap.reward_img_answer_task_unselect);
                    mDailyTaskBtn.setImageResource(R.mipmap.reward_img_daily_task_select);
                    mDailyTaskFragment.OnRefreshList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Results are observed on the main thread because each branch touches views or calls the
        // host. Type 1 updates the balance, 2 opens the wallet page, 3 starts the reward
        // animation, and any other type is ignored.
        addDisposable(RxBus.getInstance().toObservable(UserAmountMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.getType() == 1) {
                        // The event amount is a string and is parsed here; the parsed value also
                        // feeds the banner text below.
                        float amount = Float.valueOf(event.getAmount());
                        mTotalPriceTv.setText(df.format(amount) + "元");
                        // The tip banner appears only once MainActivity.mProgressAnswerNum reaches
                        // 5 and a withdraw list exists; nothing here hides it again.
                        if (MainActivity.mProgressAnswerNum < 5 || mWithdrawList == null) {
                            return;
                        }
                        mTopTipsRl.setVisibility(View.VISIBLE);
                        // The first item of type 2 sets the target: balance "10" with amount 3.5
                        // shows "再赚6.50元即可提现10.00元". Without such an item, the banner keeps its
                        // previous text.
                        for (WithdrawItemV3 bean : mWithdrawList) {
                            if (bean.type == 2) {
                                float targetBalance = Float.valueOf(bean.balance);
                                mTopTipsTv.setText("再赚" + df.format(targetBalance - amount) + "元即可提现" + df.format(Float.valueOf(bean.balance)) + "元");
                                break;
                            }
                        }
                    } else if (event.getType() == 2) {
                        if (mListener != null)
                            mListener.OnToMinePageBtn();
                    } else if (event.getType() == 3) {
                        if (mListener != null)
                            mListener.OnStarRewardAnim();
                    }
                })
        );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initLimitBtn();
            if (mVp != null) {
                if (mVp.getCurrentItem() == 0) {
                    mAnswerTaskFragment.OnRefreshList();
                } else {
                    mDailyTaskFragment.OnRefreshList();
                }
            }
        }
    }

    /*****************************************************************************************
     *                                    点击事件
     *****************************************************************************************/

    public interface OnClickListener {
        void OnClickWithdrawalBtn();//提现

        void OnClickEnvelopesBtn();//红包

        void OnClickHowUserBtn();//如何使用页

        void OnToMinePageBtn();//去钱包界面

        /**
         * Fired for a UserAmountMsg of type 3.
         */
        void OnStarRewardAnim();
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }
}

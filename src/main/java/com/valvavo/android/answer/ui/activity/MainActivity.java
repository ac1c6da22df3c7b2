/*
 * Runs the main screen: a three-page ViewPager (quiz, reward, mine) driven by a tab strip, a
 * floating reward-package animation, and dialogs that are built on first use and then reused. The
 * base class calls initData, initWidget and processLogic. processLogic relies on the fragments
 * built in initData, and the reward listeners rely on mRewardPkgAnim, which the presenter delivers
 * through OnRewardAnim after initWidget asks for it. When that animation ends, the activity posts
 * the user's balance on RxBus so subscribers can refresh. Two back presses within two seconds send
 * the task to the background instead of finishing.
 */
package com.valvavo.android.answer.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseFragmentAdapter;
import com.valvavo.android.answer.base.BaseMVPActivity;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.presenter.MainActivityPresenter;
import com.valvavo.android.answer.presenter.contract.MainActivityContract;
import com.valvavo.android.answer.ui.dialog.ChaiRewardDialog;
import com.valvavo.android.answer.ui.dialog.EnvelopesDialog;
import com.valvavo.android.answer.ui.dialog.HowUseDialog;
import com.valvavo.android.answer.ui.dialog.LaunchPolicyDialog;
import com.valvavo.android.answer.ui.dialog.LimitedTimeWithdrawalDialog;
import com.valvavo.android.answer.ui.fragment.MainMineFragment;
import com.valvavo.android.answer.ui.fragment.MainQuizFragment;
import com.valvavo.android.answer.ui.fragment.MainRewardFragment;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.SystemBarUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * @Description: MainActivity.java 首页
 */
public class MainActivity extends BaseMVPActivity<MainActivityContract.Presenter> implements MainActivityContract.View {
    @BindView(R.id.main_vp)
    ViewPager mVp;
    @BindView(R.id.main_tab)
    MagicIndicator mTab;

    /**
     * Five images animated together as reward packages; the animation listener makes all five
     * visible when it starts.
     */
    @BindView(R.id.quiz_reward_pkg1)
    ImageView mRewardPkg1;
    @BindView(R.id.quiz_reward_pkg2)
    ImageView mRewardPkg2;
    @BindView(R.id.quiz_reward_pkg3)
    ImageView mRewardPkg3;
    @BindView(R.id.quiz_reward_pkg4)
    ImageView mRewardPkg4;
    @BindView(R.id.quiz_reward_pkg5)
    ImageView mRewardPkg5;

    /**
     * Page order is fixed: 0 quiz, 1 reward, 2 mine. The tab icon switches, setCurrentItem(2) and
     * the page-0 check in onPageSelected all depend on it.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private MainQuizFragment mQuizFragment;
    private MainRewardFragment mRewardFragment;
    private MainMineFragment mMineFragment;

    private HowUseDialog mHowUseDialog;
    private EnvelopesDialog mEnvelopesDialog;
    private ChaiRewardDialog mChaiRewardDialog;
    private LimitedTimeWithdrawalDialog mWithdrawalDialog;

    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long mExitTime;

    /**
     * Null until the presenter calls OnRewardAnim, so any start() before that would throw.
     */
    private AnimatorSet mRewardPkgAnim;

    public static boolean isAvailable = false;
    public static int mNextLuckDrawNum = 5;
    public static int mProgressAnswerNum = 1;
    /**
     * Loaded in initData and kept static, so it can be read without a reference to this activity.
     */
    public static WithdrawConfigBean mWithdrawConfigBean;

    /**
     * Records which path started the animation. The quiz fragment sets 4, so onAnimationEnd posts
     * one extra type-4 message and then resets the value to 0. The starting value 1 triggers
     * nothing extra.
     */
    private int mMsgType = 1;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the caller to pass a non-activity Context.
     */
    public static void intentTo(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected MainActivityContract.Presenter bindPresenter() {
        return new MainActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        SystemBarUtil.transparentStatusBar(this);

        mPresenter.initQuestionData();
        mPresenter.initUserAmount();

        // Read once per activity creation and not refreshed while this screen stays open.
        mWithdrawConfigBean = XSBusiSdk.getNewWithdrawConfig();

        mQuizFragment = MainQuizFragment.getInstance();
        mRewardFragment = MainRewardFragment.getInstance();
        mMineFragment = MainMineFragment.getInstance();

        mFragment.add(mQuizFragment);
        mFragment.add(mRewardFragment);
        mFragment.add(mMineFragment);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mVp.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager()).setList(mFragment));
        // A limit equal to the page count keeps all three fragments alive, so they are not
        // recreated and the listeners attached in processLogic stay in place.
        mVp.setOffscreenPageLimit(mFragment.size());

        initTabNav();

        // The finished AnimatorSet comes back through OnRewardAnim, not as a return value.
        mPresenter.initRewardAnim(mRewardPkg1, mRewardPkg2, mRewardPkg3, mRewardPkg4, mRewardPkg5);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the quiz page (index 0) stops its player. Returning to the page does not
                // restart it here.
                if (position != 0)
                    mQuizFragment.setPlayerState(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mQuizFragment.setOnClickListener(new MainQuizFragment.OnClickListener() {
            @Override
            public void OnToMinePageBtn() {
                // Jumps to the mine page (index 2) without smooth scrolling.
                mVp.setCurrentItem(2, false);
            }

            @Override
            public void OnClickWithdrawalBtn() {
                getWithdrawalDialog().show();
            }

            @Override
            public void OnClickEnvelopesBtn() {
                getEnvelopesDialog().show();
            }

            @Override
            public void OnClickHowUserBtn() {
                getHowUseDialog().show();
            }

            @Override
            public void OnStarRewardAnim() {
                // Set before start() so the end callback also posts the type-4 message.
                mMsgType = 4;
                mPresenter.playRawFile(MainActivity.this, R.raw.quiz_answer_reweard);
                mRewardPkgAnim.start();
            }
        });

        mRewardFragment.setOnClickListener(new MainRewardFragment.OnClickListener() {
            @Override
            public void OnToMinePageBtn() {
                mVp.setCurrentItem(2, false);
            }

            @Override
            public void OnClickWithdrawalBtn() {
                getWithdrawalDialog().show();
            }

            @Override
            public void OnClickEnvelopesBtn() {
                getEnvelopesDialog().show();
            }

            @Override
            public void OnClickHowUserBtn() {
                getHowUseDialog().show();
            }

            @Override
            public void OnStarRewardAnim() {
                // Leaves mMsgType unchanged, so normally only the type-1 balance message follows
                // this animation.
                mPresenter.playRawFile(MainActivity.this, R.raw.quiz_answer_reweard);
                mRewardPkgAnim.start();
            }
        });

        mMineFragment.setOnClickListener(new MainMineFragment.OnClickListener() {
            @Override
            public void OnClickHowUserBtn() {
                getHowUseDialog().show();
            }
        });

        // Until agreed, the policy prompt shows at start; posted, it comes over the quiz page's
        // first-start dialog. Disagree closes the app.
        if (!SharedPreferencesUtil.getInstance().getBoolean(SharedPreferencesUtil.CONFIG_LOOK_CLAUSE, false)) {
            mVp.post(() -> new LaunchPolicyDialog(this).setListener(isAgree -> {
                if (isAgree) {
                    SharedPreferencesUtil.getInstance().putBoolean(SharedPreferencesUtil.CONFIG_LOOK_CLAUSE, true);
                } else {
                    finish();
                }
            }).show());
        }
    }

    /**
     * Builds one custom title view per fragment. Adjust mode spreads the titles evenly across the
     * width, and getIndicator returns null, so no indicator is drawn. ViewPagerHelper keeps the
     * tab selection in step with pager scrolling.
     */
    private void initTabNav() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated with no parent because CommonPagerTitleView takes it as its content
                // view.
                View tabView = LayoutInflater.from(context).inflate(R.layout.tab_main_costom_layout, null);
                ImageView titleImg = tabView.findViewById(R.id.main_tab_img);

                commonPagerTitleView.setContentView(tabView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Only indexes 0 to 2 have icons, so a fourth page would keep whatever
                        // image the layout gives it.
                        switch (index) {
                            case 0:
                                titleImg.setImageResource(R.mipmap.main_ic_tab1_focus);
                                break;

                            case 1:
                                titleImg.setImageResource(R.mipmap.main_ic_tab2_focus);
                                break;

                            case 2:
                                titleImg.setImageResource(R.mipmap.main_ic_tab3_focus);
                                break;
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        switch (index) {
                            case 0:
                                titleImg.setImageResource(R.mipmap.main_ic_tab1_unfocus);
                                break;

                            case 1:
                                titleImg.setImageResource(R.mipmap.main_ic_tab2_unfocus);
                                break;

                            case 2:
                                titleImg.setImageResource(R.mipmap.main_ic_tab3_unfocus);
                                break;
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the index passed to getTitleView, so each tab opens its own page
                        // without smooth scrolling.
                        mVp.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mTab.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mTab, mVp);
    }

    /**
     * Each dialog getter creates its dialog once and reuses it on every later call.
     */
    private HowUseDialog getHowUseDialog() {
        if (mHowUseDialog == null) {
            mHowUseDialog = new HowUseDialog(this);
        }
        return mHowUseDialog;
    }

    private EnvelopesDialog getEnvelopesDialog() {
        if (mEnvelopesDialog == null) {
            mEnvelopesDialog = new EnvelopesDialog(this);
            // After an envelope is opened successfully, the reward dialog shows the returned
            // config.
            mEnvelopesDialog.setOnListener(new EnvelopesDialog.OnListener() {
                @Override
                public void onChaiSucc(RedPacketRewardConfig pkgConfig) {
                    getChaiRewardDialog().setPkgConfig(pkgConfig);
                    getChaiRewardDialog().show();
                }
            });
        }
        return mEnvelopesDialog;
    }

    private ChaiRewardDialog getChaiRewardDialog() {
        if (mChaiRewardDialog == null) {
            mChaiRewardDialog = new ChaiRewardDialog(this);
            // Dismissing the reward dialog plays the sound and runs the animation, so the balance
            // is posted again when the animation ends.
            mChaiRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPresenter.playRawFile(MainActivity.this, R.raw.quiz_answer_reweard);
                    mRewardPkgAnim.start();
                }
            });
        }
        return mChaiRewardDialog;
    }

    private LimitedTimeWithdrawalDialog getWithdrawalDialog() {
        if (mWithdrawalDialog == null) {
            mWithdrawalDialog = new LimitedTimeWithdrawalDialog(this);
        }
        return mWithdrawalDialog;
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {
    }

    /**
     * Called by the presenter with the built animation. The listener added here reveals the images
     * and posts RxBus messages, so every start() of this set triggers those posts.
     */
    @Override
    public void OnRewardAnim(AnimatorSet rewardPkgAnim) {
        mRewardPkgAnim = rewardPkgAnim;
        mRewardPkgAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRewardPkg1.setVisibility(View.VISIBLE);
                mRewardPkg2.setVisibility(View.VISIBLE);
                mRewardPkg3.setVisibility(View.VISIBLE);
                mRewardPkg4.setVisibility(View.VISIBLE);
                mRewardPkg5.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Type 1 carries the current SDK balance so subscribers can update the amount they
                // show.
                UserAmountMsg msg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
                RxBus.getInstance().post(msg);

                if (mMsgType == 4) {
                    mMsgType = 0;
                    UserAmountMsg amountMsg = new UserAmountMsg().setType(4);
                    RxBus.getInstance().post(amountMsg);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: with mExitTime 0, a press at 10000 ms toasts and stores 10000. A press at 11500
        // ms (1500 ms later) backgrounds the task. A press at 12500 ms (2500 ms later) toasts
        // again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showShort("再按一次退到后台");
            mExitTime = System.currentTimeMillis();
        } else {
            // Moves the task to the background instead of finishing. With false, this takes effect
            // only when this activity is the task root.
            moveTaskToBack(false);
        }
    }
}

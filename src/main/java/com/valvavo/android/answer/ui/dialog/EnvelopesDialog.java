/*
 * A full-screen dialog shows ten tappable slots, and each slot has its own cooldown. Tapping a
 * slot passes its index to checkState. If the cooldown has passed, initChaiView asks XSBusiSdk for
 * that slot's config. On success the config goes to the listener, the slot's timestamp is saved
 * under preference key envelopes_pkg_1 through envelopes_pkg_10, and the dialog closes. From
 * processLogic until dismiss, a runnable that reposts itself redraws every slot once per second
 * from those timestamps. The checkState, initChaiView and refresh code must all use the same key
 * names for the same slots.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.ChaiCallback;
import com.valrera.android.xsbusi.module.ChaiRedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class EnvelopesDialog extends BaseDialog {

    /**
     * The image, container, label and bar fields below are four parallel sets of ten. Code index
     * i, from 0 to 9, drives the views whose suffix is i+1 and the preference key
     * envelopes_pkg_(i+1). The refresh task switches each image between two drawables depending on
     * whether the slot is cooling down.
     */
    @BindView(R.id.envelopes_iv1)
    ImageView mEnvelopesIv1;
    @BindView(R.id.envelopes_iv2)
    ImageView mEnvelopesIv2;
    @BindView(R.id.envelopes_iv3)
    ImageView mEnvelopesIv3;
    @BindView(R.id.envelopes_iv4)
    ImageView mEnvelopesIv4;
    @BindView(R.id.envelopes_iv5)
    ImageView mEnvelopesIv5;
    @BindView(R.id.envelopes_iv6)
    ImageView mEnvelopesIv6;
    @BindView(R.id.envelopes_iv7)
    ImageView mEnvelopesIv7;
    @BindView(R.id.envelopes_iv8)
    ImageView mEnvelopesIv8;
    @BindView(R.id.envelopes_iv9)
    ImageView mEnvelopesIv9;
    @BindView(R.id.envelopes_iv10)
    ImageView mEnvelopesIv10;

    /**
     * These are the tappable containers. Each click listener in initClick passes its zero-based
     * index to checkState and then to initChaiView, so container 1 maps to index 0.
     */
    @BindView(R.id.envelopes_rl1)
    RelativeLayout mEnvelopes1;
    @BindView(R.id.envelopes_rl2)
    RelativeLayout mEnvelopes2;
    @BindView(R.id.envelopes_rl3)
    RelativeLayout mEnvelopes3;
    @BindView(R.id.envelopes_rl4)
    RelativeLayout mEnvelopes4;
    @BindView(R.id.envelopes_rl5)
    RelativeLayout mEnvelopes5;
    @BindView(R.id.envelopes_rl6)
    RelativeLayout mEnvelopes6;
    @BindView(R.id.envelopes_rl7)
    RelativeLayout mEnvelopes7;
    @BindView(R.id.envelopes_rl8)
    RelativeLayout mEnvelopes8;
    @BindView(R.id.envelopes_rl9)
    RelativeLayout mEnvelopes9;
    @BindView(R.id.envelopes_rl10)
    RelativeLayout mEnvelopes10;

    /**
     * These countdown labels are visible only while their slot is cooling down. Their text comes
     * from mSdf formatting the remaining milliseconds.
     */
    @BindView(R.id.envelopes_time_tv1)
    TextView mEnvelopesTimeTv1;
    @BindView(R.id.envelopes_time_tv2)
    TextView mEnvelopesTimeTv2;
    @BindView(R.id.envelopes_time_tv3)
    TextView mEnvelopesTimeTv3;
    @BindView(R.id.envelopes_time_tv4)
    TextView mEnvelopesTimeTv4;
    @BindView(R.id.envelopes_time_tv5)
    TextView mEnvelopesTimeTv5;
    @BindView(R.id.envelopes_time_tv6)
    TextView mEnvelopesTimeTv6;
    @BindView(R.id.envelopes_time_tv7)
    TextView mEnvelopesTimeTv7;
    @BindView(R.id.envelopes_time_tv8)
    TextView mEnvelopesTimeTv8;
    @BindView(R.id.envelopes_time_tv9)
    TextView mEnvelopesTimeTv9;
    @BindView(R.id.envelopes_time_tv10)
    TextView mEnvelopesTimeTv10;

    /**
     * Each bar's maximum is the cooldown in whole seconds, and its progress is the whole seconds
     * still left, so the bar empties as the cooldown ends.
     */
    @BindView(R.id.envelopes_pb1)
    ProgressBar mEnvelopesPb1;
    @BindView(R.id.envelopes_pb2)
    ProgressBar mEnvelopesPb2;
    @BindView(R.id.envelopes_pb3)
    ProgressBar mEnvelopesPb3;
    @BindView(R.id.envelopes_pb4)
    ProgressBar mEnvelopesPb4;
    @BindView(R.id.envelopes_pb5)
    ProgressBar mEnvelopesPb5;
    @BindView(R.id.envelopes_pb6)
    ProgressBar mEnvelopesPb6;
    @BindView(R.id.envelopes_pb7)
    ProgressBar mEnvelopesPb7;
    @BindView(R.id.envelopes_pb8)
    ProgressBar mEnvelopesPb8;
    @BindView(R.id.envelopes_pb9)
    ProgressBar mEnvelopesPb9;
    @BindView(R.id.envelopes_pb10)
    ProgressBar mEnvelopesPb10;

    /**
     * The back button closes the dialog without touching any slot state.
     */
    @BindView(R.id.back_btn)
    LinearLayout mBackBtn;

    /**
     * This handler is created in initData and carries both the one-second refresh posts and their
     * removal in dismiss. Posting and removing must go through this same instance, or the removal
     * will not find the pending task.
     */
    private Handler mHandler;
    /**
     * This field caches the single refresh task built by getRefreshRunnable. Reusing one instance
     * lets removeCallbacks in dismiss match the task that was posted.
     */
    private Runnable mRunnable;
    private SharedPreferencesUtil mSpUtil;

    /**
     * This is the clock used for display, in milliseconds. processLogic reads it once from XSSdk,
     * and then each tick adds 1000 instead of reading it again, so the countdowns follow the tick
     * count.
     */
    private long mCurrentTime = 0;
    /**
     * The cooldown starts at 10 and processLogic replaces it with XSBusiSdk.getChaiCD() times
     * 1000. Everywhere else it is treated as milliseconds: mSdf formats it, and it is divided by
     * 1000 for the bars.
     */
    private int mChaiCdTime = 10;
    /**
     * The listener is optional; initChaiView checks it for null before passing on a successful
     * config.
     */
    private OnListener mListener;

    /**
     * This formats a millisecond duration as minutes and seconds, for use by the countdown labels;
     * initData sets it to UTC, so no local time zone offset is added to the duration.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("mm:ss");

    /**
     * The dialog is built with the NormalDialog style, and the base class is given the layout from
     * getLayoutId.
     */
    public EnvelopesDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    /**
     * This creates the handler and the preference helper that processLogic, dismiss and the
     * refresh task all depend on. It therefore needs to have run before any of them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setUpWindow();
        mHandler = new Handler();
        mSpUtil = SharedPreferencesUtil.getInstance();
        mSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * This sets the dialog's width and height to match the parent. It edits the current window
     * attributes and writes them back with setAttributes so the change takes effect.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void initClick() {

        // The back button also drops clicks that come too fast, so a double tap cannot call
        // dismiss twice in a row.
        mBackBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });

        mEnvelopes1.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(0)) {
                initChaiView(0);
            }
        });

        mEnvelopes2.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(1)) {
                initChaiView(1);
            }
        });

        mEnvelopes3.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(2)) {
                initChaiView(2);
            }
        });

        mEnvelopes4.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(3)) {
                initChaiView(3);
            }
        });

        mEnvelopes5.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(4)) {
                initChaiView(4);
            }
        });
        mEnvelopes6.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(5)) {
                initChaiView(5);
            }
        });
        mEnvelopes7.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(6)) {
                initChaiView(6);
            }

        });
        mEnvelopes8.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(7)) {
                initChaiView(7);
            }
        });
        mEnvelopes9.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(8)) {
                initChaiView(8);
            }
        });
        mEnvelopes10.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(9)) {
                initChaiView(9);
            }
        });
    }

    /**
     * This asks XSBusiSdk for the config of the slot at this index. The reply arrives through
     * ChaiCallback, so the code after the call does not run straight away. Nothing here blocks a
     * second request for the same slot before the first reply comes back, apart from the
     * fast-click check in the caller.
     */
    private void initChaiView(int index) {
        XSBusiSdk.getChaiRedPacketConfig(index, new ChaiCallback() {
            @Override
            public void onRedPacketConfigGet(ChaiRedPacketConfigResult result) {
                // The handler is created inside the callback, so the result is handled on the
                // looper of the thread that delivered the callback, not through mHandler.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 counts as success. The listener gets the config first, then
                        // the slot's timestamp is saved, then the dialog closes.
                        if (result.code == 0) {
                            if (mListener != null) {
                                mListener.onChaiSucc(result.config);
                            }
                            // The switch maps the zero-based index to the one-based preference key
                            // that checkState and the refresh task read. The time saved is a fresh
                            // XSSdk time, not the tick clock mCurrentTime. Any index outside 0 to
                            // 9 saves nothing, but the dialog still closes.
                            switch (index) {
                                case 0:
                                    mSpUtil.putLong("envelopes_pkg_1", XSSdk.getCurrentTime());
                                    break;
                                case 1:
                                    mSpUtil.putLong("envelopes_pkg_2", XSSdk.getCurrentTime());
                                    break;
                                case 2:
                                    mSpUtil.putLong("envelopes_pkg_3", XSSdk.getCurrentTime());
                                    break;
                                case 3:
                                    mSpUtil.putLong("envelopes_pkg_4", XSSdk.getCurrentTime());
                                    break;
                                case 4:
                                    mSpUtil.putLong("envelopes_pkg_5", XSSdk.getCurrentTime());
                                    break;
                                case 5:
                                    mSpUtil.putLong("envelopes_pkg_6", XSSdk.getCurrentTime());
                                    break;
                                case 6:
                                    mSpUtil.putLong("envelopes_pkg_7", XSSdk.getCurrentTime());
                                    break;
                                case 7:
                                    mSpUtil.putLong("envelopes_pkg_8", XSSdk.getCurrentTime());
                                    break;
                                case 8:
                                    mSpUtil.putLong("envelopes_pkg_9", XSSdk.getCurrentTime());
                                    break;
                                case 9:
                                    mSpUtil.putLong("envelopes_pkg_10", XSSdk.getCurrentTime());
                                    break;
                            }
                            // Closing here also stops the refresh task through the dismiss
                            // override. The saved timestamp makes the slot show its countdown the
                            // next time the dialog runs processLogic.
                            dismiss();
                        } else {
                            // On any nonzero code the SDK's message is shown and nothing is saved.
                            // The dialog stays open and the slot can be tapped again.
                            ToastUtil.showShort(result.msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        XSAdSdk.onGameWindowShow(101, 1);
        // Worked example: if getChaiCD returns 30, the cooldown becomes 30000, which the bars turn
        // back into a maximum of 30.
        mChaiCdTime = XSBusiSdk.getChaiCD() * 1000;
        mCurrentTime = XSSdk.getCurrentTime();
        LogUtil.e("mCurrentTime=" + mCurrentTime);
        // post, rather than postDelayed, draws every slot straight away instead of leaving the
        // default layout showing for the first second.
        mHandler.post(getRefreshRunnable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        XSAdSdk.onGameWindowClose(101, 1);
        // Stops the self-reposting refresh task. This works because getRefreshRunnable returns the
        // same cached instance that was posted.
        mHandler.removeCallbacks(getRefreshRunnable());
    }

    /**
     * This builds the refresh task once and returns the same instance on every call. The task
     * reposts itself through this method, so all ten slots are redrawn once a second until dismiss
     * removes it. Each slot block reads its saved timestamp, with 0 when none was saved. A slot is
     * cooling while the clock minus the cooldown is still below that timestamp; otherwise its
     * label and bar are hidden.
     */
    protected Runnable getRefreshRunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // The ten blocks below differ only in their key and views. Slot 4's block also
                    // changes whether its container can be clicked.
                    long mEnvelopesPkg1 = mSpUtil.getLong("envelopes_pkg_1", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg1) {
                        // Worked example: with a cooldown of 30000, a saved timestamp of 100000
                        // and a clock of 112000, 82000 is below 100000, so the slot is cooling.
                        // The time left is 30000 - 12000 = 18000, which shows as "00:18", with the
                        // bar at 18 out of 30.
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg1);
                        mEnvelopesTimeTv1.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb1.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb1.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv1.setVisibility(View.VISIBLE);
                        mEnvelopesPb1.setVisibility(View.VISIBLE);
                        mEnvelopesIv1.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv1.setVisibility(View.GONE);
                        mEnvelopesPb1.setVisibility(View.GONE);
                        mEnvelopesIv1.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg2 = mSpUtil.getLong("envelopes_pkg_2", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg2) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg2);
                        mEnvelopesTimeTv2.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb2.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb2.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv2.setVisibility(View.VISIBLE);
                        mEnvelopesPb2.setVisibility(View.VISIBLE);
                        mEnvelopesIv2.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv2.setVisibility(View.GONE);
                        mEnvelopesPb2.setVisibility(View.GONE);
                        mEnvelopesIv2.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg3 = mSpUtil.getLong("envelopes_pkg_3", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg3) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg3);
                        mEnvelopesTimeTv3.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb3.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb3.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv3.setVisibility(View.VISIBLE);
                        mEnvelopesPb3.setVisibility(View.VISIBLE);
                        mEnvelopesIv3.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv3.setVisibility(View.GONE);
                        mEnvelopesPb3.setVisibility(View.GONE);
                        mEnvelopesIv3.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg4 = mSpUtil.getLong("envelopes_pkg_4", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg4) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg4);
                        mEnvelopesTimeTv4.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb4.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb4.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv4.setVisibility(View.VISIBLE);
                        mEnvelopesPb4.setVisibility(View.VISIBLE);
                        // Only slot 4 also turns off clicks on its container while it is cooling.
                        // Taps on it are then ignored instead of reaching checkState's toast, and
                        // the else branch turns clicks back on when the cooldown ends.
                        mEnvelopes4.setClickable(false);
                        mEnvelopesIv4.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv4.setVisibility(View.GONE);
                        mEnvelopesPb4.setVisibility(View.GONE);
                        mEnvelopes4.setClickable(true);
                        mEnvelopesIv4.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg5 = mSpUtil.getLong("envelopes_pkg_5", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg5) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg5);
                        mEnvelopesTimeTv5.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb5.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb5.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv5.setVisibility(View.VISIBLE);
                        mEnvelopesPb5.setVisibility(View.VISIBLE);
                        mEnvelopesIv5.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv5.setVisibility(View.GONE);
                        mEnvelopesPb5.setVisibility(View.GONE);
                        mEnvelopesIv5.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg6 = mSpUtil.getLong("envelopes_pkg_6", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg6) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg6);
                        mEnvelopesTimeTv6.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb6.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb6.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv6.setVisibility(View.VISIBLE);
                        mEnvelopesPb6.setVisibility(View.VISIBLE);
                        mEnvelopesIv6.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv6.setVisibility(View.GONE);
                        mEnvelopesPb6.setVisibility(View.GONE);
                        mEnvelopesIv6.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg7 = mSpUtil.getLong("envelopes_pkg_7", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg7) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg7);
                        mEnvelopesTimeTv7.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb7.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb7.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv7.setVisibility(View.VISIBLE);
                        mEnvelopesPb7.setVisibility(View.VISIBLE);
                        mEnvelopesIv7.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv7.setVisibility(View.GONE);
                        mEnvelopesPb7.setVisibility(View.GONE);
                        mEnvelopesIv7.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg8 = mSpUtil.getLong("envelopes_pkg_8", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg8) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg8);
                        mEnvelopesTimeTv8.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb8.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb8.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv8.setVisibility(View.VISIBLE);
                        mEnvelopesPb8.setVisibility(View.VISIBLE);
                        mEnvelopesIv8.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv8.setVisibility(View.GONE);
                        mEnvelopesPb8.setVisibility(View.GONE);
                        mEnvelopesIv8.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg9 = mSpUtil.getLong("envelopes_pkg_9", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg9) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg9);
                        mEnvelopesTimeTv9.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb9.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb9.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv9.setVisibility(View.VISIBLE);
                        mEnvelopesPb9.setVisibility(View.VISIBLE);
                        mEnvelopesIv9.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv9.setVisibility(View.GONE);
                        mEnvelopesPb9.setVisibility(View.GONE);
                        mEnvelopesIv9.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long mEnvelopesPkg10 = mSpUtil.getLong("envelopes_pkg_10", 0);
                    if (mCurrentTime - mChaiCdTime < mEnvelopesPkg10) {
                        long rLeftTime = mChaiCdTime - (mCurrentTime - mEnvelopesPkg10);
                        mEnvelopesTimeTv10.setText(mSdf.format(rLeftTime));
                        mEnvelopesPb10.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb10.setProgress((int) rLeftTime / 1000);
                        mEnvelopesTimeTv10.setVisibility(View.VISIBLE);
                        mEnvelopesPb10.setVisibility(View.VISIBLE);
                        mEnvelopesIv10.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {
                        mEnvelopesTimeTv10.setVisibility(View.GONE);
                        mEnvelopesPb10.setVisibility(View.GONE);
                        mEnvelopesIv10.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    // The clock moves forward by exactly the repost interval. Skipped or late
                    // ticks are not made up, because the SDK clock is never read here again.
                    mCurrentTime += 1000;
                    //启动定时器,时间间隔是1秒
                    mHandler.postDelayed(getRefreshRunnable(), 1000);
                }
            };
        }
        return mRunnable;
    }

    /**
     * This returns true when the slot at this index may be opened. Otherwise it shows a toast and
     * returns false. It uses the same test and the same key mapping as the refresh task.
     */
    private boolean checkState(int index) {
        // This local variable hides the field of the same name. The check therefore uses a fresh
        // XSSdk time rather than the tick clock used for display.
        long mCurrentTime = XSSdk.getCurrentTime();
        long ltime = 0L;
        if (index == 0) {
            ltime = mSpUtil.getLong("envelopes_pkg_1", 0);
        } else if (index == 1) {
            ltime = mSpUtil.getLong("envelopes_pkg_2", 0);
        } else if (index == 2) {
            ltime = mSpUtil.getLong("envelopes_pkg_3", 0);
        } else if (index == 3) {
            ltime = mSpUtil.getLong("envelopes_pkg_4", 0);
        } else if (index == 4) {
            ltime = mSpUtil.getLong("envelopes_pkg_5", 0);
        } else if (index == 5) {
            ltime = mSpUtil.getLong("envelopes_pkg_6", 0);
        } else if (index == 6) {
            ltime = mSpUtil.getLong("envelopes_pkg_7", 0);
        } else if (index == 7) {
            ltime = mSpUtil.getLong("envelopes_pkg_8", 0);
        } else if (index == 8) {
            ltime = mSpUtil.getLong("envelopes_pkg_9", 0);
        } else if (index == 9) {
            ltime = mSpUtil.getLong("envelopes_pkg_10", 0);
        }
        // A slot with no saved timestamp reads 0, so it passes whenever the current time is at
        // least the cooldown. Example: with a cooldown of 30000 and a timestamp of 100000, the
        // check fails at 112000 and passes from 130000 on.
        if (mCurrentTime - mChaiCdTime < ltime) {
            ToastUtil.showShort("倒计时结束后可领取");
            return false;
        } else {
            return true;
        }
    }


    /**
     * The listener has a single callback, which receives the reward config from a successful reply
     * just before the timestamp is saved and the dialog closes.
     */
    public interface OnListener {
        void onChaiSucc(RedPacketRewardConfig config);
    }

    /**
     * This replaces any earlier listener. Passing null turns off the success notification but
     * still lets the slot be saved and the dialog close.
     */
    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    /**
     * This gives the base class the layout that provides every view bound by the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_envelopes;
    }
}

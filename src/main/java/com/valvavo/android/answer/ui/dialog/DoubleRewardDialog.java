/*
 * Shows a multiplied-reward message and closes itself after a short countdown. setPkgResult must
 * supply the result before processLogic runs. processLogic writes the multiplier and the formatted
 * amount, then starts the countdown on the Handler created in initData.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.NumberValueUtil;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

public class DoubleRewardDialog extends BaseDialog {

    @BindView(R.id.double_value_tv)
    TextView mDoubleValueTv;
    @BindView(R.id.double_reward_tv)
    TextView mRewardTv;

    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Remaining countdown steps. Starting at 3 (3→2, 2→1, 1→0), the dialog closes after three 750
     * ms delays, about 2250 ms after the first post.
     */
    private int mTimes = 3;

    private RedPacketRewardResult mPkgResult;

    public DoubleRewardDialog(Context context) {
        super(context, R.style.NoBgDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
        mHandler = new Handler();
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        mDoubleValueTv.setText("恭喜获得" + mPkgResult.doubleValue + "倍奖励");
        mRewardTv.setText("奖励您" + NumberValueUtil.getFormatValue(mPkgResult.amount) + "元");

        mHandler.post(getCountDownRunnable());
    }

    public DoubleRewardDialog setPkgResult(RedPacketRewardResult result) {
        mPkgResult = result;
        return this;
    }

    // Counts down in 750 ms steps and dismisses the dialog when it reaches zero
    protected Runnable getCountDownRunnable() {
        // The runnable is created once and reused, so each step reposts this same instance.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mTimes == 0) {
                        dismiss();
                        // After dismiss the count resets to 2, so a later countdown runs 2→1, 1→0,
                        // then dismisses, about 1500 ms.
                        mTimes = 2;
                    } else {
                        mTimes--;
                        mHandler.postDelayed(getCountDownRunnable(), 750);
                    }
                }
            };
        }
        return mRunnable;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_double_reward;
    }
}

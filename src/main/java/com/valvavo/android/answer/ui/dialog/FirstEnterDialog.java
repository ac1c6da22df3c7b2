/*
 * Shows a welcome popup whose only button pulses until it is pressed. The animation is built in
 * initWidget, started in processLogic and cancelled in dismiss, so dismiss depends on initWidget
 * having run. Touches outside the dialog do not close it.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;

public class FirstEnterDialog extends BaseDialog {

    @BindView(R.id.first_start_btn)
    ImageView mStartBtn;

    private AnimatorSet mStartBtnAnim;


    public FirstEnterDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

            // Endless pulsing scale animation on the start button
            mStartBtnAnim = new AnimatorSet();
            // Keyframes 1.0, 1.05, 0.95, 1.1, 0.9, 1 make the button wobble outward and back to
            // its normal size over each 2000 ms cycle.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mStartBtn, "scaleX", 1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
            // It repeats until the dialog is dismissed.
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleX.setDuration(2000);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mStartBtn, "scaleY", 1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setDuration(2000);
            // Running both axes together with equal timing keeps the button's shape while it
            // scales.
            mStartBtnAnim.playTogether(scaleX, scaleY);

    }

    @Override
    protected void initClick() {
        super.initClick();

        mStartBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mStartBtnAnim.start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_enter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // cancel stops the set where it is and leaves the button at its current scale.
        mStartBtnAnim.cancel();
    }
}

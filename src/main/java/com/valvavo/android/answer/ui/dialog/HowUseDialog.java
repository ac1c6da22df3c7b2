/*
 * Help dialog whose only behaviour is a back button that closes it.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;

public class HowUseDialog extends BaseDialog {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    public HowUseDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_how_use;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Dismissal is skipped when FastClickUtil flags the tap as a rapid repeat.
        mBackBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            dismiss();
        });
    }
}

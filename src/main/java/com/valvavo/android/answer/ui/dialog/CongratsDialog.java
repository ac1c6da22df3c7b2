/*
 * Shows a congratulations popup with a title, a description and an amount, and reports which of
 * its two buttons was pressed. Callers set the title and description before processLogic writes
 * them into the views. With the default description, the amount is the user's balance from the
 * SDK, formatted to two decimals. Any other description shows the price string passed with it.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

import java.text.DecimalFormat;

public class CongratsDialog extends BaseDialog {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.congrats_title_tv)
    TextView mTitleTv;
    @BindView(R.id.congrats_desc1_tv)
    TextView mDescTv;
    @BindView(R.id.congrats_price_tv)
    TextView mPriceTv;
    @BindView(R.id.congrats_withdrawal_btn)
    ImageView mWithdrawalBtn;

    /**
     * These defaults apply when setTitle or setDesc is never called.
     */
    private String mTitle = "获得新手提现机会";
    private String mDesc = "当前账号余额";
    private String mPice = "";

    private OnClickListener mListener;

    public CongratsDialog(Context context) {
        super(context, R.style.NormalDialog);
    }


    @Override
    protected void initClick() {
        super.initClick();
        mBackBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                // The listener gets the current title, so one listener can tell apart dialogs that
                // differ only in title.
                mListener.ONCloseBtn(mTitle);
            }
            dismiss();
        });

        mWithdrawalBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                mListener.OnConfirmBtn(mTitle);
            }
            dismiss();
        });


    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTitleTv.setText(mTitle);
        mDescTv.setText(mDesc);
        // The description text itself selects the amount source, so calling setDesc with this same
        // string still shows the SDK balance and ignores the price.
        if (mDesc.equals("当前账号余额")) {
            mPriceTv.setText(new DecimalFormat("###0.00").format(Float.valueOf(XSBusiSdk.getUserAmount())));
        } else {
            mPriceTv.setText(mPice);
        }
    }

    public CongratsDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public void setDesc(String desc, String price) {
        mDesc = desc;
        mPice = price;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_congrats;
    }


    public interface OnClickListener {
        void OnConfirmBtn(String title);
        void ONCloseBtn(String title);
    }
}

/*
 * Shows a list of withdrawal records, one row per record, with amount, status message, date and
 * extra info placed into text views. The status code only decides the colour of the status text;
 * the text itself comes from the record's message.
 */
package com.valvavo.android.answer.ui.adapter;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valrera.android.xsbusi.module.WithdrawRecord;

public class WithdrawRecordAdapter extends BaseRecyclerAdapter<WithdrawRecord> {

    @Override
    protected IViewHolder<WithdrawRecord> createViewHolder(int viewType) {
        return new WithdrawRecordHolder();
    }

    public class WithdrawRecordHolder extends ViewHolderImp<WithdrawRecord> {

        @BindView(R.id.item_withdraw_state_tv)
        TextView mStateTv;
        @BindView(R.id.item_withdraw_price_tv)
        TextView mPriceTv;
        @BindView(R.id.item_withdraw_tips_tv)
        TextView mTips;
        @BindView(R.id.item_withdrawtime_tv)
        TextView mTimeTv;

        @Override
        public void initView() {
            // onBind relies on this binding having filled the four view fields.
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void onBind(WithdrawRecord t, int pos) {

            mPriceTv.setText(t.amount);
            mStateTv.setText(t.msg);
            mTimeTv.setText(t.date);
            mTips.setText(t.info);
            // Status 1 and status 2 each get their own colour, and every other value, including
            // unknown codes, falls to the third colour.
            if (t.status == 1) {
                mStateTv.setTextColor(getContext().getResources().getColor(R.color.color_FF19CAAD));
            } else if (t.status == 2) {
                mStateTv.setTextColor(getContext().getResources().getColor(R.color.color_FFE45645));
            } else {
                mStateTv.setTextColor(getContext().getResources().getColor(R.color.color_FFCF9643));
            }

        }

        @Override
        protected int getItemLayoutId() {
            // Each row inflates this layout, which must hold all four ids the binding looks up.
            return R.layout.item_withdraw_record_holder;
        }
    }
}

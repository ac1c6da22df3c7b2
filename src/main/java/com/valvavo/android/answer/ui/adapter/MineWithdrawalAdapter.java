/*
 * Lists withdrawal amount options and keeps one selected position. setSelectItem stores the
 * position and redraws all rows. Each row's onBind compares its own position with the stored one
 * to choose the selected or unselected background and text colour. getSelectItem returns the item
 * at that position.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

public class MineWithdrawalAdapter extends BaseRecyclerAdapter<WithdrawItemV3> {

    /**
     * Starts at 0, so the first option counts as selected before setSelectItem is called.
     */
    private int mCurrentPos = 0;

    @Override
    protected IViewHolder<WithdrawItemV3> createViewHolder(int viewType) {
        return new WithdrawalHolder();
    }

    public void setSelectItem(int pos) {
        mCurrentPos = pos;
        // Redrawing all rows lets the previously selected row fall back to the unselected style.
        notifyDataSetChanged();
    }

    public WithdrawItemV3 getSelectItem() {
        return getItem(mCurrentPos);
    }

    public class WithdrawalHolder extends ViewHolderImp<WithdrawItemV3> {

        @BindView(R.id.item_mine_withdrawal_bg)
        ImageView mBg;
        @BindView(R.id.item_mine_withdrawal_tag)
        ImageView mTag;
        @BindView(R.id.item_mine_withdrawal_tv)
        TextView mTextTv;

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void onBind(WithdrawItemV3 t, int pos) {
            if (mCurrentPos == pos) {
                mBg.setImageResource(R.mipmap.mine_ic_withdrawal_bg_select);
                mTextTv.setTextColor(getContext().getResources().getColor(R.color.color_FFE45645));
            } else {
                mBg.setImageResource(R.mipmap.mine_ic_withdrawal_bg_unselect);
                mTextTv.setTextColor(getContext().getResources().getColor(R.color.color_FF5A4FCF));
            }
            // GONE rather than INVISIBLE frees the tag's space when type is not 1.
            mTag.setVisibility(t.type == 1 ? View.VISIBLE : View.GONE);
            // The balance is joined with the 元 suffix by string concatenation.
            mTextTv.setText(t.balance + "元");
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_mine_withdrawal;
        }
    }
}

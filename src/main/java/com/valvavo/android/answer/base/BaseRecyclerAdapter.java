package com.valvavo.android.answer.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter laid out as items, then footers. Items get their holder from createViewHolder;
 * footers get their view from an ItemView. Click positions and onBind positions are item indexes.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view types are this base plus their index, far from the item types.
     */
    private static final int TYPE_FOOTER = 200000;

    private List<T> mList = new ArrayList<>();
    private List<ItemView> mFooterList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new BaseViewHolder<T>(mFooterList.get(viewType - TYPE_FOOTER).onCreateView(parent), null);
        }
        IViewHolder<T> viewHolder = createViewHolder(viewType);
        View view = viewHolder.createItemView(parent);
        // initView binds against the item view, so it runs after the view exists.
        viewHolder.initView();
        return new BaseViewHolder<T>(view, viewHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderSize() + getItemSize()) {
            final int pos = position - getHeaderSize();
            ((BaseViewHolder<T>) holder).holder.onBind(getItem(pos), pos);
            holder.itemView.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, pos);
                }
            });
        } else {
            mFooterList.get(position - getHeaderSize() - getItemSize()).onBindView(holder.itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= getHeaderSize() + getItemSize()) {
            return TYPE_FOOTER + position - getHeaderSize() - getItemSize();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return getHeaderSize() + getItemSize() + mFooterList.size();
    }

    /**
     * This adapter has no header rows.
     */
    public int getHeaderSize() {
        return 0;
    }

    public int getItemSize() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * Replaces the items with the given list, so the repeated refreshes of the callers never
     * duplicate rows.
     */
    public void addItems(List<T> values) {
        mList.clear();
        mList.addAll(values);
        notifyDataSetChanged();
    }

    public void addFooterView(ItemView view) {
        mFooterList.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    private static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        /**
         * Null for footer rows.
         */
        private IViewHolder<T> holder;

        BaseViewHolder(View itemView, IViewHolder<T> holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headView);
    }
}

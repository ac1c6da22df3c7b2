package com.valvavo.android.answer.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * An item row of BaseRecyclerAdapter: creates its view, binds its widgets once, then binds data.
 */
public interface IViewHolder<T> {

    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T data, int pos);
}

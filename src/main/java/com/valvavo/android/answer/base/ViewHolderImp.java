package com.valvavo.android.answer.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getItemLayoutId into the parent and keeps the view and the parent's context. Its
 * fields are private so they do not hide the enclosing adapters' members in the inner holders.
 */
public abstract class ViewHolderImp<T> implements IViewHolder<T> {

    private View view;
    private Context context;

    @Override
    public View createItemView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        return view;
    }

    protected View getItemView() {
        return view;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract int getItemLayoutId();
}

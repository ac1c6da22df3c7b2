package com.valvavo.android.answer.base;

import android.os.Bundle;

/**
 * Fragment that creates and attaches its presenter before the base data initialisation runs.
 */
public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment {

    protected T mPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attached first, so subclass init code can already use mPresenter and its callbacks.
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
        super.initData(savedInstanceState);
    }

    protected abstract T bindPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

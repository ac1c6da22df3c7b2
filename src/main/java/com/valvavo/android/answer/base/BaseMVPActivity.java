/*
 * Activity base that gets a presenter from bindPresenter and attaches this view to it in initData,
 * before the superclass initData runs. onDestroy detaches it.
 */
package com.valvavo.android.answer.base;

import android.os.Bundle;

public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    protected T mPresenter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        attachView(bindPresenter());
        super.initData(savedInstanceState);
    }

    private void attachView(T presenter) {
        mPresenter = presenter;
        mPresenter.attachView(this);
    }

    protected abstract T bindPresenter();

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null if initData never ran.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}

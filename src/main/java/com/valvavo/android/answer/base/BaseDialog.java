/*
 * Base for dialogs built from a layout id, with ButterKnife view binding. onCreate sets the
 * layout, binds views, then calls initData and initWidget once. onStart calls initClick and
 * processLogic, so those two run on every start of the dialog.
 */
package com.valvavo.android.answer.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialog extends Dialog {

    private Unbinder unbinder;

    public BaseDialog(Context context,int themeId) {
        super(context,themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initClick();
        processLogic();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected abstract int getLayoutId();

    /**
     * 数据初始化，包括网络请求，提前加载数据
     *
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * view初始化，包括recycleView或者其他view
     */
    protected void initWidget() {

    }

    protected void initClick() {

    }

    /**
     * 事件处理
     */
    protected void processLogic() {
    }
}

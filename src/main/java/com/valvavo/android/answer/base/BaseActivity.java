package com.valvavo.android.answer.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valvavo.android.answer.utils.ActivityUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity: sets the layout, binds views with ButterKnife, then runs the init hooks in order
 * initData, initWidget, initClick, processLogic. It also reports itself to ActivityUtil as the
 * current activity from its onResume until another BaseActivity resumes or it is destroyed.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, or the views are not found yet.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtil.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeActivity(this);
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    /**
     * 数据初始化，包括网络请求，提前加载数据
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

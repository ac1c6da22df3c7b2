package com.valvavo.android.answer.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvavo.android.answer.utils.ScreenUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base fragment: inflates getLayout, binds views with ButterKnife, then runs initData, initWidget,
 * initClick and processLogic in that order. Subscriptions passed to addDisposable end with the
 * view.
 */
public abstract class BaseFragment extends Fragment {

    private CompositeDisposable mDisposable = new CompositeDisposable();
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        initClick();
        processLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscribers touch views, so they stop before the views are unbound.
        mDisposable.clear();
        unbinder.unbind();
    }

    protected void addDisposable(Disposable d) {
        mDisposable.add(d);
    }

    protected int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    protected abstract int getLayout();

    /**
     * 数据初始化
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * view初始化
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initClick() {
    }

    /**
     * 事件处理
     */
    protected void processLogic() {
    }
}

/*
 * Handles the withdraw button on the mine page: when the SDK reports a WX binding it asks the SDK
 * to withdraw the given item and delivers the result to the view, otherwise it shows a toast and
 * starts WX binding. SDK callback results are posted through one Handler created on the thread of
 * the first click, so the view update runs on that thread.
 */
package com.valvavo.android.answer.presenter;

import android.os.Handler;

import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.presenter.contract.MainMineContract;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;

public class MainMinePresenter extends BasePresenter<MainMineContract.View> implements MainMineContract.Presenter {
    /**
     * Created lazily by the first click with the calling thread's Looper and reused by every later
     * callback.
     */
    private Handler mMineHandler;

    /**
     * 提现点击事件
     */
    @Override
    public void ClickWithdrawBtn(int itemId, boolean isLuckDraw) {
        if (mMineHandler == null) {
            mMineHandler = new Handler();
        }
        if (XSBusiSdk.isWXBind()) {
            // isLuckDraw is passed to the SDK unchanged.
            XSBusiSdk.withdraw(itemId, new WithdrawCallback() {
                @Override
                public void onWithdrawResult(WithdrawResult withdrawResult) {
                    // Posting runs the view update on the handler's thread whatever thread the SDK
                    // calls back on; mView is checked inside run because the view can detach
                    // before the post runs.
                    mMineHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                mView.OnWithdrawResult(withdrawResult);
                            }
                        }
                    });

                }
            }, isLuckDraw);
        } else {
            ToastUtil.showLong("需先绑定微信");
            // A successful bind starts no withdrawal, so the user has to click again.
            XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                @Override
                public void onWxBindSuccess() {
                    XSSdk.onEvent("WX_BIND");
                    mMineHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showLong("绑定成功");
                        }
                    });
                }

                @Override
                public void onWxBindError(String msg) {
                    // Unlike the success path, this toast is shown directly on the thread the SDK
                    // calls back on.
                    ToastUtil.showLong(msg);
                }
            });
        }
    }
}

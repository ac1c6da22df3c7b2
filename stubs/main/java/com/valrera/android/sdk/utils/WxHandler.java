/*
 * Stand-in for the maker's SDK WeChat sign-in, com.valrera.android.sdk.utils.WxHandler (no public
 * artifact), acting as a sign-in service: binding always succeeds, the account counts as
 * registered from then on (UnityNative.hasRegister), and the callback runs on the main thread.
 */
package com.valrera.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class WxHandler {
    public interface WXLoginResultCallback {
        void onWxBindSuccess();

        void onWxBindError(String msg);
    }

    public static void login(final WXLoginResultCallback callback) {
        UnityNative.setRegister();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onWxBindSuccess();
            }
        });
    }
}

package com.valrera.android.xsbusi.utils;

import android.util.Log;

public class XSSDKDebug {
    private static final String TAG = "XSSDK";

    /**
     * Reports an SDK error by its tag, such as ERROR_WITHDRAW_1002.
     */
    public static void onError(String tag) {
        Log.e(TAG, tag);
    }
}

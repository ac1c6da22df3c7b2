/*
 * Stand-in for the maker's SDK account state, com.valrera.android.sdk.utils.UnityNative (no public
 * artifact): whether the user has a registered (WeChat-bound) account, kept across restarts in
 * SharedPreferences. WxHandler sets it after a successful sign-in.
 */
package com.valrera.android.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrera.android.xsbusi.XSBusi;

public class UnityNative {
    private static final String PREFS = "valrera_sdk";
    private static final String KEY_REGISTER = "has_register";

    public static boolean hasRegister() {
        return prefs().getBoolean(KEY_REGISTER, false);
    }

    static void setRegister() {
        prefs().edit().putBoolean(KEY_REGISTER, true).apply();
    }

    private static SharedPreferences prefs() {
        return XSBusi.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

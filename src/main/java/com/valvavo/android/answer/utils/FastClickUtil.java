package com.valvavo.android.answer.utils;

import android.os.SystemClock;

/**
 * One guard shared by every button: a click within MIN_CLICK_DELAY_TIME of the last accepted one
 * is to be ignored.
 */
public class FastClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }
}

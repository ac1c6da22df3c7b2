/*
 * Reads sizes from the application's display metrics on every call, so no activity is needed, but
 * AppApplication's context must already be set.
 */
package com.valvavo.android.answer.utils;

import android.content.res.Resources;

import com.valvavo.android.answer.AppApplication;

/**
 * Screen sizes in pixels, read from the application's resources.
 */
public class ScreenUtil {

    private static Resources getResources() {
        return AppApplication.getContext().getResources();
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the system defines no status bar height.
     */
    public static int getStatusBarHeight() {
        // Two resource reads: first the id, looked up by name in the android package, then its
        // size in pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

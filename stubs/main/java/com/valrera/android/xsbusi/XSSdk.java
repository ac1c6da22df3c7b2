/*
 * Stand-in for the analytics and clock SDK, com.valrera.android.xsbusi.XSSdk (no public artifact):
 * events are written to the log, and the clock is the device clock.
 */
package com.valrera.android.xsbusi;

import android.util.Log;

public class XSSdk {
    private static final String TAG = "XSSdk";

    public static void onEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void onEvent(String event, String params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}

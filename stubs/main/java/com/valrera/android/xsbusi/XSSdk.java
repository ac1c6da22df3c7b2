/*
 * Stand-in for the analytics and clock SDK, com.valrera.android.xsbusi.XSSdk (no public artifact):
 * events are written to the log, and the clock is the device clock: the wall time at start moved on
 * with SystemClock, so it runs with the device's clock (under Robolectric, the one `wait` moves on).
 */
package com.valrera.android.xsbusi;

import android.os.SystemClock;
import android.util.Log;

public class XSSdk {
    private static final String TAG = "XSSdk";
    private static final long BOOT = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    public static void onEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void onEvent(String event, String params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public static long getCurrentTime() {
        return BOOT + SystemClock.elapsedRealtime();
    }
}

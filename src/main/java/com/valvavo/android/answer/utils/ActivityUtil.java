package com.valvavo.android.answer.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity last brought to the front, as BaseActivity reports it. Null when there is
 * none.
 */
public class ActivityUtil {

    private static WeakReference<Activity> sCurrentActivity;

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = new WeakReference<>(activity);
    }

    public static void removeActivity(Activity activity) {
        if (currentActivity() == activity) {
            sCurrentActivity = null;
        }
    }

    public static Activity currentActivity() {
        return sCurrentActivity == null ? null : sCurrentActivity.get();
    }
}

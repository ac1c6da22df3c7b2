/*
 * Stand-in for the maker's app SDK start, com.valrera.android.sdk.ValreRaApplication (no public
 * artifact). It keeps the main activity name, starts the rewards SDK (XSBusi), and tells the SDK's
 * start screen (SplashActivity) when the SDK's configs have loaded or failed.
 */
package com.valrera.android.sdk;

import android.app.Application;

import com.valrera.android.xsbusi.XSBusi;

public class ValreRaApplication {
    static String mainActivity;
    private static boolean configsDone;
    private static Runnable onConfigsDone;

    public static void init(Application app, String mainActivity) {
        ValreRaApplication.mainActivity = mainActivity;
        XSBusi.init(app, new Runnable() {
            @Override
            public void run() {
                configsDone = true;
                Runnable r = onConfigsDone;
                onConfigsDone = null;
                if (r != null) {
                    r.run();
                }
            }
        });
    }

    /**
     * Runs r on the main thread once the configs have loaded or failed: at once if they already
     * have, else when XSBusi reports it. Only the last waiting Runnable is kept.
     */
    static void whenConfigsDone(Runnable r) {
        if (configsDone) {
            r.run();
        } else {
            onConfigsDone = r;
        }
    }

    static void cancelWait(Runnable r) {
        if (onConfigsDone == r) {
            onConfigsDone = null;
        }
    }
}

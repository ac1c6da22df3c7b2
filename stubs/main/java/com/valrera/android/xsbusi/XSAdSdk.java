/*
 * Stand-in for the ad SDK, com.valrera.android.xsbusi.XSAdSdk (no public artifact): a rewarded
 * video always plays to its end, and its callbacks run on the main thread. The in-window ad hooks
 * do nothing.
 */
package com.valrera.android.xsbusi;

import android.os.Handler;
import android.os.Looper;

import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.xsbusi.bridge.android.RewardVideoCallback;

public class XSAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface VideoRewardCallback {
        void onAdPlay();

        void onAdOver();

        void onAdError();

        void onAdCD();
    }

    public static void showAd(AdData adData, final VideoRewardCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdPlay();
                callback.onAdOver();
            }
        });
    }

    public static void showRewardVideo(int scene, final RewardVideoCallback callback) {
        final String s = String.valueOf(scene);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoadSuccess();
                callback.adShow(s);
                callback.adVideoComplete(s);
                callback.adRewardVerify(s);
            }
        });
    }

    public static void onGameWindowShow(int windowId, int type) {
    }

    public static void onGameWindowClose(int windowId, int type) {
    }
}

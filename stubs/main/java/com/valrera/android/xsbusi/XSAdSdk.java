/*
 * Stand-in for the ad SDK, com.valrera.android.xsbusi.XSAdSdk (no public artifact): a rewarded
 * video is a full-screen window over the game (VideoActivity) that always plays to its end; its
 * callbacks run on the main thread while it shows, then it closes and the game's screen resumes.
 * The in-window ad hooks do nothing.
 */
package com.valrera.android.xsbusi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.xsbusi.bridge.android.RewardVideoCallback;

public class XSAdSdk {
    private static Runnable sVideo;

    public interface VideoRewardCallback {
        void onAdPlay();

        void onAdOver();

        void onAdError();

        void onAdCD();
    }

    public static void showAd(AdData adData, final VideoRewardCallback callback) {
        play(new Runnable() {
            @Override
            public void run() {
                callback.onAdPlay();
                callback.onAdOver();
            }
        });
    }

    public static void showRewardVideo(int scene, final RewardVideoCallback callback) {
        final String s = String.valueOf(scene);
        play(new Runnable() {
            @Override
            public void run() {
                callback.onLoadSuccess();
                callback.adShow(s);
                callback.adVideoComplete(s);
                callback.adRewardVerify(s);
            }
        });
    }

    private static void play(Runnable video) {
        sVideo = video;
        XSBusi.context.startActivity(new Intent(XSBusi.context, VideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void onGameWindowShow(int windowId, int type) {
    }

    public static void onGameWindowClose(int windowId, int type) {
    }

    /** The video's window: once shown, the video plays to its end and the window closes. */
    public static class VideoActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final Runnable video = sVideo;
            sVideo = null;
            final Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    video.run();
                    // Closed after what the callbacks posted, as a player closes the ended video.
                    main.post(VideoActivity.this::finish);
                }
            });
        }
    }
}

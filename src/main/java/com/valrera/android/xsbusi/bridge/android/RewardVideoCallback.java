package com.valrera.android.xsbusi.bridge.android;

/**
 * Events of a rewarded video shown by XSAdSdk.showRewardVideo; adRewardVerify fires when the
 * reward is earned.
 */
public interface RewardVideoCallback {
    public void onLoadSuccess();

    public void onLoadError(int code, String msg);

    public void adShow(String s);

    public void adClick(String s);

    public boolean adRewardVerify(String s);

    public void adClose(String s);

    public void adVideoBarClick(String s);

    public void adVideoComplete(String s);

    public void adVideoSkip(String s);
}

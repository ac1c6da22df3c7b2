/*
 * Receives the outcome of XSBusiSdk.luckDraw; rewardId counts only when code is 0.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

public interface LuckDrawCallback {
    public void onLuckDrawComplete(LuckDrawResult result);
}

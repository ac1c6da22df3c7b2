/*
 * Receives the result of claiming a configId through XSBusiSdk.getRedPacketReward.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

public interface RewardCallback {
    public void onRedPacketReward(RedPacketRewardResult result);
}

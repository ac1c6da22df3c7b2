package com.valrera.android.xsbusi.module;

/**
 * One slot of the draw wheel. rewardType 1 is cash credited at once, 2 a withdraw qualification
 * worth rewardValue yuan that expires after rewardExpire seconds.
 */
public class LuckDrawReward {
    public int rewardId;
    public int rewardType;
    public String rewardValue;
    public int rewardExpire;
    public String info;
}

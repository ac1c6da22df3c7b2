package com.valrera.android.xsbusi.module;

/**
 * Draw points: the first one, then every multiple of rate.
 */
public class RewardLuckDrawCfg {
    public int first;
    public int rate;
}

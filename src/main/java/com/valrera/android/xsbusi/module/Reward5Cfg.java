package com.valrera.android.xsbusi.module;

/**
 * Level milestones: level first, then every multiple of rate, pay a reward in [reward[0], reward[1]].
 */
public class Reward5Cfg {
    public int first;
    public int rate;
    public float[] reward;
}

package com.valrera.android.xsbusi.module;

/**
 * A level range [times[0], times[1]] (-1 leaves a side open) and its reward range.
 */
public class Reward1 {
    public int[] times;
    public float[] reward;
}

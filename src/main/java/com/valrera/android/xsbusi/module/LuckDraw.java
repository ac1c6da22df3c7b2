package com.valrera.android.xsbusi.module;

/**
 * Response of dtbsf/receive: the id of the reward drawn, or no data when the draw failed.
 */
public class LuckDraw extends BaseRespBean {
    public Data data;

    public static class Data {
        public int rewardId;
    }
}

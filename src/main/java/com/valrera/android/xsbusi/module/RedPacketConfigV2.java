package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * Response of base/tv/config/v4: the red packet amounts in yuan, each as a [min, max] range
 * except achiveTaskReward, which holds one amount per achievement task.
 */
public class RedPacketConfigV2 extends BaseRespBean {
    public Data data;

    public static class Data {
        public ChaiCfg chaiCfg;
        public float[] dailyTaskReward;
        public float[] achiveTaskReward;
        public Reward5Cfg reward5Cfg;
        public List<Reward1> reward1Cfg;
    }

    /**
     * Chai red packets: cd is the cooldown of a slot in seconds.
     */
    public static class ChaiCfg {
        public int cd;
        public float[] reward;
    }
}

package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * Response of dtbsf/configs: the rewards of the draw wheel and the points that unlock a draw.
 */
public class LuckDrawConfig extends BaseRespBean {
    public Data data;

    public static class Data {
        public List<LuckDrawReward> rewards;
        public RewardLuckDrawCfg rewardLuckDrawCfg;
    }
}

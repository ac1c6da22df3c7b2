package com.valrera.android.xsbusi.module;

import java.util.UUID;

/**
 * A red packet offered to the player, claimed later by its configId. source: 1001 level range,
 * 1002 level milestone, 1004 chai, 1005 task. type: 0 normal, 1 level milestone, 2 chai.
 */
public class RedPacketRewardConfig {
    public String configId = UUID.randomUUID().toString();
    public int source;
    public float value;
    public int type;
    public int index;
}

package com.valrera.android.xsbusi.gamemodule;

/**
 * Result of a lucky draw: code 0 with the rewardId drawn, otherwise -1 and a message.
 */
public class LuckDrawResult {
    public int code;
    public String msg;
    public int rewardId;

    public LuckDrawResult(int code, String msg, int rewardId) {
        this.code = code;
        this.msg = msg;
        this.rewardId = rewardId;
    }
}

package com.valrera.android.xsbusi.gamemodule;

/**
 * Result of a red packet claim: code 0 paid amount (yuan, doubleValue times the offered value),
 * otherwise msg says why not.
 */
public class RedPacketRewardResult {
    public int code;
    public String msg;
    public String configId;
    public int doubleValue;
    public float amount;

    public RedPacketRewardResult(int code, String msg, String configId, int doubleValue, float amount) {
        this.code = code;
        this.msg = msg;
        this.configId = configId;
        this.doubleValue = doubleValue;
        this.amount = amount;
    }
}

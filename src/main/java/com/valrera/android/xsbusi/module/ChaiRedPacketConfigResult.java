/*
 * Value holder for a chai red-packet config outcome: status code, message, the caller's index, and
 * the built config, which is null on failure.
 */
package com.valrera.android.xsbusi.module;

public class ChaiRedPacketConfigResult {
    public int code;
    public String msg;
    public int index;
    public RedPacketRewardConfig config;

    public ChaiRedPacketConfigResult(int code, String msg, int index, RedPacketRewardConfig config) {
        this.code = code;
        this.msg = msg;
        this.index = index;
        this.config = config;
    }
}

package com.valrera.android.xsbusi.module;

/**
 * Response of withdraw/config/v4; its timeStamp (from BaseRespBean) dates the config.
 */
public class WithdrawConfigV3 extends BaseRespBean {
    public WithdrawConfigBean data;
}

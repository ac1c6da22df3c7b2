/*
 * The withdraw items, read from WithdrawConfigV3.data and returned by
 * XSBusiSdk.getNewWithdrawConfig.
 */
package com.valrera.android.xsbusi.module;

import java.util.List;

public class WithdrawConfigBean {
    public List<WithdrawItemV3> withdrawConfigs;
}

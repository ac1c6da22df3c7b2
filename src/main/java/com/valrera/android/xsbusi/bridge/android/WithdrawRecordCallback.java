/*
 * Receives the withdrawal history that XSBusiSdk.getWithdrawRecord asks for with maxId.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.WithdrawRecordList;

public interface WithdrawRecordCallback {
    public void onWithdrawRecordResult(WithdrawRecordList result);
}

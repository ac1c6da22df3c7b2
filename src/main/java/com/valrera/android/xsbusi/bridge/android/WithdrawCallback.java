/*
 * Receives the outcome of XSBusiSdk.withdraw for one withdraw item id.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.gamemodule.WithdrawResult;

public interface WithdrawCallback {
    public void onWithdrawResult(WithdrawResult result);
}

/*
 * Callback that receives the outcome of a chai red-packet config request.
 */
package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.ChaiRedPacketConfigResult;

public interface ChaiCallback {
    public void onRedPacketConfigGet(ChaiRedPacketConfigResult rs);
}

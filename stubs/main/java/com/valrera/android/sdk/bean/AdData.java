/*
 * Stand-in for the maker's SDK ad request bean, com.valrera.android.sdk.bean.AdData (no public
 * artifact): the placement a rewarded video is shown for. The stand-in ad SDK does not read it, so
 * the setters keep nothing.
 */
package com.valrera.android.sdk.bean;

public class AdData {
    public void setId(String id) {
    }

    public void setSource(String source) {
    }

    public void setType(String type) {
    }

    public void setRedPacket(boolean redPacket) {
    }
}

/*
 * Stand-in for the maker's SDK ad request bean, com.valrera.android.sdk.bean.AdData (no public
 * artifact): the placement a rewarded video is shown for.
 */
package com.valrera.android.sdk.bean;

public class AdData {
    public String id;
    public String source;
    public String type;
    public boolean redPacket;

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRedPacket(boolean redPacket) {
        this.redPacket = redPacket;
    }
}

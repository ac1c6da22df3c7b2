/*
 * Plain data record of one draw result: a long record time, an id, info and value strings, an int
 * type and an int expiry. String getters turn null into an empty string; the others return fields
 * as stored.
 */
package com.valvavo.android.answer.model.bean;

public class LuckDrawRecordBean {

    private long    recordTime;
    private int     rewardId;
    private String  rewardInfo;
    private int     rewardType;
    private String  rewardValue;
    private int     rewardExpire;

    /**
     * The rewardinfo parameter sets rewardInfo; arguments go to fields in declaration order.
     */
    public LuckDrawRecordBean(long recordTime,int rewardId,String rewardinfo,int rewardType,String rewardValue,int rewardExpire){
        this.recordTime = recordTime;
        this.rewardId = rewardId;
        this.rewardInfo = rewardinfo;
        this.rewardType = rewardType;
        this.rewardValue = rewardValue;
        this.rewardExpire = rewardExpire;
    }

    /**
     * Leaves numbers at 0 and strings null, so getRewardInfo and getRewardValue give empty strings
     * until set.
     */
    public LuckDrawRecordBean(){

    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public String getRewardInfo() {
        return rewardInfo == null ? "" : rewardInfo;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * rewardValue is held as text, not a number, so any conversion happens at the call site.
     */
    public String getRewardValue() {
        return rewardValue == null ? "" : rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public int getRewardExpire() {
        return rewardExpire;
    }

    public void setRewardExpire(int rewardExpire) {
        this.rewardExpire = rewardExpire;
    }
}

/*
 * Plain data record holding a time string, five int reward states, a login flag, an int withdrawal
 * marker, an answer count and three quiz completion flags. It can be filled in one call through
 * the twelve-argument constructor, or field by field after the no-argument one. Getters return
 * stored values unchanged, except getRecordTime, which turns null into an empty string.
 */
package com.valvavo.android.answer.model.bean;

public class DailyTaskRecordBean {

    private String recordTime;
    private int reweard08State;
    private int reweard12State;
    private int reweard14State;
    private int reweard20State;
    private int reweard22State;

    private boolean isLoginReward;
    private int isWithdrawal;

    private int todayAnswerNum;
    private boolean isQuiz10Complete;
    private boolean isQuiz30Complete;
    private boolean isQuiz50Complete;

    /**
     * Arguments map in order to fields: time, then the 08, 12, 14, 20 and 22 states, login flag,
     * withdrawal, answer count, then the 10, 30 and 50 quiz flags. Swapping two arguments of the
     * same type still compiles, so keep this order.
     */
    public DailyTaskRecordBean(String time,int state8,int state12,int state14,int state20,int state22,boolean isLoginState,int isWithdrawal
    ,int todayAnsweNum,boolean isQuiz10Complete,boolean isQuiz30Complete,boolean isQuiz50Complete){
        this.recordTime = time;
        this.reweard08State = state8;
        this.reweard12State = state12;
        this.reweard14State = state14;
        this.reweard20State = state20;
        this.reweard22State = state22;
        this.isLoginReward = isLoginState;
        this.isWithdrawal = isWithdrawal;
        this.todayAnswerNum = todayAnsweNum;
        this.isQuiz10Complete =isQuiz10Complete;
        this.isQuiz30Complete = isQuiz30Complete;
        this.isQuiz50Complete = isQuiz50Complete;
    }

    /**
     * The no-argument form leaves ints at 0, booleans false and recordTime null, which
     * getRecordTime reports as empty.
     */
    public DailyTaskRecordBean() {
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getReweard08State() {
        return reweard08State;
    }

    public void setReweard08State(int reweard08State) {
        this.reweard08State = reweard08State;
    }

    public int getReweard12State() {
        return reweard12State;
    }

    public void setReweard12State(int reweard12State) {
        this.reweard12State = reweard12State;
    }

    public int getReweard14State() {
        return reweard14State;
    }

    public void setReweard14State(int reweard14State) {
        this.reweard14State = reweard14State;
    }

    public int getReweard20State() {
        return reweard20State;
    }

    public void setReweard20State(int reweard20State) {
        this.reweard20State = reweard20State;
    }

    public int getReweard22State() {
        return reweard22State;
    }

    public void setReweard22State(int reweard22State) {
        this.reweard22State = reweard22State;
    }

    /**
     * isLoginReward and getIsLoginReward read the same field, as do both setters below, so either
     * pair can be used.
     */
    public boolean isLoginReward() {
        return isLoginReward;
    }

    public void setLoginReward(boolean loginReward) {
        isLoginReward = loginReward;
    }

    public boolean getIsLoginReward() {
        return isLoginReward;
    }

    public void setIsLoginReward(boolean loginReward) {
        isLoginReward = loginReward;
    }

    public int getIsWithdrawal() {
        return isWithdrawal;
    }

    public void setIsWithdrawal(int isWithdrawal) {
        this.isWithdrawal = isWithdrawal;
    }

    /**
     * A null recordTime comes back as an empty string, so callers need no null check.
     */
    public String getRecordTime() {
        return recordTime == null ? "" : recordTime;
    }

    public int getTodayAnswerNum() {
        return todayAnswerNum;
    }

    public void setTodayAnswerNum(int todayAnswerNum) {
        this.todayAnswerNum = todayAnswerNum;
    }

    public boolean getIsQuiz10Complete() {
        return isQuiz10Complete;
    }

    public void setIsQuiz10Complete(boolean quiz10Complete) {
        isQuiz10Complete = quiz10Complete;
    }

    public boolean getIsQuiz30Complete() {
        return isQuiz30Complete;
    }

    public void setIsQuiz30Complete(boolean quiz30Complete) {
        isQuiz30Complete = quiz30Complete;
    }

    public boolean getIsQuiz50Complete() {
        return isQuiz50Complete;
    }

    public void setIsQuiz50Complete(boolean quiz50Complete) {
        isQuiz50Complete = quiz50Complete;
    }
}

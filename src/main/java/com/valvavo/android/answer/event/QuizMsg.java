/*
 * Mutable message carrying a type code and three int reward values. Each setter returns this so
 * values can be chained, e.g. new QuizMsg().setType(1).setNextRewardPos(3).
 */
package com.valvavo.android.answer.event;

public class QuizMsg {

    private int type;

    private int distanceCurrentRewardNum;

    private int currentRewardPos;

    private int nextRewardPos;

    public int getType() {
        return type;
    }

    /**
     * Returning this instead of void allows the chained form; fields left unset stay 0.
     */
    public QuizMsg setType(int type) {
        this.type = type;
        return this;
    }

    public int getDistanceCurrentRewardNum() {
        return distanceCurrentRewardNum;
    }

    public QuizMsg setDistanceCurrentRewardNum(int distanceCurrentRewardNum) {
        this.distanceCurrentRewardNum = distanceCurrentRewardNum;
        return this;
    }

    public int getCurrentRewardPos() {
        return currentRewardPos;
    }

    public QuizMsg setCurrentRewardPos(int currentRewardPos) {
        this.currentRewardPos = currentRewardPos;
        return this;
    }

    public int getNextRewardPos() {
        return nextRewardPos;
    }

    public QuizMsg setNextRewardPos(int nextRewardPos) {
        this.nextRewardPos = nextRewardPos;
        return this;
    }
}

package com.valvavo.android.answer.model.bean;

/**
 * Quiz progress saved under a day key (saveTime). answerProgress is the index of the current
 * question, totalTrueAnswer the cumulative count of right answers, and nextRewardPos and
 * currentRewardProgress the lucky-draw point and the progress towards it.
 */
public class QuizRecordBean {

    private String saveTime;
    private int answerProgress;
    private int totalTrueAnswer;
    private int nextRewardPos;
    private int currentRewardProgress;

    public QuizRecordBean(String saveTime, int answerProgress, int totalTrueAnswer, int nextRewardPos, int currentRewardProgress) {
        this.saveTime = saveTime;
        this.answerProgress = answerProgress;
        this.totalTrueAnswer = totalTrueAnswer;
        this.nextRewardPos = nextRewardPos;
        this.currentRewardProgress = currentRewardProgress;
    }

    public QuizRecordBean() {
    }

    /**
     * saveTime is the primary key, so it is returned as stored; a null means the record has no
     * key yet.
     */
    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public int getAnswerProgress() {
        return answerProgress;
    }

    public void setAnswerProgress(int answerProgress) {
        this.answerProgress = answerProgress;
    }

    public int getTotalTrueAnswer() {
        return totalTrueAnswer;
    }

    public void setTotalTrueAnswer(int totalTrueAnswer) {
        this.totalTrueAnswer = totalTrueAnswer;
    }

    public int getNextRewardPos() {
        return nextRewardPos;
    }

    public void setNextRewardPos(int nextRewardPos) {
        this.nextRewardPos = nextRewardPos;
    }

    public int getCurrentRewardProgress() {
        return currentRewardProgress;
    }

    public void setCurrentRewardProgress(int currentRewardProgress) {
        this.currentRewardProgress = currentRewardProgress;
    }
}

package com.valvavo.android.answer.model.bean;

/**
 * One quiz question, read from the shipped question database. Each question has one right and
 * one wrong answer and a media clip that is played while it is shown.
 */
public class QuestionBean {

    private long    questionId;
    private String  desc;
    private String  answer;
    private String  errorAnswer;
    private String  playUrl;

    public QuestionBean(long questionId, String desc, String answer, String errorAnswer, String playUrl) {
        this.questionId = questionId;
        this.desc = desc;
        this.answer = answer;
        this.errorAnswer = errorAnswer;
        this.playUrl = playUrl;
    }

    public QuestionBean() {

    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    /**
     * Null text fields are returned as empty strings, so callers need no null check.
     */
    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAnswer() {
        return answer == null ? "" : answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getErrorAnswer() {
        return errorAnswer == null ? "" : errorAnswer;
    }

    public void setErrorAnswer(String errorAnswer) {
        this.errorAnswer = errorAnswer;
    }

    public String getPlayUrl() {
        return playUrl == null ? "" : playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}

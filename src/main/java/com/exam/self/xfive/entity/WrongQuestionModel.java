package com.exam.self.xfive.entity;

/**
 * One row of WRONG_QUESTION: the id and level of a question answered wrongly.
 */
public class WrongQuestionModel {
    private String questionId;
    private int level;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

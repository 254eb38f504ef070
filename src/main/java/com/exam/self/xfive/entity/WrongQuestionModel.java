package com.exam.self.xfive.entity;

/**
 * One row of WRONG_QUESTION: the id of a question answered wrongly.
 */
public class WrongQuestionModel {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}

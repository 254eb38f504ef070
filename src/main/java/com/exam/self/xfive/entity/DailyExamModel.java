package com.exam.self.xfive.entity;

/**
 * One row of DAILY_EXAM: the day of the set and a question id in it.
 */
public class DailyExamModel {
    private String currentDay;
    private String questionId;

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}

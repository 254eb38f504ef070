/*
 * A LitePal row linking a plan to a date by the plan's name, not its id. Both fields can only be
 * set here.
 */
package com.exam.self.xfive.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One day's record of a plan.
 */
public class SomethingModel extends LitePalSupport {
    private long id;
    private String planName;
    private String date;

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

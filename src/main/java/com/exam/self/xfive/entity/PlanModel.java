/*
 * A LitePal row for a plan. count changes only when a caller sets it, and date is write-only here.
 * getId returns the key that LitePal fills in when the row is saved.
 */
package com.exam.self.xfive.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A check-in plan and how many times it was done.
 */
public class PlanModel extends LitePalSupport {
    private long id;
    private String planName;
    private int count;
    private String date;

    public long getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

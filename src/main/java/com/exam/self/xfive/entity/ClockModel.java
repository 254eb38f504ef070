/*
 * A LitePal row: save stores it, and only the date can be set here.
 */
package com.exam.self.xfive.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One daily check-in.
 */
public class ClockModel extends LitePalSupport {
    private long id;
    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}

package com.exam.self.xfive.entity;

/**
 * One statistics tile: a level's title, its question count and how many were practised.
 */
public class Tab3Model {
    private final String title;
    private final int count;
    private final int doneCount;

    public Tab3Model(String title, int count, int doneCount) {
        this.title = title;
        this.count = count;
        this.doneCount = doneCount;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getDoneCount() {
        return doneCount;
    }
}

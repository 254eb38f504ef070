/*
 * Bean for one knowledge entry: title, cover, content text and browseNum, an int view count. The
 * class only stores these values and does no lookup of its own.
 */
package com.exam.self.xfive.entity;

/**
 * One knowledge article from the KNOWLEDGE table.
 */
public class HomeModel {
    private String title;
    private String cover;
    private String content;
    private int browseNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }
}

package com.exam.self.xfive.entity;

import f.d0.d.j;

/**
 * Holds one policy record. Every String field starts as "" rather than null, so each getter
 * returns "" until its setter runs. id starts at 0.
 */
public final class PolicyInfoObjModel {
    private int id;
    private String privUid = "";
    private String privContent = "";
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private String pageUrl = "";
    private String createDate = "";

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setChannelId(String channelId) {
        j.e(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        j.e(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        j.e(channelType, "<set-?>");
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        j.e(createDate, "<set-?>");
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        j.e(pageUrl, "<set-?>");
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        j.e(privContent, "<set-?>");
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        j.e(privUid, "<set-?>");
        this.privUid = privUid;
    }

    @Override
    public String toString() {
        // Only pageUrl is printed, so privContent and the channel fields never appear in text
        // built from toString.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}

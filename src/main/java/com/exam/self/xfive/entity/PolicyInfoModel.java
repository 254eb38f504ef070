package com.exam.self.xfive.entity;

/**
 * The config server's answer to api/getPolicyInfo.
 */
public class PolicyInfoModel {
    private int code;
    private PolicyInfoObjModel obj;

    public int getCode() {
        return code;
    }

    public PolicyInfoObjModel getObj() {
        return obj;
    }
}

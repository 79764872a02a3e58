/*
 * Carries five read-only string fields, from brokerCode to appRegTime. Nothing here assigns them,
 * so each one is null unless it is filled from outside.
 */
package com.zallero.insurance.entity;

public class Member {

    private String brokerCode;
    private String headImg;
    private String nickName;
    private String brokeGrade;
    private String appRegTime;

    public String getBrokerCode() {
        return brokerCode;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBrokeGrade() {
        return brokeGrade;
    }

    public String getAppRegTime() {
        return appRegTime;
    }
}

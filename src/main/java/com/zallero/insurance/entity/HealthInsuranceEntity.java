/*
 * Holds five string fields for one record, hxPremium, brokerName, createTime, insurerName and
 * planImg, each only readable through its getter and null until filled.
 */
package com.zallero.insurance.entity;

public class HealthInsuranceEntity {

    private String hxPremium;
    private String brokerName;
    private String createTime;
    private String insurerName;
    private String planImg;

    public String getHxPremium() {
        return hxPremium;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public String getPlanImg() {
        return planImg;
    }
}

/*
 * Holds one income record as four strings, insName, brokerName, wrDate and insImg, readable only
 * through getters and null until filled.
 */
package com.zallero.insurance.entity;

public class IncomeEntity {

    private String insName;
    private String brokerName;
    private String wrDate;
    private String insImg;

    public String getInsName() {
        return insName;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getWrDate() {
        return wrDate;
    }

    public String getInsImg() {
        return insImg;
    }
}

/*
 * Holds one team income record as six strings, including brokerName, standPrem, wrDate and insurer
 * details, each exposed by a getter alone.
 */
package com.zallero.insurance.entity;

public class IncomeTeamEntity {

    private String brokerName;
    /**
     * standPrem is text, so it must be parsed before use as a number.
     */
    private String standPrem;
    private String wrDate;
    private String insName;
    private String insCompany;
    private String insImg;

    public String getBrokerName() {
        return brokerName;
    }

    public String getStandPrem() {
        return standPrem;
    }

    public String getWrDate() {
        return wrDate;
    }

    public String getInsName() {
        return insName;
    }

    public String getInsCompany() {
        return insCompany;
    }

    public String getInsImg() {
        return insImg;
    }
}

/*
 * Read-only member row of ten string fields covering the broker's name, grade, totals, counts,
 * contact and id; none of them are parsed or validated here.
 */
package com.zallero.insurance.entity.team;

public class TeamDetailsLeftEntity {

    private String brokerName;
    private String brokeGrade;
    private String general;
    /**
     * isActive is a String rather than a boolean, so callers compare its text and must handle
     * null.
     */
    private String isActive;
    private String premTotal;
    private String addCount;
    private String saleCount;
    private String headImg;
    private String mobile;
    private String brokerId;

    public String getBrokerName() {
        return brokerName;
    }

    public String getBrokeGrade() {
        return brokeGrade;
    }

    public String getGeneral() {
        return general;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getPremTotal() {
        return premTotal;
    }

    public String getAddCount() {
        return addCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBrokerId() {
        return brokerId;
    }
}

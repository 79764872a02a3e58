/*
 * Holds a training team's summary figures and labels as plain String fields, each with a getter
 * and setter and no logic.
 */
package com.zallero.insurance.entity.team;

public class TrainingTeamEntity {

    /**
     * brokerCount : 经纪人总人数
     * saleCount : 销售人数
     * totalPrem : 总保费
     * majorName : 专业名称
     * general : 话术
     * teamName : 队名称
     */

    private String brokerCount;
    /**
     * Counts and the premium total are Strings here, unlike the int saleCount of
     * TeamPersonInfoEntity. They need parsing before any arithmetic and are null when unset.
     */
    private String saleCount;
    private String totalPrem;
    private String majorName;
    private String general;
    private String teamName;

    public String getBrokerCount() {
        return brokerCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getTotalPrem() {
        return totalPrem;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getGeneral() {
        return general;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setBrokerCount(String brokerCount) {
        this.brokerCount = brokerCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setTotalPrem(String totalPrem) {
        this.totalPrem = totalPrem;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}

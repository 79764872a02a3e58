/*
 * Holds a flat record of identifiers, names, money amounts, an advisory id and time, a status
 * string and profile text, all plain strings set through setters. There is no constructor. The two
 * constants give the status strings the class defines for attentStatus, but the setter accepts any
 * string and nothing here checks it.
 */
package com.zallero.insurance.entity;

public class VCEndBean {
    //点赞状态
    public static final String ATTENTION ="1";//点赞
    /**
     * Compare attentStatus with these values using equals rather than ==, since a String set from
     * outside need not be the same object as the constant.
     */
    public static final String NOT_ATTENTION ="2";//未点赞
    private String userid;
    private String anchorid;
    private String anchorName;
    private String anchorCode;
    /**
     * moneyValue and payValue are kept as text, so sums or comparisons need parsing first; text
     * that is not a number is not rejected here.
     */
    private String moneyValue;
    private String payValue;
    private String advisoryId;
    private String advisoryTime;
    /**
     * Null until set, and a null status matches neither constant.
     */
    private String attentStatus;
    private String company;
    private String job;
    private String headerUrl;

    public String getUserid() {
        return userid;
    }

    public String getAttentStatus() {
        return attentStatus;
    }

    public void setAttentStatus(String attentStatus) {
        this.attentStatus = attentStatus;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAnchorid() {
        return anchorid;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorCode() {
        return anchorCode;
    }

    public void setAnchorCode(String anchorCode) {
        this.anchorCode = anchorCode;
    }

    public String getMoneyValue() {
        return moneyValue;
    }

    public void setMoneyValue(String moneyValue) {
        this.moneyValue = moneyValue;
    }

    public String getPayValue() {
        return payValue;
    }

    public void setPayValue(String payValue) {
        this.payValue = payValue;
    }

    public String getAdvisoryId() {
        return advisoryId;
    }

    public void setAdvisoryId(String advisoryId) {
        this.advisoryId = advisoryId;
    }

    public String getAdvisoryTime() {
        return advisoryTime;
    }

    public void setAdvisoryTime(String advisoryTime) {
        this.advisoryTime = advisoryTime;
    }
}

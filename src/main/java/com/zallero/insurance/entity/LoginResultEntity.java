/*
 * Holds login result values as plain fields with getters and setters: role, code, type, grade,
 * names, mobile, images, ids, company text, token, registration time, expiry and pin codes. It
 * adds a public static slot that can hold one instance shared across the whole process.
 */
package com.zallero.insurance.entity;

public class LoginResultEntity {

    /**
     * Public, static and non-final, so any code can read or replace it. It starts null and, once
     * assigned, holds one instance seen by every caller.
     */
    public static  LoginResultEntity loginResultEntity;

    private String brokeRole;
    private String brokerCode;
    private String brokerType;
    private String brokeGrade;
    private String individual;
    private String markserviceId;
    private String name;
    private String nickName;
    private String regMobile;
    private String headImg;
    private String brokerId;
    private String companyPro;
    /**
     * Stored as given; nothing in this class compares it with expire or clears it.
     */
    private String token;
    private String regTime;
    /**
     * The only int field here; it reads 0 when unset, and its unit is not defined by this class.
     */
    private int expire;
    /**
     * Held as one String; this class does not split it into separate codes.
     */
    private String pinCodes;

    public String getBrokeRole() {
        return brokeRole;
    }

    public void setBrokeRole(String brokeRole) {
        this.brokeRole = brokeRole;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getBrokerType() {
        return brokerType;
    }

    public void setBrokerType(String brokerType) {
        this.brokerType = brokerType;
    }

    public String getBrokeGrade() {
        return brokeGrade;
    }

    public void setBrokeGrade(String brokeGrade) {
        this.brokeGrade = brokeGrade;
    }

    public String getIndividual() {
        return individual;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public String getMarkserviceId() {
        return markserviceId;
    }

    public void setMarkserviceId(String markserviceId) {
        this.markserviceId = markserviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRegMobile() {
        return regMobile;
    }

    public void setRegMobile(String regMobile) {
        this.regMobile = regMobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getCompanyPro() {
        return companyPro;
    }

    public void setCompanyPro(String companyPro) {
        this.companyPro = companyPro;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getPinCodes() {
        return pinCodes;
    }

    public void setPinCodes(String pinCodes) {
        this.pinCodes = pinCodes;
    }
}

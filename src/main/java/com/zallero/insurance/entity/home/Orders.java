/*
 * Bundles four strings, brokerCode, brokerImg, message and proposalCode, with plain getters and
 * setters and no checks, so unset fields stay null.
 */
package com.zallero.insurance.entity.home;

public class Orders {

    private String brokerCode;
    private String brokerImg;
    private String message;
    /**
     * proposalCode is kept as text, so a code with leading zeros or letters survives exactly as
     * given.
     */
    private String proposalCode;

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getBrokerImg() {
        return brokerImg;
    }

    public void setBrokerImg(String brokerImg) {
        this.brokerImg = brokerImg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProposalCode() {
        return proposalCode;
    }

    public void setProposalCode(String proposalCode) {
        this.proposalCode = proposalCode;
    }
}

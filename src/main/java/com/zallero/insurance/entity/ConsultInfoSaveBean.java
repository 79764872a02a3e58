/*
 * Mutable holder for one saved consult: an int state plus advisoryId and advisoryTime strings,
 * each with getter and setter; state reads 0 until set.
 */
package com.zallero.insurance.entity;

public class ConsultInfoSaveBean {

    private int state;
    private String advisoryId;
    private String advisoryTime;

    public int getState() {
        return state;
    }

    public String getAdvisoryId() {
        return advisoryId;
    }

    public String getAdvisoryTime() {
        return advisoryTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAdvisoryId(String advisoryId) {
        this.advisoryId = advisoryId;
    }

    public void setAdvisoryTime(String advisoryTime) {
        this.advisoryTime = advisoryTime;
    }
}

/*
 * Read-only entry pairing one broker's note with its date, name, grade, head image and id. Every
 * field is a String, so dates can be compared or sorted only after parsing.
 */
package com.zallero.insurance.entity.team;

public class TeamDynamicList {

    private String brokerId;
    private String date;
    private String brokerName;
    private String brokerGrade;
    private String note;
    private String headImg;

    public String getBrokerId() {
        return brokerId;
    }

    public String getDate() {
        return date;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getBrokerGrade() {
        return brokerGrade;
    }

    public String getNote() {
        return note;
    }

    public String getHeadImg() {
        return headImg;
    }
}

/*
 * Read-only product row of five strings: insImg, insName, saleCount, standPrem and insCode.
 */
package com.zallero.insurance.entity.team;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance and its five String fields can go through Java
 * serialization as a whole.
 */
public class TeamDetailsRightEntity implements Serializable {

    private String insImg;
    private String insName;
    private String saleCount;
    private String standPrem;
    private String insCode;

    public String getInsImg() {
        return insImg;
    }

    public String getInsName() {
        return insName;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getStandPrem() {
        return standPrem;
    }

    public String getInsCode() {
        return insCode;
    }
}

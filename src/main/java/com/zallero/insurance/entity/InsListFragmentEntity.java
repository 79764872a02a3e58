/*
 * Holds one listed product and turns it into an InsuranceEntity for wider use. id, insCode and
 * isPlan can only be written, and four display fields only read, so the copy in toInsuranceEntity
 * is the one way the written fields leave the object.
 */
package com.zallero.insurance.entity;

/**
 * One product of the product lists. toInsuranceEntity copies the fields both classes hold.
 */
public class InsListFragmentEntity {

    private int id;
    private String insCode;
    private int isPlan;
    private String type;
    private String insName;
    private String insImg;
    private String shortInsurerName;
    private String miniPrem;

    public String getType() {
        return type;
    }

    public String getInsName() {
        return insName;
    }

    public String getInsImg() {
        return insImg;
    }

    public String getShortInsurerName() {
        return shortInsurerName;
    }

    public String getMiniPrem() {
        return miniPrem;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsCode(String insCode) {
        this.insCode = insCode;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each call builds a new InsuranceEntity; its copyShare, sup_1, sup_2, sup_3, isHot, prodSup
     * and check are not set here, so they keep Java defaults of null, 0 or false.
     */
    public InsuranceEntity toInsuranceEntity() {
        InsuranceEntity entity = new InsuranceEntity();
        entity.setId(id);
        entity.setInsCode(insCode);
        entity.setIsPlan(isPlan);
        entity.setType(type);
        entity.setInsName(insName);
        entity.setInsImg(insImg);
        entity.setShortInsurerName(shortInsurerName);
        entity.setMiniPrem(miniPrem);
        return entity;
    }
}

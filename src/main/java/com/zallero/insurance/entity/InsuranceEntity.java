/*
 * Holds one insurance product: id, isPlan, names, image, premium, three sup strings, an isHot
 * flag, a prodSup list and a check flag, plus type and insCode. It implements Serializable so
 * whole objects can be written out by Java serialization. InsListFragmentEntity.toInsuranceEntity
 * fills it through the setters, and toPlanListEntity passes id, insName, type and insCode on to a
 * PlanListEntity.
 */
package com.zallero.insurance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An insurance product. toPlanListEntity copies the fields both classes hold.
 */
public class InsuranceEntity implements Serializable {

    private int id;
    private int isPlan;
    private String insName;
    private String copyShare;
    private String insImg;
    private String shortInsurerName;
    private String miniPrem;
    private String sup_1;
    private String sup_2;
    private int isHot;
    private String sup_3;
    /**
     * prodSup is stored and returned as the same list reference; Java serialization of this object
     * also requires the list's runtime class to be serializable.
     */
    private List<String> prodSup;
    /**
     * check is mutable state, false until setCheck is called.
     */
    private boolean check;
    /**
     * type and insCode have setters but no getters here, so they leave the object only through
     * toPlanListEntity or serialization.
     */
    private String type;
    private String insCode;

    public int getId() {
        return id;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public String getInsName() {
        return insName;
    }

    public String getCopyShare() {
        return copyShare;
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

    public String getSup_1() {
        return sup_1;
    }

    public String getSup_2() {
        return sup_2;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getSup_3() {
        return sup_3;
    }

    public List<String> getProdSup() {
        return prodSup;
    }

    public boolean isCheck() {
        return check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public void setInsImg(String insImg) {
        this.insImg = insImg;
    }

    public void setShortInsurerName(String shortInsurerName) {
        this.shortInsurerName = shortInsurerName;
    }

    public void setMiniPrem(String miniPrem) {
        this.miniPrem = miniPrem;
    }

    public void setSup_1(String sup_1) {
        this.sup_1 = sup_1;
    }

    public void setSup_2(String sup_2) {
        this.sup_2 = sup_2;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setSup_3(String sup_3) {
        this.sup_3 = sup_3;
    }

    public void setProdSup(List<String> prodSup) {
        this.prodSup = prodSup;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInsCode(String insCode) {
        this.insCode = insCode;
    }

    /**
     * Each call creates a new PlanListEntity; isPlan, copyShare and the other fields are not
     * passed on.
     */
    public PlanListEntity toPlanListEntity() {
        PlanListEntity entity = new PlanListEntity();
        entity.setId(id);
        entity.setInsName(insName);
        entity.setType(type);
        entity.setInsCode(insCode);
        return entity;
    }
}

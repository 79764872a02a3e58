/*
 * Holds one insurance product's display fields and turns them into an InsuranceEntity. toEntity
 * builds a fresh InsuranceEntity and copies id, insImg, insName, miniPrem, prodSup and
 * shortInsurerName into it, while sup_1, sup_2 and sup_3 are kept only here and are never passed
 * on. Getters and setters store and return values unchanged.
 */
package com.zallero.insurance.entity.home;

import com.zallero.insurance.entity.InsuranceEntity;

import java.util.List;

public class InsProds {

    private int id;
    private String insImg;
    private String insName;
    /**
     * miniPrem is text, and toEntity hands that same text to InsuranceEntity without any numeric
     * parsing.
     */
    private String miniPrem;
    private String shortInsurerName;
    /**
     * sup_1 to sup_3 sit beside the prodSup list; nothing here merges them into it.
     */
    private String sup_1;
    private String sup_2;
    private String sup_3;
    private List<String> prodSup;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInsImg() {
        return insImg;
    }

    public void setInsImg(String insImg) {
        this.insImg = insImg;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getMiniPrem() {
        return miniPrem;
    }

    public void setMiniPrem(String miniPrem) {
        this.miniPrem = miniPrem;
    }

    public String getShortInsurerName() {
        return shortInsurerName;
    }

    public void setShortInsurerName(String shortInsurerName) {
        this.shortInsurerName = shortInsurerName;
    }

    public String getSup_1() {
        return sup_1;
    }

    public void setSup_1(String sup_1) {
        this.sup_1 = sup_1;
    }

    public String getSup_2() {
        return sup_2;
    }

    public void setSup_2(String sup_2) {
        this.sup_2 = sup_2;
    }

    public String getSup_3() {
        return sup_3;
    }

    public void setSup_3(String sup_3) {
        this.sup_3 = sup_3;
    }

    public List<String> getProdSup() {
        return prodSup;
    }

    public void setProdSup(List<String> prodSup) {
        this.prodSup = prodSup;
    }

    /**
     * Each call returns a new InsuranceEntity, and reassigning a field of this object afterwards
     * does not change an entity already built.
     */
    public InsuranceEntity toEntity() {
        InsuranceEntity entity = new InsuranceEntity();
        entity.setId(id);
        entity.setInsImg(insImg);
        entity.setInsName(insName);
        entity.setMiniPrem(miniPrem);
        entity.setProdSup(prodSup);
        entity.setShortInsurerName(shortInsurerName);
        return entity;
    }

}

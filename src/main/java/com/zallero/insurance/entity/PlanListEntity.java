/*
 * Holds one plan row of ids, names, sex, age and images. It is Serializable, and because every
 * field is an int or a String, default Java serialization carries the whole object. Setters exist
 * only for id, type, insCode and insName, so the other five fields keep whatever outside filling
 * gave them.
 */
package com.zallero.insurance.entity;

import java.io.Serializable;

public class PlanListEntity implements Serializable {

    private int id;
    private String type;
    private String insCode;
    private String insName;
    private int sex;
    private String age;
    private String name;
    private String insurerName;
    private String topImg;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getInsCode() {
        return insCode;
    }

    public String getInsName() {
        return insName;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getName() {
        return name;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public String getTopImg() {
        return topImg;
    }

    /**
     * Supplies the picker display text, which is insName rather than name. An unset insName
     * therefore shows null even when name is set.
     */
    public String getPickerViewText() {
        return insName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInsCode(String insCode) {
        this.insCode = insCode;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }
}

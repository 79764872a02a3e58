/*
 * Holds one profile record as nine plain fields, each exposed only through a getter with no
 * setter, so Java code outside the class cannot change a value once the object exists; unset
 * strings and the list read as null.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class StyleShowEntity {

    private String wechat;
    private String headImg;
    private String name;
    private String individual;
    private String brokeGrade;
    private String companyPro;
    /**
     * getPersonImgs hands back this same list object, so edits a caller makes to it show up here
     * as well.
     */
    private List<String> personImgs;
    private String id;
    private String nickName;

    public String getWechat() {
        return wechat;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getIndividual() {
        return individual;
    }

    public String getBrokeGrade() {
        return brokeGrade;
    }

    public String getCompanyPro() {
        return companyPro;
    }

    public List<String> getPersonImgs() {
        return personImgs;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }
}

/*
 * Mutable name and mobile pair; both start null and are stored as given.
 */
package com.zallero.insurance.entity;

public class ContactsObject {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

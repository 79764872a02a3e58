/*
 * Pairs a name with a check flag, both readable and writable; check starts false and name starts
 * null.
 */
package com.zallero.insurance.entity;

public class WelfareVoucherTypeEntity {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

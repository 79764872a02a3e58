/*
 * Read-only holder for an integer code and one string payload, both at their defaults until filled
 * from outside the class.
 */
package com.zallero.insurance.entity.find;

public class BebotEntity {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}

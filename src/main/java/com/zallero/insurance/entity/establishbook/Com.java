/*
 * Holds an int code, a string data and a message, each read through a getter with no setter.
 */
package com.zallero.insurance.entity.establishbook;

public class Com {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds only an int code and a message, both read through getters.
 */
package com.zallero.insurance.entity.eva;

public class CustomEditCer {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

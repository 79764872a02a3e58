/*
 * Read-only result that holds only an integer code and a message string.
 */
package com.zallero.insurance.entity.target;

public class AddAndUpdateCustomer {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

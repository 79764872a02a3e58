/*
 * Pairs a text message with an integer sign in a plain bean with no checks, where an unset sign
 * reads as 0.
 */
package com.zallero.insurance.entity.home;

public class Infos {

    private String message;
    private int sign;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}

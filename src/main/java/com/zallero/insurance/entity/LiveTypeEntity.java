/*
 * Maps a response whose result is a list of code and label pairs. Each pair's code is a String,
 * while the envelope's own code is an int. Nothing in the class assigns these fields, so they stay
 * null or 0 unless set from outside.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class LiveTypeEntity {

    private int code;
    private List<ResultBean> result;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private String code;
        private String label;

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }
}

/*
 * Carries a response whose result is a list of key/value string pairs, next to an int code and a
 * message; a result never supplied reads back as null, not an empty list.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class AddPersonEntity {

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

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}

/*
 * Maps an envelope whose result is a list of pairs, each an int code and a state string. Nothing
 * here assigns any field, so an absent list is null, not empty.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class MyInsurStateEntity {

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

        private int code;
        private String state;

        public int getCode() {
            return code;
        }

        public String getState() {
            return state;
        }
    }
}

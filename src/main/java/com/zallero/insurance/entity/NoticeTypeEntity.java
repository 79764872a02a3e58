/*
 * Maps an envelope whose list sits under data rather than result, with each DataBean a pair of
 * code and name strings. Only getters exist, so unset fields read null, or 0 for the envelope
 * code.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class NoticeTypeEntity {

    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}

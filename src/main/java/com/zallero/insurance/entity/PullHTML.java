/*
 * Maps an envelope whose data is a single object, not a list, holding headImg and title strings.
 * Without setters, each field is null or 0 unless it is filled from outside.
 */
package com.zallero.insurance.entity;

public class PullHTML {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headImg;
        private String title;

        public String getHeadImg() {
            return headImg;
        }

        public String getTitle() {
            return title;
        }
    }
}

/*
 * Holds a status code, message, success flag and a list of customer types, each with an int id, a
 * code string and a display name.
 */
package com.zallero.insurance.entity.target;

import java.util.List;

public class QueryCustomerType {

    private int code;
    private String msg;
    private boolean success;
    /**
     * Null until setData runs; code defaults to 0 and success to false.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String customertypeCode;
        private String customertypeName;
        private int id;

        public String getCustomertypeCode() {
            return customertypeCode;
        }

        public String getCustomertypeName() {
            return customertypeName;
        }

        public int getId() {
            return id;
        }

        public void setCustomertypeCode(String customertypeCode) {
            this.customertypeCode = customertypeCode;
        }

        public void setCustomertypeName(String customertypeName) {
            this.customertypeName = customertypeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * toString returns only customertypeName, so anything that renders this bean as text, such
         * as string concatenation or a list that displays items through toString, shows just the
         * name; it returns null when no name has been set.
         */
        @Override
        public String toString() {
            return customertypeName;
        }
    }
}

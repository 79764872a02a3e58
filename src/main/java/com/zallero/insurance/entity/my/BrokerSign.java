/*
 * Read-only model of a code plus a DataBean with an integer state and a signUrl string.
 */
package com.zallero.insurance.entity.my;

public class BrokerSign {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored as an int, so an absent state reads 0 and cannot be told apart from an explicit
         * 0.
         */
        private int state;
        private String signUrl;

        public int getState() {
            return state;
        }

        public String getSignUrl() {
            return signUrl;
        }
    }
}

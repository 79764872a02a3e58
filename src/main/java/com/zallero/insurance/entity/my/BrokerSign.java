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

        private String state;
        private String signUrl;

        public String getState() {
            return state;
        }

        public String getSignUrl() {
            return signUrl;
        }
    }
}

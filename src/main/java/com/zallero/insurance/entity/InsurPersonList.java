/*
 * Wraps a code and msg around a list of ResultBean orders, each with orderId, applyDate, insName,
 * prem, tbrName, tbrMobile and status, all strings read through getters alone.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class InsurPersonList {

    private int code;
    private List<ResultBean> result;
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private String orderId;
        private String applyDate;
        private String insName;
        private String prem;
        private String tbrName;
        private String tbrMobile;
        /**
         * status is free text rather than a number, so callers compare it as a string.
         */
        private String status;

        public String getOrderId() {
            return orderId;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getInsName() {
            return insName;
        }

        public String getPrem() {
            return prem;
        }

        public String getTbrName() {
            return tbrName;
        }

        public String getTbrMobile() {
            return tbrMobile;
        }

        public String getStatus() {
            return status;
        }
    }
}

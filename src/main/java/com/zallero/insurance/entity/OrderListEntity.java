/*
 * Mutable holder for a status code, a message and a list of ResultBean entries, each a flat set of
 * order fields. Accessors read and write fields directly. The getter returns the same list
 * reference the setter stored, so changes made through it show in this object, and it is null
 * until set.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class OrderListEntity {

    private int code;
    private String msg;
    /**
     * Null, not empty, until setResult is called, so callers must null-check it before iterating.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One order entry; every date is kept as a String, so nothing here parses or orders startDate,
     * endDate or effectiveDate.
     */
    public static class ResultBean {

        /**
         * Held as a double that defaults to 0.0 when unset, which cannot be told apart from a real
         * zero amount.
         */
        private double amt;
        private String bbrName;
        private String coveragePeriodEnum;
        /**
         * The coverage period is kept as two strings, an enum-like label and a value; nothing here
         * checks that they agree.
         */
        private String coveragePeriodValue;
        private String effectiveDate;
        private String endDate;
        private String insCompay;
        private String prdName;
        private String proposalCode;
        private String startDate;
        /**
         * Plain int with no range check; it reads 0 until set.
         */
        private int state;
        private String tbrName;

        public double getAmt() {
            return amt;
        }

        public String getBbrName() {
            return bbrName;
        }

        public String getCoveragePeriodEnum() {
            return coveragePeriodEnum;
        }

        public String getCoveragePeriodValue() {
            return coveragePeriodValue;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getInsCompay() {
            return insCompay;
        }

        public String getPrdName() {
            return prdName;
        }

        public String getProposalCode() {
            return proposalCode;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getState() {
            return state;
        }

        public String getTbrName() {
            return tbrName;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        public void setBbrName(String bbrName) {
            this.bbrName = bbrName;
        }

        public void setCoveragePeriodEnum(String coveragePeriodEnum) {
            this.coveragePeriodEnum = coveragePeriodEnum;
        }

        public void setCoveragePeriodValue(String coveragePeriodValue) {
            this.coveragePeriodValue = coveragePeriodValue;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setInsCompay(String insCompay) {
            this.insCompay = insCompay;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public void setProposalCode(String proposalCode) {
            this.proposalCode = proposalCode;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTbrName(String tbrName) {
            this.tbrName = tbrName;
        }
    }
}

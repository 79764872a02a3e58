/*
 * Holds a code, a message and a ResultBean of amount fields, a grade, a send time and a table of
 * string rows. Amounts stay as strings, so no total is checked against its parts here; for
 * example, commAmt is never compared with the sums stored beside it.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class WageEntity {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Each amount is a String, so arithmetic needs parsing first; text that is not a number is
         * not rejected here.
         */
        private String businessCommSum;
        private String commActual;
        private String commAmt;
        /**
         * A primitive int, so an absent grade reads as 0.
         */
        private int grade;
        private String majCommSum;
        private String otherSum;
        private String partnerCommSum;
        /**
         * sendSalaryTime is text; no date format is enforced.
         */
        private String sendSalaryTime;
        /**
         * A list of rows, each itself a list of strings. Rows may differ in length, since nothing
         * here checks their sizes. The outer list is returned as the same reference that was set.
         */
        private List<List<String>> list;

        public String getBusinessCommSum() {
            return businessCommSum;
        }

        public String getCommActual() {
            return commActual;
        }

        public String getCommAmt() {
            return commAmt;
        }

        public int getGrade() {
            return grade;
        }

        public String getMajCommSum() {
            return majCommSum;
        }

        public String getOtherSum() {
            return otherSum;
        }

        public String getPartnerCommSum() {
            return partnerCommSum;
        }

        public String getSendSalaryTime() {
            return sendSalaryTime;
        }

        public List<List<String>> getList() {
            return list;
        }

        public void setBusinessCommSum(String businessCommSum) {
            this.businessCommSum = businessCommSum;
        }

        public void setCommActual(String commActual) {
            this.commActual = commActual;
        }

        public void setCommAmt(String commAmt) {
            this.commAmt = commAmt;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setMajCommSum(String majCommSum) {
            this.majCommSum = majCommSum;
        }

        public void setOtherSum(String otherSum) {
            this.otherSum = otherSum;
        }

        public void setPartnerCommSum(String partnerCommSum) {
            this.partnerCommSum = partnerCommSum;
        }

        public void setSendSalaryTime(String sendSalaryTime) {
            this.sendSalaryTime = sendSalaryTime;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }
    }
}

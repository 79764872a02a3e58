/*
 * Mutable holder shaped as a status code, a message and one ResultBean; every accessor reads or
 * writes its field directly with no checks, so unset fields keep Java defaults (0 for code, null
 * for msg and result).
 */
package com.zallero.insurance.entity;

import java.util.List;

public class MyCommissionEntity {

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

    /**
     * Commission figures are kept as strings, so callers must parse them before any arithmetic;
     * grade is the only numeric field and reads 0 until set.
     */
    public static class ResultBean {

        private String businessCommSum;
        private String estimateEmol;
        private int grade;
        private String majCommSum;
        private String partnerCommSum;
        /**
         * A table held as rows of string cells; nothing here fixes the row width or rejects null
         * rows, so readers must check each inner list before indexing into it.
         */
        private List<List<String>> list;

        public String getBusinessCommSum() {
            return businessCommSum;
        }

        public String getEstimateEmol() {
            return estimateEmol;
        }

        public int getGrade() {
            return grade;
        }

        public List<List<String>> getList() {
            return list;
        }

        public String getMajCommSum() {
            return majCommSum;
        }

        public String getPartnerCommSum() {
            return partnerCommSum;
        }

        public void setBusinessCommSum(String businessCommSum) {
            this.businessCommSum = businessCommSum;
        }

        public void setEstimateEmol(String estimateEmol) {
            this.estimateEmol = estimateEmol;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }

        public void setMajCommSum(String majCommSum) {
            this.majCommSum = majCommSum;
        }

        public void setPartnerCommSum(String partnerCommSum) {
            this.partnerCommSum = partnerCommSum;
        }
    }
}

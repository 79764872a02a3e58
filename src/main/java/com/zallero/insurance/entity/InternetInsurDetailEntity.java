/*
 * Holds one response envelope: an int code, a msg string and a single ResultBean record of
 * policy-related strings, which callers reach through getResult(). No setter or constructor
 * assigns any field, so each one keeps its default (null, or 0 for code) unless it is filled from
 * outside the class, for example by reflection.
 */
package com.zallero.insurance.entity;

public class InternetInsurDetailEntity {

    /**
     * This defaults to 0 when nothing assigns it, so this class alone cannot tell a real 0 from an
     * absent value.
     */
    private int code;
    /**
     * This is null when absent, so check it before calling any ResultBean getter.
     */
    private ResultBean result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private String tbrName;
        private String tbrMobile;
        private String tbrCertCode;
        private String bbrName;
        private String bbrMobile;
        private String bbrCertCode;
        private String companyName;
        /**
         * startDate, endDate, premium, paytime and amount are all kept as the strings received,
         * and the class does no parsing. Comparing dates or adding up premiums needs conversion by
         * the caller.
         */
        private String startDate;
        private String endDate;
        private String premium;
        private String paytime;
        private String riskName;
        private String policyNo;
        private String amount;
        private String state;

        public String getTbrName() {
            return tbrName;
        }

        public String getTbrMobile() {
            return tbrMobile;
        }

        public String getTbrCertCode() {
            return tbrCertCode;
        }

        public String getBbrName() {
            return bbrName;
        }

        public String getBbrMobile() {
            return bbrMobile;
        }

        public String getBbrCertCode() {
            return bbrCertCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPremium() {
            return premium;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getRiskName() {
            return riskName;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getState() {
            return state;
        }
    }
}

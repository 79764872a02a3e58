/*
 * Wraps a code and msg around one ResultBean detailing a single policy: applicant, insured and
 * beneficiary names, contact and id strings, dates, amounts, hotline, period, policy code, an int
 * state and a linkFlag. Fields have no setters, so values come in by means outside this class and
 * read back as null or 0 when absent.
 */
package com.zallero.insurance.entity;

public class InsurDetailEntity {

    private int code;
    /**
     * result is a single object here, not a list, so one response carries one policy detail.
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

        private String phCertiName;
        private String applicantTel;
        private String insured;
        private String idCard;
        private String beneficiary;
        private String acceptTime;
        private String hotline;
        private String prodName;
        private String applyDate;
        private String validate;
        /**
         * amount and firstPrem are strings; parse them before any arithmetic.
         */
        private String amount;
        private String firstPrem;
        private String tbrcid;
        private String period;
        private String policyCode;
        /**
         * state is the only int field; 0 is what an unset state reads as.
         */
        private int state;
        /**
         * linkFlag is a String here, while InsurPoliEntity keeps a field of the same name as an
         * int.
         */
        private String linkFlag;

        public String getPhCertiName() {
            return phCertiName;
        }

        public String getApplicantTel() {
            return applicantTel;
        }

        public String getInsured() {
            return insured;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getBeneficiary() {
            return beneficiary;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getHotline() {
            return hotline;
        }

        public String getProdName() {
            return prodName;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getValidate() {
            return validate;
        }

        public String getAmount() {
            return amount;
        }

        public String getFirstPrem() {
            return firstPrem;
        }

        public String getTbrcid() {
            return tbrcid;
        }

        public String getPeriod() {
            return period;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public int getState() {
            return state;
        }

        public String getLinkFlag() {
            return linkFlag;
        }
    }
}

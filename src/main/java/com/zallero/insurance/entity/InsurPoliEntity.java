/*
 * Wraps a code and msg around a list of ResultBean policies, each with id, dates, product name,
 * insured amount, applicant data, an int state and linkFlag, and three link strings: link, url and
 * removeUrl. All fields are read-only from this class.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class InsurPoliEntity {

    private int code;
    private List<ResultBean> result;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private String id;
        private String applyDate;
        private String prodName;
        private String insureAmt;
        private String phCertiName;
        private String applicantTel;
        private int state;
        /**
         * linkFlag is an int here but a String in InsurDetailEntity, so values moving between them
         * need conversion.
         */
        private int linkFlag;
        private String link;
        private String url;
        /**
         * link, url and removeUrl are separate strings; reading one says nothing of the others,
         * and any may be null.
         */
        private String removeUrl;

        public String getId() {
            return id;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getProdName() {
            return prodName;
        }

        public String getInsureAmt() {
            return insureAmt;
        }

        public String getPhCertiName() {
            return phCertiName;
        }

        public String getApplicantTel() {
            return applicantTel;
        }

        public int getState() {
            return state;
        }

        public int getLinkFlag() {
            return linkFlag;
        }

        public String getLink() {
            return link;
        }

        public String getUrl() {
            return url;
        }

        public String getRemoveUrl() {
            return removeUrl;
        }
    }
}

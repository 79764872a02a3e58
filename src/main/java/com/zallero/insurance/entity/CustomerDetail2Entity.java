/*
 * Wraps a customer-detail reply: an int code, a text msg and one ResultBean with the customer's
 * profile fields and a list of LaberBean entries, each carrying a single name. No class here has a
 * setter or constructor for its fields, so Java callers can only read them, and the fields stay
 * null or 0 unless filled by reflection.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class CustomerDetail2Entity {

    private int code;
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

        private String name;
        private String source;
        /**
         * star is the only numeric field in ResultBean; insurPolicyCount, though a count, is held
         * as a string.
         */
        private int star;
        private String mobile;
        private String interactDate;
        private String img;
        private String sex;
        private String family;
        private String insurPolicyCount;
        private String riskEval;
        private String plan;
        /**
         * laber starts as null rather than an empty list, so callers should check it before
         * iterating.
         */
        private List<LaberBean> laber;

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public int getStar() {
            return star;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInteractDate() {
            return interactDate;
        }

        public String getImg() {
            return img;
        }

        public String getSex() {
            return sex;
        }

        public String getFamily() {
            return family;
        }

        public String getInsurPolicyCount() {
            return insurPolicyCount;
        }

        public String getRiskEval() {
            return riskEval;
        }

        public String getPlan() {
            return plan;
        }

        public List<LaberBean> getLaber() {
            return laber;
        }

        public static class LaberBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

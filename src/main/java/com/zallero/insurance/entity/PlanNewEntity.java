/*
 * The outer class has no members and only scopes ResultBeanX, which holds a result list of
 * ResultBean rows. Each row has twelve strings: a url, plan name and image, insurer name, create
 * time, premium, and name, sex and age for both tbr and bbr. Every field has a getter and a
 * setter, so rows can be created and filled in code as well as from outside.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class PlanNewEntity {

    public static class ResultBeanX {

        /**
         * This is null until setResult or outside filling assigns it, so code that iterates
         * getResult() must check for null first. setResult keeps the given list by reference, so
         * the caller's later changes show through.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String url;
            private String tbrName;
            private String bbrName;
            /**
             * Sex and age on both sides are strings, not ints. Comparing or calculating with them
             * needs parsing, and an unset value is null rather than 0.
             */
            private String bbrSex;
            private String bbrAge;
            private String tbrSex;
            private String tbrAge;
            private String planName;
            private String insurerName;
            private String createTime;
            /**
             * premium is also a string, and the class does no number formatting, so the value
             * comes back exactly as set.
             */
            private String premium;
            private String planImg;

            public String getUrl() {
                return url;
            }

            public String getTbrName() {
                return tbrName;
            }

            public String getBbrName() {
                return bbrName;
            }

            public String getBbrSex() {
                return bbrSex;
            }

            public String getBbrAge() {
                return bbrAge;
            }

            public String getTbrSex() {
                return tbrSex;
            }

            public String getTbrAge() {
                return tbrAge;
            }

            public String getPlanName() {
                return planName;
            }

            public String getInsurerName() {
                return insurerName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPremium() {
                return premium;
            }

            public String getPlanImg() {
                return planImg;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setTbrName(String tbrName) {
                this.tbrName = tbrName;
            }

            public void setBbrName(String bbrName) {
                this.bbrName = bbrName;
            }

            public void setBbrSex(String bbrSex) {
                this.bbrSex = bbrSex;
            }

            public void setBbrAge(String bbrAge) {
                this.bbrAge = bbrAge;
            }

            public void setTbrSex(String tbrSex) {
                this.tbrSex = tbrSex;
            }

            public void setTbrAge(String tbrAge) {
                this.tbrAge = tbrAge;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public void setInsurerName(String insurerName) {
                this.insurerName = insurerName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public void setPlanImg(String planImg) {
                this.planImg = planImg;
            }
        }
    }
}

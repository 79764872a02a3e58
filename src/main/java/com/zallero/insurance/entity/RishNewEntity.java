/*
 * The outer class only scopes ResultBeanX, which holds a result list of ResultBean rows. Each row
 * has eight strings: url, childCount, housingLoan, isMarry, sex, birthday, pay and income. Every
 * field has a getter and a setter, so rows can be built entirely in code.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class RishNewEntity {

    public static class ResultBeanX {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Stores the given list reference without copying it and accepts null.
         */
        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String url;
            /**
             * All of these stay strings even where the names suggest counts, flags or amounts. An
             * unset field is therefore null rather than 0 or false, and any calculation needs
             * parsing first. For example, income "8000" and pay "3000" must be converted to
             * numbers before subtracting them gives 5000.
             */
            private String childCount;
            private String housingLoan;
            private String isMarry;
            private String sex;
            private String birthday;
            private String pay;
            private String income;

            public String getUrl() {
                return url;
            }

            public String getChildCount() {
                return childCount;
            }

            public String getHousingLoan() {
                return housingLoan;
            }

            public String getIsMarry() {
                return isMarry;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getPay() {
                return pay;
            }

            public String getIncome() {
                return income;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setChildCount(String childCount) {
                this.childCount = childCount;
            }

            public void setHousingLoan(String housingLoan) {
                this.housingLoan = housingLoan;
            }

            public void setIsMarry(String isMarry) {
                this.isMarry = isMarry;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public void setIncome(String income) {
                this.income = income;
            }
        }
    }
}

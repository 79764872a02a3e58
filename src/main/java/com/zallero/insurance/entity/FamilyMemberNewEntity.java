/*
 * Holds one family member in ResultBean: rate, sex, name, mobile, certiCode, birthday and id as
 * read-only strings, plus a check flag. check is the only field with a setter. The outer class
 * only scopes ResultBean.
 */
package com.zallero.insurance.entity;

public class FamilyMemberNewEntity {

    public static class ResultBean {

        private String rate;
        private String sex;
        /**
         * check starts false and is the only state a caller can change, through setCheck.
         */
        private boolean check;
        private String name;
        private String mobile;
        private String certiCode;
        private String birthday;
        private String id;

        public String getRate() {
            return rate;
        }

        public String getSex() {
            return sex;
        }

        public boolean isCheck() {
            return check;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCertiCode() {
            return certiCode;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getId() {
            return id;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

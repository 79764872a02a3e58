/*
 * The outer class has no fields; all data lives in ResultBean, a settable profile record mixing
 * string fields with int fields for income, height, weight and three counts.
 */
package com.zallero.insurance.entity;

public class CusInfoNewEntity {

    /**
     * Reached by its full nested name, since CusInfoNewEntity itself carries nothing.
     */
    public static class ResultBean {

        private String nickName;
        private String name;
        /**
         * sex and birthday are free strings; no format or allowed values are enforced here.
         */
        private String sex;
        private String birthday;
        /**
         * income, height and weight are ints, so an absent value reads as 0 and cannot be told
         * apart from a real 0.
         */
        private int income;
        private int height;
        private int weight;
        /**
         * certiCount, addressCount and bankCount are plain numbers stored on this record; nothing
         * here keeps them in step with any list.
         */
        private int certiCount;
        private int addressCount;
        private int bankCount;
        private String remark;
        /**
         * certiCode, email and mobile are raw strings with no format check.
         */
        private String certiCode;
        private String email;
        private String mobile;
        private String img;

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIncome() {
            return income;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public int getCertiCount() {
            return certiCount;
        }

        public int getAddressCount() {
            return addressCount;
        }

        public int getBankCount() {
            return bankCount;
        }

        public String getRemark() {
            return remark;
        }

        public String getCertiCode() {
            return certiCode;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImg() {
            return img;
        }

        /**
         * Each setter overwrites its field with no validation, so null, empty or negative values
         * are kept as given.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setCertiCount(int certiCount) {
            this.certiCount = certiCount;
        }

        public void setAddressCount(int addressCount) {
            this.addressCount = addressCount;
        }

        public void setBankCount(int bankCount) {
            this.bankCount = bankCount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCertiCode(String certiCode) {
            this.certiCode = certiCode;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}

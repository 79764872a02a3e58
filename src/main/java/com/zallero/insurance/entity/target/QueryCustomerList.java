/*
 * Holds a status code, message, success flag and a list of customer records, each a DataBean with
 * contact details, profile answers and timestamps. Most fields are strings; income, updateTime and
 * visitTime are typed Object, and id is the only primitive. All members are plain getters and
 * setters with no checks or derived values.
 */
package com.zallero.insurance.entity.target;

import java.util.List;

public class QueryCustomerList {

    private int code;
    private String msg;
    private boolean success;
    /**
     * Null until setData runs, so a caller iterating getData() on an unset instance gets
     * NullPointerException; code is 0 and success false by default.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One customer record; every setter stores its argument as given, including null.
     */
    public static class DataBean {

        private String address;
        /**
         * age is a String, so sorting or comparing ages needs parsing first, since as text "9"
         * sorts after "10".
         */
        private String age;
        /**
         * createTime is a String while updateTime and visitTime are Object, so the three
         * timestamps cannot be handled the same way without checking types.
         */
        private String createTime;
        private String customerType;
        private String familyStructure;
        /**
         * Primitive int, so an unset id reads 0 rather than null.
         */
        private int id;
        /**
         * Typed Object, so getIncome returns whatever was stored; a caller must check its runtime
         * type before casting, and null is possible.
         */
        private Object income;
        private String insuranceCognition;
        private String job;
        private String lifestyle;
        private String liking;
        private String lovemaking;
        private String manageMoney;
        /**
         * Stored as any string; no format or length is checked.
         */
        private String mobile;
        private String name;
        private String sex;
        /**
         * Like income, held as Object; read it with an instanceof check before use.
         */
        private Object updateTime;
        /**
         * userId is a String, unlike the int id of the record itself.
         */
        private String userId;
        /**
         * Same Object typing as updateTime, so the same runtime type check applies.
         */
        private Object visitTime;

        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getFamilyStructure() {
            return familyStructure;
        }

        public int getId() {
            return id;
        }

        public Object getIncome() {
            return income;
        }

        public String getInsuranceCognition() {
            return insuranceCognition;
        }

        public String getJob() {
            return job;
        }

        public String getLifestyle() {
            return lifestyle;
        }

        public String getLiking() {
            return liking;
        }

        public String getLovemaking() {
            return lovemaking;
        }

        public String getManageMoney() {
            return manageMoney;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public Object getVisitTime() {
            return visitTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setFamilyStructure(String familyStructure) {
            this.familyStructure = familyStructure;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncome(Object income) {
            this.income = income;
        }

        public void setInsuranceCognition(String insuranceCognition) {
            this.insuranceCognition = insuranceCognition;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLifestyle(String lifestyle) {
            this.lifestyle = lifestyle;
        }

        public void setLiking(String liking) {
            this.liking = liking;
        }

        public void setLovemaking(String lovemaking) {
            this.lovemaking = lovemaking;
        }

        public void setManageMoney(String manageMoney) {
            this.manageMoney = manageMoney;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVisitTime(Object visitTime) {
            this.visitTime = visitTime;
        }
    }
}

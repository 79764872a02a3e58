/*
 * Read-only model of one customer lookup: a top-level code and msg, plus a DataBean with the
 * customer's profile fields and a separate list of strings. Every profile value, including age,
 * income and visitTime, is a String, so the class does no parsing, range checking or formatting.
 * Any field that was never set reads null.
 */
package com.zallero.insurance.entity.target;

import java.util.List;

public class QueryCustomer {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Flat profile in which list is independent of the named fields and may be null, so check it
     * before iterating.
     */
    public static class DataBean {

        private List<String> list;
        private String name;
        private String sex;
        /**
         * age and income are text, so numeric comparisons need parsing and must handle null or
         * non-numeric values.
         */
        private String age;
        private String mobile;
        private String address;
        private String customerType;
        private String job;
        private String income;
        private String liking;
        private String lovemaking;
        private String lifestyle;
        private String insuranceCognition;
        private String manageMoney;
        private String familyStructure;
        private String visitTime;

        public List<String> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getJob() {
            return job;
        }

        public String getIncome() {
            return income;
        }

        public String getLiking() {
            return liking;
        }

        public String getLovemaking() {
            return lovemaking;
        }

        public String getLifestyle() {
            return lifestyle;
        }

        public String getInsuranceCognition() {
            return insuranceCognition;
        }

        public String getManageMoney() {
            return manageMoney;
        }

        public String getFamilyStructure() {
            return familyStructure;
        }

        public String getVisitTime() {
            return visitTime;
        }
    }
}

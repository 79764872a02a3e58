/*
 * Mutable holder for a status code, message and success flag, plus a DataBean that carries one
 * page of salary records with its paging numbers. Accessors read and write fields directly.
 * Nothing here checks that the size of dataList agrees with total or that currentPage is in range.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class PaySlipEntity {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * Kept apart from code; setting one does not change the other.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Paging wrapper: currentPage and total are plain ints that read 0 until set, and nothing here
     * derives either from dataList.
     */
    public static class DataBean {

        private int currentPage;
        private int total;
        /**
         * Null rather than empty until setDataList is called, so an unset page must be
         * null-checked before iterating.
         */
        private List<DataListBean> dataList;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotal() {
            return total;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }


        /**
         * One salary record with the same field set as PayDetailEntity's SalarySummaryBean but
         * held in a separate class, so moving data between them means copying each field.
         */
        public static class DataListBean {

            /**
             * Reads 0 until set, which cannot be told apart from a real id of 0.
             */
            private int id;
            /**
             * The date string and the year and month ints are stored separately and never derived
             * from one another, so setting one leaves the others as they were.
             */
            private String salaryDateStr;
            private String orgNo;
            private String orgName;
            private String markServiceName;
            private int salaryYear;
            private int salaryMonth;
            /**
             * Premium and total amounts are strings, so they must be parsed before any arithmetic;
             * totalSalary is not computed from the premiums here.
             */
            private String standardPremium;
            private String scalePremium;
            private String totalSalary;
            /**
             * Broker code and name are independent strings with nothing here linking one to the
             * other.
             */
            private String brokerCode;
            private String brokerName;


            public int getId() {
                return id;
            }

            public String getSalaryDateStr() {
                return salaryDateStr;
            }

            public String getOrgNo() {
                return orgNo;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getMarkServiceName() {
                return markServiceName;
            }

            public int getSalaryYear() {
                return salaryYear;
            }

            public int getSalaryMonth() {
                return salaryMonth;
            }

            public String getStandardPremium() {
                return standardPremium;
            }

            public String getScalePremium() {
                return scalePremium;
            }

            public String getTotalSalary() {
                return totalSalary;
            }

            public String getBrokerCode() {
                return brokerCode;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSalaryDateStr(String salaryDateStr) {
                this.salaryDateStr = salaryDateStr;
            }

            public void setOrgNo(String orgNo) {
                this.orgNo = orgNo;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setMarkServiceName(String markServiceName) {
                this.markServiceName = markServiceName;
            }

            public void setSalaryYear(int salaryYear) {
                this.salaryYear = salaryYear;
            }

            public void setSalaryMonth(int salaryMonth) {
                this.salaryMonth = salaryMonth;
            }

            public void setStandardPremium(String standardPremium) {
                this.standardPremium = standardPremium;
            }

            public void setScalePremium(String scalePremium) {
                this.scalePremium = scalePremium;
            }

            public void setTotalSalary(String totalSalary) {
                this.totalSalary = totalSalary;
            }

            public void setBrokerCode(String brokerCode) {
                this.brokerCode = brokerCode;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }
        }
    }
}

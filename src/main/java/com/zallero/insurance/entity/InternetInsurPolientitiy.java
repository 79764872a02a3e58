/*
 * Holds a paged list of internet insurance policy records as plain mutable fields. The outer
 * object carries a status code, a message and one result page. The page carries paging counters
 * and a list of rows, and each row carries one policy's values as strings. Nothing here validates
 * or derives a value: each getter returns exactly what its setter last stored, and
 * getResult().getResult() is the path from the outer object to the row list.
 */
package com.zallero.insurance.entity;

import java.util.List;

/**
 * 互联网保单
 */
public class InternetInsurPolientitiy {

    /**
     * Reads 0 until set, so an unset code cannot be told apart from a literal 0.
     */
    private int code;
    private String msg;
    /**
     * The single page of results. It is null until setResult is called, so callers must check it
     * before reaching the row list.
     */
    private ResultBeanX result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it carries the counters
     * and rows of one page.
     */
    public static class ResultBeanX {

        /**
         * The five counters are independent fields with no link kept between them. With
         * totalRecord 45 and pageSize 20 one would expect totalPage 3, but this class stores
         * whatever numbers it is given.
         */
        private int pageNo;
        private int pageSize;
        /**
         * resultSize is its own field and is not computed from the list, so it can differ from
         * getResult().size().
         */
        private int resultSize;
        private int totalPage;
        private int totalRecord;
        private List<ResultBean> result;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getResultSize() {
            return resultSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this object.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setResultSize(int resultSize) {
            this.resultSize = resultSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One policy row. Every field is a String, including money and date values, so sorting or
         * summing needs parsing first.
         */
        public static class ResultBean {

            /**
             * amount and premium are held as text, so comparing them as strings orders them by
             * characters: "100" sorts before "20".
             */
            private String amount;
            private String bbrCertCode;
            private String bbrMobile;
            private String bbrName;
            /**
             * birthday, createTime, startDate, endDate and paytime are plain strings whose format
             * this class neither checks nor normalises.
             */
            private String birthday;
            private String brokerId;
            private String companyName;
            private String createTime;
            private String endDate;
            private String id;
            private String paytime;
            private String policyNo;
            private String premium;
            private String riskName;
            private String startDate;
            /**
             * state is text, so checks against it must use string equality, not ==.
             */
            private String state;
            private String tbrCertCode;
            private String tbrMobile;
            private String tbrName;

            public String getAmount() {
                return amount;
            }

            public String getBbrCertCode() {
                return bbrCertCode;
            }

            public String getBbrMobile() {
                return bbrMobile;
            }

            public String getBbrName() {
                return bbrName;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getBrokerId() {
                return brokerId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getId() {
                return id;
            }

            public String getPaytime() {
                return paytime;
            }

            public String getPolicyNo() {
                return policyNo;
            }

            public String getPremium() {
                return premium;
            }

            public String getRiskName() {
                return riskName;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getState() {
                return state;
            }

            public String getTbrCertCode() {
                return tbrCertCode;
            }

            public String getTbrMobile() {
                return tbrMobile;
            }

            public String getTbrName() {
                return tbrName;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBbrCertCode(String bbrCertCode) {
                this.bbrCertCode = bbrCertCode;
            }

            public void setBbrMobile(String bbrMobile) {
                this.bbrMobile = bbrMobile;
            }

            public void setBbrName(String bbrName) {
                this.bbrName = bbrName;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setBrokerId(String brokerId) {
                this.brokerId = brokerId;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public void setPolicyNo(String policyNo) {
                this.policyNo = policyNo;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public void setRiskName(String riskName) {
                this.riskName = riskName;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTbrCertCode(String tbrCertCode) {
                this.tbrCertCode = tbrCertCode;
            }

            public void setTbrMobile(String tbrMobile) {
                this.tbrMobile = tbrMobile;
            }

            public void setTbrName(String tbrName) {
                this.tbrName = tbrName;
            }
        }
    }
}

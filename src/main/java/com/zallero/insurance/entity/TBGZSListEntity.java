/*
 * Holds one paged list response. An envelope with a numeric code, message text and success flag
 * wraps a DataBean. The DataBean carries the current page number, a total and the list of
 * DataListBean records for that page. Every class here only stores what is set on it and returns
 * it unchanged, except getPrem, which rewrites the stored premium text on each read. Nothing
 * checks that total or currentPage agree with the size of dataList.
 */
package com.zallero.insurance.entity;

import java.util.List;

/**
 * 投保告知书分页
 */
public class TBGZSListEntity {

    /**
     * Stored independently of success; nothing here derives one from the other, so a caller that
     * needs both must read both.
     */
    private int code;
    /**
     * Null until setData is called, so a caller must check getData before reaching into the page.
     */
    private DataBean data;
    private String msg;
    private boolean success;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The page payload nested under data; it is static, so it can be created without an enclosing
     * TBGZSListEntity.
     */
    public static class DataBean {

        /**
         * Page number and total are plain ints defaulting to 0 and are never compared with
         * dataList, so a page may report a total that differs from the list it carries.
         */
        private int currentPage;
        /**
         * getDataList returns the same List reference passed to setDataList, with no copy, so
         * edits through it change this object; it is null if never set.
         */
        private List<DataListBean> dataList;
        private int total;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One record of dataList; no constructor fills it, so a fresh instance has null Strings
         * and 0 ints until its setters are called.
         */
        public static class DataListBean {

            private String applyDate;
            private String birth;
            private String channelId;
            private String channelType;
            private String company;
            private String effectTime;
            /**
             * Typed as Object rather than String, as is policyCode below, so a caller must check
             * the runtime type before casting; it is null when unset or set to null.
             */
            private Object endTime;
            private String esignUrl;
            private String goodsId;
            /**
             * id, insuredPeriod and status are primitive ints, so an absent value reads back as 0
             * and cannot be told apart from a real 0.
             */
            private int id;
            private String insName;
            private int insuredPeriod;
            private String insuredPeriodType;
            private String noticeState;
            private String orderCode;
            private String orderId;
            private Object policyCode;
            /**
             * Stored exactly as given; only getPrem cleans it, so code inside this class that
             * reads the field directly skips that step.
             */
            private String prem;
            private String printNo;
            private String shareNoticeUrl;
            private String startTime;
            private int status;
            private String tbrMobile;
            private String tbrName;
            private String url;

            public String getApplyDate() {
                return applyDate;
            }

            public String getBirth() {
                return birth;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getChannelType() {
                return channelType;
            }

            public String getCompany() {
                return company;
            }

            public String getEffectTime() {
                return effectTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public String getEsignUrl() {
                return esignUrl;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public int getId() {
                return id;
            }

            public String getInsName() {
                return insName;
            }

            public int getInsuredPeriod() {
                return insuredPeriod;
            }

            public String getInsuredPeriodType() {
                return insuredPeriodType;
            }

            public String getNoticeState() {
                return noticeState;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderId() {
                return orderId;
            }

            public Object getPolicyCode() {
                return policyCode;
            }

            public String getPrem() {
                // Concatenating with an empty string turns a null premium into the four-letter
                // text "null" instead of returning null. The regex then replaces each
                // non-overlapping pair of dots with one dot, scanning left to right: "12..50"
                // becomes "12.50", while "1...5" becomes "1..5" because the third dot is left over
                // after the first pair is consumed. The result is recomputed on every call and the
                // stored field is never changed.
                return (prem+"").replaceAll("\\.\\.",".");
            }

            public String getPrintNo() {
                return printNo;
            }

            public String getShareNoticeUrl() {
                return shareNoticeUrl;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }

            public String getTbrMobile() {
                return tbrMobile;
            }

            public String getTbrName() {
                return tbrName;
            }

            public String getUrl() {
                return url;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setEffectTime(String effectTime) {
                this.effectTime = effectTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public void setEsignUrl(String esignUrl) {
                this.esignUrl = esignUrl;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInsName(String insName) {
                this.insName = insName;
            }

            public void setInsuredPeriod(int insuredPeriod) {
                this.insuredPeriod = insuredPeriod;
            }

            public void setInsuredPeriodType(String insuredPeriodType) {
                this.insuredPeriodType = insuredPeriodType;
            }

            public void setNoticeState(String noticeState) {
                this.noticeState = noticeState;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPolicyCode(Object policyCode) {
                this.policyCode = policyCode;
            }

            public void setPrem(String prem) {
                this.prem = prem;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public void setShareNoticeUrl(String shareNoticeUrl) {
                this.shareNoticeUrl = shareNoticeUrl;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTbrMobile(String tbrMobile) {
                this.tbrMobile = tbrMobile;
            }

            public void setTbrName(String tbrName) {
                this.tbrName = tbrName;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

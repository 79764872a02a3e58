/*
 * Holds a response whose result carries a user type string and a list of ListBean records. Each
 * ListBean implements the com.chad.library MultiItemEntity interface, so a multi-type adapter from
 * that library can read getItemType to pick the view for each record. Apart from that, the records
 * are stored strings with an int id. Nothing here checks or fills any field.
 */
package com.zallero.insurance.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TMVEntity {

    /**
     * There is no success flag in this response; code and msg are the only outcome fields.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String userType;
        /**
         * getList returns the same reference that was set, not a copy; it is null until setList is
         * called.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getUserType() {
            return userType;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * Type for each list row; it is static, so it can be built without an enclosing
         * ResultBean.
         */
        public static class ListBean implements MultiItemEntity {
            /**
             * The four constants are distinct ints from 1 to 4, declared out of numeric order, and
             * none of them is 0. setItemType accepts any int, and nothing here limits itemType to
             * these values.
             */
            public static final int dqr = 1;
            public static final int qy = 3;
            public static final int sh = 2;
            public static final int xx = 4;

            /**
             * applyState and the other name, status and time fields are held as free text; nothing
             * here parses or validates them.
             */
            private String applyState;
            private String brokerName;
            private String brokerType;
            private String confirmName;
            private String confirmTime;
            private String contractId;
            private String createTime;
            private String headImg;
            /**
             * id is a primitive int, so an unset id reads as 0.
             */
            private int id;
            private String inviterName;
            /**
             * No constructor sets itemType, so a record whose setter was never called reports 0
             * from getItemType, a value that matches none of the four constants above.
             */
            private int itemType;
            private String reason;
            private String reviewName;
            private String reviewTime;
            private String signTime;

            public String getApplyState() {
                return applyState;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public String getBrokerType() {
                return brokerType;
            }

            public String getConfirmName() {
                return confirmName;
            }

            public String getConfirmTime() {
                return confirmTime;
            }

            public String getContractId() {
                return contractId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getId() {
                return id;
            }

            public String getInviterName() {
                return inviterName;
            }

            @Override
            public int getItemType() {
                // Returns the stored field as is, so the row type reported to the adapter is
                // whatever setItemType last stored.
                return itemType;
            }

            public String getReason() {
                return reason;
            }

            public String getReviewName() {
                return reviewName;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public String getSignTime() {
                return signTime;
            }

            public void setApplyState(String applyState) {
                this.applyState = applyState;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public void setBrokerType(String brokerType) {
                this.brokerType = brokerType;
            }

            public void setConfirmName(String confirmName) {
                this.confirmName = confirmName;
            }

            public void setConfirmTime(String confirmTime) {
                this.confirmTime = confirmTime;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInviterName(String inviterName) {
                this.inviterName = inviterName;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setReviewName(String reviewName) {
                this.reviewName = reviewName;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public void setSignTime(String signTime) {
                this.signTime = signTime;
            }
        }
    }
}

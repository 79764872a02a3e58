/*
 * Holds a response code and message around a ResultBean list of ListBean feed entries. ListBean
 * implements the library's MultiItemEntity, so a multi-type list adapter from that library can ask
 * each entry for its view type through getItemType. Most fields can only be read; only
 * praiseAmount and praiseStatus have setters, so a caller can update those two values on an entry
 * in place without rebuilding the list.
 */
package com.zallero.insurance.entity.eva;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyDynamicEntity {

    private int code;
    private ResultBean result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements MultiItemEntity {

            /**
             * type has no getter or setter of its own; it is read only through getItemType and
             * stays 0 unless it is assigned by reflection.
             */
            private int type;
            private String dynamicId;
            private String headUrl;
            private String company;
            private String position;
            private String financialName;
            /**
             * praiseAmount is an int, unlike transmitAmount and commentAmount, which are strings,
             * so only it can be changed with plain arithmetic, for example reading 4, adding 1,
             * then calling setPraiseAmount(5).
             */
            private int praiseAmount;
            private String transmitAmount;
            private String commentAmount;
            private String createTime;
            private String praiseStatus;
            private List<String> pictures;
            private String title;
            private String concernStatus;

            public String getDynamicId() {
                return dynamicId;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public String getFinancialName() {
                return financialName;
            }

            public int getPraiseAmount() {
                return praiseAmount;
            }

            public String getTransmitAmount() {
                return transmitAmount;
            }

            public String getCommentAmount() {
                return commentAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPraiseStatus() {
                return praiseStatus;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public String getTitle() {
                return title;
            }

            public String getConcernStatus() {
                return concernStatus;
            }

            public void setPraiseAmount(int praiseAmount) {
                this.praiseAmount = praiseAmount;
            }

            public void setPraiseStatus(String praiseStatus) {
                this.praiseStatus = praiseStatus;
            }

            /**
             * Returns the raw type value, so every entry whose type was never set reports view
             * type 0.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}

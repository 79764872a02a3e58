/*
 * Holds a result code, a message and a list of post records close to FansEntity's. Each record has
 * the author's name, id, head image, company and position, and the post's title, content and type.
 * Comment and praise counts are ints, the transmit count is text, and there are status strings for
 * concern, collection and praise. Pictures are kept as a list, alongside thumbnail and column
 * strings. Each record is a MultiItemEntity whose item type is parsed from its type string, so the
 * data itself decides which layout a multi-type list uses.
 */
package com.zallero.insurance.entity.eva;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HotDynamicEntity {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Row type for a multi-type list. Unlike FansEntity.ResultBean, which always reports 1, the
     * type reported here depends on each record.
     */
    public static class ResultBean implements MultiItemEntity {

        private String collectionStatus;
        private int commentAmount;
        private String company;
        private String concernStatus;
        private String content;
        private String createTime;
        /**
         * dynamicId is an int that defaults to 0, while financialId is a String, so the two ids
         * are stored and compared differently.
         */
        private int dynamicId;
        private String financialId;
        private String financialName;
        private String headUrl;
        private int praiseAmount;
        private String praiseStatus;
        private String title;
        /**
         * Must hold a decimal integer string for getItemType to succeed, since it is the only
         * input to that method.
         */
        private String type;
        /**
         * A single String here, whereas FansEntity keeps thumbPics as a List<String>, so code
         * sharing data between the two must convert it.
         */
        private String thumbPics;
        private String thumbpicColumn;
        private String picturesColumn;
        /**
         * The only list field. It is stored and returned by reference and is null until set.
         */
        private List<String> pictures;
        private String position;
        /**
         * Kept as text even though commentAmount and praiseAmount are ints, so arithmetic on it
         * needs parsing first.
         */
        private String transmitAmount;

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(String collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        public int getCommentAmount() {
            return commentAmount;
        }

        public void setCommentAmount(int commentAmount) {
            this.commentAmount = commentAmount;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getConcernStatus() {
            return concernStatus;
        }

        public void setConcernStatus(String concernStatus) {
            this.concernStatus = concernStatus;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getFinancialId() {
            return financialId;
        }

        public void setFinancialId(String financialId) {
            this.financialId = financialId;
        }

        public String getFinancialName() {
            return financialName;
        }

        public void setFinancialName(String financialName) {
            this.financialName = financialName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getPraiseAmount() {
            return praiseAmount;
        }

        public void setPraiseAmount(int praiseAmount) {
            this.praiseAmount = praiseAmount;
        }

        public String getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(String praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTransmitAmount() {
            return transmitAmount;
        }

        public void setTransmitAmount(String transmitAmount) {
            this.transmitAmount = transmitAmount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Parses type with Integer.parseInt: "2" gives 2, while " 2", "2.0" or a null type throw
         * NumberFormatException. The parse repeats on every call, so a later setType changes the
         * reported layout.
         */
        @Override
        public int getItemType() {
            return Integer.parseInt(type);
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }


        public String getPicturesColumn() {
            return picturesColumn;
        }

        public void setPicturesColumn(String picturesColumn) {
            this.picturesColumn = picturesColumn;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getThumbPics() {
            return thumbPics;
        }

        public void setThumbPics(String thumbPics) {
            this.thumbPics = thumbPics;
        }

        public String getThumbpicColumn() {
            return thumbpicColumn;
        }

        public void setThumbpicColumn(String thumbpicColumn) {
            this.thumbpicColumn = thumbpicColumn;
        }
    }
}

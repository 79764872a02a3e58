/*
 * Holds a result code, a message and a list of post records tied to a financial author. Each
 * record has the author's name, id, head image, company, position, userType and certify strings,
 * the post title, content and type, and integer counts for comments, praise and transmits. It also
 * has status strings for concern, collection and praise, and pictures both as string lists and as
 * column strings. Each record implements the adapter library's MultiItemEntity so it can appear in
 * a multi-type list, but every record reports the same item type. There is no other logic: fields
 * hold whatever their setters last stored.
 */
package com.zallero.insurance.entity.eva;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FansEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called, so an empty list and a missing list are distinct states.
     */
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
     * The adapter library calls getItemType to choose a layout for each row. Here every record
     * returns the same value, so the type field has no effect on layout.
     */
    public static class ResultBean implements MultiItemEntity {

        /**
         * Comment, praise and transmit counts are ints here and default to 0. DynamicDetailEntity
         * keeps all three as Strings, and HotDynamicEntity keeps transmitAmount as a String, so
         * moving data between these classes needs parsing or formatting.
         */
        private int commentAmount;
        private String company;
        private String concernStatus;
        private String content;
        private String createTime;
        private int dynamicId;
        private String financialId;
        private String financialName;
        private String headUrl;
        private int praiseAmount;
        private String praiseStatus;
        private String title;
        private int transmitAmount;
        /**
         * Stored but not read by getItemType in this class. In HotDynamicEntity, by contrast, the
         * field of the same name drives the item type.
         */
        private String type;
        private String certify;
        private String collectionStatus;
        private String userType;
        /**
         * picturesColumn and thumbpicColumn are single Strings held next to the pictures and
         * thumbPics lists. Nothing here derives one form from the other, so each must be set on
         * its own.
         */
        private String picturesColumn;
        private String position;
        private String thumbpicColumn;
        /**
         * Both lists are stored and returned by reference with no copy, so changing a returned
         * list changes this record.
         */
        private List<String> pictures;
        private List<String> thumbPics;


        public String getCertify() {
            return certify;
        }

        public void setCertify(String certify) {
            this.certify = certify;
        }

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(String collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getPicturesColumn() {
            return picturesColumn;
        }

        public void setPicturesColumn(String picturesColumn) {
            this.picturesColumn = picturesColumn;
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

        public int getTransmitAmount() {
            return transmitAmount;
        }

        public void setTransmitAmount(int transmitAmount) {
            this.transmitAmount = transmitAmount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Always returns 1, whatever type holds, so a multi-type adapter fed these records sends
         * every one to the layout registered for 1.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public List<String> getThumbPics() {
            return thumbPics;
        }

        public void setThumbPics(List<String> thumbPics) {
            this.thumbPics = thumbPics;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getThumbpicColumn() {
            return thumbpicColumn;
        }

        public void setThumbpicColumn(String thumbpicColumn) {
            this.thumbpicColumn = thumbpicColumn;
        }
    }
}

/*
 * Holds a result code, a message and one detailed post record. The record has author details
 * (userName, userid, headurl, company, position), content fields (title, businessCategory,
 * picture, picutures, thumbPic), counters for collections, comments, praise and transmits, status
 * strings for collection, concern and praise, an ifEffective flag and a creation time. Apart from
 * the integer id, every field is a String, so counts and flags reach callers as text. Nothing
 * computes or validates, and each getter returns exactly what its setter last stored.
 */
package com.zallero.insurance.entity.eva;

public class DynamicDetailEntity {

    private int code;
    private String msg;
    /**
     * A single object rather than a list, unlike the list entities in this package. It stays null
     * until setResult is called.
     */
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

    /**
     * All four counts here (collectionAmount, commentAmount, praiseAmount, transmitAmount) are
     * Strings. FansEntity.ResultBean keeps comment, praise and transmit counts as ints, so code
     * moving data between the two must convert them.
     */
    public static class ResultBean {

        private String businessCategory;
        private String collectionAmount;
        private String collectionStatus;
        private String commentAmount;
        private String company;
        /**
         * concernStatus, collectionStatus and praiseStatus are kept apart from the matching
         * counters. Changing a status never changes a count here, so callers must update both.
         */
        private String concernStatus;
        private String createTime;
        private String headurl;
        /**
         * The only int field. It defaults to 0 if never set.
         */
        private int id;
        /**
         * A text flag that is read as is. No parsing happens in this class.
         */
        private String ifEffective;
        /**
         * Three separate image fields, picture, picutures and thumbPic, are each held as a single
         * String and never split into a list here. FansEntity, by contrast, keeps pictures and
         * thumbPics as lists.
         */
        private String picture;
        private String picutures;
        private String position;
        private String praiseAmount;
        private String praiseStatus;
        private String thumbPic;
        private String title;
        private String transmitAmount;
        private String userName;
        private String userid;

        public String getBusinessCategory() {
            return businessCategory;
        }

        public String getCollectionAmount() {
            return collectionAmount;
        }

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public String getCommentAmount() {
            return commentAmount;
        }

        public String getCompany() {
            return company;
        }

        public String getConcernStatus() {
            return concernStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadurl() {
            return headurl;
        }

        public int getId() {
            return id;
        }

        public String getIfEffective() {
            return ifEffective;
        }

        public String getPicture() {
            return picture;
        }

        public String getPicutures() {
            return picutures;
        }

        public String getPosition() {
            return position;
        }

        public String getPraiseAmount() {
            return praiseAmount;
        }

        public String getPraiseStatus() {
            return praiseStatus;
        }

        public String getThumbPic() {
            return thumbPic;
        }

        public String getTitle() {
            return title;
        }

        public String getTransmitAmount() {
            return transmitAmount;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserid() {
            return userid;
        }

        public void setBusinessCategory(String businessCategory) {
            this.businessCategory = businessCategory;
        }

        public void setCollectionAmount(String collectionAmount) {
            this.collectionAmount = collectionAmount;
        }

        public void setCollectionStatus(String collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setConcernStatus(String concernStatus) {
            this.concernStatus = concernStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIfEffective(String ifEffective) {
            this.ifEffective = ifEffective;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPicutures(String picutures) {
            this.picutures = picutures;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPraiseAmount(String praiseAmount) {
            this.praiseAmount = praiseAmount;
        }

        public void setPraiseStatus(String praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public void setThumbPic(String thumbPic) {
            this.thumbPic = thumbPic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTransmitAmount(String transmitAmount) {
            this.transmitAmount = transmitAmount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}

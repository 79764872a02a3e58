/*
 * Wraps a result code, a message and a list of question records. Each record bundles the question
 * text, its id and status, a reward price, a creation time, concern and onlooker counters, a
 * picture link, and a financial planner's name, company, position and id. The class is pure data:
 * getters return fields as stored and setters overwrite them without validation. Unlike the
 * establishbook entities, it has no success flag, so callers can only judge the outcome from code
 * and msg.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class AnswerEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called, so callers must tell a missing list apart from an empty one.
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
     * One record per question. Every field except questionId is a String, including counts, the
     * price and flags, so any numeric or boolean use needs parsing by the caller.
     */
    public static class ResultBean {

        private String concern;
        private String concernNumber;
        private String createTime;
        private String financialCompany;
        private String financialName;
        private String financialPlannerId;
        private String financialPosition;
        /**
         * Held as text rather than as a boolean. Nothing in this class parses it, so its encoding
         * is whatever the supplier used.
         */
        private String ifOnlookerFree;
        private String onlookerNumber;
        private String pictureUrl;
        private String questionContent;
        /**
         * The only numeric field here. It defaults to 0 when never set, which cannot be told apart
         * from a real id of 0.
         */
        private int questionId;
        private String questionStatus;
        /**
         * Stored as text, so a price such as "9.90" keeps its formatting exactly as supplied and
         * must be parsed before any arithmetic.
         */
        private String rewardPrice;
        private String userid;

        public String getConcern() {
            return concern;
        }

        public String getConcernNumber() {
            return concernNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFinancialCompany() {
            return financialCompany;
        }

        public String getFinancialName() {
            return financialName;
        }

        public String getFinancialPlannerId() {
            return financialPlannerId;
        }

        public String getFinancialPosition() {
            return financialPosition;
        }

        public String getIfOnlookerFree() {
            return ifOnlookerFree;
        }

        public String getOnlookerNumber() {
            return onlookerNumber;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getQuestionStatus() {
            return questionStatus;
        }

        public String getRewardPrice() {
            return rewardPrice;
        }

        public String getUserid() {
            return userid;
        }

        public void setConcern(String concern) {
            this.concern = concern;
        }

        public void setConcernNumber(String concernNumber) {
            this.concernNumber = concernNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFinancialCompany(String financialCompany) {
            this.financialCompany = financialCompany;
        }

        public void setFinancialName(String financialName) {
            this.financialName = financialName;
        }

        public void setFinancialPlannerId(String financialPlannerId) {
            this.financialPlannerId = financialPlannerId;
        }

        public void setFinancialPosition(String financialPosition) {
            this.financialPosition = financialPosition;
        }

        public void setIfOnlookerFree(String ifOnlookerFree) {
            this.ifOnlookerFree = ifOnlookerFree;
        }

        public void setOnlookerNumber(String onlookerNumber) {
            this.onlookerNumber = onlookerNumber;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setQuestionStatus(String questionStatus) {
            this.questionStatus = questionStatus;
        }

        public void setRewardPrice(String rewardPrice) {
            this.rewardPrice = rewardPrice;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}

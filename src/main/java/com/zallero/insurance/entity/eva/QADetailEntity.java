/*
 * Holds a response with an int code, a msg string and one ResultBean describing a question. That
 * bean's vcQuestionAnswerVos list holds VcQuestionAnswerVosBean answer entries. Both nested
 * classes are static, so each can be built on its own and linked afterwards through setResult and
 * setVcQuestionAnswerVos. getIfOpen is the only accessor with logic. Every other getter returns
 * the field as last set: 0 for unset numbers and null for unset references.
 */
package com.zallero.insurance.entity.eva;

import android.text.TextUtils;

import java.util.List;

/**
 * Top level wrapper; getResult is null until setResult runs, so code reaching the answer list must
 * check the result and then the list.
 */
public class QADetailEntity {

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

    /**
     * One answer entry; answerId is a long while questionId in ResultBean is an int, so the two
     * ids do not share a range.
     */
    public static class VcQuestionAnswerVosBean {

        private String anchorName;
        private String answerContent;
        private String answerEvaluate;
        private long answerId;
        private String answerStatus;
        private String answerTime;
        private String company;
        private String financialPlannerId;
        private String ifOpen;
        private String jobPic;
        private String position;

        public String getAnchorName() {
            return anchorName;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerEvaluate() {
            return answerEvaluate;
        }

        public long getAnswerId() {
            return answerId;
        }

        public String getAnswerStatus() {
            return answerStatus;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getCompany() {
            return company;
        }

        public String getFinancialPlannerId() {
            return financialPlannerId;
        }

        // Falls back to "1" when the server sends no value
        public String getIfOpen() {
            // TextUtils.isEmpty is true for both null and a zero-length string. So setIfOpen(null)
            // and setIfOpen("") each read back as "1", while "0" reads back as "0" and a single
            // space, being non-empty, comes back unchanged.
            if (TextUtils.isEmpty(ifOpen)){
                return "1";
            }else {
                return ifOpen;
            }
        }

        public String getJobPic() {
            return jobPic;
        }

        public String getPosition() {
            return position;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setAnswerEvaluate(String answerEvaluate) {
            this.answerEvaluate = answerEvaluate;
        }

        public void setAnswerId(long answerId) {
            this.answerId = answerId;
        }

        public void setAnswerStatus(String answerStatus) {
            this.answerStatus = answerStatus;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setFinancialPlannerId(String financialPlannerId) {
            this.financialPlannerId = financialPlannerId;
        }

        /**
         * Stores the value as given, so the field itself may hold null or empty even though
         * getIfOpen never returns either.
         */
        public void setIfOpen(String ifOpen) {
            this.ifOpen = ifOpen;
        }

        public void setJobPic(String jobPic) {
            this.jobPic = jobPic;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

    /**
     * Static nested class describing the question itself; it refers to VcQuestionAnswerVosBean by
     * simple name since both sit in the same outer class.
     */
    public static class ResultBean {

        /**
         * Time values such as createTime, overdueTime and overdueTimeAdopt are kept as plain
         * Strings with no parsing, so format checks and comparisons are left to callers.
         */
        private String createTime;
        /**
         * Typed Object, so the setter accepts any value and readers must check its runtime type
         * before casting; a wrong cast fails with ClassCastException.
         */
        private Object financialDivided;
        private String financialPlannerId;
        private String ifOnlookerFree;
        /**
         * Also Object, alongside the String onLookers; the two are separate fields and setting one
         * leaves the other untouched.
         */
        private Object lookers;
        private String onLookers;
        private String overdueTime;
        private String overdueTimeAdopt;
        private String questionContent;
        private int questionId;
        private String questionStatus;
        private String questionType;
        /**
         * An int with no range check, so negative values are stored exactly as given.
         */
        private int rewardPrice;
        private String userDivided;
        private String userid;
        /**
         * Null until setVcQuestionAnswerVos runs; the getter hands back the same list reference,
         * so changes made through it alter this bean.
         */
        private List<VcQuestionAnswerVosBean> vcQuestionAnswerVos;

        public String getCreateTime() {
            return createTime;
        }

        public Object getFinancialDivided() {
            return financialDivided;
        }

        public String getFinancialPlannerId() {
            return financialPlannerId;
        }

        public String getIfOnlookerFree() {
            return ifOnlookerFree;
        }

        public Object getLookers() {
            return lookers;
        }

        public String getOnLookers() {
            return onLookers;
        }

        public String getOverdueTime() {
            return overdueTime;
        }

        public String getOverdueTimeAdopt() {
            return overdueTimeAdopt;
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

        public String getQuestionType() {
            return questionType;
        }

        public int getRewardPrice() {
            return rewardPrice;
        }

        public String getUserDivided() {
            return userDivided;
        }

        public String getUserid() {
            return userid;
        }

        public List<VcQuestionAnswerVosBean> getVcQuestionAnswerVos() {
            return vcQuestionAnswerVos;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFinancialDivided(Object financialDivided) {
            this.financialDivided = financialDivided;
        }

        public void setFinancialPlannerId(String financialPlannerId) {
            this.financialPlannerId = financialPlannerId;
        }

        public void setIfOnlookerFree(String ifOnlookerFree) {
            this.ifOnlookerFree = ifOnlookerFree;
        }

        public void setLookers(Object lookers) {
            this.lookers = lookers;
        }

        public void setOnLookers(String onLookers) {
            this.onLookers = onLookers;
        }

        public void setOverdueTime(String overdueTime) {
            this.overdueTime = overdueTime;
        }

        public void setOverdueTimeAdopt(String overdueTimeAdopt) {
            this.overdueTimeAdopt = overdueTimeAdopt;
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

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public void setRewardPrice(int rewardPrice) {
            this.rewardPrice = rewardPrice;
        }

        public void setUserDivided(String userDivided) {
            this.userDivided = userDivided;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setVcQuestionAnswerVos(List<VcQuestionAnswerVosBean> vcQuestionAnswerVos) {
            this.vcQuestionAnswerVos = vcQuestionAnswerVos;
        }
    }
}

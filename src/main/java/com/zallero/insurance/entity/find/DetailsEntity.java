/*
 * Models a response whose payload sits under result rather than data and that has no success flag,
 * so callers can judge the outcome only by code and msg. ResultBean carries two share strings, a
 * total count and a list of AnswersBean. Each AnswersBean mixes typed ints and strings with a
 * large group of fields declared as Object, whose runtime type this class does not fix. No member
 * does more than read or write a field, so unset values read as null, or as 0 for ints.
 */
package com.zallero.insurance.entity.find;

import java.util.List;

public class DetailsEntity{

    /**
     * result is null until setResult is called, so calling getResult().getAnswers() on a fresh
     * instance throws NullPointerException.
     */
    private ResultBean result;
    private int code;
    private String msg;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ResultBean {

        private String problemShare;
        /**
         * total is stored independently of answers, and nothing here keeps it equal to the list
         * size, so the two may differ.
         */
        private int total;
        private String answerShare;
        /**
         * getAnswers returns this very list, not a copy, so adding or removing items through it
         * changes the entity.
         */
        private List<AnswersBean> answers;

        public String getProblemShare() {
            return problemShare;
        }

        public void setProblemShare(String problemShare) {
            this.problemShare = problemShare;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getAnswerShare() {
            return answerShare;
        }

        public void setAnswerShare(String answerShare) {
            this.answerShare = answerShare;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }

        /**
         * Holds one answer. Every accessor is a plain read or write, so fields with similar names,
         * such as anContent and answerContent, are stored independently and may hold different
         * values.
         */
        public static class AnswersBean {

            /**
             * id and pmId are primitive ints, so an unset value reads as 0 and is never null.
             */
            private int id;
            private int pmId;
            private String anContent;
            private String anTime;
            private String anerId;
            private String chinaName;
            private String headurl;
            private String anerName;
            private String anerImg;
            /**
             * islike is an int flag with no range check, so any value that is set is returned
             * unchanged.
             */
            private int islike;
            private int sCount;
            /**
             * sCount and lCount are separate int counters that nothing here derives, and each
             * starts at 0.
             */
            private int lCount;
            /**
             * Fields typed Object accept any value, and their getters return it as Object. A
             * caller must check the runtime type with instanceof before casting, or the cast can
             * throw ClassCastException.
             */
            private Object answerId;
            /**
             * answerContent is typed String, unlike the Object fields around it, so it can be read
             * without a cast.
             */
            private String answerContent;
            private Object answerTime;
            private Object answerEvaluate;
            private Object financialPlannerId;
            private Object isDel;
            private Object mobphone;
            private Object questionId;
            private Object note1;
            private Object note2;
            /**
             * brokerId and nickName are typed String and need no cast, unlike the Object fields
             * next to them.
             */
            private String brokerId;
            private String nickName;
            /**
             * answerStatus is also an Object, so comparing it to a number or a string needs a type
             * check first.
             */
            private Object answerStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPmId() {
                return pmId;
            }

            public void setPmId(int pmId) {
                this.pmId = pmId;
            }

            public String getAnContent() {
                return anContent;
            }

            public void setAnContent(String anContent) {
                this.anContent = anContent;
            }

            public String getAnTime() {
                return anTime;
            }

            public void setAnTime(String anTime) {
                this.anTime = anTime;
            }

            public String getAnerId() {
                return anerId;
            }

            public void setAnerId(String anerId) {
                this.anerId = anerId;
            }

            public String getChinaName() {
                return chinaName;
            }

            public void setChinaName(String chinaName) {
                this.chinaName = chinaName;
            }

            public String getHeadurl() {
                return headurl;
            }

            public void setHeadurl(String headurl) {
                this.headurl = headurl;
            }

            public String getAnerName() {
                return anerName;
            }

            public void setAnerName(String anerName) {
                this.anerName = anerName;
            }

            public String getAnerImg() {
                return anerImg;
            }

            public void setAnerImg(String anerImg) {
                this.anerImg = anerImg;
            }

            public int getIslike() {
                return islike;
            }

            public void setIslike(int islike) {
                this.islike = islike;
            }

            public int getSCount() {
                return sCount;
            }

            public void setSCount(int sCount) {
                this.sCount = sCount;
            }

            public int getLCount() {
                return lCount;
            }

            public void setLCount(int lCount) {
                this.lCount = lCount;
            }

            /**
             * Returns the raw Object. For example, if it holds an Integer, casting the result to
             * String throws ClassCastException.
             */
            public Object getAnswerId() {
                return answerId;
            }

            public void setAnswerId(Object answerId) {
                this.answerId = answerId;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public Object getAnswerTime() {
                return answerTime;
            }

            public void setAnswerTime(Object answerTime) {
                this.answerTime = answerTime;
            }

            public Object getAnswerEvaluate() {
                return answerEvaluate;
            }

            public void setAnswerEvaluate(Object answerEvaluate) {
                this.answerEvaluate = answerEvaluate;
            }

            public Object getFinancialPlannerId() {
                return financialPlannerId;
            }

            public void setFinancialPlannerId(Object financialPlannerId) {
                this.financialPlannerId = financialPlannerId;
            }

            public Object getIsDel() {
                return isDel;
            }

            public void setIsDel(Object isDel) {
                this.isDel = isDel;
            }

            public Object getMobphone() {
                return mobphone;
            }

            public void setMobphone(Object mobphone) {
                this.mobphone = mobphone;
            }

            public Object getQuestionId() {
                return questionId;
            }

            public void setQuestionId(Object questionId) {
                this.questionId = questionId;
            }

            public Object getNote1() {
                return note1;
            }

            public void setNote1(Object note1) {
                this.note1 = note1;
            }

            public Object getNote2() {
                return note2;
            }

            public void setNote2(Object note2) {
                this.note2 = note2;
            }

            public String getBrokerId() {
                return brokerId;
            }

            public void setBrokerId(String brokerId) {
                this.brokerId = brokerId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public Object getAnswerStatus() {
                return answerStatus;
            }

            public void setAnswerStatus(Object answerStatus) {
                this.answerStatus = answerStatus;
            }
        }
    }
}

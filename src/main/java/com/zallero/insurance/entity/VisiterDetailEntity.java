/*
 * Holds a code, a message and one ResultBean with a cid string, a head image link, date text, a
 * name, a source and three int counters. The class only stores and returns values; no field is
 * parsed or checked.
 */
package com.zallero.insurance.entity;

public class VisiterDetailEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called, so a caller must check it before reading details.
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

    public static class ResultBean {

        /**
         * cid is a String rather than an int, so its text is kept exactly as given.
         */
        private String cid;
        private String headImg;
        /**
         * interactDate is text, not a date type; no format is enforced here.
         */
        private String interactDate;
        private String name;
        /**
         * plan, riskEval and tarotCard are primitive ints, so a missing value reads as 0 and
         * cannot be told apart from a real 0.
         */
        private int plan;
        private int riskEval;
        private String source;
        private int tarotCard;

        public String getCid() {
            return cid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getInteractDate() {
            return interactDate;
        }

        public String getName() {
            return name;
        }

        public int getPlan() {
            return plan;
        }

        public int getRiskEval() {
            return riskEval;
        }

        public String getSource() {
            return source;
        }

        public int getTarotCard() {
            return tarotCard;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setInteractDate(String interactDate) {
            this.interactDate = interactDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlan(int plan) {
            this.plan = plan;
        }

        public void setRiskEval(int riskEval) {
            this.riskEval = riskEval;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTarotCard(int tarotCard) {
            this.tarotCard = tarotCard;
        }
    }
}

/*
 * Mutable data holder for a response made of an int code, a msg string and one ResultBean. That
 * bean carries two int counts, plNum and zanNum, and a list of MsgListBean records. Every type
 * here is a plain set of private fields with getters and setters, with no validation, defaults or
 * derived values, so each field reads back exactly what was last set. No call order is required.
 * Fields left unset read as 0 for ints and null for references, including the result bean and its
 * list.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

/**
 * Top level wrapper; getResult returns null until setResult is called, so code reaching the nested
 * message list must check the result and then the list.
 */
public class MessageEntity {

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
     * Static nested class, so it can be created without a MessageEntity instance and attached
     * later through setResult.
     */
    public static class ResultBean {

        private int plNum;
        private int zanNum;
        /**
         * Null until setMsgList runs; plNum and zanNum read 0 until set, which cannot be told
         * apart from a real zero.
         */
        private List<MsgListBean> msgList;

        public int getPlNum() {
            return plNum;
        }

        public int getZanNum() {
            return zanNum;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing items
         * through it changes this bean's contents.
         */
        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public void setPlNum(int plNum) {
            this.plNum = plNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        public void setMsgList(List<MsgListBean> msgList) {
            this.msgList = msgList;
        }

        /**
         * One entry in msgList. Every field is a String, including id and the two Dt fields, so no
         * numeric or date parsing happens here; any conversion and its failure handling belong to
         * the caller.
         */
        public static class MsgListBean {

            private String createDt;
            private String gtContentid;
            private String gtContentstate;
            private String gtMsgState;

            /**
             * gtMsgState and its accessors sit before the remaining field declarations;
             * declaration order does not change what any accessor returns, so this block can be
             * moved without effect.
             */
            public String getGtMsgState() {
                return gtMsgState;
            }

            public void setGtMsgState(String gtMsgState) {
                this.gtMsgState = gtMsgState;
            }

            private String gtResult;
            private String gtText;
            private String gtTitle;
            private String gtTranscontent;
            private String gtType;
            private String id;
            private String modifyDt;
            private String msgAppOrSys;
            private String msgAppText;
            private String msgType;
            private String note1;
            private String note2;
            private String note3;
            private String userid;

            public String getCreateDt() {
                return createDt;
            }

            public String getGtContentid() {
                return gtContentid;
            }

            public String getGtContentstate() {
                return gtContentstate;
            }

            public String getGtResult() {
                return gtResult;
            }

            public String getGtText() {
                return gtText;
            }

            public String getGtTitle() {
                return gtTitle;
            }

            public String getGtTranscontent() {
                return gtTranscontent;
            }

            public String getGtType() {
                return gtType;
            }

            public String getId() {
                return id;
            }

            public String getModifyDt() {
                return modifyDt;
            }

            public String getMsgAppOrSys() {
                return msgAppOrSys;
            }

            public String getMsgAppText() {
                return msgAppText;
            }

            public String getMsgType() {
                return msgType;
            }

            public String getNote1() {
                return note1;
            }

            public String getNote2() {
                return note2;
            }

            public String getNote3() {
                return note3;
            }

            public String getUserid() {
                return userid;
            }

            /**
             * Setters store the argument as given, null and empty strings included, and nothing
             * trims or checks them.
             */
            public void setCreateDt(String createDt) {
                this.createDt = createDt;
            }

            public void setGtContentid(String gtContentid) {
                this.gtContentid = gtContentid;
            }

            public void setGtContentstate(String gtContentstate) {
                this.gtContentstate = gtContentstate;
            }

            public void setGtResult(String gtResult) {
                this.gtResult = gtResult;
            }

            public void setGtText(String gtText) {
                this.gtText = gtText;
            }

            public void setGtTitle(String gtTitle) {
                this.gtTitle = gtTitle;
            }

            public void setGtTranscontent(String gtTranscontent) {
                this.gtTranscontent = gtTranscontent;
            }

            public void setGtType(String gtType) {
                this.gtType = gtType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setModifyDt(String modifyDt) {
                this.modifyDt = modifyDt;
            }

            public void setMsgAppOrSys(String msgAppOrSys) {
                this.msgAppOrSys = msgAppOrSys;
            }

            public void setMsgAppText(String msgAppText) {
                this.msgAppText = msgAppText;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public void setNote1(String note1) {
                this.note1 = note1;
            }

            public void setNote2(String note2) {
                this.note2 = note2;
            }

            public void setNote3(String note3) {
                this.note3 = note3;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}

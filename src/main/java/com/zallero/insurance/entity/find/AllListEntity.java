/*
 * Holds a response envelope made of a numeric code, a message, a success flag and a DataBean
 * payload that carries four lists of FunctionItem. Every member only reads or writes a field, with
 * no validation. Fields keep their Java defaults (0, null, false) until a setter runs. Getters
 * return the stored list references themselves, so changes made through them show up in this
 * object.
 */
package com.zallero.insurance.entity.find;

import com.zallero.insurance.adapter.find.FunctionItem;

import java.util.List;

public class AllListEntity {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * The success flag is stored apart from code, and nothing here keeps the two consistent.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Each of the four lists may be null on its own, so a caller must check the one it reads
     * before iterating it.
     */
    public static class DataBean {
        private List<FunctionItem> toolIcons;
        private List<FunctionItem> myIcons;
        private List<FunctionItem> recentIcons;
        private List<FunctionItem> assistIcons;

        public List<FunctionItem> getToolIcons() {
            return toolIcons;
        }

        public List<FunctionItem> getMyIcons() {
            return myIcons;
        }

        public List<FunctionItem> getRecentIcons() {
            return recentIcons;
        }

        public List<FunctionItem> getAssistIcons() {
            return assistIcons;
        }

        public void setToolIcons(List<FunctionItem> toolIcons) {
            this.toolIcons = toolIcons;
        }

        public void setMyIcons(List<FunctionItem> myIcons) {
            this.myIcons = myIcons;
        }

        public void setRecentIcons(List<FunctionItem> recentIcons) {
            this.recentIcons = recentIcons;
        }

        public void setAssistIcons(List<FunctionItem> assistIcons) {
            this.assistIcons = assistIcons;
        }
    }
}

/*
 * Holds a list of entries, each with an integer id, a full name and a short name, plus a result
 * code, a message and a success flag. There is no logic beyond getters and setters, so every value
 * is whatever the last setter call stored.
 */
package com.zallero.insurance.entity.establishbook;

import java.util.List;

public class ComanyEntity {

    private int code;
    private String msg;
    private boolean success;
    /**
     * Null until setData is called, so iterating it without a null check throws
     * NullPointerException.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int entId;
        private String entName;
        private String entShortName;

        public int getEntId() {
            return entId;
        }

        public String getEntName() {
            return entName;
        }

        public String getEntShortName() {
            return entShortName;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setEntShortName(String entShortName) {
            this.entShortName = entShortName;
        }

        /**
         * The text form is the full name only, so anything that renders an entry through toString
         * shows entName, and it returns null when no name was set.
         */
        @Override
        public String toString() {
            return entName;
        }
    }
}

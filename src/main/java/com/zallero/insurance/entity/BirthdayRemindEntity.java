/*
 * Carries a list of birthday reminder rows with an int code and a message, read through getters
 * only.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class BirthdayRemindEntity {

    private int code;
    private List<ResultBean> result;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private String cid;
        private String name;
        /**
         * days and birthday are strings, so any date arithmetic on them needs parsing.
         */
        private String days;
        private String birthday;
        /**
         * An int rather than a boolean; its value is returned as stored, 0 when absent.
         */
        private int isSendBirthdayBlessing;
        private String img;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getDays() {
            return days;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIsSendBirthdayBlessing() {
            return isSendBirthdayBlessing;
        }

        public String getImg() {
            return img;
        }
    }
}

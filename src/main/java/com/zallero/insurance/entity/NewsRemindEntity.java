/*
 * Maps an envelope whose result is a list of entries, each holding id, crateTime, log and title
 * strings. Nothing shown assigns these fields, so an absent result stays null. Each getter returns
 * its field exactly as set, with no formatting of crateTime.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class NewsRemindEntity {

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

        private String id;
        private String crateTime;
        private String log;
        private String title;

        public String getId() {
            return id;
        }

        public String getCrateTime() {
            return crateTime;
        }

        public String getLog() {
            return log;
        }

        public String getTitle() {
            return title;
        }
    }
}

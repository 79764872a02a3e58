/*
 * Wraps a reply with an int code, a msg and a list of ResultBean rows, each giving a name, source,
 * time and headImg as strings. Fields have getters only, so Java callers can read but not change
 * them, and result is null until filled.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class CustomerFromEntity {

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

        private String name;
        private String source;
        private String time;
        private String headImg;

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public String getTime() {
            return time;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}

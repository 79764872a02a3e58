/*
 * Maps an envelope with just an int code and a msg. ResultBean only scopes ReadRecordsBean, a row
 * of six strings for one read record: name, read length, location, phone model, access time and
 * head image.
 */
package com.zallero.insurance.entity;

public class PlanDetailsEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        public static class ReadRecordsBean {

            private String name;
            /**
             * These fields use underscore names, unlike readLen and phoneModel in
             * NewsReadEntity.ListBean, and the getters follow that spelling, e.g. getRead_len.
             */
            private String read_len;
            private String loaction;
            private String phone_model;
            private String access_time;
            private String head_img;

            public String getName() {
                return name;
            }

            public String getRead_len() {
                return read_len;
            }

            public String getLoaction() {
                return loaction;
            }

            public String getPhone_model() {
                return phone_model;
            }

            public String getAccess_time() {
                return access_time;
            }

            public String getHead_img() {
                return head_img;
            }
        }
    }
}

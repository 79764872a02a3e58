/*
 * Carries a result with a list of records and one info object, wrapped in an int code and a
 * message. Both ListBean and InfoBean have a log field, so a per-row log and a result-wide log are
 * read from different places.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class CarReadEntity {

    private int code;
    private ResultBean result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private List<ListBean> list;
        private InfoBean info;

        public List<ListBean> getList() {
            return list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class ListBean {

            private String customerId;
            /**
             * state is the only int in a row; it reads 0 when absent, which cannot be told apart
             * from a real 0.
             */
            private int state;
            private String log;
            private String createTime;
            private String name;
            /**
             * The field keeps the spelling loaction, and its getter matches it.
             */
            private String loaction;
            private String readLen;
            private String phoneModel;
            private String headImg;

            public String getCustomerId() {
                return customerId;
            }

            public int getState() {
                return state;
            }

            public String getLog() {
                return log;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getName() {
                return name;
            }

            public String getLoaction() {
                return loaction;
            }

            public String getReadLen() {
                return readLen;
            }

            public String getPhoneModel() {
                return phoneModel;
            }

            public String getHeadImg() {
                return headImg;
            }
        }

        /**
         * Holds only the result-wide log string.
         */
        public static class InfoBean {

            private String log;

            public String getLog() {
                return log;
            }
        }
    }
}

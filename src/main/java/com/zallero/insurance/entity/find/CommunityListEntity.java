/*
 * Read-only model of a list response: a status code, and a DataBean that holds the rows and a
 * total. Counts are kept as strings and nothing is set inside these classes, so callers must parse
 * totals and reply counts themselves and must expect null.
 */
package com.zallero.insurance.entity.find;

import java.util.List;

public class CommunityListEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> dataList;
        /**
         * The total is a String, not a number, so parse it before comparing it with the size of
         * dataList.
         */
        private String total;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getTotal() {
            return total;
        }

        /**
         * One row of dataList. Every field, including id, createTime and replyTimes, is text, so
         * ordering rows by time or count needs explicit parsing.
         */
        public static class DataListBean {

            private String id;
            private String name;
            private String question;
            private String createTime;
            private String content;
            private String replyTimes;
            private String picture;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getQuestion() {
                return question;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getReplyTimes() {
                return replyTimes;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}

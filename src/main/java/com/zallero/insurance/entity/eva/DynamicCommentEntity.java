/*
 * Holds a response code and message around a page of comments in ResultBean: the list, a total,
 * and pageNum and pageSize. Each ListBean entry carries eight strings, among them a userid and a
 * replyUsername, all read through getters.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class DynamicCommentEntity {

    private ResultBean result;
    private int code;
    private String msg;

    public ResultBean getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private List<ListBean> list;
        /**
         * total is a string while pageNum and pageSize are ints, so a caller comparing them must
         * parse total first; for example total "25" parses to 25, which can then be compared with
         * pageNum times pageSize, such as 2 times 10 giving 20.
         */
        private String total;
        private int pageNum;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String userHeaderUrl;
            private String userName;
            private String createTime;
            private String content;
            private String type;
            private String id;
            private String userid;
            /**
             * replyUsername reads null when the field was never set.
             */
            private String replyUsername;

            public String getUserHeaderUrl() {
                return userHeaderUrl;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getUserid() {
                return userid;
            }

            public String getReplyUsername() {
                return replyUsername;
            }
        }
    }
}

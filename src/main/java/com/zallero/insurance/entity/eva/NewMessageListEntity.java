/*
 * Holds a response code and message around a page of messages: the list plus pageNum and pageSize,
 * each ListBean having three strings read through getters. No field has a setter.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class NewMessageListEntity {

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
        /**
         * pageNum and pageSize read 0 when unset, and there is no total field beside them.
         */
        private int pageNum;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String gtTitle;
            private String msgAppText;
            private String note1;

            public String getGtTitle() {
                return gtTitle;
            }

            public String getMsgAppText() {
                return msgAppText;
            }

            public String getNote1() {
                return note1;
            }
        }
    }
}

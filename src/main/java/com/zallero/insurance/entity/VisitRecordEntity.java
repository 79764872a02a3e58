/*
 * Holds a response code and message around a ResultBeanX, whose own result field is the list of
 * visit records; every field can only be read, through getters.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class VisitRecordEntity {

    private int code;
    private ResultBeanX result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBeanX {

        /**
         * Reaching a record takes getResult().getResult().get(i); either level may be null when it
         * was never set.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private String id;
            private String remark;
            private String visitEvent;
            private String visitTime;
            private String img;

            public String getId() {
                return id;
            }

            public String getRemark() {
                return remark;
            }

            public String getVisitEvent() {
                return visitEvent;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public String getImg() {
                return img;
            }
        }
    }
}

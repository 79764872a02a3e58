/*
 * Wraps a code and msg around a ResultBeanX, which in turn holds a list of ResultBean records,
 * each with a type, time, readLen and a ContentBean of tips, count, time and name. The list is
 * reached as getResult().getResult(), and the outer result, the list or a record's content may
 * each be null.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class InteractiveRecordEntity {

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

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private String type;
            /**
             * A record's time and its content's time are separate strings and need not match.
             */
            private String time;
            private ContentBean content;
            /**
             * readLen, like content's count, is a string and must be parsed for numeric use.
             */
            private String readLen;

            public String getType() {
                return type;
            }

            public String getTime() {
                return time;
            }

            public ContentBean getContent() {
                return content;
            }

            public String getReadLen() {
                return readLen;
            }

            public static class ContentBean {

                private String tips;
                private String count;
                private String time;
                private String name;

                public String getTips() {
                    return tips;
                }

                public String getCount() {
                    return count;
                }

                public String getTime() {
                    return time;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}

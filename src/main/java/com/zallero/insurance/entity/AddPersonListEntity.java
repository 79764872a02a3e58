/*
 * Carries a response whose rows sit two levels down: the outer result is a ResultBeanX, whose own
 * result field holds the list. Reaching a row takes getResult().getResult().get(i), and either
 * level can be null.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class AddPersonListEntity {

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

    /**
     * Wrapper with just the row list; a null wrapper and a null list are separate cases to check.
     */
    public static class ResultBeanX {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One row with seven string fields, so state is held as text, not as a number.
         */
        public static class ResultBean {

            private String name;
            private String id;
            private String mobile;
            private String time;
            private String img;
            private String third;
            private String state;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTime() {
                return time;
            }

            public String getImg() {
                return img;
            }

            public String getThird() {
                return third;
            }

            public String getState() {
                return state;
            }
        }
    }
}

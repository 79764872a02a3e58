/*
 * Wraps a code and msg around a list of ResultBean groups, each with a code, name and a surrender
 * list of options. SurrenderBean.check is the one writable field, so the selected state of an
 * option is kept on the bean and read back through isCheck.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class InsurPersonStateEntity {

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

        /**
         * This code is a String, unlike the int code of the outer wrapper.
         */
        private String code;
        private List<SurrenderBean> surrender;
        private String name;

        public String getCode() {
            return code;
        }

        public List<SurrenderBean> getSurrender() {
            return surrender;
        }

        public String getName() {
            return name;
        }

        public static class SurrenderBean {

            private boolean check;
            private String name;
            private String code;

            public boolean isCheck() {
                return check;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}

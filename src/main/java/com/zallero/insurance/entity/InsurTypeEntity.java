/*
 * Wraps a code and msg around a list of named ResultBean groups, each holding a list of ListBean
 * products with an int type, insCode and insName.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class InsurTypeEntity {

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
         * Two list levels must be walked, result then list, and either may be null.
         */
        private List<ListBean> list;
        private String name;

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public static class ListBean {

            /**
             * type reads 0 when unset.
             */
            private int type;
            private String insCode;
            private String insName;

            public int getType() {
                return type;
            }

            public String getInsCode() {
                return insCode;
            }

            public String getInsName() {
                return insName;
            }
        }
    }
}

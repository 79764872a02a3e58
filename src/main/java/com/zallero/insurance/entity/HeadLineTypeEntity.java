/*
 * Wraps a code, a msg and a result list of ResultBean entries, each a name with an int typeId.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class HeadLineTypeEntity {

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

        private String name;
        /**
         * Left unset, typeId reads as 0 and name as null.
         */
        private int typeId;

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}

/*
 * Maps an envelope with an int code and a data list whose entries each carry only a keyword
 * string. Unset fields read null, or 0 for code.
 */
package com.zallero.insurance.entity.Poster;

import java.util.List;

public class SeekEntity {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}

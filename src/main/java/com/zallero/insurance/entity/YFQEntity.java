/*
 * Holds a settable list of key-value pairs, each an int key that starts at 0 and a string value,
 * both with getters and setters.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class YFQEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String value;
        private int key;

        public String getValue() {
            return value;
        }

        public int getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(int key) {
            this.key = key;
        }
    }
}

/*
 * Holds a list of DataBean items, each an img string with an int id, read back through getters
 * alone.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class HBModelEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private int id;

        public String getImg() {
            return img;
        }

        public int getId() {
            return id;
        }
    }
}

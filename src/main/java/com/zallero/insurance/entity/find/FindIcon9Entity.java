/*
 * Read-only response wrapper with a code, a msg and a list of DataBean entries, each holding a
 * title, icon, url and integer id.
 */
package com.zallero.insurance.entity.find;

import java.util.List;

public class FindIcon9Entity {

    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Setters can rewrite title, icon and url in place, but id has no setter and keeps its filled
     * value, 0 by default.
     */
    public static class DataBean {

        private String title;
        private String icon;
        private String url;
        private int id;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }

        /**
         * Each setter replaces the value on the same instance, so every holder of a reference to
         * this entry sees the change.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

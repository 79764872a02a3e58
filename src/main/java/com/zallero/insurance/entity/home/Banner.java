/*
 * Read-only model of a code plus a list of DataBean entries, each a set of string attributes for
 * one entry.
 */
package com.zallero.insurance.entity.home;

import java.util.List;

public class Banner {

    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Holds both url and jumpUrl together with a jumpType string. Nothing here links them, so the
     * caller decides which URL to use for a given jumpType.
     */
    public static class DataBean {

        private String title;
        private String jumpType;
        private String url;
        private String id;
        private String name;
        private String jumpUrl;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getIcon() {
            return icon;
        }
    }
}

/*
 * Wraps a list of ListBean voucher entries, each holding eight string fields with matching getters
 * and setters. Every value, including the two validity times and the update time, is stored as
 * text with no parsing or checking, so format and ordering rules rest with whoever sets them.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class WelfareVoucherListEntity {

    /**
     * The list is stored and returned by reference; a null list means none was set, which is not
     * the same as an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String status;
        private String url;
        private String keyCode;
        private String title;
        /**
         * validStartTime and validEndTime are never compared here, so an end earlier than a start
         * is kept exactly as given.
         */
        private String validEndTime;
        private String updateTime;
        private String icon;
        private String validStartTime;

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getKeyCode() {
            return keyCode;
        }

        public String getTitle() {
            return title;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getIcon() {
            return icon;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setKeyCode(String keyCode) {
            this.keyCode = keyCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }
    }
}

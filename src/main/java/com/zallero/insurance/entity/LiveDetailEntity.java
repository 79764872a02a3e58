/*
 * Wraps a response made of an int code, a message and a list of live item records. Each record
 * holds channel, cover image, date, live flag and status, viewer count, name, type and alignment
 * values. Each getter returns what its setter stored, and nothing is derived.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class LiveDetailEntity {
    /**
     * code : 2000
     * msg : 成功.
     */

    private int code;
    private String msg;
    /**
     * Null until setResult is called; getResult hands back the stored list itself rather than a
     * copy.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * align : 0
         * channelId : 5062503
         * date : 2018-06-12 09:06
         * id : 0
         * isLive : Y
         * liveStatus : 未知
         * liveViewer : 1
         * name : 足球
         * type : 1
         */

        private int align;
        /**
         * channelId is a String here but a long in LiveListEntity, so matching records between the
         * two needs an explicit conversion.
         */
        private String channelId;
        private String coverImg;
        private String date;
        /**
         * id, align and type are ints that read 0 when unset, so 0 cannot be told apart from a
         * missing value.
         */
        private int id;
        /**
         * isLive and liveViewer are strings, not a boolean and a number. Tests on them are string
         * comparisons, and a viewer count must be parsed before any arithmetic.
         */
        private String isLive;
        private String liveStatus;
        private String liveViewer;
        private String name;
        private int type;

        public int getAlign() {
            return align;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getLiveViewer() {
            return liveViewer;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setAlign(int align) {
            this.align = align;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLiveViewer(String liveViewer) {
            this.liveViewer = liveViewer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

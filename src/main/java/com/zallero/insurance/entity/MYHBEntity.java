/*
 * Describes a response envelope that wraps data, which holds dataList: entries that each have a
 * url, time, name, id, counts and a list of strings. Every level has setters, so callers can build
 * the whole tree in code or patch it, for instance by replacing one entry's isLikes, count or
 * likeList after a local change. Access goes getData().getDataList().get(i), and any level can be
 * null while it is unset.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class MYHBEntity {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String url;
            private String time;
            /**
             * count, id and isLikes are ints, so they read as 0 rather than null when never set.
             */
            private int count;
            private int id;
            private String name;
            private int isLikes;
            /**
             * setLikeList keeps the caller's list by reference and getLikeList hands back that
             * same list. Later changes to the list therefore show through here.
             */
            private List<String> likeList;

            public String getUrl() {
                return url;
            }

            public String getTime() {
                return time;
            }

            public int getCount() {
                return count;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getIsLikes() {
                return isLikes;
            }

            public List<String> getLikeList() {
                return likeList;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIsLikes(int isLikes) {
                this.isLikes = isLikes;
            }

            public void setLikeList(List<String> likeList) {
                this.likeList = likeList;
            }
        }
    }
}

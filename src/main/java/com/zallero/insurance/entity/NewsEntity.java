/*
 * Maps an envelope whose data holds dataList, where each DataListBean is one item with a title, an
 * author, image URLs, two counters and an isSystem flag. Everything is read-only here, so reaching
 * an item means getData().getDataList().get(i), with a null check at each level.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class NewsEntity {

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

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String title;
            private String author;
            private String imageUrl;
            private String authorImage;
            /**
             * shareNum and browseNum are strings, not ints. They must be parsed before any
             * arithmetic, and either can be null.
             */
            private String shareNum;
            private String browseNum;
            private String id;
            /**
             * This is the only int in the item, so it reads 0 when absent rather than null.
             */
            private int isSystem;

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getAuthorImage() {
                return authorImage;
            }

            public String getShareNum() {
                return shareNum;
            }

            public String getBrowseNum() {
                return browseNum;
            }

            public String getId() {
                return id;
            }

            public int getIsSystem() {
                return isSystem;
            }
        }
    }
}

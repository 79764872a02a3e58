/*
 * Wraps a code, a msg and a result list of ResultBean items, each describing one entry by id,
 * brokerId, title, author, images and share and browse counts. Nothing in the class writes the
 * fields, so they keep whatever value reached them by other means, with null and 0 as defaults.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class HeadLinesEntity {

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

        private String id;
        private String brokerId;
        /**
         * isSystem is the only numeric field of the item; it reads 0 when absent.
         */
        private int isSystem;
        private String title;
        private String author;
        private String imageUrl;
        private String authorImage;
        /**
         * Counts are kept as strings, so any arithmetic needs parsing first.
         */
        private String shareNum;
        private String browseNum;

        public String getId() {
            return id;
        }

        public String getBrokerId() {
            return brokerId;
        }

        public int getIsSystem() {
            return isSystem;
        }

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
    }
}

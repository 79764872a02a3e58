/*
 * The outer class only scopes ResultBean, one question row with an id, creator name and image,
 * title, content, create time and two count strings. Only getters exist, so every field is filled
 * from outside.
 */
package com.zallero.insurance.entity;

public class QAListEntity {

    public static class ResultBean {

        private String id;
        private String createName;
        private String createImg;
        private String pmTitle;
        private String pmContent;
        private String createTime;
        /**
         * aCount and sCount are strings, so a value such as "3" must be parsed to an int before it
         * can be incremented to 4.
         */
        private String aCount;
        private String sCount;

        public String getId() {
            return id;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateImg() {
            return createImg;
        }

        public String getPmTitle() {
            return pmTitle;
        }

        public String getPmContent() {
            return pmContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getACount() {
            return aCount;
        }

        public String getSCount() {
            return sCount;
        }
    }
}

/*
 * Read-only model with one DataBean that carries relation fields, an image URL and a list of
 * DataListBean rows. This level has no code field.
 */
package com.zallero.insurance.entity.home;

import java.util.List;

public class BrowseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * relationName, relationId and imgUrl appear once for the whole dataList, not once per row.
     * dataList itself may be null.
     */
    public static class DataBean {

        private List<DataListBean> dataList;
        private String imgUrl;
        private String relationName;
        private String relationId;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getRelationId() {
            return relationId;
        }

        /**
         * One row of dataList. accessTime and readSec are strings, so any time arithmetic needs
         * parsing first, and the type alone cannot tell a blank value from zero.
         */
        public static class DataListBean {

            private String name;
            private String headImg;
            private String location;
            private String accessTime;
            private String readSec;
            private String mobile;
            private String upperName;

            public String getName() {
                return name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getLocation() {
                return location;
            }

            public String getAccessTime() {
                return accessTime;
            }

            public String getReadSec() {
                return readSec;
            }

            public String getMobile() {
                return mobile;
            }

            public String getUpperName() {
                return upperName;
            }
        }
    }
}

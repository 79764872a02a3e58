/*
 * Read-only model of a paged list response: a top-level code and msg, a ResultBean with page
 * number, page size and the item list, and per-item data that includes a nested VcZanAnchorVoBean.
 * No setters or constructors exist, so every field keeps its Java default (0 or null) unless it is
 * written from outside these methods. Items implement MultiItemEntity, so a multi-type list
 * adapter can pick a layout from each item's type.
 */
package com.zallero.insurance.entity.eva;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PraiseEntity {

    private int code;
    private ResultBean result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBean {

        private List<ListBean> list;
        /**
         * pageNum and pageSize are plain ints, so a missing value reads as 0 rather than null.
         */
        private int pageNum;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * One row of the item list. Its type field defaults to 0, so a row whose type was never
         * written reports item type 0.
         */
        public static class ListBean implements MultiItemEntity {

            private int type;
            private String pic1;
            private VcZanAnchorVoBean vcZanAnchorVo;
            private String username1;
            private String time1;
            private String username2;
            private String tcontent;

            public String getPic1() {
                return pic1;
            }

            public VcZanAnchorVoBean getVcZanAnchorVo() {
                return vcZanAnchorVo;
            }

            public String getUsername1() {
                return username1;
            }

            public String getTime1() {
                return time1;
            }

            public String getUsername2() {
                return username2;
            }

            public String getTcontent() {
                return tcontent;
            }

            /**
             * Returns the raw type value for MultiItemEntity; that library's multi-item adapters
             * use it to choose the layout registered for the type.
             */
            @Override
            public int getItemType() {
                return type;
            }

            /**
             * Nested detail block of a row. getVcZanAnchorVo may return null, so check it before
             * reading these fields.
             */
            public static class VcZanAnchorVoBean {

                private String headurl;
                private String company;
                private String position;
                private String username;
                private String time;
                private String picture;
                private String title;

                public String getHeadurl() {
                    return headurl;
                }

                public String getCompany() {
                    return company;
                }

                public String getPosition() {
                    return position;
                }

                public String getUsername() {
                    return username;
                }

                public String getTime() {
                    return time;
                }

                public String getPicture() {
                    return picture;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

/*
 * Holds a response code and message around a page of comments: ResultBean carries the list plus
 * pageNum and pageSize, and each ListBean entry has its own text fields and one nested
 * VcZanAnchorVoBean. Every field can only be read, through getters, and the nested object is
 * returned as the same instance each time, so any change made to it is shared.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class CommentEntity {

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
         * pageNum and pageSize are ints that read 0 when unset, and this type has no total count.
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

        public static class ListBean {

            private String pic1;
            private String username1;
            private String time1;
            private String ztype;
            private String content;
            /**
             * vcZanAnchorVo may be null when unset, so code reading its fields must check it
             * first.
             */
            private VcZanAnchorVoBean vcZanAnchorVo;

            public String getPic1() {
                return pic1;
            }

            public String getUsername1() {
                return username1;
            }

            public String getTime1() {
                return time1;
            }

            public String getZtype() {
                return ztype;
            }

            public String getContent() {
                return content;
            }

            public VcZanAnchorVoBean getVcZanAnchorVo() {
                return vcZanAnchorVo;
            }

            /**
             * Holds seven strings, from headurl to picture, each with a getter only.
             */
            public static class VcZanAnchorVoBean {

                private String headurl;
                private String company;
                private String position;
                private String username;
                private String time;
                private String title;
                private String picture;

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

                public String getTitle() {
                    return title;
                }

                public String getPicture() {
                    return picture;
                }
            }
        }
    }
}

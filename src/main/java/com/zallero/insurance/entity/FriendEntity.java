/*
 * Wraps a reply whose result is itself an object, ResultBeanX, which holds a further list, also
 * named result, of ResultBean posts. Reaching a post takes getResult twice, and either level can
 * be null.
 */
package com.zallero.insurance.entity;

import java.util.ArrayList;
import java.util.List;

public class FriendEntity {

    private int code;
    private ResultBeanX result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public static class ResultBeanX {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * contentImgs is typed as ArrayList rather than List, so the getter hands back the
             * stored ArrayList itself, and changes made to it alter this post.
             */
            private ArrayList<String> contentImgs;
            private String type;
            private String userName;
            private String shareTimes;
            private String content;
            private String userImg;
            private String id;

            public ArrayList<String> getContentImgs() {
                return contentImgs;
            }

            public String getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public String getShareTimes() {
                return shareTimes;
            }

            public String getContent() {
                return content;
            }

            public String getUserImg() {
                return userImg;
            }

            public String getId() {
                return id;
            }

            /**
             * type is the only post field with a setter, so a caller can relabel a post after it
             * is read.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }
}

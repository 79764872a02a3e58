/*
 * Models a response that carries one DataBean entry with its replies, wrapped in a code, message,
 * data and success envelope. DataBean holds counts, a name, a picture, a question and time
 * strings, plus a list of ReplyListBean. Each reply repeats most of those fields but has no reply
 * list of its own, so the structure is exactly two levels deep. Nothing parses the time strings,
 * checks the counts or defaults the lists, so unset strings and lists read as null and numbers
 * read as 0.
 */
package com.zallero.insurance.entity.find;

import java.util.List;

public class AnswerEntity {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * Kept separately from code with no link enforced between them, so callers decide which one to
     * rely on.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String picture;
        private String question;
        /**
         * pageNo is stored exactly as given, and nothing here checks that it is positive.
         */
        private int pageNo;
        /**
         * replyTimes is an independent count, and nothing here ties it to the size of replyList,
         * so the two can disagree.
         */
        private int replyTimes;
        private int thumbsUp;
        /**
         * createTime and time are both raw strings with no parsing or format check, and either may
         * be null.
         */
        private String createTime;
        private String time;
        /**
         * Stored as an int rather than a boolean, so any value is accepted and returned unchanged,
         * not only 0 or 1.
         */
        private int isCurrentUserThumbsUp;
        /**
         * May be null when unset. getReplyList returns this very list, so edits made through it
         * change the entity.
         */
        private List<ReplyListBean> replyList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getQuestion() {
            return question;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getReplyTimes() {
            return replyTimes;
        }

        public int getThumbsUp() {
            return thumbsUp;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTime() {
            return time;
        }

        public int getIsCurrentUserThumbsUp() {
            return isCurrentUserThumbsUp;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setReplyTimes(int replyTimes) {
            this.replyTimes = replyTimes;
        }

        public void setThumbsUp(int thumbsUp) {
            this.thumbsUp = thumbsUp;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setIsCurrentUserThumbsUp(int isCurrentUserThumbsUp) {
            this.isCurrentUserThumbsUp = isCurrentUserThumbsUp;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * Mirrors DataBean without pageNo, replyTimes and replyList, so a reply cannot carry
         * replies of its own.
         */
        public static class ReplyListBean {

            private int id;
            private String name;
            private String picture;
            private String question;
            private int thumbsUp;
            private String createTime;
            private String time;
            /**
             * Uses the same int convention as the parent's isCurrentUserThumbsUp, and has no range
             * check either.
             */
            private int isCurrentUserThumbsUp;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public String getQuestion() {
                return question;
            }

            public int getThumbsUp() {
                return thumbsUp;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTime() {
                return time;
            }

            public int getIsCurrentUserThumbsUp() {
                return isCurrentUserThumbsUp;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setThumbsUp(int thumbsUp) {
                this.thumbsUp = thumbsUp;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setIsCurrentUserThumbsUp(int isCurrentUserThumbsUp) {
                this.isCurrentUserThumbsUp = isCurrentUserThumbsUp;
            }
        }
    }
}

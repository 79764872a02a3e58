/*
 * Maps an envelope whose result holds a list of answers plus problemShare, answerShare and total
 * strings. Each AnswersBean carries four ints and five strings. Only lCount and isLike have
 * setters, so they are the two values code can change on an existing answer, for example after a
 * local like toggle.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class QuestionDetailEntity {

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

        private List<AnswersBean> answers;
        private String problemShare;
        private String answerShare;
        /**
         * total is a string, so it needs parsing before it can be compared with answers.size().
         */
        private String total;

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public String getProblemShare() {
            return problemShare;
        }

        public String getAnswerShare() {
            return answerShare;
        }

        public String getTotal() {
            return total;
        }

        public static class AnswersBean {

            /**
             * The four ints read 0 when never set, so a 0 cannot be told apart from an absent
             * value.
             */
            private int lCount;
            private int sCount;
            private int isBest;
            private int isLike;
            private String id;
            private String anContent;
            private String anTime;
            private String anerName;
            private String anerImg;

            public int getLCount() {
                return lCount;
            }

            public int getSCount() {
                return sCount;
            }

            public int getIsBest() {
                return isBest;
            }

            public int getIsLike() {
                return isLike;
            }

            public String getId() {
                return id;
            }

            public String getAnContent() {
                return anContent;
            }

            public String getAnTime() {
                return anTime;
            }

            public String getAnerName() {
                return anerName;
            }

            public String getAnerImg() {
                return anerImg;
            }

            /**
             * Stores the value as given with no range check, so nothing here stops the count from
             * going negative.
             */
            public void setLCount(int lCount) {
                this.lCount = lCount;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }
        }
    }
}

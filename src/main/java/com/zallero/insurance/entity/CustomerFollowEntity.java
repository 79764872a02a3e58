/*
 * Wraps a follow-up list reply: an int code, a msg and a list of ResultBean rows. Each row holds a
 * customer id cid, a name, a last contact date, the days not contacted and an image, all as
 * strings with getters only.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class CustomerFollowEntity {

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

        private String cid;
        private String name;
        private String lastContactDate;
        /**
         * notContactedDays is text, so sorting on it without parsing compares characters; for
         * example, "10" sorts before "9".
         */
        private String notContactedDays;
        private String img;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getLastContactDate() {
            return lastContactDate;
        }

        public String getNotContactedDays() {
            return notContactedDays;
        }

        public String getImg() {
            return img;
        }
    }
}

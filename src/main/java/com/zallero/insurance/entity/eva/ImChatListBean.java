/*
 * Declares no fields of its own; its static nested ResultBean holds a settable list of ListBean
 * entries, each with a nickname, a headurl and a userid that all have getters and setters.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class ImChatListBean {

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The list is stored by reference, so the caller's list and this holder's list are the
         * same object.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String nickname;
            private String headurl;
            private String userid;

            public String getNickname() {
                return nickname;
            }

            public String getHeadurl() {
                return headurl;
            }

            public String getUserid() {
                return userid;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setHeadurl(String headurl) {
                this.headurl = headurl;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}

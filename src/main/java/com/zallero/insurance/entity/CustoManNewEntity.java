/*
 * Holds one set of customer-management figures in ResultBean: counts and labels kept as strings,
 * two andriod link fields, and a list of recent visitors, each a LatelyVisitorListBean. The outer
 * class has no fields of its own and only scopes ResultBean. Every field at both nested levels has
 * a matching getter and setter, so a caller fills an instance field by field and reads it back,
 * with no checks or conversions in between.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class CustoManNewEntity {

    public static class ResultBean {

        /**
         * All the counters here are strings rather than numbers, so arithmetic needs parsing
         * first; each field is null until its setter runs.
         */
        private String latelyVisitor;
        private String totalVisitor;
        private String stayContinue;
        private String birthday;
        private String finish;
        private String trusteeship;
        private String plan;
        private String headlines;
        private String poster;
        private String risk;
        private String andriodLink;
        private String andriodImgUrl;
        /**
         * The list reference is stored as given, not copied, so later changes to that list show
         * through getLatelyVisitorList; it is null until setLatelyVisitorList is called.
         */
        private List<LatelyVisitorListBean> latelyVisitorList;

        public String getLatelyVisitor() {
            return latelyVisitor;
        }

        public String getTotalVisitor() {
            return totalVisitor;
        }

        public String getStayContinue() {
            return stayContinue;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getFinish() {
            return finish;
        }

        public String getTrusteeship() {
            return trusteeship;
        }

        public String getPlan() {
            return plan;
        }

        public String getHeadlines() {
            return headlines;
        }

        public String getPoster() {
            return poster;
        }

        public String getRisk() {
            return risk;
        }

        /**
         * The spelling andriod is used in the field, getter and setter alike, so a rename must
         * change all three together.
         */
        public String getAndriodLink() {
            return andriodLink;
        }

        public String getAndriodImgUrl() {
            return andriodImgUrl;
        }

        public List<LatelyVisitorListBean> getLatelyVisitorList() {
            return latelyVisitorList;
        }

        public void setLatelyVisitor(String latelyVisitor) {
            this.latelyVisitor = latelyVisitor;
        }

        public void setTotalVisitor(String totalVisitor) {
            this.totalVisitor = totalVisitor;
        }

        public void setStayContinue(String stayContinue) {
            this.stayContinue = stayContinue;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setFinish(String finish) {
            this.finish = finish;
        }

        public void setTrusteeship(String trusteeship) {
            this.trusteeship = trusteeship;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public void setHeadlines(String headlines) {
            this.headlines = headlines;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setRisk(String risk) {
            this.risk = risk;
        }

        public void setAndriodLink(String andriodLink) {
            this.andriodLink = andriodLink;
        }

        public void setAndriodImgUrl(String andriodImgUrl) {
            this.andriodImgUrl = andriodImgUrl;
        }

        public void setLatelyVisitorList(List<LatelyVisitorListBean> latelyVisitorList) {
            this.latelyVisitorList = latelyVisitorList;
        }

        /**
         * One entry of latelyVisitorList. isCus is an int rather than a boolean, so any value can
         * be stored, not just 0 and 1; it reads 0 before setIsCus runs.
         */
        public static class LatelyVisitorListBean {

            private String img;
            private int isCus;
            private String id;

            public String getImg() {
                return img;
            }

            public int getIsCus() {
                return isCus;
            }

            public String getId() {
                return id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIsCus(int isCus) {
                this.isCus = isCus;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}

/*
 * Declares no fields of its own; it only nests ResultBeanX, a holder for a list of ResultBean
 * entries, each with eight fields that have both a getter and a setter. Both nested classes are
 * static, so they can be created and filled without any VisiterCenterEntity instance.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class VisiterCenterEntity {

    public static class ResultBeanX {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * setResult stores the given list itself, so later changes the caller makes to that list
         * are visible through getResult.
         */
        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * isRelation is the one int field and reads as 0 until set; the seven string fields
             * read as null.
             */
            private int isRelation;
            private String cid;
            private String sex;
            private String time;
            /**
             * countx is kept as a string, so any arithmetic on it needs the caller to parse it
             * first.
             */
            private String countx;
            private String type;
            private String name;
            private String headImg;

            public int getIsRelation() {
                return isRelation;
            }

            public String getCid() {
                return cid;
            }

            public String getSex() {
                return sex;
            }

            public String getTime() {
                return time;
            }

            public String getCountx() {
                return countx;
            }

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setIsRelation(int isRelation) {
                this.isRelation = isRelation;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setCountx(String countx) {
                this.countx = countx;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }
    }
}

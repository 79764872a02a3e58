/*
 * Wraps a family reply: code, msg and one ResultBean holding the customer as a CustomerBean and
 * the related people as a list of FamilyBean. FamilyBean adds relation and id, and has setters for
 * age, name, gender and weChatName, so those four can be edited in place. relation, id and all
 * CustomerBean fields are read-only.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class FamilyMemberEntity {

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

        private List<FamilyBean> family;
        private CustomerBean customer;

        public List<FamilyBean> getFamily() {
            return family;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public static class FamilyBean {

            /**
             * age is an Integer, so it can be null; unboxing it into an int without a check throws
             * a NullPointerException. CustomerBean's age, by contrast, is an int that reads 0 when
             * not set.
             */
            private Integer age;
            private String name;
            private int gender;
            /**
             * weChatName here and webchatName in CustomerBean are spelled differently, so code
             * copying one into the other must map the names explicitly.
             */
            private String weChatName;
            private String relation;
            private String id;

            public Integer getAge() {
                return age;
            }

            public String getName() {
                return name;
            }

            public int getGender() {
                return gender;
            }

            public String getWeChatName() {
                return weChatName;
            }

            public String getRelation() {
                return relation;
            }

            public String getId() {
                return id;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setWeChatName(String weChatName) {
                this.weChatName = weChatName;
            }
        }

        public static class CustomerBean {

            private int age;
            private String name;
            private String webchatName;
            private int gender;

            public int getAge() {
                return age;
            }

            public String getName() {
                return name;
            }

            public String getWebchatName() {
                return webchatName;
            }

            public int getGender() {
                return gender;
            }
        }
    }
}

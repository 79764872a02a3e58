/*
 * Carries a response code and message plus a list of groups, each with a name and a list of
 * LaberListBean labels. Labels are built directly through a three-argument constructor, and their
 * checked flag is the only field here that can be changed.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class VisitEventEntity {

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

        private String groupName;
        private List<LaberListBean> laberList;

        public String getGroupName() {
            return groupName;
        }

        public List<LaberListBean> getLaberList() {
            return laberList;
        }

        public static class LaberListBean {

            private int id;
            private String name;
            private String groupName;
            /**
             * edit has no setter, so isEdit stays false for every label made through the
             * constructor.
             */
            private boolean edit;
            private boolean checked;

            /**
             * With this constructor declared, Java supplies no implicit no-argument one, so code
             * must pass id, name and groupName; edit and checked start false.
             */
            public LaberListBean(int id, String name, String groupName) {
                this.id = id;
                this.name = name;
                this.groupName = groupName;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getGroupName() {
                return groupName;
            }

            public boolean isEdit() {
                return edit;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

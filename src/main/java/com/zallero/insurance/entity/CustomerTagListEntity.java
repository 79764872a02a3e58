/*
 * Wraps a tag-list reply: code, msg and a list of ResultBean groups, each with a groupName, an
 * isSingle int and its LaberListBean entries. A LaberListBean carries its own single flag and
 * groupName, set once in its constructor, so an entry can be handled apart from its group.
 * isSelect and checked are the only entry values that can change after construction.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class CustomerTagListEntity {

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
        /**
         * isSingle is an int at group level, while each entry's single is a boolean. The entry
         * constructor does not derive one from the other, so callers must pass a matching value.
         */
        private int isSingle;

        public String getGroupName() {
            return groupName;
        }

        public List<LaberListBean> getLaberList() {
            return laberList;
        }

        public int getIsSingle() {
            return isSingle;
        }

        public static class LaberListBean {

            private int id;
            private String name;
            private boolean single;
            private String groupName;
            /**
             * isSelect is a string, set in the constructor and by setIsSelect, while checked is a
             * separate boolean that starts false. Neither setter updates the other, so code that
             * uses both must keep them in step.
             */
            private String isSelect;
            private boolean checked;

            public LaberListBean(int id, String name, boolean single, String groupName, String isSelect) {
                this.id = id;
                this.name = name;
                this.single = single;
                this.groupName = groupName;
                this.isSelect = isSelect;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSingle() {
                return single;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

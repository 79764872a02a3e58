/*
 * Models a code plus a DataBean whose childList holds key/value options, each with a mutable
 * select flag. The select flag is the only value that changes after construction, and selection is
 * recorded on each item.
 */
package com.zallero.insurance.entity.home;

import java.util.List;

public class ProductEntiy {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ChildListBean> childList;

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public static class ChildListBean {

            private String childKey;
            private String childValue;
            private boolean select;

            /**
             * The only constructor takes the key and the value and leaves select false. childKey
             * and childValue have no setters, so a key/value pair cannot change after
             * construction.
             */
            public ChildListBean(String childKey, String childValue) {
                this.childKey = childKey;
                this.childValue = childValue;
            }

            public String getChildKey() {
                return childKey;
            }

            public String getChildValue() {
                return childValue;
            }

            /**
             * This boolean getter uses the name getSelect. setSelect writes only this item's
             * field, so selecting one item does not clear the others in childList.
             */
            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

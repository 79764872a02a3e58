/*
 * Wraps a reply with code, msg and a list of DataBean entries. Each DataBean holds GroupIconsBean
 * items that pair a code, link, name and icon with an int tips. Every field has a getter only.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class ExhibitionEntity {

    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private List<GroupIconsBean> groupIcons;

        public List<GroupIconsBean> getGroupIcons() {
            return groupIcons;
        }

        public static class GroupIconsBean {

            private String code;
            private String link;
            private String name;
            private String icon;
            /**
             * tips is an int and reads 0 when not set. The GroupIconsBean code is a string,
             * separate from the outer int code.
             */
            private int tips;

            public String getCode() {
                return code;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getTips() {
                return tips;
            }
        }
    }
}

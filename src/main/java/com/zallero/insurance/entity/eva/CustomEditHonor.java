/*
 * Holds a result code, a message and one result object that splits honors into two lists: custom
 * entries as plain strings, and system entries that pair a honorName with an integer id. There are
 * only getters and setters, so nothing here keeps the two lists in sync or free of duplicates.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class CustomEditHonor {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Plain strings with no id, so a custom entry can only be matched by its text.
         */
        private List<String> customList;
        private List<SystemListBean> systemList;

        public List<String> getCustomList() {
            return customList;
        }

        public List<SystemListBean> getSystemList() {
            return systemList;
        }

        public void setCustomList(List<String> customList) {
            this.customList = customList;
        }

        public void setSystemList(List<SystemListBean> systemList) {
            this.systemList = systemList;
        }

        /**
         * System entries carry an id next to honorName, which the custom strings lack.
         */
        public static class SystemListBean {

            private String honorName;
            private int id;

            public String getHonorName() {
                return honorName;
            }

            public int getId() {
                return id;
            }

            public void setHonorName(String honorName) {
                this.honorName = honorName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}

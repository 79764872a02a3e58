/*
 * Holds a response code and message around a list of tags, each with an id, a name and a checked
 * flag; name and the flag can be changed, id cannot.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class PlannerEditTagCer {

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

        private String id;
        private String name;
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The flag is read through isCheck and written through setChecked; both use the isChecked
         * field, which starts false.
         */
        public boolean isCheck() {
            return isChecked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}

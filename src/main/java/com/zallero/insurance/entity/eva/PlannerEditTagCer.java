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

        private boolean check;
        private String id;
        private String name;
        private boolean checked;

        public boolean isCheck() {
            return check;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

/*
 * Holds a response with an int code, a msg string and a list of ResultBean entries. Each entry
 * carries honorName, an int id and a selection flag. Apart from isChecked starting false, all
 * fields are plain storage with no defaults or checks.
 */
package com.zallero.insurance.entity.eva;

import java.util.List;

public class PlannerEditTagEntity {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Starts false for every new entry and changes only through setChecked; isCheck reads it
         * back.
         */
        private boolean isChecked=false;
        private String honorName;
        private int id;

        public String getHonorName() {
            return honorName;
        }

        public int getId() {
            return id;
        }

        public boolean isCheck(){
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setHonorName(String honorName) {
            this.honorName = honorName;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

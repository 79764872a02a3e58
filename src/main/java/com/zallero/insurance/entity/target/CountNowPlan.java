/*
 * Same envelope shape as CountHisPlanEntity, with code, msg, success and a DataBean list, but each
 * row carries only a title and four premium strings, with no start or end time.
 */
package com.zallero.insurance.entity.target;

import java.util.List;

public class CountNowPlan {

    private int code;
    private String msg;
    private boolean success;
    /**
     * Stays null until setData runs; code defaults to 0 and success to false.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All four amounts are strings, so callers must parse them before arithmetic; a blank or
         * non-numeric value is stored as given.
         */
        private String firstPrem;
        private String planFirstPrem;
        private String planStandPrem;
        private String standPrem;
        /**
         * Row label; nothing here ties the row to a time range, unlike the rows of
         * CountHisPlanEntity.
         */
        private String title;

        public String getFirstPrem() {
            return firstPrem;
        }

        public String getPlanFirstPrem() {
            return planFirstPrem;
        }

        public String getPlanStandPrem() {
            return planStandPrem;
        }

        public String getStandPrem() {
            return standPrem;
        }

        public String getTitle() {
            return title;
        }

        public void setFirstPrem(String firstPrem) {
            this.firstPrem = firstPrem;
        }

        public void setPlanFirstPrem(String planFirstPrem) {
            this.planFirstPrem = planFirstPrem;
        }

        public void setPlanStandPrem(String planStandPrem) {
            this.planStandPrem = planStandPrem;
        }

        public void setStandPrem(String standPrem) {
            this.standPrem = standPrem;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

/*
 * Holds a status code, message, success flag and a list of DataBean rows, each giving a title,
 * start and end time, and premium figures beside their planned counterparts. Every field is a
 * plain property with no validation and no derived values.
 */
package com.zallero.insurance.entity.target;

import java.util.List;

public class CountHisPlanEntity {

    private int code;
    private String msg;
    private boolean success;
    /**
     * Null until setData is called; code reads 0 and success false until set.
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

    /**
     * One row pairing firstPrem and standPrem with planFirstPrem and planStandPrem, plus startTime
     * and endTime strings.
     */
    public static class DataBean {

        /**
         * Times are stored as raw strings; no format is parsed or checked here.
         */
        private String endTime;
        /**
         * Amounts are kept as strings, so any comparison or sum needs parsing by the caller, and a
         * non-numeric value passes through here unchanged.
         */
        private String firstPrem;
        private String planFirstPrem;
        private String planStandPrem;
        private String standPrem;
        private String startTime;
        private String title;

        public String getEndTime() {
            return endTime;
        }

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

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

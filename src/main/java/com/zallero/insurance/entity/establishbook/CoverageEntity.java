/*
 * Uses the same code, message, success and data layout as ComanyEntity, but each entry carries an
 * integer entId, an insurance code, a full name, a short name and a list of string values. Apart
 * from toString, the class has only getters and setters.
 */
package com.zallero.insurance.entity.establishbook;

import java.util.List;

public class CoverageEntity {

    private int code;
    private String msg;
    private boolean success;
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

        private int entId;
        private String insCode;
        private String insName;
        private String insShortName;
        /**
         * Kept as text values. The list reference is stored as given, with no copy, so later
         * changes to the caller's list show through here.
         */
        private List<String> chargePeriodValue;

        public List<String> getChargePeriodValue() {
            return chargePeriodValue;
        }

        public int getEntId() {
            return entId;
        }

        public String getInsCode() {
            return insCode;
        }

        public String getInsName() {
            return insName;
        }

        public String getInsShortName() {
            return insShortName;
        }

        public void setChargePeriodValue(List<String> chargePeriodValue) {
            this.chargePeriodValue = chargePeriodValue;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public void setInsCode(String insCode) {
            this.insCode = insCode;
        }

        public void setInsName(String insName) {
            this.insName = insName;
        }

        public void setInsShortName(String insShortName) {
            this.insShortName = insShortName;
        }

        /**
         * The text form is the short name rather than insName, so anything that renders entries
         * through toString shows insShortName, or null if it was never set.
         */
        @Override
        public String toString() {
            return insShortName;
        }
    }
}

/*
 * Holds a code, a message and a ResultBean of package details: two URL strings, an md5 string, a
 * version, a size, log text, an update string and a constraint flag. All values are stored and
 * returned unchanged; nothing here compares, parses or verifies them.
 */
package com.zallero.insurance.entity;

public class UpdateInfo {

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

        private String apk_file_url;
        private String app_url;
        /**
         * The md5 value and, below, the size are plain strings; nothing here computes or compares
         * them, so a caller must parse or compare them itself.
         */
        private String new_md5;
        private String new_version;
        private String target_size;
        /**
         * update is a String while constraint is a boolean; the two are stored separately, and no
         * code here derives one from the other.
         */
        private String update;
        private String update_log;
        /**
         * A primitive boolean, so an absent value reads as false.
         */
        private boolean constraint;

        public String getApk_file_url() {
            return apk_file_url;
        }

        public String getApp_url() {
            return app_url;
        }

        public String getNew_md5() {
            return new_md5;
        }

        public String getNew_version() {
            return new_version;
        }

        public String getTarget_size() {
            return target_size;
        }

        public String getUpdate() {
            return update;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public boolean isConstraint() {
            return constraint;
        }

        public void setApk_file_url(String apk_file_url) {
            this.apk_file_url = apk_file_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public void setConstraint(boolean constraint) {
            this.constraint = constraint;
        }

        public void setNew_md5(String new_md5) {
            this.new_md5 = new_md5;
        }

        public void setNew_version(String new_version) {
            this.new_version = new_version;
        }

        public void setTarget_size(String target_size) {
            this.target_size = target_size;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }
    }
}

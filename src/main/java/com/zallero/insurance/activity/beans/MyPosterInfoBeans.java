/*
 * Holds the parsed reply for a user's poster settings: a top-level result with code, message and
 * success flag, and a nested DataBean with the user's ids, company name, org number and a set of
 * int switches for name, phone, company name, avatar and business card. Plain getters and setters
 * let a JSON mapper fill the fields. Most string getters return an empty string in place of null,
 * so callers can show the values without null checks.
 */
package com.zallero.insurance.activity.beans;

public class MyPosterInfoBeans {

    private int code;
    private DataBean data;
    private String msg;
    private boolean success;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        // A null message reads as an empty string, so it can be put on screen directly.
        return msg == null ? "" : msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private int id;
        private String userId;
        private String companyName;
        private int nameOpen;
        private int phoneOpen;
        private int companyNameOpen;
        private int avatarOpen;
        private int businessCardOpen;
        private String orgNo;

        public int getAvatarOpen() {
            return avatarOpen;
        }

        public int getBusinessCardOpen() {
            return businessCardOpen;
        }

        public String getCompanyName() {
            // Unlike the other string getters, a present name comes back with one trailing space,
            // e.g. "ABC" yields "ABC ", while null yields "" with no space; keep this in mind when
            // joining or comparing the result.
            return companyName == null ? "" : companyName + " ";
        }

        public int getCompanyNameOpen() {
            return companyNameOpen;
        }

        public int getId() {
            return id;
        }

        public int getNameOpen() {
            return nameOpen;
        }

        public String getOrgNo() {
            return orgNo == null ? "" : orgNo;
        }

        public int getPhoneOpen() {
            return phoneOpen;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setAvatarOpen(int avatarOpen) {
            this.avatarOpen = avatarOpen;
        }

        public void setBusinessCardOpen(int businessCardOpen) {
            this.businessCardOpen = businessCardOpen;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyNameOpen(int companyNameOpen) {
            this.companyNameOpen = companyNameOpen;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNameOpen(int nameOpen) {
            this.nameOpen = nameOpen;
        }

        public void setOrgNo(String orgNo) {
            this.orgNo = orgNo;
        }

        public void setPhoneOpen(int phoneOpen) {
            this.phoneOpen = phoneOpen;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

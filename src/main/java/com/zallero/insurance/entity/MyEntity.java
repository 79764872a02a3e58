/*
 * Mutable holder for one status code, message and success flag, plus a DataBean describing a user
 * profile with a nested LatestSalaryBean. Accessors read and write fields directly. The only logic
 * is getChannelSimpleName, which falls back to channelName when the short name is null or empty.
 * Unset reference fields stay null, ints 0 and booleans false, so isSuccess returns false until
 * setSuccess(true) is called.
 */
package com.zallero.insurance.entity;

import android.text.TextUtils;

public class MyEntity {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * Stored apart from code; nothing here derives one from the other, so a caller checking
     * success learns nothing about code.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Profile fields plus leave-notice and latest-salary data; apart from channelName, every field
     * starts at its Java default.
     */
    public static class DataBean {

        private int authStatus;
        /**
         * authTime, brokerLevel and sex are typed Object, so their getters return whatever was set
         * with no cast; callers must check the runtime type before using them.
         */
        private Object authTime;
        private String beautyShow;
        private String brokerCode;
        private Object brokerLevel;
        private String cardNumber;
        /**
         * cardType, authStatus and the other int fields have no range check in their setters, so
         * any value is stored, and they read 0 before being set.
         */
        private int cardType;
        private String channelLogo;
        /**
         * Starts as the empty string, not null, so getChannelSimpleName returns "" rather than
         * null when neither name has been set; calling setChannelName(null) removes that
         * guarantee.
         */
        private String channelName = "";
        private String channelNo;
        private String channelSimpleName;
        private String companyProfile;
        private int id;
        /**
         * Read and written through isIsOffice and setIsOffice; defaults to false.
         */
        private boolean isOffice;
        /**
         * Public with no getter or setter, so it is read and written directly, and it is the only
         * field of this class reached that way.
         */
        public String licenseNumber;
        private String mobile;
        private String nickName;
        private String orgName;
        private String orgNo;
        private String parentUserId;
        private String personalProfile;
        private String profilePicture;
        private String qrCode;
        private String realName;
        private String roleName;
        private int roleSort;
        private Object sex;
        private String userId;
        private String leaveNoticeDesc;
        private String leaveNoticeStatus;
        /**
         * Null until setLatestSalary is called, and getLatestSalary returns that same reference,
         * so callers must null-check it before reading salary or dateString.
         */
        private LatestSalaryBean latestSalary;

        public int getAuthStatus() {
            return authStatus;
        }

        public Object getAuthTime() {
            return authTime;
        }

        public String getBeautyShow() {
            return beautyShow;
        }

        public String getBrokerCode() {
            return brokerCode;
        }

        public Object getBrokerLevel() {
            return brokerLevel;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public int getCardType() {
            return cardType;
        }

        public String getChannelLogo() {
            return channelLogo;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelNo() {
            return channelNo;
        }

        /**
         * Returns channelSimpleName unless TextUtils.isEmpty reports it null or zero-length, and
         * returns channelName in that case. Example: a short name of "" with channelName "North"
         * gives "North"; a short name of "N" gives "N" whatever channelName holds. A short name
         * made only of spaces is not empty, so it is returned as is.
         */
        public String getChannelSimpleName() {
            if(TextUtils.isEmpty(channelSimpleName)){
                return channelName;
            }
            return channelSimpleName;
        }

        public String getCompanyProfile() {
            return companyProfile;
        }

        public int getId() {
            return id;
        }

        public boolean isIsOffice() {
            return isOffice;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgNo() {
            return orgNo;
        }

        public String getParentUserId() {
            return parentUserId;
        }

        public String getPersonalProfile() {
            return personalProfile;
        }

        public String getProfilePicture() {
            return profilePicture;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getRealName() {
            return realName;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoleSort() {
            return roleSort;
        }

        public Object getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public void setAuthTime(Object authTime) {
            this.authTime = authTime;
        }

        public void setBeautyShow(String beautyShow) {
            this.beautyShow = beautyShow;
        }

        public void setBrokerCode(String brokerCode) {
            this.brokerCode = brokerCode;
        }

        public void setBrokerLevel(Object brokerLevel) {
            this.brokerLevel = brokerLevel;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setChannelLogo(String channelLogo) {
            this.channelLogo = channelLogo;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public void setChannelSimpleName(String channelSimpleName) {
            this.channelSimpleName = channelSimpleName;
        }

        public void setCompanyProfile(String companyProfile) {
            this.companyProfile = companyProfile;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsOffice(boolean isOffice) {
            this.isOffice = isOffice;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setOrgNo(String orgNo) {
            this.orgNo = orgNo;
        }

        public void setParentUserId(String parentUserId) {
            this.parentUserId = parentUserId;
        }

        public void setPersonalProfile(String personalProfile) {
            this.personalProfile = personalProfile;
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoleSort(int roleSort) {
            this.roleSort = roleSort;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Notice text and status are separate strings with no link enforced between them; setting
         * one leaves the other unchanged.
         */
        public String getLeaveNoticeDesc() {
            return leaveNoticeDesc;
        }

        public void setLeaveNoticeDesc(String leaveNoticeDesc) {
            this.leaveNoticeDesc = leaveNoticeDesc;
        }

        public String getLeaveNoticeStatus() {
            return leaveNoticeStatus;
        }

        public void setLeaveNoticeStatus(String leaveNoticeStatus) {
            this.leaveNoticeStatus = leaveNoticeStatus;
        }

        public LatestSalaryBean getLatestSalary() {
            return latestSalary;
        }

        public void setLatestSalary(LatestSalaryBean latestSalary) {
            this.latestSalary = latestSalary;
        }

        /**
         * Salary and date are both kept as strings, so formatting or parsing is left to the
         * caller; both are null until set.
         */
        public static class LatestSalaryBean {

            private String salary;
            private String dateString;

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public String getDateString() {
                return dateString;
            }

            public void setDateString(String dateString) {
                this.dateString = dateString;
            }
        }
    }
}

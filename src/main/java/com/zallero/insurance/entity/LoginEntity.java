/*
 * Holds a login response. The top level has an int code, a message and a success flag, plus a data
 * part carrying a token and a user record. Values pass straight through the getters and setters,
 * except that the channel short name falls back to the full channel name when empty. The nested
 * classes are static, so each level can be built on its own, and getData().getChaosUser() is the
 * path to the user record.
 */
package com.zallero.insurance.entity;

import android.text.TextUtils;

public class LoginEntity {
    /**
     * code : 2000
     * msg : 登陆成功.
     * success : true
     */

    private int code;
    /**
     * code, msg and success are separate fields and nothing keeps them consistent, so a caller
     * judging the outcome must choose which one to rely on.
     */
    private String msg;
    /**
     * Reads false until set, so an unset flag looks the same as a failed login.
     */
    private boolean success;
    /**
     * Null until setData is called. Both getData() and its getChaosUser() can be null, so chained
     * calls need checks.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs the token string with the user record; neither value is checked or derived here.
     */
    public static class DataBean {

        private ChaosUserBean chaosUser;
        /**
         * Stored exactly as given; this class does not inspect, expire or clear it.
         */
        private String token;

        public ChaosUserBean getChaosUser() {
            return chaosUser;
        }

        public String getToken() {
            return token;
        }

        public void setChaosUser(ChaosUserBean chaosUser) {
            this.chaosUser = chaosUser;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * User record made mostly of string fields; id, cardType, authStatus and roleSort are the
         * int fields.
         */
        public static class ChaosUserBean {

            /**
             * userId is a String while id is an int; they are separate fields, and nothing here
             * links them.
             */
            private String userId;
            private String nickName;
            private String orgName;
            private String orgNo;
            private String mobile;
            /**
             * profilePicture, qrCode and channelLogo are plain strings; nothing here loads or
             * checks them.
             */
            private String profilePicture;
            private String roleName;
            private String beautyShow;
            private String companyProfile;
            private String personalProfile;
            private String qrCode;
            private String brokerCode;
            private String channelNo;
            private String brokerLevel;
            private String parentUserId;
            private String channelName;
            private String channelSimpleName;
            private String channelLogo;
            /**
             * authTime and latestSalary are kept as strings; no date or number parsing happens in
             * this class.
             */
            private String authTime;
            private String latestSalary;
            /**
             * id, cardType, authStatus and roleSort read 0 until set, so 0 cannot be told apart
             * from a missing value. What each number means is not defined in this class.
             */
            private int id;
            private String realName;
            private int cardType;
            private String cardNumber;
            private String sex;
            private int authStatus;
            private int roleSort;


            public int getRoleSort() {
                return roleSort;
            }

            public void setRoleSort(int roleSort) {
                this.roleSort = roleSort;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getAuthStatus() {
                return authStatus;
            }

            public void setAuthStatus(int authStatus) {
                this.authStatus = authStatus;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getOrgNo() {
                return orgNo;
            }

            public void setOrgNo(String orgNo) {
                this.orgNo = orgNo;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProfilePicture() {
                return profilePicture;
            }

            public void setProfilePicture(String profilePicture) {
                this.profilePicture = profilePicture;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getBeautyShow() {
                return beautyShow;
            }

            public void setBeautyShow(String beautyShow) {
                this.beautyShow = beautyShow;
            }

            public String getCompanyProfile() {
                return companyProfile;
            }

            public void setCompanyProfile(String companyProfile) {
                this.companyProfile = companyProfile;
            }

            public String getPersonalProfile() {
                return personalProfile;
            }

            public void setPersonalProfile(String personalProfile) {
                this.personalProfile = personalProfile;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public String getBrokerCode() {
                return brokerCode;
            }

            public void setBrokerCode(String brokerCode) {
                this.brokerCode = brokerCode;
            }

            public String getChannelNo() {
                return channelNo;
            }

            public void setChannelNo(String channelNo) {
                this.channelNo = channelNo;
            }

            public String getBrokerLevel() {
                return brokerLevel;
            }

            public void setBrokerLevel(String brokerLevel) {
                this.brokerLevel = brokerLevel;
            }

            public String getParentUserId() {
                return parentUserId;
            }

            public void setParentUserId(String parentUserId) {
                this.parentUserId = parentUserId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            /**
             * TextUtils.isEmpty treats both null and "" as empty, and only then is channelName
             * returned, which may itself be null. If the short name is "" and channelName is set,
             * channelName comes back; a non-empty short name is returned unchanged. The setter
             * stores the raw value, so after setChannelSimpleName("") this getter does not return
             * "".
             */
            public String getChannelSimpleName() {
                //如果channelSimpleName是空
                if(TextUtils.isEmpty(channelSimpleName)){
                    //赋予全称
                    return channelName;
                }
                return channelSimpleName;
            }

            public void setChannelSimpleName(String channelSimpleName) {
                this.channelSimpleName = channelSimpleName;
            }

            public String getChannelLogo() {
                return channelLogo;
            }

            public void setChannelLogo(String channelLogo) {
                this.channelLogo = channelLogo;
            }

            public String getAuthTime() {
                return authTime;
            }

            public void setAuthTime(String authTime) {
                this.authTime = authTime;
            }

            public String getLatestSalary() {
                return latestSalary;
            }

            public void setLatestSalary(String latestSalary) {
                this.latestSalary = latestSalary;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public void setCardNumber(String cardNumber) {
                this.cardNumber = cardNumber;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}

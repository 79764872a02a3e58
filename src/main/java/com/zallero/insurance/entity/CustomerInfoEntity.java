/*
 * Wraps a reply carrying one customer's profile in ResultBean, alongside an int code and msg.
 * Every profile field is read-only here, and all are strings except gender.
 */
package com.zallero.insurance.entity;

public class CustomerInfoEntity {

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

    public static class ResultBean {

        private String name;
        private String mobile;
        private String webchatName;
        /**
         * gender is an int, so it reads 0 when never set, and that cannot be told apart from a 0
         * that was actually sent.
         */
        private int gender;
        private String birthday;
        private String incode;
        /**
         * height and weight are strings, so their units and number format are whatever the text
         * holds; parse them before comparing.
         */
        private String height;
        private String weight;
        private String address;
        private String bankAccount;
        private String remark;
        private String pinCodes;
        /**
         * eamil keeps this spelling in both the field and the getter, so a rename must change both
         * together.
         */
        private String eamil;
        private String headImg;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWebchatName() {
            return webchatName;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIncode() {
            return incode;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getAddress() {
            return address;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getRemark() {
            return remark;
        }

        public String getPinCodes() {
            return pinCodes;
        }

        public String getEamil() {
            return eamil;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}

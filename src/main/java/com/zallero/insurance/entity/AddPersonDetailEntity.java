/*
 * Carries one response: an int code, a message and a single result record about a person. Only
 * getters exist, so nothing in these classes writes a field; anything not supplied reads back as 0
 * for code and null for each string.
 */
package com.zallero.insurance.entity;

public class AddPersonDetailEntity {

    private int code;
    private ResultBean result;
    private String msg;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The one record under result, with eight string fields returned exactly as held.
     */
    public static class ResultBean {

        private String nickName;
        private String name;
        private String mobile;
        private String time;
        private String practisingArea;
        private String company;
        private String img;
        private String remark;

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTime() {
            return time;
        }

        public String getPractisingArea() {
            return practisingArea;
        }

        public String getCompany() {
            return company;
        }

        public String getImg() {
            return img;
        }

        public String getRemark() {
            return remark;
        }
    }
}

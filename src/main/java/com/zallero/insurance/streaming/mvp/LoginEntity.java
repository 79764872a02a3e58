/*
 * Data holder for a login response: a numeric code and a nested DataBean carrying a token key and
 * a token value, exposed through getters only.
 */
package com.zallero.insurance.streaming.mvp;

public class LoginEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tokenValue;
        private String tokenKey;

        public String getTokenValue() {
            return tokenValue;
        }

        public String getTokenKey() {
            return tokenKey;
        }
    }
}

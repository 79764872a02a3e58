package com.valvoza.shop.webcore.core;

/**
 * The login token pair the app got for the web session; its value becomes the ko_token cookie.
 */
public class XEToken {

    private final String tokenKey;
    private final String tokenValue;

    public XEToken(String tokenKey, String tokenValue) {
        this.tokenKey = tokenKey;
        this.tokenValue = tokenValue;
    }

    public String getTokenValue() {
        return tokenValue;
    }
}

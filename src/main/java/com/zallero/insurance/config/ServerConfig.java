package com.zallero.insurance.config;

/**
 * Older name for the server bases; each points at the same value as in UrlConfig.
 */
public class ServerConfig {
    public static String gatewayBaseUrl = UrlConfig.gatewayBaseUrl;
    public static String pantheonBaseUrl = UrlConfig.pantheonBaseUrl;
    public static String imgBaseUrl = UrlConfig.imageBaseUrl;
}

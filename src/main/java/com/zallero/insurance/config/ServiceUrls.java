/*
 * Builds one endpoint from the gateway base plus api/redbag/show.
 */
package com.zallero.insurance.config;

/**
 * 红包展示
 */
public class ServiceUrls {

    public static class RedbagUrls {
        public static final String redbagShowUrl = UrlConfig.gatewayBaseUrl + "api/redbag/show";
    }
}

package com.zallero.insurance.config;

/**
 * 服务器地址配置
 * Every base comes from the one setting {@link #host} (system property "insurance.backend"), each
 * base being the host plus a short path segment named after it. Names that stand for the same base
 * point at one value.
 */
public class UrlConfig {

    public static String host = System.getProperty("insurance.backend", "http://127.0.0.1:8090/");

    //网关
    public static String gatewayBaseUrl = host + "gateway/";
    public static String GATEWAY_BASE_URL = gatewayBaseUrl;
    //chaos 服务
    public static String chaosBaseUrl = host + "chaos/";
    //H5 页面
    public static String appApiUrl = host + "app/";
    public static String API_URL = appApiUrl;
    public static String H5_URL = appApiUrl;
    public static String h5BaseUrl = appApiUrl;
    public static String htmlPageBaseUrl = appApiUrl;
    //新版 web 页面
    public static String webApiUrl = host + "web/";
    public static String mBaseUrl = host + "m/";
    //图片、音频
    public static String imageBaseUrl = host + "image/";
    public static String IMAGE_BASE_URL = imageBaseUrl;
    public static String mediaBaseUrl = host + "media/";
    public static String trusteeshipApiUrl = host + "trusteeship/";
    //测评
    public static String riskApiUrl = host + "risk/";
    public static String SHARE_H5_URL = riskApiUrl;
    public static String productApiUrl = host + "product/";
    public static String cloudClaimBaseUrl = host + "cloud-claim/";
    public static String coeusBaseUrl = host + "coeus/";
    public static String pantheonBaseUrl = host + "pantheon/";
    //在线客服
    public static String customerChatUrl = host + "customer-chat/";

    /**
     * The two channel numbers that offer the claim service; none is configured here, so no
     * channel matches.
     */
    public static String primaryAppKey;
    public static String secondaryAppKey;

    /**
     * Holds the login token after a successful login (LoginApi.handleLogin), empty before.
     */
    public static String emptyBaseUrl = "";
    public static boolean isLoggedIn = false;
    public static boolean isReleaseBuild = false;
    public static boolean isProduction = true;
    /**
     * One-shot flag read by MainActivity: a stored push message is shown once after it is set.
     */
    public static boolean isPrivacyAccepted = false;

    /**
     * The gateway base; production and test both use the one setting above.
     */
    public static String resolveGatewayUrl(boolean production) {
        return gatewayBaseUrl;
    }
}

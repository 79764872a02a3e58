/*
 * Stand-in for the Umeng share SDK's platform keys (no share platform is reachable here). The
 * WeChat app id is named in the authorization error when WeChat is missing.
 */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    static String getWeixinId() {
        return weixinId;
    }
}

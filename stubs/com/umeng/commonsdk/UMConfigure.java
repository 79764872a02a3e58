/*
 * Stand-in for the Umeng common SDK's configuration (no Umeng server is reachable here): the
 * app key and channel are kept and logged.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        if (logEnabled) {
            Log.i("UMConfigure", "init app key " + UMConfigure.appKey + ", channel " + UMConfigure.channel + ", device type " + deviceType);
        }
    }
}

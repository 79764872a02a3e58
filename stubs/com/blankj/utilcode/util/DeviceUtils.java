/*
 * Stand-in for utilcode's DeviceUtils: the app calls it under its real name with both its real and
 * its shortened (shrunk-build) member names; replaces the served class (no other class of the
 * library calls it). Reads android.os.Build and Settings.Secure.
 */
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** getModel() */
    public static String k() {
        return getModel();
    }

    /** getSDKVersionName() */
    public static String m() {
        return getSDKVersionName();
    }
}

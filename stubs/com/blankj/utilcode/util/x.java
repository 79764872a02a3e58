/*
 * Thin class: utilcode's DeviceUtils under its shortened name; hands on to the stand-in
 * com.blankj.utilcode.util.DeviceUtils.
 */
package com.blankj.utilcode.util;

public final class x {

    private x() {
    }

    /** DeviceUtils.getAndroidID() */
    public static String b() {
        return DeviceUtils.getAndroidID();
    }

    /** DeviceUtils.getManufacturer() */
    public static String j() {
        return DeviceUtils.getManufacturer();
    }

    /** DeviceUtils.getModel() */
    public static String k() {
        return DeviceUtils.getModel();
    }

    /** DeviceUtils.getSDKVersionName() */
    public static String m() {
        return DeviceUtils.getSDKVersionName();
    }
}

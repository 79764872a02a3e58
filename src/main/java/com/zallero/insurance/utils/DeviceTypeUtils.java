/*
 * Answers simple device questions: manufacturer checks compare Build.MANUFACTURER
 * case-insensitively, and the tablet check uses the screen size class.
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public class DeviceTypeUtils {
    /**
     * 检测当前设备为华为设备
     */
    public static boolean isHuawei() {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }


    /**
     * 检测当前设备为小米设备
     */
    public static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * 检测当前设备为平板设备
     */

    public static boolean isTablet(Context context) {
        // Masking keeps only the size bits, so both LARGE and XLARGE screens count as tablets,
        // while NORMAL and SMALL do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

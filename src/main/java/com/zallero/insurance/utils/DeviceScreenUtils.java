/*
 * Converts between px, dp and sp using the display density, reads the screen size through the
 * window service, and builds a map of device details: a fixed app code, a device identifier and
 * the model name. getDeviceId picks its source by Android version and permission. From Android 10
 * it uses ANDROID_ID. Earlier, it uses IMEI or the telephony device id, falls back to ANDROID_ID
 * when that id is null, and returns the literal "android" when READ_PHONE_STATE is not granted on
 * M or later.
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.DeviceUtils;
import com.zallero.insurance.MyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description  : 屏幕工具类.</p>
 */
public class DeviceScreenUtils {

    /**
     * 将px值转换为dp值，保证尺寸大小不变
     * @param pxValue （DisplayMetrics类中属性density）
     */
    public static int pxToDp(Context context,float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; e.g. 47 px at density 3.0 is 15.67 +
        // 0.5 = 16.17, giving 16.
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * 将dp值转换为px值，保证尺寸大小不变
     *
     * @param dpValue（DisplayMetrics类中属性density）
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // e.g. 10 dp at density 2.75 is 27.5 + 0.5 = 28.0, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param pxValue（DisplayMetrics类中属性scaledDensity）
     */
    public static int pxToSp(Context context,float pxValue) {
        // scaledDensity includes the user's font-size setting, so the same px gives a different sp
        // when that setting changes.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue（DisplayMetrics类中属性scaledDensity）
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(){
        // Reads the default display through the application instance, so no Activity is needed.
        WindowManager wm= (WindowManager) MyApp.getInstance().
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(){
        WindowManager wm= (WindowManager) MyApp.getInstance().
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 设备信息
     */
    public static Map<String, String> getDeviceInfo() {
        Map<String, String> maps = new HashMap<>();
        // Fixed app code; the device number is whatever getDeviceId returns, including the
        // "android" fallback.
        maps.put("appCode", "jyb");
        maps.put("appDeviceNo", getDeviceId());
        maps.put("appDeviceName", getDeviceModel());
        return maps;
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
       return DeviceUtils.getModel();
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId() {
        String deviceId;
        // android获取设备唯一标识deviceId
        // 取DeviceId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // android 10 的设备id
            deviceId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager mTm = (TelephonyManager) Utils.getApp()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Before M, permissions are granted at install, so the runtime check applies only from
            // M.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && Utils.getApp().checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "android";
            }
            // The device id is read first only to see whether telephony reports any id; from O the
            // IMEI call supplies the value instead.
            if (mTm.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    deviceId = mTm.getImei();
                else
                    deviceId = mTm.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        // String.valueOf keeps the log call working when the id is null.
        Log.d("deviceId",String.valueOf(deviceId));
        return deviceId;
    }
}

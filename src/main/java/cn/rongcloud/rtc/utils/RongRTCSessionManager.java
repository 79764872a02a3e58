/*
 * Persists simple settings in a private SharedPreferences file, held in a static field shared by
 * every instance. The file is opened either by init with an explicit Context or lazily by inspect
 * from the CenterManager context. Each getter and put calls inspect first, so one of these two
 * must have a context before the first access. Getters fall back to false, 0 and the empty string
 * for absent keys, and each put commits synchronously and returns the value it was given.
 */
package cn.rongcloud.rtc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.rongcloud.rtc.CenterManager;

public class RongRTCSessionManager {
    private final String TAG = "RongRTCSessionManager";
    public static final String RONG_RTC_CONFIG_VERSION = "RongRTC_config_version";
    public static final String RONG_RTC_CONFIG_PROFILE = "RongRTC_config_profile";
    public static final String CMP_TIME = "CMP_TIME";
    public static final String CMP_RESULT = "CMP_RESULT";
    public static final String SNIFFER_TIME = "SNIFFER_TIME";
    public static final String SNIFFER_RESULT = "SNIFFER_RESULT";
    private static final String RONGRTC_SETTIONS = "RONGRTC_SETTIONS";
    /**
     * Because this field is static, objects from the public constructor and from getInstance all
     * read and write the same file.
     */
    private static SharedPreferences sharedPreferences;
    private static final RongRTCSessionManager sessionManager = new RongRTCSessionManager();

    public RongRTCSessionManager() {
    }

    public static RongRTCSessionManager getInstance() {
        return sessionManager;
    }

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(RONGRTC_SETTIONS,
                Context.MODE_PRIVATE);
    }

    /**
     * Opens the file only when init has not run; if CenterManager also has no context, the field
     * stays null.
     */
    private void inspect() {
        if (sharedPreferences == null) {
            if (CenterManager.getInstance().getContext() != null) {
                sharedPreferences = CenterManager.getInstance().getContext().getSharedPreferences(RONGRTC_SETTIONS, Context.MODE_PRIVATE);
            }
        }
    }

    public Boolean getBoolean(String key) {
        inspect();
        return sharedPreferences.getBoolean(key, false);
    }

    public Long getLong(String key) {
        inspect();
        return sharedPreferences.getLong(key, 0);
    }

    public String getString(String key) {
        inspect();
        // Reads the key twice: once for the verbose log line and once for the returned result.
        FinLog.v(TAG, "getString with key == " + key + "  &result == " + sharedPreferences.getString(key, ""));
        return sharedPreferences.getString(key, "");
    }

    public String put(String key, String value) {
        inspect();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes the change before it returns; the method returns the argument, not
        // commit's success flag.
        editor.commit();
        return value;
    }

    public long put(String key, Long value) {
        inspect();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
        return value;
    }

    public boolean put(String key, Boolean value) {
        inspect();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return value;
    }
}

/*
 * Stand-in for the Umeng share SDK's entry point (no share platform is reachable here). A share
 * goes to the platform's app as an ACTION_SEND text intent started for a result; the result in
 * onActivityResult becomes onResult or onCancel. Where the app is not installed (as on this
 * machine), onError says so. Authorization (getPlatformInfo) with the app installed completes as
 * the WeChat user of this device: an openid made from the device's ANDROID_ID (the same each
 * time), the other profile keys from the system properties wechat.KEY (blank when unset);
 * without the app it ends in onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int REQUEST_SHARE = 10103;
    private static UMShareAPI instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareListener pendingListener;
    private SHARE_MEDIA pendingPlatform;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void share(Activity activity, final SHARE_MEDIA platform, String text, final UMShareListener listener) {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (!isInstall(activity, platform)) {
            final Throwable error = new Throwable("2008 没有安装应用: " + platform + " (" + platform.getPackageName() + ")");
            if (listener != null) {
                mainHandler.post(() -> listener.onError(platform, error));
            }
            return;
        }
        pendingListener = listener;
        pendingPlatform = platform;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(platform.getPackageName()).putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            final Throwable error = new Throwable("2008 没有安装应用: " + platform + " (" + platform.getPackageName() + ")");
            mainHandler.post(() -> listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, error));
            return;
        }
        final Map<String, String> user = new HashMap<>();
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        user.put("openid", "o" + UUID.nameUUIDFromBytes(String.valueOf(device).getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        for (String key : new String[]{"unionid", "name", "profile_image_url", "gender", "city", "province", "country"}) {
            user.put(key, System.getProperty("wechat." + key, ""));
        }
        mainHandler.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, user));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pendingListener == null) {
            return;
        }
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        pendingListener = null;
        pendingPlatform = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }

    /**
     * Drops a share still waiting for its result (its screen is going away).
     */
    public void release() {
        pendingListener = null;
        pendingPlatform = null;
    }
}

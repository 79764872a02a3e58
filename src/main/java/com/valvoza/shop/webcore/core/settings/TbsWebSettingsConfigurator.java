/*
 * Applies to com.tencent.smtt.sdk WebSettings largely the same options as
 * AndroidWebSettingsConfigurator. It sets no mixed-content mode, does not turn off built-in zoom
 * controls, and does not change the media gesture rule. Its app cache and database use separate
 * private directories from getDir, not the shared webcache folder. As with the Android variant,
 * BaseSettingsConfigurator.apply supplies the settings, and the user-agent suffix depends on the
 * shared SharedPrefs flag.
 */
package com.valvoza.shop.webcore.core.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;
import com.valvoza.shop.webcore.core.util.SharedPrefs;

/**
 * 功能：       TBS WebSettings配置
 *              TBS WebSettings Configurator
 */

public class TbsWebSettingsConfigurator extends BaseSettingsConfigurator<com.tencent.smtt.sdk.WebSettings> {
    private Context context;
    public TbsWebSettingsConfigurator(Context context) {
        this.context = context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void configure(com.tencent.smtt.sdk.WebSettings settings) {
        // Script can run and can open windows without a user gesture, although multiple windows
        // are turned off further down.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages loaded from file URLs are kept from reading other files or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The key matches the one the Android configurator reads, so one stored flag controls the
        // user-agent suffix for both engines.
        String key = "KEY_IS_NEW_VERSION_SDK";
        SharedPrefs.init(context, key);
        // When the flag is true, which is also the default passed, ";ValvoZaApp" is appended to the
        // current UA. Repeated configure calls on the same settings append it again each time.
        boolean isNew = (boolean)SharedPrefs.get(key, true);
        if (isNew) {
            String uAString = settings.getUserAgentString();
            settings.setUserAgentString(uAString + ";ValvoZaApp");
        }
        // Wide viewport and overview mode together fit the page's full width into the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportMultipleWindows(false);
        //配置对于离线web资源存取的路径
        settings.setAppCachePath(context.getDir("appcache", 0).getPath());
        settings.setDatabasePath(context.getDir("databases", 0).getPath());
        // Only the geolocation path uses the webcache folder under the cache directory, the same
        // folder the Android configurator uses.
        settings.setGeolocationDatabasePath(context.getCacheDir().getAbsolutePath()+"/webcache");
        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(16);
        settings.setMinimumFontSize(12);
        settings.setGeolocationEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        // LOAD_NO_CACHE comes from the imported TBS WebSettings class, not the platform one, so
        // pages are fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}

/*
 * Applies one fixed set of options to a platform WebSettings. JavaScript and DOM storage are
 * turned on, file URLs cannot reach other origins, the layout is single-column, zoom is off, the
 * HTTP cache is bypassed, and storage paths sit under the app's cache directory. The user-agent
 * suffix depends on a SharedPrefs flag, which is true unless something else in the app stores
 * false. BaseSettingsConfigurator.apply calls configure with the settings taken from the web view.
 */
package com.valvoza.shop.webcore.core.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

import com.valvoza.shop.webcore.core.util.SharedPrefs;

/**
 * 功能：       android原生WebSettings配置
 *              Android WebSettings Configurator
 */

public class AndroidWebSettingsConfigurator extends BaseSettingsConfigurator<WebSettings> {
    private Context context;
    public AndroidWebSettingsConfigurator(Context context) {
        this.context = context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void configure(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁止file协议页面跨域访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs cannot read other file URLs or content from any other
            // origin.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            // 允许HTTPS页面加载HTTP图片、音视频等资源
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets HTTPS pages load some HTTP subresources, such as images
                // and media, while blocking others.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 设置布局算法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SINGLE_COLUMN reflows content to fit the view width; NORMAL keeps the page's own
            // layout.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // 媒体播放不需要用户手势
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // With this off, audio and video can start from script without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // 新版SDK时在UA后追加标识
        String key = "KEY_IS_NEW_VERSION_SDK";
        // SharedPrefs is initialised with the key before the flag is read. The Tbs configurator
        // uses the same key, so one stored flag controls the suffix for both engines.
        SharedPrefs.init(context, key);
        // true is passed as the default. A stored value that is not a Boolean throws
        // ClassCastException, which apply catches, so no later settings are applied.
        boolean isNew = (boolean)SharedPrefs.get(key, true);
        if (isNew) {
            // The suffix goes on the current UA, so "Mozilla/5.0 ..." becomes "Mozilla/5.0
            // ...;ValvoZaApp". Configuring the same settings twice appends the suffix twice.
            String uAString = settings.getUserAgentString();
            settings.setUserAgentString(uAString + ";ValvoZaApp");
        }

        // A wide viewport together with overview mode zooms out so the page's full width fits the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 禁止缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        // 资源文件缓存
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // 不支持多窗口
        settings.setSupportMultipleWindows(false);
        //配置对于离线web资源存取的路径
        settings.setDatabasePath(context.getCacheDir().getAbsolutePath()+"/webcache");
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath()+"/webcache");
        settings.setGeolocationDatabasePath(context.getCacheDir().getAbsolutePath()+"/webcache");
        settings.setNeedInitialFocus(true);
        //设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        //设置默认字体大小
        settings.setDefaultFontSize(16);
        // Text is never drawn below 12, even when a page asks for a smaller size.
        settings.setMinimumFontSize(12);
        //关闭定位
        settings.setGeolocationEnabled(false);
        // DOM storage gives pages localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        //不保存密码
        settings.setSavePassword(false);
        // 缓存模式：不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}

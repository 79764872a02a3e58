/*
 * apply gets the engine-specific settings from the web view, casts them to T, and hands them to
 * the subclass's configure. Any exception, including a wrong type, is printed and swallowed, and
 * apply still returns this.
 */
package com.valvoza.shop.webcore.core.settings;

import com.valvoza.shop.webcore.core.webview.ICustomWebView;

/**
 * 功能：       WebView配置基类；
 *              Configure WebSettings
 */

public abstract class BaseSettingsConfigurator<T> implements SettingsConfigurator<T> {
    private T webSetting;
    @Override
    public SettingsConfigurator apply(ICustomWebView webView) {
        try {
            webSetting = (T) webView.getWebSetting();
            configure(webSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
    protected abstract void configure(T webSetting);
}

/*
 * Contract for objects that configure an ICustomWebView's settings and return themselves from
 * apply.
 */
package com.valvoza.shop.webcore.core.settings;

import com.valvoza.shop.webcore.core.webview.ICustomWebView;

/**
 * 功能：       WebSettings配置接口
 *              WebSettings Configurator interface
 */

public interface SettingsConfigurator<T> {
    SettingsConfigurator apply(ICustomWebView webView);
}

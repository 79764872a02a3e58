package com.valvoza.shop.webcore.core.webclient.webviewclient;

/**
 * URL intercept listener of ValvoZaWeb: asked before the web view loads a URL (bridge URLs
 * excepted); true means the app handled it and the web view does not load it.
 */
public interface UrlInterceptListener {

    boolean shouldOverrideUrlLoading(String url);
}

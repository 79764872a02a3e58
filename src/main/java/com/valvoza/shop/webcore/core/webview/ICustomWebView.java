/*
 * Declares the operations the app uses to drive an embedded web view, with settings of type T,
 * together with the JavaScript bridge calls it inherits. Methods ending in "Agent" forward to the
 * underlying view so either view implementation can sit behind one type.
 */
package com.valvoza.shop.webcore.core.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.valvoza.shop.webcore.core.XEToken;
import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;

import java.util.Map;

public interface ICustomWebView<T> extends WebViewJavascriptBridge {

    boolean canGoBackPage();

    void clearCookie(String url);

    View getAgentWebView();

    String getAgentUrl();

    T getWebSetting();

    boolean goBackAgent();

    void loadAgentUrl(String url, Map<String, String> additionalHttpHeaders);

    void loadAgentUrl(String url);

    void loadDataAgent(String data, String mimeType, String encoding);

    void loadDataWithBaseURLAgent(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void onAgentDestroy();

    void onAgentPause();

    void onAgentResume();

    void postUrlAgent(String url, byte[] postData);

    void reloadAgent();

    void removeAllJsHanlder();

    void removeRiskJavascriptInterface();

    /**
     * Each client type has a platform overload and an X5 overload; an implementation may act on
     * only one of them.
     */
    void setAgentWebChromeClient(WebChromeClient client);

    void setAgentWebChromeClient(com.tencent.smtt.sdk.WebChromeClient webChromeClient);

    void setAgentWebViewClient(WebViewClient client);

    void setAgentWebViewClient(com.tencent.smtt.sdk.WebViewClient webViewClient);

    void setVisibility(int visibility);

    void stopLoadingAgent();

    /**
     * Stores xe_token when given and writes the bridge cookies for url.
     */
    void syncCookie(String url, XEToken xe_token);
}

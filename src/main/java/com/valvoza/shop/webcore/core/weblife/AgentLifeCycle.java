/*
 * Forwards each lifecycle callback to the matching onAgent method of the wrapped ICustomWebView,
 * so a host can pause, resume and destroy any web view implementation through one interface.
 */
package com.valvoza.shop.webcore.core.weblife;

import com.valvoza.shop.webcore.core.webview.ICustomWebView;

/**
 * webview 生命周期的代理类，将生命周期回调转发给 ICustomWebView
 */
public class AgentLifeCycle implements ICusWebLifeCycle{

    private ICustomWebView webView;

    public AgentLifeCycle(ICustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDestroy() {
        webView.onAgentDestroy();
    }

    @Override
    public void onPause() {
        webView.onAgentPause();
    }

    @Override
    public void onResume() {
        webView.onAgentResume();
    }
}

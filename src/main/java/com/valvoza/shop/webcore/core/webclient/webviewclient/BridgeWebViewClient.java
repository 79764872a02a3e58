package com.valvoza.shop.webcore.core.webclient.webviewclient;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvoza.shop.webcore.core.bridge.BridgeMessage;
import com.valvoza.shop.webcore.core.bridge.BridgeUtils;
import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;

import java.util.List;

/**
 * WebViewClient of the kit's bridge web view. It takes the bridge URLs the page's script
 * navigates to before any other URL handling, and runs the bridge script when a page finishes,
 * then sends the messages held until then.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final WebViewJavascriptBridge bridge;

    public BridgeWebViewClient(WebViewJavascriptBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * The engine asks here; bridge URLs stop here, so a subclass's
     * shouldOverrideUrlLoading(WebView, String) only sees the page's other URLs.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (handleBridgeUrl(url)) {
            return true;
        }
        return shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleBridgeUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        BridgeUtils.webViewLoadLocalJs(view, BridgeUtils.BRIDGE_JS);
        List<BridgeMessage> startupMessages = bridge.getStartupMessage();
        if (startupMessages != null) {
            for (BridgeMessage m : startupMessages) {
                bridge.dispatchMessage(m);
            }
            bridge.setStartupMessage(null);
        }
    }

    private boolean handleBridgeUrl(String url) {
        if (url.startsWith(BridgeUtils.RETURN_DATA)) {
            bridge.handlerReturnData(url);
            return true;
        }
        if (url.startsWith(BridgeUtils.SCHEME)) {
            bridge.flushMessageQueue();
            return true;
        }
        return false;
    }
}

package com.valvoza.shop.webcore.core.bridge;

import java.util.List;

/**
 * The native side of the JS bridge. BridgeWebViewClient hands it the bridge URLs the page's
 * script (assets/webcore_bridge.js) navigates to; answers and calls go to the page as
 * javascript: URLs.
 */
public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);

    void callHandler(String handlerName, String data, CallBackFunction callBack);

    void registerHandler(String handlerName, JsBridgeHandler handler);

    void unregisterHandler(String handlerName);

    void setDefaultHandler(JsBridgeHandler handler);

    /**
     * Sends one message to the page's WebViewJavascriptBridge._handleMessageFromNative.
     */
    void dispatchMessage(BridgeMessage message);

    /**
     * Asks the page for its queued messages (the page signalled BridgeUtils.QUEUE_HAS_MESSAGE).
     */
    void flushMessageQueue();

    /**
     * Takes a BridgeUtils.RETURN_DATA URL: the answer of a javascript: call.
     */
    void handlerReturnData(String url);

    /**
     * Messages held until the page has the bridge script; null once they were sent.
     */
    List<BridgeMessage> getStartupMessage();

    void setStartupMessage(List<BridgeMessage> startupMessage);
}

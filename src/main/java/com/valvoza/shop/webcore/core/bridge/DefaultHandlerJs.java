package com.valvoza.shop.webcore.core.bridge;

import android.util.Log;

import com.valvoza.shop.webcore.core.util.LogUtils;

/**
 * Takes the page's messages that name no handler (WebViewJavascriptBridge.send). It only logs
 * them and answers with an empty string, so the page's callback still runs.
 */
public class DefaultHandlerJs implements JsBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (LogUtils.isDebug()) {
            Log.d("WEBCORE_LOG", "DefaultHandlerJs data = " + data);
        }
        if (function != null) {
            function.onCallBack("");
        }
    }
}

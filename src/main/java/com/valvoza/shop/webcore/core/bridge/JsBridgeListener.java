package com.valvoza.shop.webcore.core.bridge;

/**
 * Told of each interaction of the page with ValvoZaWeb; requestType says what the response
 * carries (ValvoZaWeb.REQUEST_SHARE, ValvoZaWeb.REQUEST_TITLE).
 */
public interface JsBridgeListener {

    void onJsInteract(int requestType, JsCallbackResponse response);
}

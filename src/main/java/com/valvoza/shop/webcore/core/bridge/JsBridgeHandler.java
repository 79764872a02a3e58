package com.valvoza.shop.webcore.core.bridge;

/**
 * A native handler the page can call by name; function carries the answer back to the page.
 */
public interface JsBridgeHandler {

    void handler(String data, CallBackFunction function);
}

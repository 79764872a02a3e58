package com.valvoza.shop.webcore.core.bridge;

/**
 * Receives the answer of the other side of the bridge: the page's answer to a native call, or
 * the native answer that goes back to the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}

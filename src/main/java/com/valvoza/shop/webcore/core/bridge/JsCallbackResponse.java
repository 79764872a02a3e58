package com.valvoza.shop.webcore.core.bridge;

/**
 * What a page handed to ValvoZaWeb through the bridge: its message data, or its answer to a
 * native call.
 */
public class JsCallbackResponse {

    private final String responseData;

    public JsCallbackResponse(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseData() {
        return responseData;
    }
}

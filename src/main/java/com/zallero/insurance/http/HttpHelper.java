/*
 * Static shortcut that sends a JSON POST through a fresh HttpRequester.
 */
package com.zallero.insurance.http;

import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * 静态 JSON 请求入口
 */
public class HttpHelper {

    /**
     * Passes its arguments to doPostJson unchanged and in the same order. It returns nothing, so
     * results arrive only through callback.
     */
    public static void request(String url, StringCallback callback, Map<String, ?> params) {
        new HttpRequester().doPostJson(url, callback, params);
    }
}

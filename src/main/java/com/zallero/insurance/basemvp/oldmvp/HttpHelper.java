package com.zallero.insurance.basemvp.oldmvp;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * The same requester under the names NetworkPresenter and ResetPhone call.
 */
public class HttpHelper extends HttpRequester {

    public void postJson(String url, StringCallback callback, Map<String, ?> params) {
        doPostJson(url, callback, params);
    }

    public void get(String url, StringCallback callback) {
        doGet(url, callback);
    }
}

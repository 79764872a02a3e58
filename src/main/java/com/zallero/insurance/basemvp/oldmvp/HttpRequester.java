/*
 * Both methods send through OkHttpUtils with the same headers and return at once, and the response
 * reaches the caller's StringCallback. The token is read from SPUtils on every call, so a newly
 * saved token applies to the next request.
 */
package com.zallero.insurance.basemvp.oldmvp;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 网络请求：JSON 提交与 GET，均在请求头带设备信息与 token
 */
public class HttpRequester {

    /**
     * Sent as the body's content type on every JSON post.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Posts the map as a JSON object (an absent map as an empty object) to the full url.
     */
    public void doPostJson(String url, StringCallback callback, Map<String, ?> params) {
        // headers() sets the device-info map first and addHeader then adds the token to it. In the
        // reverse order, headers() would replace the token.
        OkHttpUtils
                .postString()
                .mediaType(JSON)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(params == null ? "{}" : new Gson().toJson(params))
                .url(url)
                .build()
                .execute(callback);
    }

    public void doGet(String url, StringCallback callback) {
        OkHttpUtils
                .get()
                .url(url)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .build()
                .execute(callback);
    }
}

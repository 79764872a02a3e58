/*
 * Sends POST requests through OkHttpUtils to fixed endpoints held in
 * ApiUrls.headline_type_endpoints, and each request reports asynchronously to the caller's
 * StringCallback. Form posts send token, platCode "Android" and the app version name. When a map
 * is given, they also send that map serialized by Gson as one JSON string in a "body" field. JSON
 * posts send the serialized map as the whole request body and move the token into a "token"
 * header. Every request carries the headers from DeviceScreenUtils.getDeviceInfo(). The token and
 * userId are read from default SPUtils storage at the moment of each call, so values saved later
 * only affect later requests.
 */
package com.zallero.insurance.request;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ApiRequest {

    /**
     * Nests the map instead of sending its entries as fields: {"a":"1"} goes out as one field,
     * body={"a":"1"}. The log line runs after execute has handed the request off, so it does not
     * wait for the response.
     */
    public void postFormParams(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.headline_type_endpoints.formParamsUrl)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * The serialized map is the entire body, and unlike the form posts, no platCode or version is
     * sent.
     */
    public void postJsonParams(StringCallback callback, Map<String, String> params){
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.headline_type_endpoints.jsonParamsUrl)
                .build()
                .execute(callback);
        LogUtils.d("请求参数：---->"+new Gson().toJson(params));
    }

    /**
     * Same request shape as postJsonParams; only the target URL differs.
     */
    public void postJsonAlt(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.headline_type_endpoints.jsonAltUrl)
                .build()
                .execute(callback);
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
    }

    /**
     * Form post with only the three fixed fields and no body field, so the server sees just token,
     * platform and version.
     */
    public void postFormDefault(StringCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.headline_type_endpoints.formDefaultUrl)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * Builds the same JSON request as postJsonParams against its own URL but logs nothing.
     */
    public void postJsonSilent(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.headline_type_endpoints.jsonSilentUrl)
                .build()
                .execute(callback);
    }

    /**
     * Same form shape as postFormParams, aimed at formLoggedUrl.
     */
    public void postFormLogged(StringCallback callback,Map<String, String> params){
        OkHttpUtils.post()
                .url(ApiUrls.headline_type_endpoints.formLoggedUrl)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Same form shape again, aimed at formLoggedAltUrl.
     */
    public void postFormLoggedAlt(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.headline_type_endpoints.formLoggedAltUrl)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * JSON post like postJsonParams, but the params are logged at info rather than debug level and
     * without a prefix.
     */
    public void postJsonLogged(StringCallback callback,Map<String,String> params){
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.headline_type_endpoints.jsonLoggedUrl)
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    public void postJsonWithUser(StringCallback callback, Map<String, String> params) {
        // Writes into the caller's map, so the map must be mutable (an immutable Map throws
        // UnsupportedOperationException). Any userId the caller supplied is replaced by the stored
        // one.
        params.put("userId", SPUtils.getInstance().getString("userId"));
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.headline_type_endpoints.jsonWithUserUrl)
                .build()
                .execute(callback);
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
        // The same params also go to the second endpoint; its result is only logged
        postJsonWithUserSilent(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.i("新的新的请求参数：---->" + e.getMessage());

            }

            @Override
            public void onResponse(String response) {

                LogUtils.i("新的新的请求参数：---->" + response);
            }
        },params);
    }

    /**
     * Also callable on its own: the caller's map gains userId and the response goes to the
     * caller's callback.
     */
    public void postJsonWithUserSilent(StringCallback callback, Map<String, String> params) {
        params.put("userId", SPUtils.getInstance().getString("userId"));
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.headline_type_endpoints.jsonWithUserSilentUrl)
                .build()
                .execute(callback);
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
    }
}

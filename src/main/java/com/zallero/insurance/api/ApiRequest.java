/*
 * Sends the app's headline and mail requests through OkHttpUtils, each to a fixed path from
 * ApiUrls.HeadlineUrls, with the device headers from DeviceScreenUtils.getDeviceInfo on every
 * call. Two body styles are used. Form posts carry the stored token, platCode "Android", the app
 * version and, where given, the params map as one JSON string in a "body" field. JSON posts send
 * the params map itself as the request body and put the token in a header. The caller's
 * StringCallback receives the response, the class keeps no state of its own, and most methods log
 * the params after handing the request to execute.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @des 头条请求类
 */

public class ApiRequest {
    /**
     * Form post to mailUpdateStatePath. The params map is serialized to JSON and sent as one
     * "body" field, so {"id":"5"} arrives as body={"id":"5"} beside the token, platCode and
     * version fields.
     */
    public void postFormWithBody(StringCallback callBack, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(ApiUrls.HeadlineUrls.mailUpdateStatePath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callBack);
        // The params are serialized a second time here only for the info log; the request has
        // already been handed to execute.
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * JSON post to headlineCreatePath. The whole params map is the body, and the token read from
     * SPUtils goes in the "token" header rather than in a form field.
     */
    public void postJsonLogged(StringCallback callBack, Map<String, String> params) {
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.HeadlineUrls.headlineCreatePath)
                .build()
                .execute(callBack);
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
    }

    /**
     * Same JSON shape and debug log as postJsonLogged, sent to headlineListPath.
     */
    public void postJsonLoggedAlt(StringCallback callBack, Map<String, String> params) {
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.HeadlineUrls.headlineListPath)
                .build()
                .execute(callBack);
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
    }

    /**
     * Form post to headlineTypesPath with only the token, platCode and version fields: no "body"
     * field and no log.
     */
    public void postFormBasic(StringCallback callBack) {
        OkHttpUtils
                .post()
                .url(ApiUrls.HeadlineUrls.headlineTypesPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callBack);
    }

    /**
     * JSON post to headlineMyHeadlinePath, shaped like postJsonLogged but writing no log.
     */
    public void postJsonSilent(StringCallback callBack, Map<String, String> params) {
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.HeadlineUrls.headlineMyHeadlinePath)
                .build()
                .execute(callBack);
    }

    /**
     * Form post with the JSON "body" field to mailListDetailPath, logged at info level.
     */
    public void postFormBodyLogged(StringCallback callBack, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(ApiUrls.HeadlineUrls.mailListDetailPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callBack);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Same form shape and info log as postFormBodyLogged, sent to mailReadDetailPath.
     */
    public void postFormBodyAlt(StringCallback callBack, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(ApiUrls.HeadlineUrls.mailReadDetailPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callBack);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * JSON post to headlineRemovePath, logged at info rather than debug level.
     */
    public void postJsonLogAlt(StringCallback callBack, Map<String, String> params) {
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.HeadlineUrls.headlineRemovePath)
                .build()
                .execute(callBack);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Sends the same params to two endpoints: first to headlineShareCallbackPath with the caller's
     * callback, then to ntHeadlineShareCallbackPath through postUserJson. The second request's
     * outcome is only logged and never reaches the caller.
     */
    public void postUserJsonWithCallback(StringCallback callBack, Map<String, String> params) {
        // Writes the stored userId into the caller's map, so the map is changed after the call;
        // postUserJson later puts the same key again with the same value.
        params.put("userId", SPUtils.getInstance().getString("userId"));
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.HeadlineUrls.headlineShareCallbackPath)
                .build()
                .execute(callBack);
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
        // The second request is issued right after the first is handed to execute, not from its
        // callback, so it goes out whatever the first one returns.
        postUserJson(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.i("新的新的请求参数：---->" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("新的新的请求参数：---->" + response);
            }
        }, params);
    }

    /**
     * JSON post to ntHeadlineShareCallbackPath, with the stored userId added to params and the
     * token in a header.
     */
    public void postUserJson(StringCallback callBack, Map<String, String> params) {
        params.put("userId", SPUtils.getInstance().getString("userId"));
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.HeadlineUrls.ntHeadlineShareCallbackPath)
                .build()
                .execute(callBack);
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
    }
}

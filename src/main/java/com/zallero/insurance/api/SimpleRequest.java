/*
 * Sends requests whose target is given by the caller or taken from ApiConstants. Each request
 * carries the device headers from DeviceScreenUtils.getDeviceInfo, and the response goes to the
 * caller's StringCallback.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 简单网络请求 包含两种形式 1.传入动态url提交json 2.传入url提交表单key为id的字符串
 */
public class SimpleRequest {
    /**
     * Form post to the given url with a single "id" field and no token.
     */
    public void postFormId(String url, StringCallback callBack, String id) {
        OkHttpUtils
                .post()
                .addParams("id", id)
                .url(url)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .build()
                .execute(callBack);
    }

    /**
     * Params is a map of Object, so values can be numbers or nested maps and lists, which Gson
     * writes as JSON numbers, objects and arrays. The stored token goes in a header.
     */
    public void postJsonToUrl(String url,StringCallback callBack, Map<String, Object> params) {
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(url)
                .build()
                .execute(callBack);
    }

    /**
     * GET to queryCustomerTypeUrl with the device headers only: no token and no query parameters.
     */
    public void getMemberList(StringCallback callBack) {
        OkHttpUtils
                .get()
                .url(ApiConstants.ChaosUrls.queryCustomerTypeUrl)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .build()
                .execute(callBack);
    }
}

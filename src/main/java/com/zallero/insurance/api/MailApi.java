/*
 * Queues mail and plan-reading POST requests through OkHttpUtils, each with device headers, the
 * stored token, platCode "Android", the app version and the caller's map as Gson JSON under
 * "body". Replies go to the caller's StringCallback, and nothing is kept between calls.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class MailApi {
    /**
     * Posts to AccUrls.planReadDetailPath; getMailDetail sends the same fields to a path built
     * locally.
     */
    public void fetchPlanReadDetail(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.planReadDetailPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Same request shape as fetchPlanReadDetail, sent to planListPath.
     */
    public void fetchPlanList(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.planListPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // Only fetchPlanList passes the serialized map to LogUtils.i after queuing.
        LogUtils.i(new Gson().toJson(params));
    }

    public void getMailDetail(StringCallback callback, Map<String, String> params) {
        // Builds its URL by concatenating onto UrlConfig.gatewayBaseUrl instead of using an
        // ApiUrls constant, so a change to the ApiUrls paths does not reach this call.
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(UrlConfig.gatewayBaseUrl + "api/mail/readDetail")
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }
}

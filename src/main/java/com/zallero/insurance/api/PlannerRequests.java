/*
 * Sends planner and dynamic-feed requests as form POSTs with device-info headers and the stored
 * token, "Android" platform code and app version name. Two methods take the URL from the caller,
 * so one helper can serve any endpoint that accepts this form. The rest target fixed DynamicUrls
 * paths. Methods that take a map add it as one Gson-encoded "body" field and then log that JSON.
 * The class extends ApiRequestHelper, but every method here calls OkHttpUtils directly rather than
 * inherited helpers.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class PlannerRequests extends ApiRequestHelper {
	
	/**
	 * The URL is used exactly as given, with no base prefix added.
	 */
	public void postTokenOnly(String url, StringCallback callback){
		OkHttpUtils.post()
                .url(url)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
	}

    /**
     * Takes the body as a map and serializes it itself, whereas PostRequestHelper.postWithBody
     * expects JSON text that is already built.
     */
    public void postWithBodyAndLog(String url, StringCallback callback, Map<String, String> body) {
        OkHttpUtils.post()
                .url(url)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(body))
                .build()
                .execute(callback);
        // The log text starts with the same fixed label whatever URL was used, so the label does
        // not identify the endpoint.
        LogUtils.i("PlannerEditCerActivity"+new Gson().toJson(body));
    }
    /**
     * Fetches a dynamic's detail; the caller's map supplies whatever identifies the item.
     */
    public void postWithBodyAndLogJ(StringCallback callback, Map<String, String> body) {
        OkHttpUtils.post()
                .url(ApiUrls.DynamicUrls.dynamicDetailPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(body))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(body));
    }

    /**
     * Although its name lacks Log, this method also logs the serialized body.
     */
    public void postWithBodyK(StringCallback callback, Map<String, String> body) {
        OkHttpUtils.post()
                .url(ApiUrls.DynamicUrls.hotDynamicListPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(body))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(body));
    }
    /**
     * Dynamic list request; the paging or filter values come only from the caller's map.
     */
    public void postWithBodyAndLogL(StringCallback callback, Map<String, String> body) {
        OkHttpUtils.post()
                .url(ApiUrls.DynamicUrls.dynamicListPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(body))
                .build()
    	        .execute(callback);
    	LogUtils.i(new Gson().toJson(body));
    }
    
    /**
     * Shares its endpoint with postWithBodyAndLogN; this variant sends no body field, while the
     * other adds one and logs it.
     */
    public void postTokenOnlyM(StringCallback callback){
        OkHttpUtils.post()
                .url(ApiUrls.DynamicUrls.newDynamicPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    public void postWithBodyAndLogN(StringCallback callback, Map<String, String> body) {
        OkHttpUtils.post()
                .url(ApiUrls.DynamicUrls.newDynamicPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(body))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(body));
    }
}

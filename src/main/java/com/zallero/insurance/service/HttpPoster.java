/*
 * Sends JSON POST requests asynchronously through the shared OkHttpClient held by OkHttpUtils.
 * postEvent wraps a DataKeyBean in an envelope with token, platform, app version and event code.
 * postJson sends a caller-built map unchanged. Both attach the same token, appCode and device
 * headers, reading the token from SPUtils on every call, and both pass the result to the caller's
 * Callback.
 */
package com.zallero.insurance.service;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpPoster {

	/**
	 * Gson output looks like {"token":"<saved token>","platCode":"Android","version":"<app version
	 * name>","eventCode":"<type code>","data":{bean fields}}. data and its type must be non-null,
	 * or this method throws before any request is built.
	 */
	public static void postEvent(String url, DataKeyBean data, Callback callback) {
		Map<String, Object> json = new HashMap<>();
		String eventCode = data.getType().getCode();
		// The token is sent twice, once in the body and once as a header, and each copy is read
		// separately from SPUtils.
		json.put("token", SPUtils.getInstance().getString("token"));
		json.put("platCode", "Android");
		json.put("version", AppUtils.getAppVersionName());
		json.put("eventCode", eventCode);
		json.put("data", data);
		String jsonString = new Gson().toJson(json);
		LogUtils.d("埋点数据回调" + url +"\n"+ jsonString);
		OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
		// The media type given to the body is what OkHttp uses as the request's content type.
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
		Request request = new Request.Builder()
				.url(url)
				.addHeader("Content-Type", "application/json")
				.addHeader("token", SPUtils.getInstance().getString("token"))
				.addHeader("appCode", "jyb")
				.addHeader("appDeviceNo", DeviceScreenUtils.getDeviceId())
				.addHeader("appDeviceName", DeviceScreenUtils.getDeviceModel())
				.post(requestBody)
				.build();
		// enqueue returns at once, and the callback runs later on an OkHttp thread rather than the
		// caller's thread.
		okHttpClient.newCall(request).enqueue(callback);
	}

	
	public static void postJson(String url,Map<String, Object> json, Callback callback) {
		String jsonString = new Gson().toJson(json);
		OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
		// This request adds no explicit Content-Type header, so the content type comes only from
		// the body's media type.
		Request request = new Request.Builder()
				.url(url)
				.addHeader("token", SPUtils.getInstance().getString("token"))
				.addHeader("appCode", "jyb")
				.addHeader("appDeviceNo", DeviceScreenUtils.getDeviceId())
				.addHeader("appDeviceName", DeviceScreenUtils.getDeviceModel())
				.post(requestBody)
				.build();
		okHttpClient.newCall(request).enqueue(callback);
	}
}

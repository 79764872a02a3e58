/*
 * Posts JSON bodies to three notice endpoints under AccUrls. Unlike the form-based request
 * classes, each call sends a raw JSON string with a JSON media type. The stored token goes into an
 * HTTP header rather than a form field, next to the device-info headers. No platform or version
 * values are sent.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public class HashMapRequests{


	public void postEntId(StringCallback callback, int entId) {
		Map<String, String> body = new HashMap<>();
		// The id becomes a string by concatenation, so entId 42 is sent as {"entId":"42"} rather
		// than as a JSON number.
		body.put("entId", "" + entId);
		OkHttpUtils
				.postString()
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addHeader("token", SPUtils.getInstance().getString("token"))
				.content(new Gson().toJson(body))
				.url(ApiUrls.AccUrls.noticeInsListPath)
				.build()
				.execute(callback);
	}
	public void postNoParams(StringCallback callback) {
		// An empty map serializes to {}, so the endpoint receives an empty JSON object rather than
		// no content.
		Map<String, String> body = new HashMap<>();
		OkHttpUtils
				.postString()
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addHeader("token", SPUtils.getInstance().getString("token"))
				.url(ApiUrls.AccUrls.noticeOrgListPath)
				.content(new Gson().toJson(body))
				.build()
				.execute(callback);
	}
	
	/**
	 * The parameter is a raw HashMap, so Gson serializes whatever keys and value types the caller
	 * stored, not only strings.
	 */
	public void postJsonMap(StringCallback callback,HashMap body) {
		OkHttpUtils.postString()
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addHeader("token", SPUtils.getInstance().getString("token"))
				.content(new Gson().toJson(body))
				.url(ApiUrls.AccUrls.noticeAddPath)
				.build()
				.execute(callback);
	}
	
}

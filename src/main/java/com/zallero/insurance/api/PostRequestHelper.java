/*
 * Static helpers that send form POSTs to caller-given URLs, each with device-info headers and the
 * stored token, "Android" platform code and app version. The helpers differ in their extra field:
 * the stored brokerId, a body string the caller has already serialized, or a Gson-encoded map.
 * postToService works separately, handing a map straight to HttpPoster.postJson with an okhttp3
 * Callback instead of a StringCallback.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.service.HttpPoster;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Callback;

public class PostRequestHelper {

	public static void postWithBrokerId(String url ,StringCallback callback) {
		OkHttpUtils.post()
				.url(url)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("brokerId",  SPUtils.getInstance().getString("brokerId"))
				.build()
				.execute(callback);
	}

	/**
	 * body is sent verbatim, so callers must pass JSON text; a map would first need Gson, as
	 * postWithProposalCode does.
	 */
	public static void postWithBody(String path, StringCallback callback, String body) {
		OkHttpUtils.post()
				.url(path)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
	    	    .addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", body)
				.build()
				.execute(callback);
	}


	public static void postWithProposalCode(String path, StringCallback callback, Map<String, String> proposalCode) {
		OkHttpUtils.post()
				.url(path)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(proposalCode))
				.addParams("proposalCode", "")
				.build()
				.execute(callback);
	}

	/**
	 * Arguments are reordered for HttpPoster.postJson, which takes the map before the callback.
	 */
	public static void postToService(String url , Callback response , Map<String , Object> t ){
		HttpPoster.postJson(url , t , response);
	}
}

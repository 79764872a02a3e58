/*
 * Sends three form POSTs, each with device-info headers plus the stored token, "Android" and the
 * app version name. The page and broker calls add the caller's map as a Gson-encoded "body" field.
 * They log that JSON after execute has been called, and the broker call also logs the stored
 * brokerId. The token-only call targets the train types path.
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

public class HomeRequests {
	
	public void postHomeWithLog(StringCallback callback, Map<String,String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.PageUrls.pageShowPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token",  SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
		LogUtils.i("home"+new Gson().toJson(body));
	}
	
	/**
	 * Takes no body; the server receives only the token, platform and version fields.
	 */
	public void postTokenOnlyK(StringCallback callback) {
		OkHttpUtils.post()
				.url(ApiUrls.TrainUrls.trainTypesPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.build()
				.execute(callback);
	}
	
	public void postBrokerWithLog(StringCallback callback, Map<String,String> body) {
		OkHttpUtils
				.post()
				.url(ApiUrls.RoUrls.roTokenPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token",  SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
		LogUtils.i(new Gson().toJson(body));
		// brokerId is read from SPUtils only for this log line; it is not among the request's form
		// fields.
		LogUtils.i( "brokerId:"+SPUtils.getInstance().getString("brokerId"));
	}

}

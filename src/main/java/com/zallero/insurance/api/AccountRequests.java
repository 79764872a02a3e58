/*
 * Sends three fixed form POSTs to HeadlineUrls endpoints, each with device-info headers from
 * DeviceScreenUtils and three fields read at call time: the stored token, the platform code
 * "Android" and the app version name. The two map-taking methods add the map as one Gson-encoded
 * "body" field, so {"page":"1"} travels as that JSON text inside a single form value. Responses
 * reach the caller's StringCallback; the class keeps no state between calls.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class AccountRequests {


	public void postWithBodyJ(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.HeadlineUrls.wechatInformationListPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
	}

	/**
	 * No body field is sent; the request carries only the token, platform and version fields.
	 */
	public void postTokenOnlyJ(StringCallback callback) {
		OkHttpUtils.post()
				.url(ApiUrls.HeadlineUrls.wechatInfoCategoryPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.build()
				.execute(callback);
	}

	public void postWithBodyJC(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.HeadlineUrls.wechatRecordShareTimePath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
	}
}

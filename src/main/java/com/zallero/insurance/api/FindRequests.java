/*
 * Issues three POSTs for find and headline screens. postJsonFind works differently from the other
 * two. It sends the map as a raw JSON string with a JSON media type, and it carries only the
 * device-info headers, with no token, platform or version. The other two send form fields with the
 * stored token, "Android" and the app version. postWithBodyI also adds the map as a Gson-encoded
 * "body" field.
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

import okhttp3.MediaType;

public class FindRequests {
	
	 public void postJsonFind(StringCallback callback,Map<String,String> body) {
		OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(new Gson().toJson(body))
                .url(ApiUrls.HeadlineUrls.headlineIconsPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .build()
                .execute(callback);
		// The map is serialized a second time for this log line, which runs after the request has
		// been handed to execute.
		LogUtils.i("find",new Gson().toJson(body));
	}

	 public void postTokenOnlyI(StringCallback callback) {
		OkHttpUtils.post()
				.url(ApiUrls.HeadlineUrls.headlineRecommendsPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.build()
				.execute(callback);
	}

	public void postWithBodyI(StringCallback callback,Map<String,String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.HeadlineUrls.posterFindIndexPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
	}
}

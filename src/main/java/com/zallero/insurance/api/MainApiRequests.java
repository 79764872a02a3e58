/*
 * Sends customer and account requests to fixed AccUrls endpoints, plus one insurance-type request.
 * Every method builds a form POST with device-info headers and three fields read at call time: the
 * stored token, the platform code "Android" and the app version name. Methods that take a map add
 * it as one Gson-encoded "body" field, so {"cusId":"7"} arrives as that JSON text in a single
 * field. The Log-named methods also write the serialized map through LogUtils after execute has
 * been called.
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

public class MainApiRequests{
	
    /**
     * Gson writes each entry as a JSON string pair; a null map would be sent as the text null.
     */
    public void postWithParams(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.viewCommRecordPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body",  new Gson().toJson(body))
				.build()
				.execute(callback);
	}

		/**
		 * Same request shape as postWithParams, aimed at the customer details endpoint, with the
		 * body logged afterwards.
		 */
		public void postWithParamsAndLog(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.cusDetailsNewPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
			// The literal "log" is written together with the JSON body in the same log entry.
			LogUtils.i("log",new Gson().toJson(body));
	}

	public void postWithParamsC(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.cusInfoPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body",  new Gson().toJson(body))
				.build()
				.execute(callback);
	}

	/**
	 * No body field is sent; the request carries only the token, platform and version fields.
	 */
	public void postTokenOnly(StringCallback callback) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.customerManagePath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.build()
				.execute(callback);
	}

	/**
	 * Same token-only shape as postTokenOnly, aimed at the to-do list endpoint.
	 */
	public void postTokenOnlyB(StringCallback callback) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.toDoListPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.build()
				.execute(callback);
	}

	/**
	 * Family member request; the caller's map is the only per-call data besides the stored token.
	 */
	public void postWithParamsF(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.familyMemberPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body",  new Gson().toJson(body))
				.build()
				.execute(callback);
	}

	public void postWithParamsAndLogG(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.prospPkListPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
		// Logs the JSON with no label, unlike postWithParamsAndLog, so this entry is told apart
		// from other log lines only by its content.
		LogUtils.i(new Gson().toJson(body));
	}

	public void postWithParamsH(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.myCustomerPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body",  new Gson().toJson(body))
				.build()
				.execute(callback);
	}

	public void postWithParamsAndLogI(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.communicationRecordPath)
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
	 * The whole customer record travels inside the single body field, so each value must already
	 * be a string, for example an age of 30 as "30".
	 */
	public void postWithParamsAndLogJ(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.saveCustomerInfoPath)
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
	 * Same shape as postWithParamsAndLogJ, aimed at the family entry endpoint, with the body
	 * logged afterwards.
	 */
	public void postWithParamsAndLogK(StringCallback callback, Map<String, String> body) {
		OkHttpUtils.post()
				.url(ApiUrls.AccUrls.familyEntryPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
		LogUtils.i(new Gson().toJson(body));
	}

	//险种类型
	public void getInsurTypes(StringCallback callback, Map<String, String> body) {
		// Unlike the other methods here, the URL joins UrlConfig.gatewayBaseUrl with the path, so
		// the path must be relative to that base, and changing the base changes where this call
		// goes.
		OkHttpUtils.post()
				.url(UrlConfig.gatewayBaseUrl + ApiUrls.ClasListUrls.clasListPath)
				.headers(DeviceScreenUtils.getDeviceInfo())
				.addParams("token", SPUtils.getInstance().getString("token"))
				.addParams("platCode", "Android")
				.addParams("version", AppUtils.getAppVersionName())
				.addParams("body", new Gson().toJson(body))
				.build()
				.execute(callback);
	}

}

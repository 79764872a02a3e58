/*
 * Queues POST requests for account, content and version-check endpoints through OkHttpUtils and
 * hands each reply to the caller's StringCallback, so every method returns before any reply
 * arrives. Almost every method builds the same form: device headers from DeviceScreenUtils, the
 * stored "token" read from SPUtils at call time, platCode "Android", the app version, and, when a
 * map is given, that whole map as one Gson JSON string. The token is never cached here, so a token
 * saved after login applies from the next call on. checkVersion sends no token, and the two
 * JSON-log methods send the map as a raw JSON body with the token as a header.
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

import okhttp3.MediaType;

public class AppApi {

    /**
     * Relative path joined to UrlConfig.gatewayBaseUrl by plain string concatenation, so the slash
     * between the two has to come from the base URL.
     */
    private static final String CHECK_VERSION_URL = "api/versionCheck";
    /**
     * Form field that carries the Gson JSON of a caller's map, so the server gets the whole map as
     * one string rather than as separate fields, e.g. a map {a=1, b=2} goes out as
     * body={"a":"1","b":"2"}.
     */
    private static final String BODY = "body";
    //检查升级
    public void checkVersion(StringCallback callback) {
        // The only request here without a token. It identifies the client by appKey, the AppUtils.getAppVersionName()
        // value as version, and type "Android".
        OkHttpUtils.post()
                .url(UrlConfig.gatewayBaseUrl + CHECK_VERSION_URL)
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .addParams("appKey", "YOUR_APP_KEY")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("type", "Android")
                .build()
                .execute(callback);
        // Logs only the version name sent above, right after queuing; nothing about the reply is
        // logged here.
        LogUtils.d(AppUtils.getAppVersionName());
    }

    /**
     * Sends no body field: apart from the device headers the server receives only token, platCode
     * and version.
     */
    public void fetchUserInfo(StringCallback callback) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.myCommPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * Same fields as fetchUserInfo; only the AccUrls path differs.
     */
    public void fetchSettings(StringCallback callback) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.accIndexPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * The caller supplies the full URL. The version goes under "appVersion" here, as in postShare
     * and postAudit, while the other form methods here use "version", so which key the server
     * receives depends on the method called.
     */
    public void postToUrl(String url, StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(url)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("appVersion", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
        // Serializes the map a second time for the log; it matches the body only if the map is not
        // changed between the two calls.
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Serializes params twice, once for the body and once for the info log written after queuing.
     */
    public void postNotice(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.hisSalListPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Like fetchUserInfo and fetchSettings, this posts to an AccUrls path with no body field; only
     * the URL constant differs among them.
     */
    public void fetchBanners(StringCallback callback) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.hotlinesPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    public void postFeedback(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.orderDetailPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    public void postProfile(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.orderListPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Sends the token, platCode and version fields with no body, to orderStatePath.
     */
    public void fetchAgreement(StringCallback callback) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .url(ApiUrls.AccUrls.orderStatePath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * Unlike most posting methods here, this passes nothing to LogUtils after queuing. postRecord does
     * the same.
     */
    public void postOrder(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .url(ApiUrls.AccUrls.brokerShowPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    public void postSearch(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .url(ApiUrls.AccUrls.hisSalDetailPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    //请求头条
    public void postJsonLog(StringCallback callback, Map<String, String> params) {
        // postString sends the map's JSON as the entire request body with a JSON content type, so
        // there are no form fields; the token travels as a "token" header instead, and neither
        // platCode nor a version is sent.
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.AccUrls.headlinePullHtmlPath)//拉取最新版头条
                .build()
                .execute(callback);
        // Logs at debug level with a label, unlike the info-level logs of the form methods.
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
    }

    /**
     * Uses "appVersion" rather than "version": the same field set as postToUrl, but with a fixed
     * path.
     */
    public void postShare(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .url(ApiUrls.AccUrls.feedbackPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("appVersion", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Same field set as postShare; only the target path differs.
     */
    public void postAudit(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .url(ApiUrls.AccUrls.audioAddPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("appVersion", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    public void postRecord(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .url(ApiUrls.AccUrls.brokerEditPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams(BODY, new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Nothing here stores anything from the reply; if it carries a new token, the callback has to
     * save it under "token" for later calls to send it.
     */
    public void fetchHome(StringCallback callback) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .url(ApiUrls.AccUrls.refreshAuthPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    //请求头条
    public void postJsonLogAlt(StringCallback callback, Map<String, String> params) {
        // Builds a request identical to postJsonLog's: same path, headers and JSON body.
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ApiUrls.AccUrls.headlinePullHtmlPath)//拉取最新版头条
                .build()
                .execute(callback);
        LogUtils.d("请求参数：---->" + new Gson().toJson(params));
    }
}

/*
 * Queues the login, registration, verification-code and password-reset requests through
 * OkHttpUtils; each method returns at once and the reply reaches the caller's StringCallback. No
 * state is kept between calls: the token is read from SPUtils on every call, so requests made
 * before a login send whatever is stored at that moment. Methods differ in endpoint and in what
 * they log afterward: two log the full map, one logs only its keys, and the rest log nothing.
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

/**
 * Requests for the login, registration and password-reset screens. Every call posts a form with
 * the device headers, the value of SPUtils.getInstance().getString("token") as token, platCode "Android", AppUtils.getAppVersionName() as
 * version, and the caller's map serialized by Gson into the single "body" field.
 */
public class FormRequests {


    /**
     * Writes no log entry, so the values in the map are not logged.
     */
    public void checkVerificationCode(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.LoginUrls.checkVerificationCodePath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    //登录节点
    public void authenticate(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.LoginUrls.authenticationPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Same form as authenticate; only the LoginUrls path differs, and neither logs the map.
     */
    public void login(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.LoginUrls.loginPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Posts the same fields as login to a different LoginUrls path; unlike login, it logs the map
     * afterward.
     */
    public void quickLogin(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.LoginUrls.quickLoginPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // Logs the full serialized map, values included, after the request is queued.
        LogUtils.i(new Gson().toJson(params));
    }

    /**************************************** 登录 ************************************************/
    //注册节点
    public void register(StringCallback callback, Map<String, String> params) {
        // As in every method here, a null map is still sent, with body set to Gson's "null".
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.LoginUrls.registerPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    //忘记密码之获取个人信息节点
    public void loginStepOne(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.LoginUrls.loginStepOnePath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    //忘记密码之身份验证节点
    public void sendVerificationCode(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.LoginUrls.sendVerificationCodePath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // Like quickLogin, logs the whole map with its values.
        LogUtils.i(new Gson().toJson(params));
    }

    //忘记密码之重置新密码
    public void resetPassword(StringCallback callback, Map<String, String> params) {
        // The map is serialized in full for the body, even though only its keys are logged below.
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.LoginUrls.resetPasswordPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // Logs only the key names: Gson turns the key set into a JSON array, so
        // {"phone":"1","pwd":"x"} logs ["phone","pwd"] in the map's iteration order; a null map
        // logs "null" instead of throwing.
        LogUtils.i(new Gson().toJson(params == null ? null : params.keySet()));
    }

    //微信登录后绑定手机号
    public void bindMobile(StringCallback callback, Map<String, String> params) {
        // Uses AccUrls.wechatBindingPath rather than a LoginUrls path, but sends the same fields
        // as the login calls.
        OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())//添加头部信息
                .url(ApiUrls.AccUrls.wechatBindingPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

}

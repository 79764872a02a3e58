/*
 * Posts birthday-reminder list and blessing requests as form data to paths in ApiUrls.AccUrls,
 * sending the stored token, platCode "Android" and app version with each. The two blessing posts
 * add the caller's map as a Gson "body" field and log it.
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

public class RemindDataApi {

    /**
     * Only this request in the class sends the device-info headers. It has no body field.
     */
    public void postWithToken(StringCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.AccUrls.birthdayRemindListPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * No device-info headers are added here, unlike postWithToken and BirthdayRemindApi, so device
     * info is not sent with either blessing request.
     */
    public void postBlessState(StringCallback callback, Map<String,String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AccUrls.blessStatePath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body",new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("BirthdayRemind",new Gson().toJson(params));
    }

    public void postSendBlessing(StringCallback callback, Map<String,String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AccUrls.sendBlessingPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body",new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("BirthdayRemind",new Gson().toJson(params));
    }


}

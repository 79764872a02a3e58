/*
 * Sends one-off requests through OkHttpUtils with the device headers from
 * DeviceScreenUtils.getDeviceInfo(), passing each result to the caller's StringCallback.
 */
package com.zallero.insurance.request;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.AppConstants;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.MediaType;

public class BasicRequest {

    /**
     * Form post of a single id field to a caller-given URL, with no token attached.
     */
    public void postFormById(String url,StringCallback callback,String id){
        OkHttpUtils.post()
                .addParams("id",id)
                .url(url)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .build()
                .execute(callback);
    }

    /**
     * The map values are Objects, so Gson can serialize nested values; the token is sent as a
     * header.
     */
    public void postJsonToUrl(String url,StringCallback callback,Map<String,Object> body){
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(body))
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * GET with no query parameters and no token, sent to
     * AppConstants.CustomerPlanUrls.queryCustomerTypeUrl.
     */
    public void getDefault(StringCallback callback){
        OkHttpUtils.get()
                .url(AppConstants.CustomerPlanUrls.queryCustomerTypeUrl)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .build()
                .execute(callback);
    }

}

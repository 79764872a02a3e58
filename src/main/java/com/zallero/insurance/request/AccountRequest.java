/*
 * Sends account requests as form POSTs to fixed ApiUrls.Api addresses and hands each reply to the
 * caller's StringCallback. Every call reads the saved token from SPUtils when it runs and adds
 * platCode and the app version name. submitUser and updateUser also turn their map into one JSON
 * string sent in the body field. The calls are independent, share no state, and none of them
 * checks connectivity first.
 */
package com.zallero.insurance.request;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.blankj.utilcode.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class AccountRequest {
    /**
     * 账户信息
     *
     * @param stringCallback
     */
    public void fetchUserInfo(StringCallback stringCallback) {
        // Only this method adds the DeviceScreenUtils headers; submitUser and updateUser send
        // their forms without them.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.Api.userInfoUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName());
        RequestCall requestCall = urlBuilder.build();
        // execute enqueues the call, so the method returns at once and the result reaches only
        // stringCallback.
        requestCall.execute(stringCallback);

    }
    /**
     * 绑定
     *
     * @param params
     */
    public void submitUser(StringCallback stringCallback, Map<String, String> params) {
        // The whole map becomes one JSON string, e.g. {"name":"a"} is sent as body={"name":"a"};
        // with Gson's default settings, entries with null values are left out.
        PostFormBuilder urlBuilder = (PostFormBuilder) OkHttpUtils.post().url(ApiUrls.Api.submitUserUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        RequestCall build = urlBuilder
                .build();
        build.execute(stringCallback);
        LogUtils.d("BirthdayRemind", new Gson().toJson(params));

    }
    /**
     * 解绑
     *
     * @param
     * @param params
     */
    public void updateUser(StringCallback stringCallback, Map<String, String> params) {

        PostFormBuilder urlBuilder = (PostFormBuilder) OkHttpUtils.post().url(ApiUrls.Api.updateUserUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        RequestCall build = urlBuilder
                .build();
        build.execute(stringCallback);
        LogUtils.d("BirthdayRemind", new Gson().toJson(params));

    }


}

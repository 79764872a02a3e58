/*
 * Sends a string map as a JSON POST body with device headers and the stored token through
 * OkHttpUtils, and hands the result to the caller's StringCallback. With no network it shows a
 * toast and returns at once.
 */
package com.zallero.insurance.streaming.mvp;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.MediaType;

public class XiaoETModel {

    public void getPostData(String url, StringCallback callback, Map<String, String> map) {
        // When offline the callback is never invoked, so the caller gets neither a response nor an
        // error.
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(map))
                .url(url)
                .build()
                .execute(callback);
        // Body and URL are logged after the request has been handed to execute.
        Log.v("直播", new Gson().toJson(map) + "");
        Log.v("直播", url + "");
    }
}

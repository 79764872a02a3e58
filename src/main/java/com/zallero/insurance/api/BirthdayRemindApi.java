/*
 * Posts reminder and customer-record requests as form data through OkHttpUtils, each to a fixed
 * path constant from ApiUrls.AudioUrls. Every request carries device-info headers plus the stored
 * token, platCode "Android" and the app version name. All but queryRemindTypes also serialize the
 * caller's map with Gson into a single "body" field. No network check is made here, so requests
 * are built even when offline, and any failure reaches the caller only through the StringCallback.
 * The methods differ mainly in the path constant and the debug log tag, so the caller picks the
 * endpoint by method, never by a map entry.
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

public class BirthdayRemindApi {

    /**
     * params is serialized twice: once for "body" and once for the LogUtils.d call below.
     */
    public void updateBirthdayRemind(StringCallback callback, Map<String, String> params) {
        // No "URL" entry is looked up here. Every entry the caller puts in the map, whatever its
        // key, ends up inside the JSON body.
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.audioDelPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // The log runs after execute has been called, so it records what was sent, not the reply.
        LogUtils.d("BirthdayRemind",new Gson().toJson(params));
    }


    /**
     * Same form as the others but without the trailing LogUtils.d call.
     */
    public void queryBirthdayRemind(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.audioListArrangePath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }


    /**
     * Sends no body field and takes no map, so the server receives only the token, platCode and
     * version fields.
     */
    public void queryRemindTypes(StringCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.audioListPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }


    /**
     * In every method here the callback comes first and the map second, the reverse of
     * ApiRequestHelper's order. An empty map is sent as the body "{}".
     */
    public void submitBirthdayRemind(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.remindSubmitPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("BirthdayRemind",new Gson().toJson(params));
    }

    public void saveRemindRecord(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.viewCommRecordPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("BirthdayRemind",new Gson().toJson(params));
    }

    public void saveRemindStatus(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.selCustomerPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("BirthdayRemind",new Gson().toJson(params));
    }

    /**
     * Logged under the tag "AddVisitRecordActivity" instead of "BirthdayRemind", so filtering logs
     * by the shared tag will not show this request.
     */
    public void addVisitRecord(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.communicationRecordPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("AddVisitRecordActivity",new Gson().toJson(params));
    }

    public void saveRemindDetail(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.audioEditPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("BirthdayRemind",new Gson().toJson(params));
    }

    /**
     * The method adds no action field of its own; the body holds only the caller's entries, and
     * the path is the only thing that sets this request apart.
     */
    public void deleteBirthdayRemind(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.audioListSelectPath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("BirthdayRemind",new Gson().toJson(params));
    }

    /**
     * This method and setRelieveStatus share the "setRelieve" log tag and send identical fields;
     * only the path constant differs.
     */
    public void setRelieve(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.customerRelievePath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("setRelieve",new Gson().toJson(params));
    }

    public void setRelieveStatus(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.AudioUrls.updateCustomerStatePath)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.d("setRelieve",new Gson().toJson(params));
    }
}

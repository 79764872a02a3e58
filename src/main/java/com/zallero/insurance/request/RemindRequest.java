/*
 * Sends reminder, relationship-maintenance, visit and note requests. Each method makes a single
 * call whose reply comes back only through the caller's StringCallback. Each builds its form with
 * PostFormBuilder, turns it into a RequestCall with build(), and enqueues it with execute, so the
 * method returns before the server answers. The methods share no state, and the token is read from
 * SPUtils on every call, so a token saved later is used from the next call on. Callers get nothing
 * back from the method itself and must act on the callback.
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

/**
 * Each method posts a form to a fixed ApiUrls.ReminderPaths address. The form carries device
 * headers, the stored token, platCode "Android" and the value of AppUtils.getAppVersionName() as "version". Where
 * params are taken, the map goes as JSON in "body". There is no connectivity check here, so no
 * offline toast is shown.
 */
public class RemindRequest {
    /**
     * 生日提醒，
     *
     * @param
     * @param params
     */
    public void submitSchedule(StringCallback stringCallback, Map<String, String> params) {

        // Gson writes the map as a flat JSON object and leaves out null values, e.g.
        // {"name":"a","memo":null} becomes body={"name":"a"}.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.scheduleUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        RequestCall build = urlBuilder
                .build();
        build.execute(stringCallback);
        // Logged under the BirthdayRemind tag after execute returns, which is before any reply
        // arrives; the map is serialized a second time here.
        LogUtils.d("BirthdayRemind", new Gson().toJson(params));
    }

    //关系维护预警列表
    public void queryRemindList(StringCallback stringCallback, Map<String, String> params) {

        // Same form as submitSchedule but sent to remindListUrl, and nothing is logged after
        // sending.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.remindListUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        // The RequestCall is a local variable, so this class keeps no handle with which to cancel
        // the request.
        RequestCall build = urlBuilder
                .build();
        build.execute(stringCallback);
    }

    //关系维护提醒 数量
    public void fetchRemindCount(StringCallback stringCallback) {

        // The only request here with no body field; the count has to be read from the reply in
        // stringCallback.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.remindCountUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName());

        RequestCall build = urlBuilder
                .build();
        // Network failures also arrive through stringCallback, as onError, and nothing is thrown
        // to the caller.
        build.execute(stringCallback);
    }

    /**
     * 提交提醒
     *
     * @param
     * @param params
     */
    public void submitRemind(StringCallback stringCallback, Map<String, String> params) {

        // submitRemind, updateRemind and deleteRemind build the same form from the map and differ
        // only in their address, so a change to the common fields has to be made in each of them.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.submitRemindUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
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
     * 修改提醒
     *
     * @param
     * @param params
     */
    public void updateRemind(StringCallback stringCallback, Map<String, String> params) {

        // Posts to updateRemindUrl. The map is sent as given, so the caller must put every key the
        // request needs into it, because nothing is added here.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.updateRemindUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        RequestCall build = urlBuilder
                .build();
        // The call is enqueued before this log line runs, so a log entry does not mean the update
        // reached the server.
        build.execute(stringCallback);
        LogUtils.d("BirthdayRemind", new Gson().toJson(params));

    }
    /**
     * 删除提醒
     *
     * @param
     * @param params
     */
    public void deleteRemind(StringCallback stringCallback, Map<String, String> params) {

        // Posts to deleteRemindUrl with the same form as updateRemind; the map is not checked, so
        // an empty map is sent as body={}.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.deleteRemindUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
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
     * 添加提醒记录
     *
     * @param
     * @param params
     */
    public void submitRemindRecord(StringCallback stringCallback, Map<String, String> params) {

        // Posts to remindRecordUrl with the same form as submitRemind.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.remindRecordUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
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
     * 提交回访记录
     *
     * @param
     * @param params
     */
    public void submitVisitRecord(StringCallback stringCallback, Map<String, String> params) {

        // Posts to visitRecordUrl with the same form as the reminder posts.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.visitRecordUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        RequestCall build = urlBuilder
                .build();
        build.execute(stringCallback);
        // Logs under AddVisitRecordActivity rather than BirthdayRemind, so this call's map shows
        // up under that tag.
        LogUtils.d("AddVisitRecordActivity", new Gson().toJson(params));
    }
    /**
     * 添加会谈记录
     *
     * @param
     * @param params
     */
    public void submitRemindNote(StringCallback stringCallback, Map<String, String> params) {

        // Posts to remindNoteUrl with the same fields; the reply, not the return value, tells
        // whether the note was saved.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.remindNoteUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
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
     * 关怀提醒，
     *
     * @param
     * @param params
     */
    public void submitRelieve(StringCallback stringCallback, Map<String, String> params) {

        // Posts to relieveUrl, and its log entry goes under the setRelieve tag, which it shares
        // with updateRelieve.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.relieveUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        RequestCall build = urlBuilder
                .build();
        build.execute(stringCallback);
        LogUtils.d("setRelieve", new Gson().toJson(params));

    }

    /**
     * 修改关怀提醒，
     *
     * @param
     * @param params
     */
    public void updateRelieve(StringCallback stringCallback, Map<String, String> params) {

        // Posts to updateRelieveUrl with the same form as submitRelieve; the two differ only in
        // their address.
        PostFormBuilder urlBuilder = ((PostFormBuilder) OkHttpUtils.post().url(ApiUrls.ReminderPaths.updateRelieveUrl))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        RequestCall build = urlBuilder
                .build();
        build.execute(stringCallback);
        LogUtils.d("setRelieve", new Gson().toJson(params));

    }


}

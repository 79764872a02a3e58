/*
 * Queues chat POST requests through OkHttpUtils directly, each carrying the stored token, platCode
 * "Android", the app version under "version" and, where a map is given, its Gson JSON under
 * "body". Unlike AppApi, FormRequests and MailApi, it adds no device headers. Although it extends
 * ApiRequestHelper, none of its methods call an inherited helper. Replies go to the caller's
 * StringCallback, and every method that takes a map logs the serialized map after queuing.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class TaskApi extends ApiRequestHelper {
    //聊天删除
    public void deleteChat(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.NotificationUrls.imchatDeletePath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // LogUtils.i receives the same JSON that was sent as the body. It runs once the request is
        // queued, before any response.
        LogUtils.i(new Gson().toJson(params));
    }

    //最新聊天
    public void fetchLatestMessage(StringCallback callback) {
        // Sends no body: the request carries only token, platCode and version.
        OkHttpUtils.post()
                .url(ApiUrls.NotificationUrls.getLatestMsg2Path)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    //聊天列表
    public void fetchMessageList(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(ApiUrls.NotificationUrls.vcGtMsgListPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Same name and arguments as AppApi.postToUrl, but with no device headers and with "version"
     * instead of "appVersion", so the two send different field sets to the same URL.
     */
    public void postToUrl(String url, StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post()
                .url(url)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    //发送消息
    public void saveChat(StringCallback callback, Map<String, String> params) {
        // Serializes the map twice, once for the body and once for the log, as deleteChat and
        // markRead do.
        OkHttpUtils.post()
                .url(ApiUrls.NotificationUrls.imchatSavePath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    //聊天已读
    public void markRead(StringCallback callback, Map<String, String> params) {
        // Posts to remarkReadedPath; like the other map methods here, it reads the caller's map
        // without modifying it.
        OkHttpUtils.post()
                .url(ApiUrls.NotificationUrls.remarkReadedPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    // No-op.
    public void noop(String first, String second) {}
}

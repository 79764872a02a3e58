/*
 * Sends the app's HTTP calls through OkHttpUtils and reports each reply to the caller's callback.
 * Every method first checks network availability; when it is down, a short toast is shown and the
 * method returns without ever calling the callback. The target path is the "URL" entry of the
 * caller's map, appended to UrlConfig.gatewayBaseUrl or UrlConfig.chaosBaseUrl, and device info
 * from DeviceScreenUtils goes out as headers. The stored "token" preference travels as a form
 * field or, for the JSON post, as a header. requestStringResult sits on top of postFormBody and
 * turns the reply's status string into an int code.
 */
package com.zallero.insurance.api;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.service.HttpPoster;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.network.ApiResponseCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestHelper {

    /**
     * Sends a GET whose query string is built from the map. "URL" is removed from the caller's own
     * map first, so a second call with the same map builds base + "null" as its address; for
     * example {URL: "/a", id: "7"} requests base + "/a" with only id=7.
     */
    protected void getWithParams(Map<String, String> params, Callback callback) {
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = UrlConfig.gatewayBaseUrl + params.get("URL");//请求前缀+请求URL
        params.remove("URL");
        OkHttpUtils.get()
                .url(url)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Builds a JSON object from only the "id" and "personImgs" entries and sends it as the "body"
     * form field beside token, platCode and version. No other entry is sent; "URL" only supplies
     * the path. A JSONException is printed and the request still goes out with whatever fields
     * were set.
     */
    public void postWithPersonImgs(Map<String, Object> map,Callback callback) {
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject bodyObject = new JSONObject();

        try {//封装body
            bodyObject.put("id", map.get("id"));
            bodyObject.put("personImgs", map.get("personImgs"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url(UrlConfig.gatewayBaseUrl + map.get("URL"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body",bodyObject.toString())
                .build()
                .execute(callback);
    }

    //以JSON字符串提交参数
    public void postJsonBody(Map<String, String> params, Callback callback) {
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        Log.e("log",gson.toJson(params).toString());
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        StringBuffer stringBuffer = new StringBuffer();
        Log.e(params.get("URL"),"All=" + stringBuffer.toString());
        // Unlike the form posts, this sends the whole map, "URL" entry included, as a raw JSON
        // body to chaosBaseUrl, with the token as a header rather than a field.
        OkHttpUtils
                .postString()
                .mediaType(JSON)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(UrlConfig.chaosBaseUrl + params.get("URL"))
                .build()
                .execute(callback);
    }

    /**
     * A "200" status passes the raw result string through. Any other status goes through
     * Integer.parseInt, so a non-numeric status throws. A transport error reports 99 with null
     * message and data.
     */
    public void requestStringResult(final Map<String, String> params, final ResultCallback<String> callback) {
        postFormBody(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String status, String message, String rst) {
                if (status.equals("200")) {
                    callback.onResult(200, message, rst);
                } else {
                    callback.onResult(Integer.parseInt(status), message, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }

    //以表单提交参数，参数整体作为body
    public void postFormBody(Map<String, String> params, Callback callback) {
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        // The whole map, "URL" entry included, is serialized into the single "body" field. The
        // version goes under "appVersion", where postWithPersonImgs uses "version".
        String body = gson.toJson(params);
        Log.e("log",body.toString());
        StringBuffer stringBuffer = new StringBuffer();
        Log.e(params.get("URL"),"All=" + stringBuffer.toString());
        OkHttpUtils
                .post()
                .url(UrlConfig.gatewayBaseUrl + params.get("URL"))
                .headers(DeviceScreenUtils.getDeviceInfo())//设备信息存于请求头中
                .addParams("token", SPUtils.getInstance().getString("token"))//token
                .addParams("platCode", "Android")//终端编码
                .addParams("body", body.toString())//body
                .addParams("appVersion", AppUtils.getAppVersionName())//版本
                .build()
                .execute(callback);
    }

    /**
     * Hands the full map, "URL" included, to HttpPoster.postJson at chaosBaseUrl with a plain
     * okhttp3 callback, so no status parsing happens here.
     */
    public void postToService(Map<String, Object> params, okhttp3.Callback callback) {
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        Log.e("log",gson.toJson(params).toString());
        HttpPoster.postJson(UrlConfig.chaosBaseUrl +params.get("URL"), params,callback);
    }

    /**
     * Unlike getWithParams, the "URL" entry stays in the map and the map is not changed. The entry
     * is therefore sent as a query parameter as well as forming the path.
     */
    protected void downloadFile(Map<String, String> params, FileCallBack callBack) {
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = UrlConfig.gatewayBaseUrl + params.get("URL");//请求前缀+请求URL
        OkHttpUtils.get()
                .url(url)
                .headers(DeviceScreenUtils.getDeviceInfo())
                .params(params)
                .build()
                .execute(callBack);
    }
}

/*
 * Shared base for the request classes. Each method takes the address suffix from the map's URL key
 * and appends it to ServerConfig.pantheonBaseUrl or gatewayBaseUrl. It then sends the map's data
 * as query parameters, form fields or JSON. get, postWithId, postBody and download go to the
 * pantheon address; postJson and postViaService go to the gateway. postWithCallback sits on top of
 * postBody and turns its ResponseParser reply into a code, message and body for a
 * ResponseCallback, as subclasses such as StyleShowRequest also do. The stored token is read from
 * SPUtils on each call.
 */
package com.zallero.insurance.request;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ServerConfig;
import com.zallero.insurance.callback.ResponseCallback;
import com.zallero.insurance.service.HttpService;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.utils.ImageUtils2;
import com.zallero.insurance.utils.ResponseParser;
import com.blankj.utilcode.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method checks connectivity first. When offline it shows a toast and returns; only postBody
 * also reports this through the callback's onError, the other methods do not invoke their callback.
 */
public class BaseHttpRequest {

    protected void get(Map<String, String> params, Callback callback){
        if (!ImageUtils2.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // When URL is absent, params.get returns null and string concatenation appends the text
        // null. Removing URL afterwards changes the caller's map, so the map must be mutable, and
        // it keeps the suffix out of the query string: e.g. {URL:"/list", page:"2"} requests
        // pantheonBaseUrl + "/list?page=2".
        String URL= ServerConfig.pantheonBaseUrl + params.get("URL");
        params.remove("URL");
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils.get()
                .url(URL);
        getBuilder.headers(DeviceScreenUtils.getDeviceInfo())
                .params(params).build().execute(callback);
    }



    public void postWithId(Map<String, Object> params, Callback callback) {
        if (!ImageUtils2.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Only id and personImgs go into the body, and any other entry besides URL is ignored.
        // Android's JSONObject.put drops a key whose value is null, so a missing entry is simply
        // absent from the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",params.get("id"));
            jsonObject.put("personImgs",params.get("personImgs"));
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request still goes out with whatever
            // was already added.
            e.printStackTrace();
        }
        ((PostFormBuilder) OkHttpUtils.post()
                .url(ServerConfig.pantheonBaseUrl + params.get("URL")))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", jsonObject.toString())
                .build().execute(callback);
    }


    public void postJson(Map<String, String> params, Callback callback) {
        if (!ImageUtils2.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("log", new Gson().toJson(params).toString());

        StringBuffer sb = new StringBuffer();
        Log.e(params.get("URL"), "All=" + sb.toString());

        // Unlike the form posts, the token goes as a header, and the whole map, URL key included,
        // is the raw JSON request body.
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(params))
                .url(ServerConfig.gatewayBaseUrl + params.get("URL"))
                .build()
                .execute(callback);
    }

    /**
     * 带错误码
     * @param params
     * @param ResponseCallback
     */
    public void postWithCallback(Map<String, String> params, final ResponseCallback<String> ResponseCallback) {
        // A code of "200" passes the body through. Any other code is parsed as an int and sent
        // with a null body, so a non-numeric code makes Integer.parseInt throw inside this
        // callback. A transport error, or being offline in postBody, gives 99.
        postBody(params, new ResponseParser.JsonResponseCallback() {
            @Override
            public void onResult(String errorCode, String msg, String body) {

                if (errorCode.equals("200")){
                    ResponseCallback.onResponse(200,msg,body);
                }else{
                    ResponseCallback.onResponse(Integer.parseInt(errorCode),msg,null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ResponseCallback.onResponse(99,null,null);
            }
        });
    }

    /**
     * Form post to pantheonBaseUrl in which the whole map, "URL" included, goes as JSON in "body".
     * The value of AppUtils.getAppVersionName() is sent as "appVersion" here but as "version" in postWithId.
     */
    public void postBody(Map<String, String> params, Callback callback){
        if (!ImageUtils2.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use,
                    Toast.LENGTH_SHORT).show();
            // The Call argument here is null, so onError handlers must not dereference it.
            callback.onError(null, new Exception("Network unavailable"));
            return;
        }
        // For {URL:"/show", id:"3"} the request goes to pantheonBaseUrl + "/show", and body holds
        // a JSON object with both keys.
        String json=new Gson().toJson(params);
        Log.e("log",json.toString());

        StringBuffer sb = new StringBuffer();
        Log.e(params.get("URL"), "All=" + sb.toString());

        ((PostFormBuilder) OkHttpUtils.post().url(ServerConfig.pantheonBaseUrl + params.get("URL")))
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("body", json)
                .addParams("appVersion", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    public void postViaService(Map<String, Object> params, okhttp3.Callback callback) {
        if (!ImageUtils2.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e("log", new Gson().toJson(params).toString());
        // The map, URL entry included, is handed to HttpService together with a plain
        // okhttp3.Callback rather than an okhttputils Callback.
        HttpService.post(ServerConfig.gatewayBaseUrl + params.get("URL"), params, callback);
    }

    protected void download(Map<String, String> params, FileCallBack callback) {

        if (!ImageUtils2.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike get, URL is not removed here, so it is also sent as a query parameter along with
        // the other entries.
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils.get()
                .url(ServerConfig.pantheonBaseUrl + params.get("URL"));
        getBuilder
                .headers(DeviceScreenUtils.getDeviceInfo())
                .params(params).build()
                .execute(callback);
    }
}

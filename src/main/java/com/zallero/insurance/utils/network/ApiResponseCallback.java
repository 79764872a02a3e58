/*
 * Turns each HTTP reply into a code, message and payload string for subclasses.
 * parseNetworkResponse reads the body as text, and onResponse parses it as JSON. It reacts to code
 * 401 with a toast and to 402 with an auth dialog, and still passes the fields on to handleResult
 * afterwards.
 */
package com.zallero.insurance.utils.network;

import android.util.Log;
import android.widget.Toast;

import com.zallero.insurance.MyApp;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponseCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        // An OkHttp body can be read only once, so this string is the single copy that onResponse
        // receives.
        return response.body().string();
    }

    @Override
    public void onResponse(String response) {
        Log.e("response.json",response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            String errcode=jsonObject.optString("code");

            // optString returns "" for a missing code, so these equals calls never meet null.
            if(errcode.equals("401")){

                Toast.makeText(MyApp.getInstance(), "请重新登录", Toast.LENGTH_SHORT).show();
            }
            else if (errcode.equals("402")){
                MyApp.getInstance().showAuthDialog();
            }
            // The payload key is picked in the order data, result, broker; a reply with none of
            // them passes an empty string.
            if(jsonObject.has("data")) {
                handleResult(jsonObject.optString("code"), jsonObject.optString("msg"), jsonObject.optString("data"));
            }
            else if(jsonObject.has("result")) {
                handleResult(jsonObject.optString("code"), jsonObject.optString("msg"), jsonObject.optString("result"));
            }
            else  if(jsonObject.has("broker")) {
                handleResult(jsonObject.optString("code"), jsonObject.optString("msg"), jsonObject.optString("broker"));
            }
            else {
                handleResult(jsonObject.optString("code"), jsonObject.optString("msg"), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param code 响应码
     * @param msg 响应消息
     * @param data 实质数据
     */
    public abstract void handleResult(String code,String msg,String data);

}

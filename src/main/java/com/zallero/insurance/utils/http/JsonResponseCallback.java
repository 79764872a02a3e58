/*
 * Parses each HTTP response body as a JSON object and hands its code, msg and one payload field to
 * the subclass's onResult. parseNetworkResponse reads the body into a string, which the base
 * Callback passes to onResponse. onResponse first reacts to code 401 with a re-login toast and to
 * 402 with the app's auth dialog, then still forwards the result.
 */
package com.zallero.insurance.utils.http;

import android.util.Log;
import android.widget.Toast;

import com.zallero.insurance.MyApp;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//所有请求json结构都一样的时候可以用这个回调
public abstract class JsonResponseCallback extends Callback<String> {

    /**
     * data is the payload field's value as a string, or "" when the JSON has no payload field.
     */
    public abstract void onResult(String code, String msg, String data);

    @Override
    public void onResponse(String response) {
        Log.e("response.json", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("401")) {
                Toast.makeText(MyApp.getInstance(), "请重新登录", Toast.LENGTH_SHORT).show();
            } else if (jsonObject.optString("code").equals("402")) {
                MyApp.getInstance().showAuthDialog();
            }
            // Payload keys are tried in order data, result, broker, so a response holding both
            // data and result reports only data.
            if (jsonObject.has("data")) {
                onResult(jsonObject.optString("code"), jsonObject.optString("msg"), jsonObject.optString("data"));
            } else if (jsonObject.has("result")) {
                onResult(jsonObject.optString("code"), jsonObject.optString("msg"), jsonObject.optString("result"));
            } else if (jsonObject.has("broker")) {
                onResult(jsonObject.optString("code"), jsonObject.optString("msg"), jsonObject.optString("broker"));
            } else {
                onResult(jsonObject.optString("code"), jsonObject.optString("msg"), "");
            }

        } catch (JSONException e) {
            // A body that is not a JSON object ends here, and onResult is never called for it.
            e.printStackTrace();
        }
    }

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }

}

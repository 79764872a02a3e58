/*
 * Turns the code, message and result text delivered by BaseHttpRequest.postBody into typed data on
 * a ResponseCallback, either a BasicInfo parsed by Gson or an org.json JSONArray. Only the code
 * string "200" counts as success. Any other code is parsed to an int and passed on with null data,
 * and a request error becomes code 99 with null message and data.
 */
package com.zallero.insurance.request;

import com.google.gson.Gson;
import com.zallero.insurance.callback.ResponseCallback;
import com.zallero.insurance.entity.BasicInfo;
import com.zallero.insurance.utils.ResponseParser.JsonResponseCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class BasicInfoRequest extends BaseHttpRequest {


    public void getBasicInfo(Map<String, String> params, final ResponseCallback<BasicInfo> callback) {
        postBody(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String result) {
                Gson gson = new Gson();
                // Exact string match, so only "200" yields parsed data.
                if (code.equals("200")) {
                    BasicInfo data = gson.fromJson(result.toString(), BasicInfo.class);

                    callback.onData(200, msg, data);
                } else {
                    // The code must be a decimal integer here; for example "401" reaches the
                    // caller as 401 together with the server message.
                    callback.onData(Integer.parseInt(code), msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // getJsonArray also uses 99 for an unparsable result, so callers cannot tell a
                // transport error from bad data by code alone. msg is null in this case.
                callback.onData(99, null, null);
            }
        });
    }

    public void getJsonArray(Map<String, String> params, final ResponseCallback<JSONArray> callback) {
        postBody(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String result) {
                Gson gson = new Gson();
                if (code.equals("200")) {
                    JSONArray data = null;
                    // If result is not a JSON array, the caller gets code 99 with null data.
                    try {
                        data = new JSONArray(result);
                        callback.onData(200, msg, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onData(99, msg, null);
                    }

                } else {
                    callback.onData(Integer.parseInt(code), msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onData(99, null, null);
            }
        });
    }

}

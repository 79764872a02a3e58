/*
 * Wraps postFormBody from ApiRequestHelper and turns its code, message and result strings into
 * typed results for a ResultCallback. A code of "200" yields the parsed data with code 200. Any
 * other code is passed on as an integer with null data, and a request error gives code 99 with a
 * null message and null data.
 */
package com.zallero.insurance.api;

import com.google.gson.Gson;
import com.zallero.insurance.entity.BasicInfo;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.utils.network.ApiResponseCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class BasicInfoRequest extends ApiRequestHelper {
    /**
     * On "200", Gson parses the result text into a BasicInfo object.
     */
    public void fetchBasicInfo(Map<String, String> params, ResultCallback<BasicInfo> callback) {
        postFormBody(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String message, String result) {
                Gson gson = new Gson();
                if (code.equals("200")) {
                    BasicInfo conditions = gson.fromJson(result.toString(), BasicInfo.class);
                    callback.onResult(200, message, conditions);
                } else {
                    // The code string is parsed as an int, so a non-numeric code such as "E01"
                    // throws NumberFormatException here instead of reaching the callback.
                    callback.onResult(Integer.parseInt(code), message, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // 99 marks a failed request. Both the message and the data are null, so a caller
                // reading the message must allow for null.
                callback.onResult(99,null, null);
            }
        });
    }

    /**
     * On "200", result must be JSON array text. If it does not parse, the exception is printed and
     * the callback gets code 99 with null data.
     */
    public void fetchJsonArray(Map<String, String> params, ResultCallback<JSONArray> callback) {
        postFormBody(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String message, String result) {
                Gson gson = new Gson();
                if (code.equals("200")) {
                    JSONArray array = null;
                    try {
                        array = new JSONArray(result);
                        // Reached only when the text parses, so a 200 result always carries a
                        // non-null array.
                        callback.onResult(200, message, array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onResult(99, message, null);
                    }
                } else {
                    // As in fetchBasicInfo, any code other than "200" must be numeric text to
                    // reach the callback.
                    callback.onResult(Integer.parseInt(code), message, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99,null, null);
            }
        });
    }

}

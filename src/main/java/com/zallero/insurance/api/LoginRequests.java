/*
 * Wraps the inherited postFormBody and turns each ApiResponseCallback outcome into a
 * ResultCallback status number. It reports 200 when the server code is the string "200", 100 for
 * any other server code, and 99 when the request itself fails. The four methods differ only in
 * what data they pass on: a parsed LoginResultEntity, nothing, the raw result string on success,
 * or the raw result string for every server code. Each handler invocation produces one onResult
 * call.
 */
package com.zallero.insurance.api;

import com.google.gson.Gson;
import com.zallero.insurance.entity.LoginResultEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.utils.network.ApiResponseCallback;

import java.util.Map;

import okhttp3.Call;

public class LoginRequests extends ApiRequestHelper {

    public void requestLoginResult(Map<String, String> body, final ResultCallback<LoginResultEntity> callback) {

        postFormBody(body, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String message, String result) {
                Gson gson = new Gson();
                if (code.equals("200")) {
                    // Only the success branch parses; Gson maps the result JSON onto
                    // LoginResultEntity and ignores fields the entity does not declare.
                    LoginResultEntity carType = gson.fromJson(result.toString(), LoginResultEntity.class);
                    callback.onResult(200, message, carType);
                }else{
                    // The server's own code is dropped here, so for example a code of "401"
                    // reaches the caller as 100 with only the message.
                    callback.onResult(100, message, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport failures carry neither a message nor data, so callers seeing 99 get
                // null for both.
                callback.onResult(99, null, null);
            }
        });
    }


    public void requestResultNoData(Map<String, String> body, final ResultCallback callback) {

        postFormBody(body, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String message, String result) {
                if (code.equals("200")) {
                    callback.onResult(200, message, null);
                }else{
                    callback.onResult(100, message, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }

    public void requestResultString(Map<String, String> body, final ResultCallback callback) {

        postFormBody(body, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String message, String result) {
                if (code.equals("200")) {
                    callback.onResult(200, message, result);
                }else{
                    callback.onResult(100, message, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }

    public void requestResultCode(Map<String, String> body, final ResultCallback callback) {

        postFormBody(body, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String message, String result) {
                if (code.equals("200")) {
                    callback.onResult(200, message, result);
                }else{
                    // Unlike requestResultString, the result string is also passed on for non-200
                    // codes.
                    callback.onResult(100, message, result);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }

}

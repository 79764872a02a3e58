/*
 * Wraps two ApiRequestHelper posts and converts their replies for a ResultCallback. Status "200"
 * yields code 200 with data, any other status is parsed to an int with null data, and a transport
 * error yields 99. When the network is down, the helper returns early and neither callback fires.
 */
package com.zallero.insurance.api;

import com.google.gson.Gson;
import com.zallero.insurance.entity.StyleShowEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.utils.network.ApiResponseCallback;

import java.util.Map;

import okhttp3.Call;

public class StyleShowApi extends ApiRequestHelper {

    // 风格展示的接口
    public void fetchStyleShow(Map<String, String> params, final ResultCallback<StyleShowEntity> callback) {
        // postFormBody puts the whole map, "URL" entry included, into the "body" field.
        postFormBody(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String status, String message, String rst) {
                Gson gson = new Gson();
                if (status.equals("200")) {
                    // On "200", rst must be a non-null JSON string. Gson maps its keys onto
                    // StyleShowEntity fields by name.
                    StyleShowEntity info = gson.fromJson(rst.toString(), StyleShowEntity.class);
                    callback.onResult(200, message, info);
                } else {
                    callback.onResult(Integer.parseInt(status),message,null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99,null,null);
            }
        });
    }

    // 风格展示的接口
    public void fetchStyleString(Map<String, Object> params, final ResultCallback<String> callback) {
        // Goes through postWithPersonImgs, so only the "id" and "personImgs" entries reach the
        // server, and the reply string is handed on unparsed.
        postWithPersonImgs(params, new ApiResponseCallback() {

            @Override
            public void handleResult(String status, String message, String rst) {
                Gson gson = new Gson();
                if (status.equals("200")) {
                    callback.onResult(200, message, rst);
                } else {
                    callback.onResult(Integer.parseInt(status),message,null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99,null,null);
            }
        });
    }
}

/*
 * Wraps the inherited form, JSON and raw-callback posting helpers with fixed endpoints and turns
 * server codes into ResultCallback calls. Each map carries the relative endpoint under "URL"; the
 * logging and reporting methods also put the stored token, platCode "Android" and app version into
 * that same map before posting. Transport failures become code 99 for callers with a
 * ResultCallback, while the fire-and-forget methods only log.
 */
package com.zallero.insurance.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.utils.network.ApiResponseCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonApi extends ApiRequestHelper {

    /**
     * The map must already hold "URL" and any auth fields, since nothing is added here. Code "200"
     * passes data through; any other code is parsed to an int and data is dropped, so a
     * non-numeric code throws NumberFormatException inside the callback.
     */
    public void requestWithCallback(Map<String, String> paramWithUrl, ResultCallback callback) {
        postFormBody(paramWithUrl, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String msg, String data) {
                if (code.equals("200")) {
                    callback.onResult(200, msg, data);
                } else {
                    callback.onResult(Integer.parseInt(code), msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // 99 marks a transport error rather than a server reply; msg and data are both
                // null.
                callback.onResult(99, null, null);
            }
        });
    }

    /**
     * Writes "URL" and the auth fields into the caller's map, so the map must be mutable and the
     * caller sees those keys afterward; an existing "URL" entry is overwritten.
     */
    public void logBrokerEvent(Map<String, String> params) {
        params.put("URL", "api/broker/log");
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("platCode", "Android");
        params.put("appVersion", AppUtils.getAppVersionName());
        postFormBody(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String msg, String data) {
                LogUtils.i(msg + code + data);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }
        });
    }

    public void reportScheduleComplete(Map<String, Object> params) {
        params.put("URL", "a/scheduleManagement/complate");
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("platCode", "Android");
        params.put("appVersion", AppUtils.getAppVersionName());
        postToService(params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("doSharePosterTask onError：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it can be read only once per response.
                LogUtils.i("doSharePosterTask onResponse：" + response.body().string());
            }
        });
    }

    //分享任务完成
    public void updateAgendaTaskStatus(Map<String, Object> params) {
        // Same steps as reportScheduleComplete with a different endpoint; the map is Map<String,
        // Object>, so its values need not be strings.
        params.put("URL", "a/chaos/agenda/updatetaskStatus");
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("platCode", "Android");
        params.put("appVersion", AppUtils.getAppVersionName());
        postToService(params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("分享任务onError：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.i("分享任务onResponse：" + response.body().string());
            }
        });
    }

    // On success code "10000" the "dataList" array, if present, is passed on in place of the whole data.
    public void queryDataList(Map<String, String> params, ResultCallback<String> callback) {
        postJsonBody(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String msg, String data) {
                // Success here is "10000", yet the callback gets 200, so callers test the same
                // code as for requestWithCallback.
                if (code.equals("10000")) {
                    if (data.contains("dataList")) {
                        try {
                            // For data {"dataList":[1,2],"total":2} the callback gets "[1,2]".
                            // contains only checks the text, so if "dataList" is not a top-level
                            // array the JSONException is caught and data goes on unchanged.
                            data = new JSONObject(data).getJSONArray("dataList").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onResult(200, msg, data);
                } else {
                    callback.onResult(Integer.parseInt(code), msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }
}

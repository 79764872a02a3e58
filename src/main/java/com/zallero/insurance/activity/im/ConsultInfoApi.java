/*
 * Reports consultation events to the server and keeps the current consultation in the private
 * "consultinfo" preferences. Both upload methods build the same form post: device headers, a
 * per-request timestamp and random request id, the stored auth values, and a "body" field holding
 * their parameters as JSON. Requests run asynchronously, and failures are only logged. A response
 * to uploadAdvisory rewrites the stored record with state 501 through loadConsultInfo and
 * saveConsultInfo, which share the same preference file and keys.
 */
package com.zallero.insurance.activity.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.ConsultInfoSaveBean;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class ConsultInfoApi {

    /**
     * 上传咨询信息
     */
    public static void uploadAdvisory(final Context context, String advisoryId, String advisoryTime) {
        // Kept final because the callback logs this same map again after the response arrives.
        final Map<String, String> params = new HashMap<>();
        params.put("advisoryId", advisoryId);
        params.put("advisoryTime", advisoryTime);
        // Header values are computed while the request is built, so X-ReqTs is the build time in
        // milliseconds and X-ReqId is a new UUID on every call. The token travels as a form field,
        // while the JSON body carries only the advisoryId and advisoryTime keys.
        PostFormBuilder post = OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("X-Version", "1.0")
                .addHeader("X-ReqTs", String.valueOf(TimeUtils.getNowMills()))
                .addHeader("X-ReqId", UUID.randomUUID().toString())
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("Authorization", SPUtils.getInstance().getString("RYtoken"))
                .url(ApiUrls.PlannerInfoUrls.ADVISORY_SAVE)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                LogUtils.i(new Gson().toJson(params));

                // The response text is not examined, so any response marks the stored record. The
                // saved id and time are read back and rewritten unchanged.
                ConsultInfoSaveBean consultInfoSaveBean = loadConsultInfo(context);
                if (consultInfoSaveBean != null) {
                    consultInfoSaveBean.setState(501);
                    saveConsultInfo(context, consultInfoSaveBean);
                }
            }
        });
    }

    /**
     * Always returns a new bean. Keys that were never written read back as state 0 and a null id
     * and time.
     */
    public static ConsultInfoSaveBean loadConsultInfo(Context context) {
        ConsultInfoSaveBean consultInfo = new ConsultInfoSaveBean();
        SharedPreferences preferences = context.getSharedPreferences("consultinfo", Context.MODE_PRIVATE);
        try {
            int state = preferences.getInt("state", 0);
            String advisoryId = preferences.getString("advisoryId", null);
            String advisoryTime = preferences.getString("advisoryTime", null);

            consultInfo.setState(state);
            consultInfo.setAdvisoryId(advisoryId);
            consultInfo.setAdvisoryTime(advisoryTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return consultInfo;
    }

    public static void reportCallStatus(String advisoryId, String callStatus) {
        final Map<String, String> params = new HashMap<>();
        params.put("advisoryId", advisoryId);
        params.put("callStatus", callStatus);
        // Read separately from X-ReqTs below, so the two timestamps can differ by a few
        // milliseconds.
        params.put("times", TimeUtils.getNowMills() + "");
        PostFormBuilder post = OkHttpUtils.post()
                .headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("X-Version", "1.0")
                .addHeader("X-ReqTs", String.valueOf(TimeUtils.getNowMills()))
                .addHeader("X-ReqId", UUID.randomUUID().toString())
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("Authorization", SPUtils.getInstance().getString("RYtoken"))
                .url(ApiUrls.PlannerInfoUrls.ADVISORY_CALL_STATUS)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params));

        // Call-status results are only logged, and no stored state changes.
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                LogUtils.i(new Gson().toJson(params));
            }
        });
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following loadConsultInfo sees the new values. A null id or time is stored as a removed key.
     */
    public static void saveConsultInfo(Context context, ConsultInfoSaveBean consultInfo) {
        SharedPreferences preferences = context.getSharedPreferences("consultinfo", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putInt("state", consultInfo.getState());
            editor.putString("advisoryId", consultInfo.getAdvisoryId());
            editor.putString("advisoryTime", consultInfo.getAdvisoryTime());

            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

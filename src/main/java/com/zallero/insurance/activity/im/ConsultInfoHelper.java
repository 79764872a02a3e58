/*
 * Keeps a record of one consultation and reports consultation events to the server.
 * uploadConsultInfo posts the advisory id and time, and reportCallStatus posts a call status. Both
 * send the same headers and form fields, with the event data as Gson JSON in the "body" param, and
 * both run asynchronously. The local record sits in the private "consultinfo" SharedPreferences
 * file under "state", "advisoryId" and "advisoryTime"; loadConsultInfo reads it and
 * saveConsultInfo writes it. After an upload gets a response, the callback marks that record with
 * state 501.
 */
package com.zallero.insurance.activity.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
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

/**
 * 咨询记录 帮助类
 */
public class ConsultInfoHelper {

    //提交咨询记录
    public static void uploadConsultInfo(Context context, String advisoryId, String advisoryTime) {
        // The body JSON would look like {"advisoryId":"a1","advisoryTime":"t1"}. Key order comes
        // from HashMap, so it isn't fixed.
        Map<String, String> map = new HashMap<>();
        map.put("advisoryId", advisoryId);
        map.put("advisoryTime", advisoryTime);
        PostFormBuilder post = OkHttpUtils.post();
        // X-ReqTs is the current epoch millis, and X-ReqId is a new random UUID on each call.
        // Authorization reads the "RYtoken" preference, which RongConnectionManager.fetchToken
        // writes, so it is empty or stale until a token has been fetched.
        PostFormBuilder homeJoinUrl = post.headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("X-Version", "1.0")
                .addHeader("X-ReqTs", String.valueOf(TimeUtils.getNowMills()))
                .addHeader("X-ReqId", UUID.randomUUID().toString())
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("Authorization", SPUtils.getInstance().getString("RYtoken"))
                .url(ApiUrls.RoUrls.advisoryVcEndPath);
        PostFormBuilder params = homeJoinUrl.addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(map));
        // execute returns at once, so the method ends before either callback runs and the caller
        // cannot see the outcome.
        params.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only the message is logged, so the saved record keeps its previous
                // state.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                LogUtils.i(new Gson().toJson(map));
                // loadConsultInfo returns a new bean even when nothing is stored. State 501 is
                // therefore written in every response case, and the response body is not
                // inspected.
                ConsultInfoSaveBean bean = loadConsultInfo(context);
                if (bean != null) {
                    bean.setState(501);
                    saveConsultInfo(context, bean);
                }
            }
        });
    }

    //加载文件
    public static ConsultInfoSaveBean loadConsultInfo(Context context) {
        // If the keys are missing, the bean gets state 0 and a null id and time. An empty file
        // therefore loads as a blank record, not as null.
        ConsultInfoSaveBean bean = new ConsultInfoSaveBean();
        SharedPreferences sp = context.getSharedPreferences("consultinfo", Context.MODE_PRIVATE);
        // SharedPreferences getters throw ClassCastException when a key holds another type. The
        // catch then returns the bean filled only up to the failing key.
        try {
            int state = sp.getInt("state", 0);
            String advisoryId = sp.getString("advisoryId", null);
            String advisoryTime = sp.getString("advisoryTime", null);
            bean.setState(state);
            bean.setAdvisoryId(advisoryId);
            bean.setAdvisoryTime(advisoryTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 上报通话状态
     */
    public static void reportCallStatus(String consultId, String callStatus) {
        // "times" and X-ReqTs come from two separate TimeUtils.getNowMills() calls, so their values may differ. The
        // response is only logged.
        Map<String, String> map = new HashMap<>();
        // This body carries a "times" field beside the id and status, so the server gets a client
        // timestamp inside the JSON as well as in X-ReqTs.
        map.put("advisoryId", consultId);
        map.put("callStatus", callStatus);
        map.put("times", TimeUtils.getNowMills() + "");
        PostFormBuilder post = OkHttpUtils.post();
        PostFormBuilder homeJoinUrl = post.headers(DeviceScreenUtils.getDeviceInfo())
                .addHeader("X-Version", "1.0")
                .addHeader("X-ReqTs", String.valueOf(TimeUtils.getNowMills()))
                .addHeader("X-ReqId", UUID.randomUUID().toString())
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("Authorization", SPUtils.getInstance().getString("RYtoken"))
                .url(ApiUrls.RoUrls.advisoryVcLinkRoPath);
        PostFormBuilder params = homeJoinUrl.addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(map));
        params.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                LogUtils.i(new Gson().toJson(map));
            }
        });
    }


    //存储文件
    public static void saveConsultInfo(Context context, ConsultInfoSaveBean bean) {
        // Both methods open the same "consultinfo" file and keys, so they must change together or
        // loaded records will lose fields.
        SharedPreferences sp = context.getSharedPreferences("consultinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        try {
            edit.putInt("state", bean.getState());
            // putString with a null value removes the key, so saving a bean with a null id or time
            // clears that entry.
            edit.putString("advisoryId", bean.getAdvisoryId());
            edit.putString("advisoryTime", bean.getAdvisoryTime());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following loadConsultInfo already sees these values.
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

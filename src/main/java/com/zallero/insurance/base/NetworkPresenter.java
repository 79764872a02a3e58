/*
 * A presenter that sends HTTP requests through HttpHelper and routes each reply to the attached
 * DataView. Every success callback first runs getJsonData, which writes the reply's code and msg
 * into shared fields; the callback then reads those fields. A code of 10000 or 200 forwards the
 * raw body and the caller's type number to responseData, any other code toasts msg, and transport
 * errors go to onLoadFailed.
 */
package com.zallero.insurance.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.basemvp.oldmvp.HttpHelper;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.base.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 网络请求的Presenter
 * V调用P中方法完成网络请求
 */
public class NetworkPresenter extends BasePresenter<DataView> {

    private HttpHelper httpRequester;
    private DataView responseView;
    private String responseMessage;
    private int responseCode;

    public NetworkPresenter() {
        this.httpRequester = new HttpHelper();
    }

    /**
     * Each response overwrites these fields, so overlapping requests share them. A missing code
     * reads as 0 and is treated as failure. An empty or non-JSON body also reads as code 0.
     */
    private void getJsonData(String response) {
        JSONObject simpleJson = null;
        // Parse failures are caught and logged here so a malformed body falls into the code-0 path
        // instead of escaping the callback.
        try {
            simpleJson = JSON.parseObject(response);
        } catch (RuntimeException e) {
            LogUtils.d(e.getMessage());
        }
        if (simpleJson == null) {
            responseCode = 0;
            responseMessage = "";
            return;
        }
        responseCode=simpleJson.getIntValue("code");
        responseMessage = simpleJson.getString("msg");
    }


    public void loadData(final String url, final int requestType) {
        isViewAttached();
        httpRequester.get(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                getView().onLoadFailed();
            }

            @Override
            public void onResponse(String info) {
                // Must run before the check below, which reads the fields this call sets.
                getJsonData(info);
                // For example, {"code":200,"msg":"ok"} passes, {"code":500,"msg":"bad"} toasts
                // "bad", and a non-JSON body toasts an empty string.
                if(responseCode== 10000 || responseCode== 200){
                    // If the view detached while the request was in flight, an accepted reply is
                    // silently dropped.
                    if (isViewAttached()) {
                        try {
                            // The raw string is forwarded, so the view parses it again; a
                            // JSONException it throws is only printed.
                            getView().responseData(info,requestType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // This toast is not gated on view attachment, so it still shows after the view
                    // detaches.
                    ToastUtils.showShort(responseMessage);
                }

            }
        });
    }
    /**
     * Sends params through postJson with the same success codes as loadData. A transport error is
     * logged and also calls onLoadFailed().
     */
    public void loadDataWithParams(final String url, Map<String, String> params, final int type) {
        isViewAttached();
        httpRequester.postJson(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                if (isViewAttached()) {
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onResponse(String info) {
                getJsonData(info);
                if(responseCode== 10000 || responseCode== 200){
                    if (isViewAttached()) {
                        try {
                            getView().responseData(info,type);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    ToastUtils.showShort(responseMessage);
                }

            }
        }, params);
    }
}

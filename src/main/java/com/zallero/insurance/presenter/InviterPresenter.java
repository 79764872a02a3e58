/*
 * Loads inviter details, checks identity and submits info through InfoRepository, handing results
 * to a DataView.InviterView. getJsonData parses every response into the shared code, msg and
 * result fields. Code 200 with an attached view calls the matching view method; any other code
 * shows msg as a toast.
 */
package com.zallero.insurance.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.InfoRepository;
import com.zallero.insurance.mvp.base.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class InviterPresenter extends BasePresenter<DataView.InviterView> {
    private InfoRepository repository;
    /**
     * Written by getJsonData and read in the same callback; the next response overwrites them.
     */
    private int code;
    private String msg;
    private String result;

    public InviterPresenter() {
        repository = new InfoRepository();
    }

    private void getJsonData(String url) {
        // Parses the response body, whatever the parameter name says; a missing code becomes 0 and
        // goes to the toast branch.
        JSONObject jsonObject = JSON.parseObject(url);
        code = jsonObject.getIntValue("code");
        msg = jsonObject.getString("msg");
        result = jsonObject.getString("result");
    }

    public void loadInviterInfo(String path) {
        isViewAttached();
        // Uses requestString with no parameter map, unlike the two methods below.
        repository.requestString(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                LogUtils.d(e.getMessage());
                // Only onLoadFailed is reported; the exception message goes just to the log.
                getView().onLoadFailed();
            }

            @Override
            public void onResponse(String url) {
                LogUtils.i(url);
                getJsonData(url);
                if (code == 200) {
                    if (isViewAttached()) {
                        // Passes the result field as a string, left unparsed here.
                        getView().inviterInfo(result);
                    }
                } else {
                    // The failure toast shows msg.
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    public void checkIdentity(String path, Map<String, String> params) {
        isViewAttached();
        repository.requestWithParams(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                LogUtils.d(e.getMessage());
                getView().onLoadFailed();
            }

            @Override
            public void onResponse(String url) {
                LogUtils.i(url);
                getJsonData(url);
                if (code == 200) {
                    if (isViewAttached()) {
                        // Same flow as loadInviterInfo but sends params; the view gets the result
                        // string.
                        getView().identityCheckResult(result);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }, params);
    }

    public void submitInfo(String path, Map<String, String> params) {
        isViewAttached();
        repository.requestWithParams(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                LogUtils.d(e.getMessage());
                getView().onLoadFailed();
            }

            @Override
            public void onResponse(String url) {
                LogUtils.i(url);
                getJsonData(url);
                if (code == 200) {
                    if (isViewAttached()) {
                        // Hands msg, not result, to the view on success.
                        getView().submitInfo(msg);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }, params);
    }
}

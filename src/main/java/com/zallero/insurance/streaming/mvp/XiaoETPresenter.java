/*
 * Runs a POST through the model, reads the response's "code" with fastjson, and reports to the
 * view. Code 10000 passes the raw response and tag to onLoadSuccess; any other code, or a request
 * error, calls onLoadFailed with the tag.
 */
package com.zallero.insurance.streaming.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.mvp.base.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class XiaoETPresenter extends BasePresenter<XiaoETView> {
    private XiaoETModel mModel = new XiaoETModel();

    /**
     * Last parsed response code, overwritten by each response and shared by all requests of this
     * presenter.
     */
    private int code;

    /**
     * getIntValue turns a missing "code" into 0, which counts as failure.
     */
    private void getJsonData(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        code = jsonObject.getIntValue("code");
    }

    /**
     * POST请求
     */
    public void getPostData(String url, Map<String, String> map, final int tag) {
        mModel.getPostData(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                getView().onLoadFailed(tag);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("接口返回---->" + response);
                getJsonData(response);
                if (code == 10000) {
                    // Success is delivered only while a view is attached.
                    if (isViewAttached()) {
                        getView().onLoadSuccess(response, tag);
                    }
                } else {
                    getView().onLoadFailed(tag);
                }
            }
        }, map);
    }
}

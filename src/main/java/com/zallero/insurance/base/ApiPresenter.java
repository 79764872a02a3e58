/*
 * Posts a JSON request through HttpRequester and reads the "code" and "msg" fields of each reply
 * into the shared code and message fields. When the code is 10000, the raw reply and the caller's
 * nextCode go to the attached view. Any other code shows msg as a short toast. Because code and
 * message are instance fields rewritten by every reply, the check in onResponse always uses the
 * values parsed from that same reply just before it.
 */
package com.zallero.insurance.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.base.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 通用接口请求
 */

public class ApiPresenter extends BasePresenter<BaseView> {

    private HttpRequester client = new HttpRequester();
    private DataView delegate;
    private int code;
    private String message;

    /**
     * Sets code and message from one reply. Text that fastjson cannot parse, or that parses to
     * null, gives code 0 and an empty message, so the caller treats it like any other non-10000
     * reply.
     */
    private void getJsonData(String response) {
        JSONObject object;
        try {
            object = JSON.parseObject(response);
        } catch (RuntimeException e) {
            object = null;
        }
        if (object == null) {
            // A reply that is not a JSON object counts as a failure.
            code = 0;
            message = "";
            return;
        }
        // getIntValue yields 0 when "code" is absent, so a JSON object without a code is also
        // handled as a failure.
        code = object.getIntValue("code");
        message = object.getString("msg");
    }

    /**
     * nextCode is not used by the request itself; it is handed back unchanged in responseData so
     * the view can tell which call this reply belongs to.
     */
    public void requestData(String url, Map<String, String> params, final int nextCode) {

        client.doPostJson(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport error is only logged: the view gets no callback and no toast is
                // shown.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("接口返回---->"+response);
                getJsonData(response);
                // 10000 is the only success value; 200 or any other code falls to the toast
                // branch, where message may be null if the reply had no "msg".
                if (code == 10000) {
                    // Skips delivery when the view has detached, for example when the reply
                    // arrives after the screen was closed.
                    if (isViewAttached()){
                        getView().responseData(response,nextCode);
                    }
                } else {
                    ToastUtils.showShort(message);
                }
            }
        }, params);
    }
}

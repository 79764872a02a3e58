/*
 * Thin layer over HttpRequester. requestString issues a GET with no parameters. requestWithParams
 * and requestRecognition both post their string map as JSON through the same doPostJson call and
 * differ only in name, so either one gives the same request.
 */
package com.zallero.insurance.mvp;

import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * 入驻申请数据来源：查询用 GET，提交与识别以 JSON 提交
 */
public class InfoRepository extends HttpRequester {

    public void requestString(String url, StringCallback callback) {
        doGet(url, callback);
    }

    public void requestWithParams(String url, StringCallback callback, Map<String, String> params) {
        doPostJson(url, callback, params);
    }

    public void requestRecognition(String url, StringCallback callback, Map<String, String> params) {
        doPostJson(url, callback, params);
    }
}

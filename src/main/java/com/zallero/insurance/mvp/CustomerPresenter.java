package com.zallero.insurance.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.mvp.base.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 客户模块通用请求
 * Posts the params as JSON (or GETs) and hands a successful response (code 10000 or 200) to the
 * view with the caller's tag: the envelope's payload, or for the list requests the envelope's list
 * parsed into the given class. Other codes toast "msg"; a transport error calls onLoadFailed().
 */
public class CustomerPresenter extends BasePresenter<DataView> {

    private static final String[] LIST_KEYS = {"data", "result", "dataList", "list", "records", "rows"};

    private final HttpRequester requester = new HttpRequester();

    public void request(String url, Map<String, ?> params, int tag) {
        requester.doPostJson(url, stringCallback(tag), params);
    }

    public void requestData(String url, Map<String, ?> params, int tag) {
        request(url, params, tag);
    }

    public void requestString(String url, Map<String, ?> params, int tag) {
        request(url, params, tag);
    }

    public void requestWithParams(String url, Map<String, ?> params, int tag) {
        request(url, params, tag);
    }

    public void post(String url, Map<String, ?> params, int tag) {
        request(url, params, tag);
    }

    public void postRequest(String url, Map<String, ?> params, int tag) {
        request(url, params, tag);
    }

    public void loadData(String url, Map<String, ?> params, int tag) {
        request(url, params, tag);
    }

    public void loadList(String url, Map<String, ?> params, int tag) {
        request(url, params, tag);
    }

    public void fetchData(String url, int tag) {
        requester.doGet(url, stringCallback(tag));
    }

    /**
     * A list request whose rows the screen parses itself: the payload, as request() gives it.
     */
    public void requestList(String url, Map<String, ?> params, int tag) {
        request(url, params, tag);
    }

    public <T> void requestList(String url, Map<String, ?> params, Class<T> type, int tag) {
        requester.doPostJson(url, listCallback(type, tag), params);
    }

    public <T> void requestList(String url, Class<T> type, int tag) {
        requestList(url, null, type, tag);
    }

    public <T> void requestListData(String url, Class<T> type, int tag) {
        requestList(url, null, type, tag);
    }

    private StringCallback stringCallback(final int tag) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                if (isViewAttached()) {
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onResponse(String response) {
                if (succeeded(response) && isViewAttached()) {
                    try {
                        getView().responseData(payload(response), tag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * What the screens parse: the envelope's payload, under "result" (gateway) or "data" (chaos),
     * as JSON text; null when there is none.
     */
    private static String payload(String response) {
        JSONObject object = JSON.parseObject(response);
        Object value = object.containsKey("result") ? object.get("result") : object.get("data");
        return value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    private <T> StringCallback listCallback(final Class<T> type, final int tag) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                if (isViewAttached()) {
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onResponse(String response) {
                if (succeeded(response) && isViewAttached()) {
                    JSONArray array = findList(JSON.parseObject(response));
                    List<T> list = new Gson().fromJson(array == null ? "[]" : array.toJSONString(),
                            TypeToken.getParameterized(List.class, type).getType());
                    try {
                        getView().responseData(list, tag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Success is code 10000 or 200; any other code toasts the server's "msg".
     */
    private boolean succeeded(String response) {
        JSONObject object = JSON.parseObject(response);
        int code = object.getIntValue("code");
        if (code == 10000 || code == 200) {
            return true;
        }
        ToastUtils.showShort(object.getString("msg"));
        return false;
    }

    /**
     * The list of an envelope: the first array under data/result/..., looking one level into an
     * object found there (e.g. {"data": {"dataList": [...]}}).
     */
    private static JSONArray findList(JSONObject object) {
        for (String key : LIST_KEYS) {
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            }
        }
        for (String key : LIST_KEYS) {
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                JSONArray inner = findList((JSONObject) value);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}

/*
 * Loads lists and text for a PagedListView and turns server JSON into items of type T with Gson.
 * Each loader stores a new CommonApi in listApi and posts the caller's parameter map; the endpoint
 * comes from the caller's "URL" entry. On code 200 it parses the payload and calls showList,
 * showMessage or onLoadComplete, and any other code shows msg in an error dialog. The item class
 * is passed on every call because T is erased at runtime. JSONExceptions are caught and printed,
 * so the view still receives the items read before the failure, which may be an empty list.
 */
package com.zallero.insurance.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zallero.insurance.api.CommonApi;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.listener.contract.PagedListView;
import com.zallero.insurance.utils.network.ApiResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to PagedListView, so requireView() can be used here without casts.
 */
public class DataListPresenter<T> extends WeakPresenter<PagedListView> {


    /**
     * Replaced with a new CommonApi on every request, so it holds only the client of the latest
     * call.
     */
    public CommonApi listApi;

    private Class entityClass;

    public DataListPresenter() {
    }

    /**
     * Sends the delete request for posterId, but the callback ignores the result and the view is
     * not told whether the delete succeeded.
     */
    public void deletePoster(String posterId) {
        Map<String, String> param = new HashMap<>();
        param.put("posterId", posterId);
        param.put("URL", "a/poster/delPoster");
        listApi = new CommonApi();
        listApi.queryDataList(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
            }
        });
    }

    /**
     * Expects data to be a top-level JSON array, and each element object is converted to clazz.
     * For example, [{"id":1},{"id":2}] yields a two-item list passed to showList.
     */
    public void loadList(Map<String, String> param, final Class<T> clazz) {
        listApi = new CommonApi();
        listApi.queryDataList(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 200) {
                    List<T> list = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(data);
                        Gson gson = new Gson();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject entity = array.optJSONObject(i);
                            T t = gson.fromJson(entity.toString(), clazz);
                            list.add(t);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    requireView().showList(list);

                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });

    }

    /**
     * Accepts either a bare JSON array or an object that wraps the array. On 200 it dismisses the
     * loading dialog before parsing; on other codes it shows only the error dialog.
     */
    public void loadPagedList(Map<String, String> param, final Class<T> clazz) {
        listApi = new CommonApi();
        listApi.queryDataList(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 200) {
                    LogUtils.d("ListFragmentPresent", data);
                    requireView().dismissLoadingDialog();
                    List<T> list = new ArrayList<>();
                    try {
                        // This is a substring search over the raw text, not a key lookup, and is
                        // skipped for a top-level array. When it matches, the body must be a JSON
                        // object whose "result" (or else "page") value holds the array or its
                        // string form, which is parsed again below.
                        boolean isArray = data.trim().startsWith("[");
                        if (!isArray && data.contains("result")){
                            // For example, {"result":[{"id":1}]} becomes the text [{"id":1}],
                            // which the next step parses into one item. If the word appears only
                            // outside a key, optString returns "" and the array parse below
                            // throws, leaving an empty list.
                            data = new JSONObject(data).optString("result").toString();
                        }else if (!isArray && data.contains("page")) {
                            data = new JSONObject(data).optString("page").toString();
                        }
                        JSONArray array = new JSONArray(data);
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject entity = array.optJSONObject(i);
                            // an empty "prodSup" string is replaced by an empty array so Gson can read it as a list
                            if (entity.has("prodSup") && entity.optString("prodSup").equals("")) {
                                entity.put("prodSup", new JSONArray());
                            }
                            T t = gson.fromJson(entity.toString(), clazz);
                            list.add(t);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    requireView().showList(list);

                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });

    }
    /**
     * Does no parsing of its own. The form body goes straight to CommonApi, and the caller's
     * ApiResponseCallback receives the result.
     */
    public void loadData(Map<String, String> params,ApiResponseCallback responseCallback){
        listApi = new CommonApi();
        listApi.postFormBody(params,responseCallback);
    }
    /**
     * Passes the 200 payload unparsed to showMessage, and clazz is not used.
     */
    public void loadText(Map<String, String> param, final Class<T> clazz) {
        listApi = new CommonApi();
        listApi.queryDataList(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 200) {
                    requireView().showMessage(data);

                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });
    }

    /**
     * Expects a body shaped like {"pageInfo":{"data":[...]}}. When "data" is not an array, the
     * load is reported as complete through onLoadComplete instead of calling showList.
     */
    public void loadPageInfo(Map<String, String> param, final Class<T> clazz) {
        listApi = new CommonApi();
        listApi.queryDataList(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                if (code == 200) {
                    List<T> list = new ArrayList<>();
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        JSONObject object = resultObject.optJSONObject("pageInfo");
                        JSONArray array = object.optJSONArray("data");
                        if (array == null) {
                            requireView().onLoadComplete();
                            // Returns early so that showList is not called after onLoadComplete.
                            return;
                        }
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            // an empty "prodSup" string is replaced by an empty array so Gson can read it as a list
                            if (jsonObject.has("prodSup") && jsonObject.optString("prodSup").equals("")) {
                                jsonObject.put("prodSup", new JSONArray());
                            }
                            T t = gson.fromJson(jsonObject.toString(), clazz);
                            list.add(t);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (requireView() != null)
                        requireView().showList(list);
                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });

    }

}

/*
 * Requests poster creation and the poster category list through the inherited JSON-body helper,
 * passing a map whose "URL" key names the endpoint. Replies become ResultCallback calls: the
 * server code parsed as an int, 99 for transport errors, and for categories the data parsed into
 * PosterTypeEntity objects.
 */
package com.zallero.insurance.api;

import com.google.gson.Gson;
import com.zallero.insurance.entity.Poster.PosterTypeEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.utils.network.ApiResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterApi extends ApiRequestHelper {

    public void createPoster(String path, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("URL", "a/poster/create");
        params.put("img", path);
        postJsonBody(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String msg, String data) {
                // Passes every server code through unchanged, success or not; a non-numeric code
                // throws NumberFormatException here.
                callback.onResult(Integer.parseInt(code), msg, data);
            }

            // A failure reaches callback with code 99 and the error text.
            @Override
            public void onError(Call call, Exception e) {
                String err = e.toString();
                callback.onResult(99, err, null);
            }
        });
    }

    public void loadPosterCategories(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("URL", "a/nt/poster/categoryList");
        postJsonBody(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String msg, String data) {
                List<PosterTypeEntity> tabList = new ArrayList<>();
                try {
                    // For data [{...},{...}] two entities are built, each by a fresh Gson. If data
                    // is not a JSON array, the exception is caught and the callback still runs,
                    // with an empty list.
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        tabList.add(new Gson().fromJson(o.toString(), PosterTypeEntity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(Integer.parseInt(code), msg, tabList);
            }

            // Failures here also reach callback with code 99, and no list.
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }
}

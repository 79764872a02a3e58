/*
 * Handles plan creation, editing and comparison, plus the list of comparison candidates, for a
 * PlanCompareView. Each method stores a new BrokerApi in planApi and calls requestStringResult.
 * createPlan and editPlan write their endpoint into the caller's map, so that map is changed in
 * place. loadCompareResult expects the caller to have set "URL" already. Code 200 parses the data,
 * and code 402 calls authAgain in createPlan, loadCompareResult and editPlan.
 */
package com.zallero.insurance.presenter;

import com.google.gson.Gson;
import com.zallero.insurance.api.BrokerApi;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.entity.PlanEditEntity;
import com.zallero.insurance.entity.PlanPKEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.listener.contract.PlanCompareView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanPresenter extends WeakPresenter<PlanCompareView> {


    BrokerApi planApi;

    /**
     * Adds the create endpoint to param, which overwrites any "URL" the caller put there.
     */
    public void createPlan(Map<String, String> param) {
        param.put("URL", "api/plan/app/create");
        planApi = new BrokerApi();
        planApi.requestStringResult(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Passes the new plan id and its share title, description and image.
                        // optString gives "" for any field that is missing.
                        requireView().onStringSuccess(jsonObject.optString("id"), jsonObject.optString("shareTitle"),
                                jsonObject.optString("shareDesc"), jsonObject.optString("shareImg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (code == 402){
                    requireView().authAgain();
                }

            }
        });
    }

    public void loadCompareResult(Map<String, String> param) {

        planApi = new BrokerApi();
        planApi.requestStringResult(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                try {
                    if (code == 200) {
                        JSONObject resultObject = new JSONObject(data);
                        // Both ids are read as ints and turned into strings, so a missing id
                        // becomes "0".
                        requireView().onDuibiResult(resultObject.optInt("id") + "", resultObject.optInt("nextId") + "");
                    } else if (code == 402) {
                        requireView().authAgain();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The response code is not checked. result is parsed as a JSON array of PlanPKEntity items; if
     * it is not an array, the exception is printed and onDuibiList is not called.
     */
    public void loadPkList(String insCode) {
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/prosp/pk/list");
        param.put("insCode", insCode);
        planApi = new BrokerApi();
        planApi.requestStringResult(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                try {
                    List<PlanPKEntity> list = new ArrayList<>();
                    JSONArray data = new JSONArray(result);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.optJSONObject(i);
                        PlanPKEntity entity = new Gson().fromJson(jsonObject.toString(), PlanPKEntity.class);
                        list.add(entity);
                    }
                    requireView().onDuibiList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void editPlan(Map<String, String> param) {
        param.put("URL", "api/plan/app/edit");
        planApi = new BrokerApi();
        planApi.requestStringResult(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                if (code == 200) {
                    try {
                        // PlanEditEntity.fromJson can throw JSONException, which is caught and
                        // printed here.
                        requireView().onDataLsit(PlanEditEntity.fromJson(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (code == 402){
                    requireView().authAgain();
                }
            }
        });
    }

    /**
     * Sends the two plan ids as "Id" and "NextId". The callback does nothing with the response.
     */
    public void showContrast(int oldPlanId, int newPlanId) {
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/plan/contrast/show");
        param.put("Id", oldPlanId + "");
        param.put("NextId", newPlanId + "");
        planApi = new BrokerApi();
        planApi.requestStringResult(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
            }
        });
    }
}

/*
 * Fetches a PDF link and the insurance type list as raw strings through StringResultRequests, maps
 * them with Gson and passes them to the view. The presenter is raw, so each callback casts
 * requireView() to PdfUrlView or InsuranceTypeView, and the attached view must implement the one
 * the method uses. Both type-list methods also store the parsed list in the static
 * InsuranceTypeEntity.list, shared with any other reader of that field.
 */
package com.zallero.insurance.presenter;

import com.google.gson.Gson;
import com.zallero.insurance.api.StringResultRequests;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.entity.InsuranceTypeEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.listener.contract.InsuranceTypeView;
import com.zallero.insurance.listener.contract.PdfUrlView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsurancePresenter extends WeakPresenter {
    private StringResultRequests insuranceApi;

    public void loadPdfUrl(Map<String, String> options) {
        insuranceApi = new StringResultRequests();
        // options go through unchanged; this method adds no URL entry of its own, unlike the
        // type-list methods.
        insuranceApi.requestStringResult(options, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String body) {
                if (code == 200) {
                    try {
                        Gson gson = new Gson();
                        // Validates the body as a JSON object before mapping it
                        JSONObject jsonObject = new JSONObject(body);
                        InsuranceEntity pdfUrl = gson.fromJson(body, InsuranceEntity.class);
                        ((PdfUrlView) requireView()).onPdfURl(pdfUrl, msg, code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not a JSON object shows the server msg in an error
                        // dialog, the same as codes other than 200 and 402.
                        requireView().showErrorDialog(msg);
                    }
                } else if (code == 402) {
                    requireView().authAgain();
                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });
    }

    public void loadInsuranceTypes() {
        insuranceApi = new StringResultRequests();
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("URL", "api/clas/list");
        insuranceApi.requestStringResultAlt(bodyMap, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String body) {
                if (code == 200) {
                    try {
                        // The body must be a JSON array; Gson maps each element one at a time
                        // after it is turned back into text.
                        JSONArray jsonArray = new JSONArray(body);
                        Gson gson = new Gson();
                        List<InsuranceTypeEntity> types = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            String json = jsonArray.optJSONObject(i).toString();
                            types.add(gson.fromJson(json, InsuranceTypeEntity.class));
                        }
                        // Cached before the view is told, so later readers of the static list see
                        // the same entries the view shows.
                        InsuranceTypeEntity.list = types;
                        ((InsuranceTypeView) requireView()).showInsuranceTypes(types);
                    } catch (JSONException e) {
                        // Parse failures here and, below, every non-200 code, 402 included, fall
                        // back to the getDebugeList entries; no error dialog is shown.
                        e.printStackTrace();
                        ((InsuranceTypeView) requireView()).showInsuranceTypes(InsuranceTypeEntity.getDebugeList());
                    }
                } else {
                    ((InsuranceTypeView) requireView()).showInsuranceTypes(InsuranceTypeEntity.getDebugeList());
                }
            }
        });
    }

    public void preloadInsuranceTypes() {
        insuranceApi = new StringResultRequests();
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("URL", "api/clas/list");
        insuranceApi.requestStringResultAlt(bodyMap, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String body) {
                // Fills only the static cache: the code is not checked and no view method is
                // called, so a failed request or parse leaves the earlier list in place.
                try {
                    JSONArray jsonArray = new JSONArray(body);
                    Gson gson = new Gson();
                    List<InsuranceTypeEntity> types = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        String json = jsonArray.optJSONObject(i).toString();
                        types.add(gson.fromJson(json, InsuranceTypeEntity.class));
                    }
                    InsuranceTypeEntity.list = types;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

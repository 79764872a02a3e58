/*
 * Fetches data for the home screen and a few side requests: a salary calculation, feedback
 * submission, the combined home page and the broker's role. fetchData posts JSON through
 * HttpRequester to a fixed path. Every other method sets "URL" in a string map, stores a new
 * CommonApi in homeApi and reacts inside a ResultCallback. The broker id is read from SPUtils
 * storage under "brokerId", and loadBrokerRole writes the role back to that storage as
 * "brokerRoleCode". loadHomeInfo builds a HomeInfoEntity field by field from a single JSON object
 * and hands it to HomeInfoView.
 */
package com.zallero.insurance.presenter;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.api.CommonApi;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.entity.home.Banners;
import com.zallero.insurance.entity.home.HomeInfoEntity;
import com.zallero.insurance.entity.home.NextTeam;
import com.zallero.insurance.entity.home.Orders;
import com.zallero.insurance.entity.home.TeamRank;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.listener.contract.HomeInfoView;
import com.zallero.insurance.listener.contract.JsonResultView;
import com.zallero.insurance.listener.contract.ListRefresh;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends WeakPresenter {

    /**
     * Replaced on every CommonApi request, so it refers only to the latest one.
     */
    public CommonApi homeApi;


    public HomePresenter() {
    }


    /**
     * Posts map as a JSON body to the salary calculation path, parses the whole response into a
     * JSONObject and passes it to JsonResultView.onJsonResult. Network errors and unparseable
     * responses are only logged, so the view receives no call in those cases.
     */
    public void fetchData(HashMap<String, String> map) {
        new HttpRequester().doPostJson(ApiUrls.SalaryUrls.salaryCalculatePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.v("TYPE", e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.v("TYPE", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ((JsonResultView) requireView()).onJsonResult(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    public void submitFeedback(String content, String phoneNum) {
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/common/feedback");
        params.put("feedback", content);
        params.put("mobile", phoneNum);
        homeApi = new CommonApi();
        // On 200 the view is told to refresh through ListRefresh.RefreshCallback. Other codes
        // produce no feedback.
        homeApi.requestWithCallback(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 200) {
                    ((ListRefresh.RefreshCallback) requireView()).onRefresh();
                }
            }
        });
    }

    /**
     * Requests the combined home page for the stored broker and maps each top-level key of the
     * response into HomeInfoEntity. A 402 response asks the view to authenticate again.
     */
    public void loadHomeInfo() {
        homeApi = new CommonApi();
        Map<String, String> params = new HashMap<>();
        String cityName =  SPUtils.getInstance().getString("city");
        if (cityName != null) {
            if (!cityName.equals("")) {
            }
        }
        params.put("bokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("URL", "api/page/show");
        homeApi.requestWithCallback(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 200) {
                    HomeInfoEntity mHomeInfoEntity = new HomeInfoEntity();
                    Gson gson = new Gson();
                    LogUtils.d("Home",data);
                    try {
                        JSONObject jsObject = new JSONObject(data);
                        // "yeji" and "tuijian" are stored as raw JSON for the view to read. The
                        // opt calls return null when a key is absent instead of throwing.
                        mHomeInfoEntity.setYj(jsObject.optJSONObject("yeji"));
                        mHomeInfoEntity.setTuijian(jsObject.optJSONArray("tuijian"));
                        JSONArray teamRank = jsObject.optJSONArray("teamRank");
                        // Converted only when the array is present, so a missing "teamRank" leaves
                        // that field unset.
                        if (teamRank != null)
                            mHomeInfoEntity.setTeamRank(new TeamRank().fromJsonList(teamRank.toString()));
                        mHomeInfoEntity.setIsMail(jsObject.optInt("isMail"));

                        JSONObject nextTeam = jsObject.optJSONObject("nextTeam");
                        // Kept only when the outer object has both an inner "nextTeam" and a
                        // "team" entry. Otherwise the entity's next team is set to null
                        // explicitly.
                        if (nextTeam != null && nextTeam.has("nextTeam") && nextTeam.has("team")) {
                            NextTeam nextTeamEntity = new NextTeam();
                            nextTeamEntity.setNextTeam(nextTeam.optJSONObject("nextTeam"));
                            nextTeamEntity.setTeam(nextTeam.optJSONObject("team"));
                            mHomeInfoEntity.setNextTeam(nextTeamEntity);
                        } else {
                            mHomeInfoEntity.setNextTeam(null);
                        }

                        JSONArray orders = jsObject.optJSONArray("orders");
                        List<Orders> orderList = new ArrayList<>();
                        // The null check sits in the loop condition, so a missing "orders" array
                        // produces an empty list rather than null.
                        for (int i = 0; orders != null && i < orders.length(); i++) {
                            JSONObject o = orders.optJSONObject(i);
                            orderList.add(gson.fromJson(o.toString(), Orders.class));
                        }
                        mHomeInfoEntity.setOrders(orderList);
                        JSONArray insProds = jsObject.optJSONArray("insProds");

                        List<InsuranceEntity> insuranceEntityList = new ArrayList<>();
                        // Products are mapped by hand rather than through Gson. The opt getters
                        // fill in 0 or "" for any missing field.
                        for (int i = 0; insProds != null && i < insProds.length(); i++) {
                            JSONObject o = insProds.optJSONObject(i);
                            InsuranceEntity entity = new InsuranceEntity();
                            entity.setId(o.optInt("id"));
                            entity.setInsName(o.optString("insName"));
                            entity.setMiniPrem(o.optString("miniPrem"));
                            entity.setShortInsurerName(o.optString("shortInsurerName"));
                            entity.setInsImg(o.optString("insImg"));
                            entity.setSup_1(o.optString("sup_1"));
                            entity.setSup_2(o.optString("sup_2"));
                            entity.setIsPlan(o.optInt("isPlan"));
                            entity.setIsHot(o.optInt("isHot"));
                            entity.setSup_3(o.optString("sup_3"));
                            // prodSup is read only as an array. An empty string or any other
                            // non-array value leaves the list empty.
                            JSONArray sup = o.optJSONArray("prodSup");
                            List<String> prodSup = new ArrayList<>();
                            if (sup != null) {
                                for (int j = 0; j < sup.length(); j++) {
                                    prodSup.add(sup.optString(j));
                                }
                            }
                            entity.setProdSup(prodSup);
                            insuranceEntityList.add(entity);
                        }
                        mHomeInfoEntity.setInsProds(insuranceEntityList);

                        JSONArray banners = jsObject.optJSONArray("banners");
                        List<Banners> bannersList = new ArrayList<>();
                        if (banners != null)
                            bannersList.addAll(Banners.fromJson(banners));
                        mHomeInfoEntity.setBanners(bannersList);
                        JSONArray infos = jsObject.optJSONArray("infos");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block, so an entity that was only partly filled before a
                    // JSONException is still shown.
                    if (requireView() != null)
                        ((HomeInfoView) requireView()).showHomeInfo(mHomeInfoEntity);
                } else if (code == 402) {
                    if (requireView() != null)
                        requireView().authAgain();
                } else {
                    if (requireView() != null)
                        requireView().showErrorDialog(msg);
                }
            }
        });

    }

    /**
     * Requests the broker's role and caches its "code" in SPUtils under "brokerRoleCode". Only a
     * 200 response is handled.
     */
    public void loadBrokerRole() {
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/broker/role");
        param.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        homeApi = new CommonApi();
        homeApi.requestStringResult(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 200) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        // optInt stores 0 when "code" is absent.
                        SPUtils.getInstance().put("brokerRoleCode", obj.optInt("code"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}

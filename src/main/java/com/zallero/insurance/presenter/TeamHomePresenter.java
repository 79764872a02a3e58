/*
 * Sends team API requests and hands each parsed result to the attached view. The view is cast to
 * the interface each method needs, so it must implement BelongTeamView, PersonInfoView,
 * BasicInfoView or TypeListView to match the call. Each call replaces teamModel with a new
 * BasicInfoRequest. loadRiskTypes shows the loading dialog, and code 402 triggers authAgain where
 * it is handled.
 */
package com.zallero.insurance.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.api.BasicInfoRequest;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.BasicInfo;
import com.zallero.insurance.entity.team.BelongTeam2Entity;
import com.zallero.insurance.entity.team.TeamPersonInfoEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.listener.contract.BasicInfoView;
import com.zallero.insurance.listener.contract.TeamView;
import com.zallero.insurance.listener.contract.TypeListView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;

public class TeamHomePresenter extends WeakPresenter {
    /**
     * Reassigned on every call, so it holds only the most recent request object.
     */
    private BasicInfoRequest teamModel;

    /**
     * 获取团队首页信息
     */
    public void loadHomeInfo(String type, String brokerCode) {
        teamModel = new BasicInfoRequest();
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // Only type "99" sends brokerCode, and on success stores the returned brokerId under
        // "brokerId_other"; a null type throws here.
        if (type.equals("99")) {
            map.put("brokerCode", brokerCode);
        }

        // Posts to a full gateway URL, while the other methods pass a relative path in the "URL"
        // map entry.
        PostRequestHelper.postWithProposalCode(UrlConfig.gatewayBaseUrl + "api/team/homeInfo", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                BelongTeam2Entity teamEntity = new Gson().fromJson(response, BelongTeam2Entity.class);
                // Non-200 codes and onError never reach the view.
                if (teamEntity.getCode() == 200) {

                    if (type.equals("99")) {
                        // The empty-string concatenation stores brokerId as a String whatever its
                        // type.
                        SPUtils.getInstance().put("brokerId_other", "" + teamEntity.getResult().getBrokerId());
                    }

                    ((TeamView.BelongTeamView) requireView()).onSuccessDate(teamEntity);
                }
            }
        }, map);
    }

    /**
     * 获取个人基本信息
     */
    public void loadBrokerHomeInfo(String brokerId) {
        teamModel = new BasicInfoRequest();
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/team/brokerHomeInfo");
        map.put("brokerId", brokerId);
        teamModel.requestStringResult(map, new ResultCallback<String>() {

            @Override
            public void onResult(int code, String msg, String response) {
                LogUtils.d(msg);
                // Dismisses the dialog for every result before branching, though this method does
                // not show it.
                requireView().dismissLoadingDialog();
                if (code == 200) {
                    TeamPersonInfoEntity teamPersonInfoEntity = new Gson().fromJson(response, TeamPersonInfoEntity.class);
                    ((TeamView.PersonInfoView) requireView()).onSuccessDate(teamPersonInfoEntity);

                } else if (code == 402) {
                    // Other non-200 codes are only logged.
                    requireView().authAgain();
                }
                LogUtils.d("log", msg);
            }
        });
    }

    /**
     * 获取基本信息
     */
    public void loadBasicInfo() {
        teamModel = new BasicInfoRequest();
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/team/basicInfo");
        teamModel.fetchBasicInfo(map, new ResultCallback<BasicInfo>() {
            @Override
            public void onResult(int code, String msg, BasicInfo response) {
                // Any non-200 code shows msg as a toast.
                if (code == 200) {
                    ((BasicInfoView) requireView()).initSuccess(response);
                } else {
                    ((BasicInfoView) requireView()).showErrorToast(msg);
                }
                LogUtils.d("log", msg);
            }
        });
    }

    /**
     * 获取险种
     */
    public void loadRiskTypes(String type) {
        teamModel = new BasicInfoRequest();
        // Shown before the request and dismissed first thing in the callback.
        requireView().showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/team/riskTypes");
        map.put("type", type);
        // brokerCode comes from stored preferences, not from a parameter.
        map.put("brokerCode", SPUtils.getInstance().getString("brokerCode"));
        teamModel.fetchJsonArray(map, new ResultCallback<JSONArray>() {
            @Override
            public void onResult(int code, String msg, JSONArray response) {
                requireView().dismissLoadingDialog();
                // 200 delivers the list, 500 reports no risk types, 402 asks for
                // re-authentication, and any other code is ignored.
                if (code == 200) {
                    ((TypeListView) requireView()).onDataSuccess(response);
                }else if (code==500){
                    ((TypeListView)requireView()).onNoType();
                } else if (code==402){
                    requireView().authAgain();
                }
            }
        });
    }

}

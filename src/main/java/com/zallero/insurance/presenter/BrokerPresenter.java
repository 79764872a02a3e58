/*
 * Loads and edits the current broker's profile through StyleShowApi and routes server codes to the
 * StyleShowView held by WeakPresenter. loadBrokerInfo and editBrokerInfo share one result mapping,
 * while saveBrokerInfo sends a caller-built map and only reports success. Each call stores a fresh
 * StyleShowApi in the shared field, so the field holds the one from the latest call.
 */
package com.zallero.insurance.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.api.StyleShowApi;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.entity.StyleShowEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.listener.contract.StyleShowView;

import java.util.HashMap;
import java.util.Map;

public class BrokerPresenter extends WeakPresenter<StyleShowView> {
    private StyleShowApi infoApi;

    public void loadBrokerInfo() {
        // The loading dialog is shown before the request and dismissed first thing in the
        // callback, whatever the code.
        requireView().showLoadingDialog();
        infoApi = new StyleShowApi();
        Map<String, String> map = new HashMap<>();
        // The endpoint path travels in the same map as the request fields, under the key URL;
        // token and brokerId come from the default SPUtils store.
        map.put("URL", "api/broker/show");
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        infoApi.fetchStyleShow(map, new ResultCallback<StyleShowEntity>() {
            @Override
            public void onResult(int code, String msg, StyleShowEntity body) {
                requireView().dismissLoadingDialog();
                // 200 delivers the entity, 402 asks the view to authenticate again, and every
                // other code shows msg.
                if (code == 200) {
                    requireView().getInfoSuccess(body);
                } else if (code == 402) {
                    requireView().authAgain();
                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });
    }

    public void editBrokerInfo(StyleShowEntity styleShowEntity) {
        infoApi = new StyleShowApi();
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/broker/edit");
        // id becomes a string by concatenation, e.g. 15 becomes "15".
        map.put("id", styleShowEntity.getId() + "");
        map.put("name", styleShowEntity.getName());
        map.put("nickName", styleShowEntity.getNickName());
        map.put("wechat", styleShowEntity.getWechat());
        map.put("headImg", styleShowEntity.getHeadImg());
        map.put("individual", styleShowEntity.getIndividual());
        map.put("companyPro", styleShowEntity.getCompanyPro());
        map.put("brokeGrade", styleShowEntity.getBrokeGrade());
        // As in loadBrokerInfo, codes other than 200 and 402 show msg in an error dialog. The loading
        // dialog is dismissed here but not shown.
        infoApi.fetchStyleShow(map, new ResultCallback<StyleShowEntity>() {
            @Override
            public void onResult(int code, String msg, StyleShowEntity body) {
                requireView().dismissLoadingDialog();
                if (code == 200) {
                    requireView().getInfoSuccess(body);
                } else if (code == 402) {
                    requireView().authAgain();
                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });
    }

    public void saveBrokerInfo(Map<String, Object> bodyMap) {
        infoApi = new StyleShowApi();
        // Adds URL to the caller's own map, so the caller sees that entry afterwards.
        bodyMap.put("URL", "api/broker/edit");
        infoApi.fetchStyleString(bodyMap, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String body) {
                // Codes other than 200 reach no view method, and success passes a null entity, so
                // getInfoSuccess must accept null.
                if (code == 200) {
                    requireView().getInfoSuccess(null);
                }
            }
        });
    }

}

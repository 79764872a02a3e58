/*
 * Handles the server reply to a request that creates a custom visit event. On success it closes
 * the input dialog and inserts the new event into the event grid. Two codes force a logout, and
 * any other failure shows the server's message.
 */
package com.zallero.insurance.activity.customer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.entity.EventSection;
import com.zallero.insurance.entity.VisitEventEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class AddEventCallback extends StringCallback {
    final AddEventYesListener parent;
    final String name;

    AddEventCallback(AddEventYesListener fragment, String name) {
        this.parent = fragment;
        this.name = name;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.d(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        LogUtils.i(response);
        JSONObject jsonObject = JSON.parseObject(response);

        // Codes 200 and 10000 both count as success. The returned id is read as text and turned
        // into an int with Integer.parseInt.
        if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
            String firObj = jsonObject.getString("id");
            parent.dialog.dismiss();
            // Inserts at one less than the clicked add entry's position, so a click at 12 inserts
            // at index 11. The new tag carries the typed name and the custom group string.
            parent.adapter.addData(parent.position - 1, new EventSection(new VisitEventEntity.ResultBean.LaberListBean(Integer.parseInt(firObj), name, "自定义标签")));
        } else if (jsonObject.getIntValue("code") == 50001) {
            AppCommonUtils.forceLogout("");
        } else if (jsonObject.getIntValue("code") == 50005) {
            AppCommonUtils.forceLogout(jsonObject.getString("msg"));
        } else {
            ToastUtils.showShort(jsonObject.getString("msg"));
        }
    }
}

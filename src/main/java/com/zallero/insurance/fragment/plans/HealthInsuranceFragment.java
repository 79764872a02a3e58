/*
 * Supplies the health-insurance list's request parameters, item type, row layout and row binding
 * to the generic XListFragment base. The "type" argument is sent as the grade, so the fragment has
 * to be created with arguments that hold that key.
 */
package com.zallero.insurance.fragment.plans;

import android.os.Bundle;
import android.view.View;

import com.zallero.insurance.R;
import com.zallero.insurance.entity.HealthInsuranceEntity;
import com.zallero.insurance.fragment.XListFragment;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康保险
 */
public class HealthInsuranceFragment extends XListFragment<HealthInsuranceEntity> {

    @Override
    public void showMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<HealthInsuranceEntity> getItemClass() {
        return HealthInsuranceEntity.class;
    }

    @Override
    protected Map<String, String> getParams() {
        Bundle bundle = getArguments();
        String type = bundle.getString("type");
        Map<String, String> map = new HashMap<>();
        map.put("grade", type);
        // The endpoint path goes into the same map as the query fields, under the key "URL".
        map.put("URL", "api/team/plans");
        return map;
    }

    @Override
    protected void onItemClicked(View view, int position) {


    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_insurance;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, HealthInsuranceEntity entity) {
        // The premium is shown as "卖出保费：<amount>元" and the broker as "代理人:<name>"; the row image
        // is loaded from the plan image URL.
        holder.setText(R.id.name, "卖出保费：" + entity.getHxPremium() + "元");
        holder.setText(R.id.plopleName, "代理人:" + entity.getBrokerName());
        holder.setText(R.id.time, entity.getCreateTime());
        holder.setText(R.id.insType, entity.getInsurerName());
        holder.setImageUrl(R.id.imageView, entity.getPlanImg());
    }
}

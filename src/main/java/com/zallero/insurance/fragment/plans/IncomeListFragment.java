/*
 * Turns a team-income response into IncomeEntity rows and binds each row's insurance name, broker,
 * date and image. getParams builds the request from the "type" and "personId" arguments.
 * showMessage receives the response text, closes the loading dialog, and then either ends loading
 * or hands the parsed rows to showList.
 */
package com.zallero.insurance.fragment.plans;

import android.view.View;

import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.IncomeEntity;
import com.zallero.insurance.fragment.XStringListFragment;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益明细
 */
public class IncomeListFragment extends XStringListFragment<IncomeEntity> {

    @Override
    public void showMessage(String json) {
        // The dialog is dismissed before parsing, so it closes on every path, including a parse
        // failure.
        dismissLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject pageInfo = jsonObject.optJSONObject("pageInfo");
            // A missing pageInfo object or a missing data array ends loading through
            // onLoadComplete without calling showList. An empty data array still goes through
            // showList, with no rows.
            if (pageInfo == null) {
                onLoadComplete();
                return;
            }
            JSONArray array = pageInfo.optJSONArray("data");
            if (array == null) {
                onLoadComplete();
                return;
            }

            List<IncomeEntity> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsyb = array.optJSONObject(i);
                // Each element is serialised back to text and decoded by Gson, so its fields map
                // by name onto IncomeEntity.
                IncomeEntity proprietaryEntity = new Gson().fromJson(jsyb.toString(), IncomeEntity.class);
                list.add(proprietaryEntity);
            }
            showList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<IncomeEntity> getItemClass() {
        return IncomeEntity.class;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> map = new HashMap<>();
        String type = getArguments().getString("type");
        String personId = getArguments().getString("personId");
        // riskType takes the "type" argument and brokerCode takes the "personId" argument; a key
        // missing from the arguments puts a null value into the map.
        map.put("riskType", type);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        map.put("brokerCode", personId);
        // Both date bounds are sent as empty strings.
        map.put("startDate", "");
        map.put("endDate", "");
        map.put("URL", "api/team/oneIssueDetail");
        return map;
    }

    @Override
    protected void onItemClicked(View view, int position) {

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_person_income;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, IncomeEntity entity) {
        holder.setText(R.id.name, entity.getInsName());
        holder.setText(R.id.zhiwei, "代理人：" + entity.getBrokerName());
        holder.setText(R.id.time, entity.getWrDate());
        // insType shows the insurance name, the same value the name field shows.
        holder.setText(R.id.insType, entity.getInsName());
        holder.setImageUrl(R.id.imageView, entity.getInsImg());
    }

}

/*
 * Fills in XTeamFragment for IncomeTeamEntity rows. The overrides supply the request parameters,
 * the row layout, the entity class and the row binder. The parameters carry the "type" argument as
 * riskType and the endpoint path under the "URL" key.
 */
package com.zallero.insurance.fragment;

import android.view.View;

import com.zallero.insurance.R;
import com.zallero.insurance.entity.IncomeTeamEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class TeamIncomeListFragment extends XTeamFragment<IncomeTeamEntity> {

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<String, String>();
        String riskType = getArguments().getString("type");
        getArguments().getString("id");
        map.put("riskType", riskType);
        map.put("URL", "api/team/teamIssueDetail");
        return map;
    }

    @Override
    protected int getColumnCount() {
        // Returns the row layout resource id used for each list item.
        return R.layout.item_team_income;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, IncomeTeamEntity item) {
        helper.setText(R.id.name,item.getBrokerName());
        // The agent label is followed by the standPrem value.
        helper.setText(R.id.zhiwei,"代理人："+item.getStandPrem());
        helper.setText(R.id.time,item.getWrDate());
        helper.setText(R.id.insName,item.getInsName());
        helper.setText(R.id.insType,item.getInsCompany());
        helper.setImageUrl(R.id.imageView,item.getInsImg());
    }

    @Override
    protected Class<IncomeTeamEntity> getEntityClass() {
        return IncomeTeamEntity.class;
    }

    /**
     * Row clicks are left without an action.
     */
    @Override
    protected void onItemClick3(View v, int pos) {
    }
}

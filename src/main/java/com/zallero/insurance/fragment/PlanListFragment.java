/*
 * Shows a vertical list of plans fetched from api/prosp/list, each row showing the insurer name
 * and a top image. A tap opens the plan's edit page in NewWebViewActivity when a token is stored.
 * Otherwise it sends the user to LoginActivity with the tapped plan attached.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.PlanListEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;
import com.zallero.insurance.widget.recycler.RecycleViewDivider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PlanListFragment extends XListFragment<PlanListEntity> {


    @Override
    protected void initView() {
        super.initView();
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 30, 0));
    }

    @Override
    protected Class<PlanListEntity> getItemClass() {
        return PlanListEntity.class;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/prosp/list");
        return map;
    }

    @Override
    protected void onItemClicked(View view, int position) {

        // SPUtils.getString returns an empty string when the key is absent, so a missing token
        // counts as logged out.
        if (!SPUtils.getInstance().getString("token").equals("")) {//登录态
            // Builds the page URL by plain concatenation, placing the tapped plan's insCode, the
            // stored brokerId and the token into the query string as they are. For insCode A1 the
            // result ends in editBusiness.html?insCode=A1&brokerId=…&token=…, so the web page
            // receives the session token.
            String web_url = UrlConfig.mBaseUrl + "app/editBusiness.html" +
                    "?insCode=" + getData().get(position).getInsCode() +
                    "&brokerId=" + SPUtils.getInstance().getString("brokerId") +
                    "&token=" + SPUtils.getInstance().getString("token");
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            intent.putExtra("url", web_url);
            intent.putExtra("isShare", false);
            // The title comes from getInsName, while the row itself shows getInsurerName.
            intent.putExtra("title", getData().get(position).getInsName());
            startActivity(intent);
        } else {//非登录态
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The cast requires PlanListEntity to implement Serializable, or it throws
            // ClassCastException when the row is tapped.
            intent.putExtra("entity", (Serializable) getData().get(position));
            startActivity(intent);
        }
    }

    @Override
    protected void convertItem(BaseViewHolder holder, PlanListEntity entity) {
        holder.setText(R.id.name, entity.getInsurerName());
        holder.setImageUrlPlan(R.id.imageView, entity.getTopImg());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_plan_list2;
    }
}

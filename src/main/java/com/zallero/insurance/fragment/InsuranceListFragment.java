/*
 * Lists insurance products from "api/ins/list" on top of XStringBackListFragment. The base class
 * is given the row layout, item class, request parameters and empty-state text and image through
 * these overrides. convertItem fills each row. onItemClicked opens InsuranceDetailsActivity with
 * the tapped product passed as a Serializable extra.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.view.View;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.InsuranceDetailsActivity;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InsuranceListFragment extends XStringBackListFragment<InsuranceEntity> {


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_insurance;
    }

    @Override
    public void onScroll(View view, int firstVisibleItem, int totalVisibleItem,
                         int totalItemCount, int pastVisibleItems) {

    }

    @Override
    protected void onItemClicked(View view, int position) {
        Intent intent = new Intent(getActivity(), InsuranceDetailsActivity.class);
        // The click position is one ahead of the data index: position 1 maps to getData().get(0),
        // and position 5 to get(4).
        intent.putExtra("entity", (Serializable) getData().get(position - 1));
        startActivity(intent);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, InsuranceEntity item) {
        helper.setText(R.id.title, item.getInsName());
        // A fixed query string is appended to each image URL before it is loaded.
        helper.setImageUrl(R.id.image, item.getInsImg() + "?imageslim|roundPic/radius/5");
        helper.setText(R.id.typeName, item.getShortInsurerName());
        helper.setText(R.id.money, item.getMiniPrem());
        // Only isHot equal to 1 shows the hot marker; every other value hides it.
        if (item.getIsHot() == 1) helper.setVisible(R.id.hotView, View.VISIBLE);
        else helper.setVisible(R.id.hotView, View.GONE);
        // The divider view is hidden when the row's layout position equals the data size; for
        // example, with 5 items that is the row at layout position 5.
        if (helper.getLayoutPosition() == getData().size()) {
            helper.setVisible(R.id.viewSSS, View.INVISIBLE);
        }
        helper.setText(R.id.contentOne, item.getSup_1());
        helper.setText(R.id.contentTwo, item.getSup_2());
        helper.setText(R.id.contentThree, item.getSup_3());
    }

    @Override
    protected Class<InsuranceEntity> getItemClass() {
        return InsuranceEntity.class;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The endpoint path is passed in the parameter map under the key "URL"; no other
        // parameters are sent.
        params.put("URL", "api/ins/list");
        return params;
    }

    @Override
    protected String getEmptyText() {

        return "暂无产品 ";
    }

    @Override
    protected int getEmptyImageRes() {
        return R.mipmap.plan_default;
    }
}

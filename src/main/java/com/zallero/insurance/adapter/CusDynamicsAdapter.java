/*
 * Binds each customer activity record to a list row, showing its time and log text and, except for
 * type 5, its reading length.
 */
package com.zallero.insurance.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.CustomerDetailEntity;

public class CusDynamicsAdapter extends BaseQuickAdapter<CustomerDetailEntity.ResultBean.CusDynamicBean, BaseViewHolder> {

    public CusDynamicsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerDetailEntity.ResultBean.CusDynamicBean item) {
        helper.setText(R.id.tv_date, item.getTime());
        helper.setText(R.id.tv_content, item.getLog());
        // 类型5不显示阅读时长
        if (item.getType() == 5) {
            helper.getView(R.id.tv_duration).setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE explicitly, because a recycled view last bound to a type-5 row
            // would otherwise stay hidden.
            helper.getView(R.id.tv_duration).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_duration, item.getReadLen());
        }
    }
}

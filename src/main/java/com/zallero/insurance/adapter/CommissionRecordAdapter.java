/*
 * Binds commission income rows: the month goes in tv_name, the time in tv_date, and the amount in
 * tv_money with "元" appended. For example, an amount of 120.5 shows as "120.5元".
 */
package com.zallero.insurance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.CommissionRecordEntity;

//佣金收入记录
public class CommissionRecordAdapter extends BaseQuickAdapter<CommissionRecordEntity.ResultBean.ListBean, BaseViewHolder> {
    public CommissionRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommissionRecordEntity.ResultBean.ListBean listBean) {
        holder.setText(R.id.tv_name, listBean.getMonth());
        holder.setText(R.id.tv_date, listBean.getTime());
        holder.setText(R.id.tv_money, listBean.getAmount() + "元");
    }
}

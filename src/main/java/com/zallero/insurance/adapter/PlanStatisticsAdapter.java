/*
 * Binds plan statistics rows with plan name, gender and age, annual amount, creation time, plan
 * type and a plan image loaded by Picasso.
 */
package com.zallero.insurance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.PlanStatisticsEntity;

/**
 * 功 能:计划书统计适配器
 */
public class PlanStatisticsAdapter extends BaseQuickAdapter<PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean, BaseViewHolder> {


    public PlanStatisticsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean item) {
        PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean bean = item;
        helper.setText(R.id.tv_name, bean.getPlanName());
        // Gender 0 gives 男 (male), and any other value gives 女 (female). For example, gender 1
        // with age 30 shows 女 30岁.
        helper.setText(R.id.tv_info, (bean.getGender() == 0 ? "男 " : "女 ") + bean.getAge() + "岁");
        // The amount is wrapped as 年交 (annual payment) before it and 元 after it, so 5000 shows as
        // 年交5000元.
        helper.setText(R.id.tv_price, "年交" + bean.getAmount() + "元");
        helper.setText(R.id.tv_time, bean.getCreateTime());
        helper.setText(R.id.tv_company, bean.getPlanType());
        Picasso.get().load(bean.getPlanImg()).into(((ImageView) helper.getView(R.id.iv_icon)));

    }
}

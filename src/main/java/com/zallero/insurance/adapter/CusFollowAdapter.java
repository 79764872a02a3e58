/*
 * Binds each communication record of a customer to a row, putting the visit place and the time
 * into two text views, with fixed fallback text when either value is null or empty.
 */
package com.zallero.insurance.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.CustomerDetailEntity;

public class CusFollowAdapter extends BaseQuickAdapter<CustomerDetailEntity.ResultBean.CommRecordListBean, BaseViewHolder> {
    public CusFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerDetailEntity.ResultBean.CommRecordListBean item) {
        if (StringUtils.isEmpty(item.getPlace())) {
            // The empty fallback has a space after the colon, while the filled form has none; for
            // example, place "A" gives "拜访地点:A".
            helper.setText(R.id.tv_content, "拜访地点: 暂无");
        } else {
            helper.setText(R.id.tv_content, "拜访地点:" + item.getPlace());
        }
        if (StringUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_date, "暂无时间");
        } else {
            helper.setText(R.id.tv_date, item.getTime());
        }
    }
}

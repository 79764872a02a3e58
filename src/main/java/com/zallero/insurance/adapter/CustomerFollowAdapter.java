/*
 * Binds follow-up reminder rows. Each ResultBean supplies a name, a last-contact line, a reminder
 * sentence built around its day count, and a circular avatar loaded through ImageLoader3.
 */
package com.zallero.insurance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.CustomerFollowEntity;
import com.zallero.insurance.utils.ImageLoader3;

public class CustomerFollowAdapter extends BaseQuickAdapter<CustomerFollowEntity.ResultBean, BaseViewHolder> {
    public CustomerFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFollowEntity.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, "最后跟进 " + item.getLastContactDate());
        // The count is concatenated as it is, so 7 gives "你在7天内未联系客户，赶快跟进吧！".
        helper.setText(R.id.tv_remind, "你在" + item.getNotContactedDays() + "天内未联系客户，赶快跟进吧！");
        ImageView imageView = helper.getView(R.id.iv_headimage);
        ImageLoader3.loadCircleImage(item.getImg(), imageView);
    }
}

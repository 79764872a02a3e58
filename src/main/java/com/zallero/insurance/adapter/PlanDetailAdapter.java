/*
 * Binds plan-reading records with reader name, read length, location followed by phone model,
 * access time and an avatar loaded through Picasso with CircleTransform.
 */
package com.zallero.insurance.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.PlanDetailsEntity;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

public class PlanDetailAdapter extends BaseQuickAdapter<PlanDetailsEntity.ResultBean.ReadRecordsBean, BaseViewHolder> {

    public PlanDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanDetailsEntity.ResultBean.ReadRecordsBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_read_time, "阅读时长：" + bean.getRead_len());
        // Location and phone model are joined with no separator, so A and B show as 访问位置：AB.
        holder.setText(R.id.tv_position, "访问位置：" + bean.getLoaction() + bean.getPhone_model());
        holder.setText(R.id.tv_date, bean.getAccess_time());
        // With MemoryPolicy.NO_CACHE, Picasso neither reads avatars from its memory cache nor
        // stores them there, so each bind fetches the image again. An empty head_img instead loads
        // a null path, which clears the view.
        if (!StringUtils.isEmpty(bean.getHead_img())) {
            ImageView iv_headimage = holder.getView(R.id.iv_headimage);
            Picasso.get().load(bean.getHead_img())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CircleTransform())
                    .into(iv_headimage);
        } else {
            ImageView iv_headimage = holder.getView(R.id.iv_headimage);
            Picasso.get().load((String) null).into(iv_headimage);
        }
    }
}

/*
 * Binds reader-visit rows with the reader's name, date, location, read length, phone model and
 * avatar. The row's look follows the bean's state. State 0 paints the name and all detail texts in
 * read_detail and uses the plain time, location and phone icons. Any other state paints the name
 * black, the details read_detail2 and tv_next in the next color, and uses the _def icons. The
 * avatar is loaded through Picasso with CircleTransform applied.
 */
package com.zallero.insurance.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.NewsReadEntity;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

public class NewReadAdapter extends BaseQuickAdapter<NewsReadEntity.ResultBean.ListBean, BaseViewHolder> {
    public NewReadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsReadEntity.ResultBean.ListBean entity2) {
        NewsReadEntity.ResultBean.ListBean bean = entity2;

       TextView tv_name = holder.getView(R.id.tv_name);
       TextView tv_next = holder.getView(R.id.tv_next);
       TextView tv_local_desc = holder.getView(R.id.tv_local_desc);
       TextView tv_phone_desc = holder.getView(R.id.tv_phone_desc);
       TextView tv_time_desc = holder.getView(R.id.tv_time_desc);
       TextView tv_local = holder.getView(R.id.tv_local);
       TextView tv_time = holder.getView(R.id.tv_time);
       TextView tv_phone = holder.getView(R.id.tv_phone);
       ImageView iv_time = holder.getView(R.id.iv_time);
       ImageView iv_local = holder.getView(R.id.iv_local);
       ImageView iv_phone = holder.getView(R.id.iv_phone);
        // Both branches set every text color and every icon, because views are recycled and a row
        // must not keep the previous item's style.
        if (bean.getState()==0) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_local_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_time_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_phone_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_local.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_phone.setTextColor(mContext.getResources().getColor(R.color.read_detail));
            tv_next.setTextColor(mContext.getResources().getColor(R.color.read_detail));

            iv_time.setImageResource(R.mipmap.icon_time);
            iv_local.setImageResource(R.mipmap.icon_pos);
            iv_phone.setImageResource(R.mipmap.icon_phone);

        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_local_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_time_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_phone_desc.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_local.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_phone.setTextColor(mContext.getResources().getColor(R.color.read_detail2));
            tv_next.setTextColor(mContext.getResources().getColor(R.color.next));

            iv_time.setImageResource(R.mipmap.icon_time_def);
            iv_local.setImageResource(R.mipmap.icon_pos_def);
            iv_phone.setImageResource(R.mipmap.icon_phone_def);

        }
        // tv_name gets its color above and its text here. tv_next gets a color but no text in this
        // method.
        holder.setText(R.id.tv_date, bean.getCreateTime());
        holder.setText(R.id.tv_name, bean.getWebchatName());
        holder.setText(R.id.tv_local_desc, bean.getLoaction());
        holder.setText(R.id.tv_time_desc, bean.getReadLen());
        holder.setText(R.id.tv_phone_desc, bean.getPhoneModel());
        // A row that fails this check has any pending load cancelled and its image cleared.
        if (!StringUtils.isEmpty(bean.getHeadImg())) {
            ImageView iv_headimage = holder.getView(R.id.iv_headimage);
            // CircleTransform is applied to the avatar only; the empty case below loads nothing to
            // transform.
            Picasso.get().load(bean.getHeadImg())
                    .transform(new CircleTransform())
                    .into(iv_headimage);
        } else {
            ImageView iv_headimage = holder.getView(R.id.iv_headimage);
            Picasso.get().load((String) null).into(iv_headimage);
        }
    }
}

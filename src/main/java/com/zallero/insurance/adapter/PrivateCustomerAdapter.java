/*
 * Binds each group icon entry to a row showing its name and an icon image loaded by Picasso.
 */
package com.zallero.insurance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.ExhibitionEntity;

public class PrivateCustomerAdapter extends BaseQuickAdapter<ExhibitionEntity.DataBean.GroupIconsBean, BaseViewHolder> {
    public PrivateCustomerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExhibitionEntity.DataBean.GroupIconsBean bean) {
        holder.setText(R.id.tv_desc, bean.getName());
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // The icon path goes to Picasso unchanged. Picasso rejects an empty string path, so an
        // entry's icon must be a non-empty URL or null.
        Picasso.get().load(bean.getIcon()).into(iv_icon);
    }
}

/*
 * Binds a grid of picked image paths in which the string "add" stands for the add-image tile; that
 * tile shows a fixed icon and no delete button.
 */
package com.zallero.insurance.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageLoader3;

public class FeedBackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FeedBackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView iv_del = helper.getView(R.id.iv_del);
        // Registered on every row, but the delete icon is hidden on the add tile, so only image
        // rows can report it. Both branches set visibility because holders are recycled.
        helper.addOnClickListener(R.id.iv_del);
        if ("add".equals(item)) {
            imageView.setImageResource(R.mipmap.icon_add_image);
            iv_del.setVisibility(View.GONE);
        } else {
            ImageLoader3.loadLocalRoundImage(item, imageView);
            iv_del.setVisibility(View.VISIBLE);
        }
    }
}

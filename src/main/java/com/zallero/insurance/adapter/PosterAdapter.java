/*
 * Shows each poster as a single image, loaded by Picasso from its URL with the ?imageslim suffix
 * appended.
 */
package com.zallero.insurance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.PosterEntity;

public class PosterAdapter extends BaseQuickAdapter<PosterEntity.ResultBean, BaseViewHolder> {

    public PosterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterEntity.ResultBean item) {
        PosterEntity.ResultBean bean = item;
        // Only iv_photo is bound, and the suffix is appended to every URL exactly as stored.
        Picasso.get().load(bean.getImgUrl() + "?imageslim").into((ImageView) helper.getView(R.id.iv_photo));
    }
}

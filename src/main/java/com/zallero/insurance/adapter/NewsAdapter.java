/*
 * Binds news rows with title, author, share and browse counts, a rounded article image and an
 * author avatar. Both images load through Glide using the Context passed to the constructor, and
 * not the adapter's own mContext.
 */
package com.zallero.insurance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.NewsEntity;

/**
 * 描述：新闻的适配器
 */
public class NewsAdapter extends BaseQuickAdapter<NewsEntity.DataBean.DataListBean, BaseViewHolder> {
    /**
     * Context used by Glide.with for both image loads in convert.
     */
    private Context context;

    public NewsAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity.DataBean.DataListBean item) {
        NewsEntity.DataBean.DataListBean bean = item;
        helper.setText(R.id.tv_desc, bean.getTitle());
        helper.setText(R.id.tv_auther, bean.getAuthor());
        // The article image is loaded without the StringUtils.isEmpty check that guards the author image below.
        Glide.with(context)
                .load(bean.getImageUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) helper.getView(R.id.iv_photo));
        if (!StringUtils.isEmpty(bean.getAuthorImage())) {
            // CircleCrop shapes the author image into a circle, while the article image above gets
            // RoundedCorners with a radius of 20 pixels.
            Glide.with(context)
                    .load(bean.getAuthorImage())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.iv_headimage));
        } else {
            ImageView headImage = helper.getView(R.id.iv_headimage);
            // Clearing the Glide request first stops a load started for a previous item from
            // filling this recycled view after the drawable is emptied.
            Glide.with(context).clear(headImage);
            headImage.setImageDrawable(null);
        }

        // Appending to an empty string hands setText a String, whatever numeric type the count
        // has.
        helper.setText(R.id.tv_share_new, "" + bean.getShareNum());
        helper.setText(R.id.tv_read_new, "" + bean.getBrowseNum());
    }
}

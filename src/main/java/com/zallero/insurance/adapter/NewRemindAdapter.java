/*
 * Binds message-reminder rows with a title, log text and creation date. The date gets a rounded
 * background built by AppCommonUtils.createRoundedDrawable from the no_click_button_color
 * resource.
 */
package com.zallero.insurance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.NewsRemindEntity;
import com.zallero.insurance.utils.AppCommonUtils;

/**
 * 消息提醒
 */
public class NewRemindAdapter extends BaseQuickAdapter<NewsRemindEntity.ResultBean, BaseViewHolder> {
    public NewRemindAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsRemindEntity.ResultBean bean) {
        holder.setText(R.id.tv_date, bean.getCrateTime());
        holder.setText(R.id.tv_desc, bean.getLog());
        holder.setText(R.id.tv_title, bean.getTitle());
        // A new drawable is created on each bind rather than shared between rows, passing the same
        // color for both color arguments and 50 as the last argument.
        holder.getView(R.id.tv_date).setBackgroundDrawable(
                AppCommonUtils.createRoundedDrawable(
                        mContext.getResources().getColor(R.color.no_click_button_color),
                        mContext.getResources().getColor(R.color.no_click_button_color), 50));
    }
}

/*
 * Binds live-stream rows with a title, a cover image, and either a date for non-live items or a
 * badge with a viewer count. Items whose isLive flag is N hide the badge and the play icon. Other
 * items show both: the badge reads 回放 (replay) with a watched count when liveStatus is end, and
 * 正在直播 (live now) with a current-viewer count otherwise.
 */
package com.zallero.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.LiveDetailEntity;

public class LiveDetailAdapter extends BaseQuickAdapter<LiveDetailEntity.ResultBean,BaseViewHolder> {

    public LiveDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetailEntity.ResultBean item) {
        ImageView view = helper.getView(R.id.imageView);
        ImageView view2 = helper.getView(R.id.iv_play);
        TextView textView = helper.getView(R.id.isLive);
        helper.setText(R.id.title,item.getName());
        // An empty cover loads a null path, which makes Picasso cancel any pending load and clear
        // the view. This stops a recycled row from keeping another stream's cover.
        if (!StringUtils.isEmpty(item.getCoverImg())) {
            Picasso.get().load(item.getCoverImg()).into(view);
        } else {
            Picasso.get().load((String) null).into(view);
        }
        // getIsLive must not return null here. The status check below puts the constant first, so
        // a null liveStatus falls into the live-now branch.
        if (item.getIsLive().equals("N")) {
            helper.setText(R.id.desc,item.getDate());
            textView.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);

            if ("end".equals(item.getLiveStatus())) {//回放
                textView.setBackgroundResource(R.drawable.boder_live_back);
                textView.setText("回放");
                helper.setText(R.id.desc,item.getLiveViewer() + "人观看过");
            } else {//直播
                textView.setBackgroundResource(R.drawable.boder_live_ing);
                textView.setText("正在直播");
                helper.setText(R.id.desc,item.getLiveViewer() + "人正在观看");
            }

        }

    }
}

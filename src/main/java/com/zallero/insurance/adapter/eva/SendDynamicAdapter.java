/*
 * Shows the pictures picked for a new post as square tiles, with the literal item "add" drawn as
 * the add tile. convert sizes each tile from the screen width, then either draws the add icon or
 * loads a local path with a delete view shown. Taps on the delete view go to the adapter's
 * child-click handling.
 */
package com.zallero.insurance.adapter.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageLoader3;

public class SendDynamicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SendDynamicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.imageView);
        ImageView ivDel = helper.getView(R.id.iv_del);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // Each side is a third of the screen width minus 20dp; on a 1080px screen at density 3,
        // that is 360 − 60 = 300px.
        params.height = params.width = ScreenUtils.getScreenWidth() / 3 - SizeUtils.dp2px(20.0F);
        params.setMargins(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F));
        iv.setLayoutParams(params);
        helper.addOnClickListener(R.id.iv_del);
        // The "add" marker gets the add icon and no delete view; any other string is loaded as a
        // local image path.
        if ("add".equals(item)) {
            iv.setImageResource(R.mipmap.add_dynamic_add);
            ivDel.setVisibility(View.GONE);
        } else {
            ImageLoader3.loadLocalRoundImage(item, iv);
            ivDel.setVisibility(View.VISIBLE);
        }
    }
}

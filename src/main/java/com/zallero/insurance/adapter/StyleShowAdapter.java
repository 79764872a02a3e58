/*
 * Binds photo urls into image slots: the sentinel item "add" shows the add-photo tile with no
 * delete icon, and any other string is loaded with ImageLoader3. Delete taps go to the owner's
 * item-child click listener.
 */
package com.zallero.insurance.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageLoader3;

public class StyleShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StyleShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView deleteView = helper.getView(R.id.delete);
        imageView.setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.delete);
        // Visibility is set in both branches because recycled holders carry the previous row's
        // state.
        if ("add".equals(item)) {
            imageView.setImageResource(R.mipmap.add_new_photo);
            deleteView.setVisibility(View.GONE);
        } else {
            ImageLoader3.loadImage(item, imageView);
            deleteView.setVisibility(View.VISIBLE);
        }
    }

}

package com.zallero.insurance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageLoader3;

import java.util.List;

/**
 * The picture grid of a dynamic: one cell per picture URL, loaded into the cell's image view.
 */
public class NineGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NineGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageLoader3.loadImage(url, (ImageView) helper.getView(R.id.image));
    }
}

package com.zallero.insurance.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.ExhibitionEntity;

public class ExhibitionAdapter extends BaseQuickAdapter<ExhibitionEntity.DataBean.GroupIconsBean, BaseViewHolder> {
    /**
     * Static so that startBlinking and stopBlinking can be called without an adapter instance. It
     * points at the indicator of the holder last bound to the "mtzs" row, and is null until one
     * binds or once that holder is bound to another row.
     */
    private static View recordingView;

    public ExhibitionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public static void startBlinking() {
        // Returns silently while recordingView is null.
        if (recordingView == null) return;
        // Alpha fades from 1.0 to 0.4 over 300 ms and then reverses without end, one full pulse
        // every 600 ms, until clearAnimation.
        final Animation anim = new AlphaAnimation(1.0f, 0.4f);
        anim.setDuration(300);//设置动画持续时间
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        recordingView.setVisibility(View.VISIBLE);
        recordingView.startAnimation(anim);
    }

    public static void stopBlinking() {
        if (recordingView == null) return;
        recordingView.clearAnimation();
        recordingView.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExhibitionEntity.DataBean.GroupIconsBean item) {
        helper.setText(R.id.tv_desc, item.getName());
        Picasso.get().load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_icon));
        // getCode() must not be null, since calling equals on it would throw.
        if (item.getCode().equals("mtzs")) {
            recordingView = helper.getView(R.id.icon_recording);
        }
        if (item.getCode().equals("mtzs") && MyApp.getInstance().isLoading()) {
            // 正在加载时显示闪烁动画
            startBlinking();
        } else if (item.getCode().equals("mtzs") && !MyApp.getInstance().isLoading()) {
            stopBlinking();
        } else {
            // Other rows hide the indicator explicitly because a recycled holder may have shown
            // it.
            View icon = helper.getView(R.id.icon_recording);
            if (icon == recordingView) recordingView = null;
            icon.clearAnimation();
            icon.setVisibility(View.INVISIBLE);
        }
    }
}

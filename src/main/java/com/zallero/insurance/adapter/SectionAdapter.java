/*
 * Shows a sectioned grid of named icons: header items get their title text, and each icon row
 * loads its image with Picasso and drives a small recording indicator. Rows with code "mtzs"
 * register their indicator in the static field. The app-wide loading flag from MyApp then decides
 * whether that indicator pulses or is hidden, and the static start and stop methods act on it
 * without a rebind. Rows with code "xq" only show the indicator, as a still badge, when their tips
 * value is 1.
 */
package com.zallero.insurance.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.ExhibitionEntity;
import com.zallero.insurance.entity.MySection;

import java.util.List;

/**
 * Binds section headers and icon rows. The two static views refer to the last row bound with code
 * "mtzs", so the static start and stop methods act on that row from anywhere. They stay null until
 * such a row is bound, and the icon reference is cleared when its row is reused for another item.
 */
public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    public static TextView descTextView;
    private static View recordingIconView;

    public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * Fades the indicator between full and 40% opacity in 300 ms, reversing and repeating without
     * end, so one full pulse takes 600 ms. With no registered row it does nothing.
     */
    public static void startRecordingAnimation() {
        if (recordingIconView != null) {
            Animation anim = new AlphaAnimation(1.0f, 0.4f);
            anim.setDuration(300);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);

            recordingIconView.setVisibility(View.VISIBLE);
            recordingIconView.startAnimation(anim);
        } else {
            return;
        }

    }

    public static void stopRecordingAnimation() {
        if (recordingIconView != null) {
            recordingIconView.clearAnimation();
            recordingIconView.setVisibility(View.INVISIBLE);
        } else {
            return;
        }

    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.header, item.header);

    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {

        ExhibitionEntity.DataBean.GroupIconsBean recordItem = item.t;
        helper.setText(R.id.tv_desc, recordItem.getName());
        ImageView view = (ImageView) helper.getView(R.id.iv_icon);
        Picasso.get().load(recordItem.getIcon()).into(view);
        if (recordItem.getCode().equals("mtzs")) {
            recordingIconView = helper.getView(R.id.icon_recording);
        } else {
            // A recycled holder can still carry the pulse started when it showed an "mtzs" row, so
            // the animation is cleared for every other code.
            View iconView = helper.getView(R.id.icon_recording);
            iconView.clearAnimation();
            if (iconView == recordingIconView) {
                recordingIconView = null;
            }
        }
        // The reference is stored above before startRecordingAnimation runs, so the pulse lands on
        // this row; the row's text view is also published in descTextView.
        if (recordItem.getCode().equals("mtzs") && MyApp.getInstance().isLoading()) {
            descTextView = helper.getView(R.id.tv_desc);
            startRecordingAnimation();
        } else if (recordItem.getCode().equals("mtzs") && !MyApp.getInstance().isLoading()) {
            stopRecordingAnimation();
        } else if (recordItem.getCode().equals("xq") && recordItem.getTips() == 1) {
            helper.getView(R.id.icon_recording).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.icon_recording).setVisibility(View.INVISIBLE);
        }

    }
}

/*
 * Popup that shows one image on a rounded background in the accent color. setImageUrl loads a
 * local image into the view and makes tapping it open FeedBackTwoActivity with the same url passed
 * as "imageurl", then dismiss the popup.
 */
package com.zallero.insurance.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.FeedBackTwoActivity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ImageLoader3;

public class DemoPopup extends razerdp.basepopup.BasePopupWindow {
    Context mContext;
    ImageView iv_image;

    public DemoPopup(Context context) {
        super(context);
        mContext = context;
        iv_image = (ImageView) findViewById(R.id.iv_image);
        RelativeLayout rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        // Both color arguments get the same accent color.
        rl_main.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(mContext.getResources().getColor(R.color.colorAccentNew),
                mContext.getResources().getColor(R.color.colorAccentNew),20));

    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_feedback);
    }

    /**
     * Each call loads a new image and replaces the click listener, so the last url given is the
     * one passed on.
     */
    public void setImageUrl(String url){
        ImageLoader3.loadLocalRoundImage(url,iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, FeedBackTwoActivity.class)
                .putExtra("imageurl",url));
                // The activity is started before the popup is dismissed.
                dismiss();
            }
        });

    }

}

/*
 * Shows a small rounded popup that displays one text message, passed into the constructor, with a
 * confirm button that closes it.
 */
package com.zallero.insurance.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.utils.AppCommonUtils;

public class TMBPopup extends razerdp.basepopup.BasePopupWindow {
    Context mContext;
    ImageView iv_delete;
    TextView tv_ok;
    TextView tv_desc;
    LinearLayout ll_bg;

    /**
     * Views are looked up right after super(), which builds the content view through
     * onCreateContentView.
     */
    public TMBPopup(Context mContext, String content) {
        super(mContext);
        this.mContext = mContext;
        iv_delete = findViewById(R.id.iv_delete);
        tv_ok = findViewById(R.id.tv_ok);
        tv_desc = findViewById(R.id.tv_desc);
        ll_bg = findViewById(R.id.ll_bg);
        // The background is white with corner radius 50, and the confirm button uses the accent
        // colour with radius 100.
        ll_bg.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.white), 50));
        tv_ok.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(mContext.getResources().getColor(R.color.colorAccentNew), mContext.getResources().getColor(R.color.colorAccentNew), 100));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_desc.setText(content);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tmv);
    }


}

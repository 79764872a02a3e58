/*
 * Centre popup that shows a campaign image, with the click handlers attached in onCreate. Tapping
 * the image opens either the login screen or the link in a web view and then closes the popup, and
 * the close button only closes it.
 */
package com.zallero.insurance.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;

/**
 * The home page's activity popup: the campaign image; a tap opens the campaign link under its
 * name (when the campaign requires login and nobody is logged in, the login screen instead), the
 * close button dismisses it.
 */
public class ActivitiesDialog extends CenterPopupView {
    private final Context mContext;
    private final String imageUrl;
    private final String link;
    private final String name;
    /**
     * True only for the value 1; the String constructor maps "1" to 1 and anything else, null
     * included, to 0.
     */
    private final boolean mustLogin;

    public ActivitiesDialog(@NonNull Context context, String imageUrl, String link, String name, int mustLogin) {
        super(context);
        this.mContext = context;
        this.imageUrl = imageUrl;
        this.link = link;
        this.name = name;
        this.mustLogin = mustLogin == 1;
    }

    public ActivitiesDialog(@NonNull Context context, String imageUrl, String link, String name, String mustLogin) {
        this(context, imageUrl, link, name, "1".equals(mustLogin) ? 1 : 0);
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain iv_image and iv_close, which onCreate looks up.
        return R.layout.dialog_activities;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivImage = findViewById(R.id.iv_image);
        // An empty URL leaves the image view as the layout defines it; it still takes taps.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).into(ivImage);
        }
        ivImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored "token" counts as logged out, and when login is required that
                // case wins over the link.
                if (mustLogin && TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    mContext.startActivity(new Intent(mContext, PwdLoginActivity.class));
                } else if (!TextUtils.isEmpty(link)) {
                    mContext.startActivity(new Intent(mContext, NewWebViewActivity.class)
                            .putExtra("url", link).putExtra("title", name));
                }
                // Dismisses after either branch, or when neither applied.
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

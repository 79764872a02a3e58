/*
 * Shows a plain title-less dialog with a WeChat QR-style image and a profile row (round photo,
 * name, level). Only the constructor that takes a theme and a URL inflates the layout and binds
 * the views; the other two leave every view field null.
 */
package com.zallero.insurance.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageLoader3;

public class WeChatDialog extends Dialog {
    private String wechatUrl;
    private ImageView weichat;
    private TextView name;
    private TextView style;
    private ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the profile row. It must only be called on a dialog built with the themed constructor,
     * since photo, name and style are bound nowhere else.
     */
    public void setInfo(String url, String name, String level) {
        ImageLoader3.loadCircleImage(url, photo);
        this.name.setText(name);
        this.style.setText(level);
    }

    protected WeChatDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public WeChatDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Inflates dialog_weichat, binds the four views and starts loading the URL image straight
     * away, before the dialog is shown.
     */
    public WeChatDialog(@NonNull Context context, int themeResId, String wechatUrl) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.dialog_weichat, null);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        this.wechatUrl = wechatUrl;
        photo = findViewById(R.id.imageView);
        weichat = findViewById(R.id.weChatImage);
        name = findViewById(R.id.name);
        style = findViewById(R.id.style);
        ImageLoader3.loadImage(wechatUrl, weichat);
    }
}

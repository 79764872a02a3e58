/*
 * A dialog that shows an image loaded from a URL, a title, a close icon and a rounded action
 * button. Everything is built in the constructor, so a caller only needs to construct and show it;
 * the close icon dismisses it.
 */
package com.zallero.insurance.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zallero.insurance.R;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.utils.AppCommonUtils;

public class PullHTMLDialog extends Dialog {
    private ImageView iv_delete, iv_image;
    private TextView tv_title, tv_create;

    public PullHTMLDialog(@NonNull Context context, int themeResId,String imgUrl,String title) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.dialog_pull_html, null);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        iv_delete = findViewById(R.id.iv_delete);
        tv_title = findViewById(R.id.tv_title);
        iv_image = findViewById(R.id.iv_image);
        tv_create = findViewById(R.id.tv_create);
        // Passes the same colour resource as both colour arguments of the rounded background.
        tv_create.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(context.getResources().getColor(R.color.next),
                context.getResources().getColor(R.color.next),
                8)); // 圆角半径

        // Loading imgUrl into the image view is left to ImageLoader3.
        ImageLoader3.loadImage(imgUrl,iv_image);
        tv_title.setText(title);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }
}

/*
 * A loading dialog shared as a single static instance. createDialog builds it with the custom
 * progress style and layout, centres its window and caches it per context. show skips showing
 * while the shared instance is already visible, dismiss clears the cache, and each focus change
 * starts the frame animation of the loading image. setMessage and setTitile act on the shared
 * instance, not on the object they are called on.
 */
package com.zallero.insurance.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallero.insurance.R;

public class LoadingProgressDialog extends Dialog {
    /**
     * Single shared instance; createDialog hands out the same dialog until dismiss() clears this
     * reference or a different context is passed.
     */
    private static LoadingProgressDialog customProgressDialog = null;

    private Context context = null;

    public LoadingProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The context argument is used only when a new instance has to be built; later calls with the
     * same context return the cached dialog.
     */
    public static synchronized LoadingProgressDialog createDialog(Context context) {
        // The context is compared by reference. Calling createDialog(a) twice returns one object;
        // a later createDialog(b) builds a new one and replaces the cache without dismissing the
        // old one.
        if (customProgressDialog == null || customProgressDialog.context != context) {
            customProgressDialog = new LoadingProgressDialog(context,
                    R.style.CustomProgressDialog);
            customProgressDialog.setContentView(R.layout.customprogressdialog);
            customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }

        return customProgressDialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //换成可恢复内存的模式
        if (customProgressDialog == this) {
            customProgressDialog = null;
        }
    }

    /**
     * 当窗口焦点改变时调用
     */
    public void onWindowFocusChanged(boolean hasFocus) {

        // This runs both when focus is gained and when it is lost. The image background must be an
        // AnimationDrawable, or the cast throws.
        if (customProgressDialog == null) {
            return;
        }

        ImageView imageView = (ImageView) customProgressDialog
                .findViewById(R.id.loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();
    }


    public LoadingProgressDialog setMessage(String strMessage) {
        // This needs a live shared instance, i.e. createDialog must have been called and not
        // dismissed since.
        TextView tvmsg = (TextView) customProgressDialog
                .findViewById(R.id.id_tv_loadingmsg);

        if (tvmsg != null) {
            tvmsg.setText(strMessage);
        }
        return customProgressDialog;
    }

    /**
     * The title argument is discarded; only the shared instance is returned.
     */
    public LoadingProgressDialog setTitile(String strTitle) {

        return customProgressDialog;
    }
    @Override
    public void show() {
        if(customProgressDialog!=null&&customProgressDialog.isShowing())//防止重复显示
        {


        }else//显示
        {
            super.show();
        }

    }


}

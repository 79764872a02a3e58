/*
 * Builds a dialog from a MediaPickerDialogBuilder by copying the builder's context, content view
 * and gravity. In onCreate it shows that view in a window as wide as the screen and only as tall
 * as its content. The dialog is closed neither by a tap outside nor by Back. The builder's context
 * is cast to Activity, so it must be an Activity or construction throws ClassCastException.
 */
package com.valvoza.shop.webcore.core.file;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 功能描述：  自定义媒体选择弹窗
 */

public class MediaPickerDialog extends Dialog {
    private View contentView;
    private int gravity;
    private Activity activity;
    MediaPickerDialog(MediaPickerDialogBuilder builder) {
        super(builder.context);
        // The Activity is kept so onCreate can read the screen width from its WindowManager.
        this.activity = (Activity) builder.context;
        this.contentView = builder.contentView;
        this.gravity = builder.gravity;
    }

    /**
     * Same as the other constructor, but the dialog also gets the given theme resource.
     */
    MediaPickerDialog(MediaPickerDialogBuilder builder, int themeResId) {
        super(builder.context, themeResId);
        this.activity = (Activity) builder.context;
        this.contentView = builder.contentView;
        this.gravity = builder.gravity;
    }

    /**
     * Fills a new DisplayMetrics from the Activity's default display; onCreate uses only
     * widthPixels.
     */
    private DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // With both flags false, the content view has to provide its own way to dismiss the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        assert window != null;
        // Resize mode lets the window shrink to fit above the soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View decorView = window.getDecorView();
        // Clears the decor view's padding, so a width set to the screen width is not inset by the
        // window background.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics dm = getDisplayMetrics(activity);
        // For example, on a screen 1080 pixels wide the dialog window is 1080 pixels wide.
        lp.width = dm.widthPixels;

        // The attributes only take effect once they are set back on the window.
        window.setAttributes(lp);
    }
}

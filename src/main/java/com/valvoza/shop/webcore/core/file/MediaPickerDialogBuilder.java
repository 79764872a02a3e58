/*
 * Gathers a context, an inflated layout, a gravity and an optional theme, then build() passes
 * itself to MediaPickerDialog, whose constructors read the public context, contentView and gravity
 * fields. setLayout must run before any listener or text setter, because those search contentView
 * for child views and fail with a NullPointerException while it is null. Child views that findView
 * looks up are cached by id in viewCache.
 */
package com.valvoza.shop.webcore.core.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 功能描述：  媒体选择弹窗Builder
 */

public class MediaPickerDialogBuilder {
    /**
     * -1 means no theme was chosen; build then uses the constructor that takes no theme.
     */
    private int themeResId = -1;
    public View contentView;
    public Context context;
    public int gravity = Gravity.CENTER;
    private final SparseArray<View> viewCache;

    public MediaPickerDialogBuilder(Context context) {
        this.context = context;
        viewCache = new SparseArray<>();
    }

    public MediaPickerDialogBuilder setLayout(@LayoutRes int resId) {
        // Inflated with no parent, so the view is free to become the dialog's content.
        contentView = LayoutInflater.from(context).inflate(resId, null, false);
        return this;
    }

    public MediaPickerDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MediaPickerDialogBuilder setThemeResId(int id) {
        this.themeResId = id;
        return this;
    }

    /**
     * Searches contentView directly rather than through the cache; an id not in the layout gives a
     * null view and a NullPointerException.
     */
    public MediaPickerDialogBuilder setOnClickListener2(@IdRes int viewId, View.OnClickListener listener) {
        View view = contentView.findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public MediaPickerDialogBuilder setAlbumText(@IdRes int viewId, String name) {
        TextView textView = findView(viewId);
        // Only ToastHelper.TYPE_IMAGE or TYPE_VIDEO change the label; null, empty or any other
        // name leaves the text as the layout set it.
        if (!TextUtils.isEmpty(name) && name.equals(ToastHelper.TYPE_IMAGE)) {
            textView.setText("相册");
        } else if (!TextUtils.isEmpty(name) && name.equals(ToastHelper.TYPE_VIDEO)) {
            textView.setText("视频");
        }
        return this;
    }

    public MediaPickerDialogBuilder setCaptureText(@IdRes int viewId, String name) {
        TextView textView = findView(viewId);
        // Uses the same matching as setAlbumText, with the labels for the capture button.
        if (!TextUtils.isEmpty(name) && name.equals(ToastHelper.TYPE_IMAGE)) {
            textView.setText("拍照");
        } else if (!TextUtils.isEmpty(name) && name.equals(ToastHelper.TYPE_VIDEO)) {
            textView.setText("录像");
        }
        return this;
    }
    public MediaPickerDialog build() {
        if (themeResId != -1) {
            return new MediaPickerDialog(this, themeResId);
        }
        return new MediaPickerDialog(this);
    }

    /**
     * Returns the cached view, or finds it in contentView and caches it. A null result is cached
     * too, so it is looked up again on the next call. The unchecked cast means a wrong T fails
     * only where the caller assigns the result.
     */
    protected <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        //noinspection unchecked
        return (T) view;
    }
}

/*
 * A view for zooming and panning one image. The constructor builds a PhotoGestureHandler around
 * this view, and the tap listener is handed straight to that handler. Each new drawable and each
 * size change calls the handler's update.
 */
package com.valvoza.shop.webcore.jssdk.image.preview.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom and pan (PhotoGestureHandler).
 */
public class PhotoView extends ImageView {

    private PhotoGestureHandler handler;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new PhotoGestureHandler(this);
    }

    public void setOnPhotoTapListener(PhotoGestureHandler.OnPhotoTapListener listener) {
        handler.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from ImageView's constructor before the handler exists.
        if (handler != null) {
            handler.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // No null check is needed here: onSizeChanged comes from layout, which runs after the
        // constructor has set handler.
        handler.update();
    }
}

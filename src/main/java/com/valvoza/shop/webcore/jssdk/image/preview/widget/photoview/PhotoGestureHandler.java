/*
 * Adds zoom, pan and tap handling to an ImageView by switching it to matrix scaling and listening
 * to its touches. Every touch reaches a scale detector and a gesture detector. These change
 * suppMatrix, the user's zoom and pan, on top of baseMatrix, the fit-to-view transform that
 * update() computes. applyMatrix joins the two into drawMatrix, shifts the result so the picture
 * stays centred or covers the view's edges, and hands it to the view. update() has to run once the
 * view has a size and a drawable; until then baseMatrix is identity.
 */
package com.valvoza.shop.webcore.jssdk.image.preview.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan of a PhotoView: the picture is fitted into the view, pinched between 1x and
 * MAX_SCALE, dragged while zoomed, double tap switches between 1x and DOUBLE_TAP_SCALE.
 */
public class PhotoGestureHandler implements View.OnTouchListener {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * A tap on the picture; x and y are where, as fractions of the shown picture (0..1).
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoGestureHandler(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The new scale is clamped to 1..MAX_SCALE. At 2.5x a factor of 1.5 gives 3.75,
                // which is clamped to 3, so the matrix is scaled by 3/2.5 = 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                // Scaling by the ratio around the focus point keeps the spot under the fingers in
                // place.
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag is only applied while zoomed. At 1x it is still consumed but does
                // nothing. The distances are the previous position minus the current one, so they
                // are negated.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // A double tap at any zoom above 1x goes back to 1x; otherwise it zooms to 2x
                // around the tapped point.
                float target = scale > 1f ? 1f : DOUBLE_TAP_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With the picture shown from left 100 and 400 wide, a tap at x 300 reports 0.5. A
                // tap outside the shown picture is not reported.
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoGestureHandler.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press reaches the view's own long-click listener.
                PhotoGestureHandler.this.imageView.performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the view keeps the gesture, so the pager does not swipe.
        v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        // All touches are consumed, so the view's own click handling does not see them.
        return true;
    }

    /**
     * Fits the picture into the view again, at 1x; called on a new picture or size.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // Before layout the size is 0, and a drawable without an intrinsic size reports -1. In
        // both cases baseMatrix stays reset.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit and centres the result. A 1000x500 picture in a
            // 500x800 view becomes 500x250, placed 275 from the top.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only the x scale is read. This holds because every scale here is applied equally to x
        // and y, and nothing rotates.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's bounds into view coordinates with the drawMatrix that applyMatrix
        // last built.
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the zoomed picture over the view's edges, or centred where it is smaller.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            // A narrower picture is centred: 400 wide at left 30 in a 500-wide view gives dx = 50
            // - 30 = 20. A wider one with left at 40 gets dx = -40, closing the gap at the left
            // edge.
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            // The shift goes into suppMatrix as well as drawMatrix, so the next gesture starts
            // from the corrected position.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix);
    }
}

/*
 * Keeps a single Matrix that maps the drawable into view coordinates, and every gesture edits that
 * matrix. onSizeChanged and setAspect compute the frame, and fitImage then resets the matrix so
 * the image just covers it; loading an image before layout therefore waits for onSizeChanged to
 * fit it. Drags in onTouchEvent and pinches in onScale change the matrix, clamp it with
 * keepInsideBorder and push it with setImageMatrix. onDraw paints the dim mask and the frame, and
 * clip inverts the matrix to map the frame back to drawable pixels.
 */
package com.zallero.insurance.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for cropping: a frame of the set aspect ratio sits in the middle, the area outside it
 * is dimmed, and the image can be dragged and pinch-zoomed under it (never leaving a gap inside the
 * frame). clip() returns the part of the image inside the frame, no wider than the maximum output
 * width when one is set.
 */
public class ClipImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Translucent black fill for the area outside the frame.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Every change to it must be followed by setImageMatrix before it shows on screen.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Stays empty until onSizeChanged reports a positive size, and several methods return early
     * while it is empty.
     */
    private final Rect clipBorder = new Rect();
    private ScaleGestureDetector scaleDetector;
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * 0, the default, means clip() output is not scaled.
     */
    private int maxOutputWidth;
    private String tip = "";
    /**
     * Last pointer position, used to turn MOVE events into drag deltas.
     */
    private float lastX;
    private float lastY;
    /**
     * Set by fitImage. onScale keeps the scale between minScale and 5 × minScale.
     */
    private float minScale = 1f;

    public ClipImageView(Context context) {
        super(context);
        init(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // MATRIX is required, otherwise setImageMatrix has no effect on what is drawn.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the frame's width to height ratio, e.g. 3 and 2 for a 3:2 frame.
     */
    public void setAspect(int aspectX, int aspectY) {
        // Non-positive values are ignored and the previous ratio stays. Before layout,
        // computeBorder returns early and fitImage finds an empty frame.
        if (aspectX > 0 && aspectY > 0) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            // The frame must be recomputed before fitImage, which sizes the image from clipBorder.
            computeBorder(getWidth(), getHeight());
            fitImage();
            invalidate();
        }
    }

    /**
     * Text shown under the frame; "" shows none.
     */
    public void setTip(String tip) {
        this.tip = tip == null ? "" : tip;
        invalidate();
    }

    /**
     * Caps the width of the bitmap clip() returns; 0 or less means no cap.
     */
    public void setMaxOutputWidth(int maxOutputWidth) {
        this.maxOutputWidth = maxOutputWidth;
    }

    /**
     * The frame in view coordinates. It is empty until the view has been laid out.
     */
    public Rect getClipBorder() {
        return clipBorder;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // fitImage runs after super so getDrawable returns the new image. Before layout it returns
        // early and onSizeChanged fits the image later.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeBorder(w, h);
        fitImage();
    }

    private void computeBorder(int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        // A 20dp margin is kept on each side.
        int margin = (int) (20 * getResources().getDisplayMetrics().density);
        int borderWidth = w - 2 * margin;
        // Width drives the size unless the height would not fit. For example, with w=1080, density
        // 3 and aspect 3:2, the margin is 60, the width 960 and the height 640; if h−120 is below
        // 640, the height is capped and the width is derived from it. Integer division truncates.
        int borderHeight = borderWidth * aspectY / aspectX;
        if (borderHeight > h - 2 * margin) {
            borderHeight = h - 2 * margin;
            borderWidth = borderHeight * aspectX / aspectY;
        }
        int left = (w - borderWidth) / 2;
        int top = (h - borderHeight) / 2;
        clipBorder.set(left, top, left + borderWidth, top + borderHeight);
    }

    /**
     * Scales the image so it just covers the frame and centres it on the frame.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        // The null check on clipBorder covers calls made while the superclass constructor runs,
        // before this class's fields are initialised.
        if (d == null || clipBorder == null || clipBorder.isEmpty() || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides cover the frame. For example, a 960×640 frame and a
        // 2000×1000 image give max(0.48, 0.64) = 0.64, so the image becomes 1280×640 and overflows
        // only horizontally.
        minScale = Math.max(clipBorder.width() / dw, clipBorder.height() / dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled image on the frame's centre.
        matrix.postTranslate(clipBorder.centerX() - dw * minScale / 2f, clipBorder.centerY() - dh * minScale / 2f);
        setImageMatrix(matrix);
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        // The drawable bounds mapped into view coordinates.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Moves the image back so that it covers the whole frame.
     */
    private void keepInsideBorder() {
        RectF rect = imageRect();
        float dx = 0;
        float dy = 0;
        // One correction per axis is enough: since the scale never drops below minScale, the image
        // is at least as large as the frame, and fixing one edge cannot expose the other.
        if (rect.left > clipBorder.left) {
            dx = clipBorder.left - rect.left;
        } else if (rect.right < clipBorder.right) {
            dx = clipBorder.right - rect.right;
        }
        if (rect.top > clipBorder.top) {
            dy = clipBorder.top - rect.top;
        } else if (rect.bottom < clipBorder.bottom) {
            dy = clipBorder.bottom - rect.bottom;
        }
        // Only updates the matrix; callers must call setImageMatrix afterwards.
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so isInProgress reflects the current gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInsideBorder();
                    setImageMatrix(matrix);
                }
                // The last position is updated even while scaling, so a drag that continues
                // afterwards starts without a jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the position of a pointer that stays down, index 1 if pointer 0 was lifted
                // and 0 otherwise, so the next delta is measured from a finger still on screen.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and POINTER_UP events coming.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X equals the image scale because only uniform scales and translations are ever
        // applied.
        float current = values[Matrix.MSCALE_X];
        float factor = detector.getScaleFactor();
        // For example, with minScale 0.64, current 3.0 and a factor of 1.2, 3.6 exceeds 3.2, so
        // the factor becomes 3.2/3.0 ≈ 1.067.
        if (current * factor < minScale) {
            factor = minScale / current;
        } else if (current * factor > minScale * 5) {
            factor = minScale * 5 / current;
        }
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepInsideBorder();
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on delivering onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipBorder.isEmpty()) {
            return;
        }
        Path mask = new Path();
        // Even-odd filling turns the frame rectangle inside the full-view rectangle into a hole,
        // so only the outside is dimmed.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(new RectF(clipBorder), Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(clipBorder, borderPaint);
        if (tip.length() > 0) {
            // The baseline sits two text heights below the frame's bottom edge.
            canvas.drawText(tip, clipBorder.centerX(), clipBorder.bottom + tipPaint.getTextSize() * 2, tipPaint);
        }
    }

    /**
     * The part of the image inside the frame, at the image's own resolution (scaled down to the
     * maximum output width when set).
     */
    public Bitmap clip() {
        Drawable d = getDrawable();
        if (d == null || clipBorder.isEmpty()) {
            // Nothing laid out or loaded yet: what the view shows is the best answer.
            Bitmap shown = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            draw(new Canvas(shown));
            return shown;
        }
        Bitmap source;
        // A bitmap-backed drawable is read directly. Any other drawable is rendered at its
        // intrinsic size into a new bitmap.
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            source = ((BitmapDrawable) d).getBitmap();
        } else {
            source = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(source);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            d.draw(c);
        }
        Matrix inverse = new Matrix();
        // The inverse maps the frame from view coordinates back into drawable coordinates.
        matrix.invert(inverse);
        RectF area = new RectF(clipBorder);
        inverse.mapRect(area);
        // Drawable coordinates may differ from the bitmap's when the bitmap has another density.
        float sx = source.getWidth() / (float) d.getIntrinsicWidth();
        float sy = source.getHeight() / (float) d.getIntrinsicHeight();
        // The rectangle is clamped to the source, so float rounding just past an edge cannot make
        // createBitmap throw.
        int left = Math.max(0, (int) (area.left * sx));
        int top = Math.max(0, (int) (area.top * sy));
        int width = Math.min(source.getWidth() - left, (int) (area.width() * sx));
        int height = Math.min(source.getHeight() - top, (int) (area.height() * sy));
        // Sizes are forced to at least 1 because createBitmap rejects zero dimensions.
        Bitmap result = Bitmap.createBitmap(source, left, top, Math.max(1, width), Math.max(1, height));
        if (maxOutputWidth > 0 && result.getWidth() > maxOutputWidth) {
            // The height keeps the aspect ratio. For example, 2000×1333 with a cap of 1080 gives
            // round(1333 × 0.54) = 720.
            int outHeight = Math.round(result.getHeight() * (maxOutputWidth / (float) result.getWidth()));
            result = Bitmap.createScaledBitmap(result, maxOutputWidth, Math.max(1, outHeight), true);
        }
        return result;
    }
}

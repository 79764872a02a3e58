// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): not served by the registries.
// A row of circles, the current page's filled; a tap on a circle reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * This stub has no onMeasure, so it takes the size its layout gives it, unlike MagicIndicator's
 * CircleNavigator, which measures its width and height to fit its circles.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private int circleCount;
    private int circleColor = 0xff000000;
    private int current;
    /** Where the filled circle is drawn, in circles (follows the pager while it scrolls). */
    private float indicatorPosition;
    private OnCircleClickListener clickListener;

    private final float radius;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        paint.setStrokeWidth(density);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.clickListener = listener;
        setClickable(listener != null);
    }

    private float startX() {
        float total = circleCount * 2 * radius + Math.max(0, circleCount - 1) * spacing;
        return (getWidth() - total) / 2f + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(circleColor);
        float cy = getHeight() / 2f;
        float x = startX();
        float start = x;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(x, cy, radius, paint);
            x += 2 * radius + spacing;
        }
        if (circleCount > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(start + indicatorPosition * (2 * radius + spacing), cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP && circleCount > 0) {
            float step = 2 * radius + spacing;
            int index = Math.round((event.getX() - startX()) / step);
            if (index >= 0 && index < circleCount) {
                clickListener.onClick(index);
            }
            return true;
        }
        return clickListener != null || super.onTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicatorPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        indicatorPosition = position;
        invalidate();
    }

    /** When the pager comes to rest the filled circle sits on the selected page. */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            indicatorPosition = current;
            invalidate();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    /** The circle click listener. */
    public interface OnCircleClickListener {
        void onClick(int index);
    }
}

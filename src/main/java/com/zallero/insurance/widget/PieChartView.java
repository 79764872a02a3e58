/*
 * Draws a pie from a list of slices: onDraw sums all values, then sweeps each slice in list order,
 * clockwise from the top, and writes its marker inside it. setData replaces the list and requests
 * a redraw.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: each PieceDataHolder is a slice whose angle is its share of the sum of all values,
 * drawn in its own colour, with its marker text placed at the slice's middle angle.
 */
public class PieChartView extends View {
    /**
     * Holds the caller's holder objects; a change made to a holder shows up at the next redraw.
     */
    private final List<PieceDataHolder> pieces = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        super(context);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Replaces the slices with a copy of the given list and redraws.
     */
    public void setData(List<PieceDataHolder> data) {
        pieces.clear();
        if (data != null) {
            pieces.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieceDataHolder piece : pieces) {
            total += piece.value;
        }
        // An empty list or values summing to zero or less draws nothing.
        if (total <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller side of the padded area and is centred in it.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is twelve o'clock, and canvas angles grow clockwise.
        float start = -90f;
        for (PieceDataHolder piece : pieces) {
            // Example: values 1, 1 and 2 give a total of 4 and sweeps of 90, 90 and 180 degrees.
            float sweep = piece.value / total * 360f;
            slicePaint.setColor(piece.color);
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            if (piece.marker != null && piece.marker.length() > 0) {
                // The marker sits on the slice's bisector at 60% of the radius; its x is centred
                // and its y is the text baseline.
                double middle = Math.toRadians(start + sweep / 2f);
                float tx = cx + (float) (Math.cos(middle) * radius * 0.6f);
                float ty = cy + (float) (Math.sin(middle) * radius * 0.6f);
                canvas.drawText(piece.marker, tx, ty, textPaint);
            }
            start += sweep;
        }
    }

    /**
     * One slice: its value (weight), colour, the text drawn on it and its name.
     */
    public static class PieceDataHolder {
        /**
         * Public fields can be changed directly; invalidate the view afterwards to see the change.
         */
        public float value;
        public int color;
        public String marker;
        public String name;

        public PieceDataHolder(float value, int color, String marker, String name) {
            this.value = value;
            this.color = color;
            this.marker = marker;
            this.name = name;
        }
    }
}

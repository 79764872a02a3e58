/*
 * Draws straight stroke lines across a TextView's text, using its own stroke paint built from the
 * constructor's color and width. Each drawBackground call ignores its per-line arguments and the
 * paint passed in, and strokes every line of the TextView's current layout at that line's top plus
 * the offset.
 */
package com.zallero.insurance.activity.task;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LineBackgroundSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class LineStrokeSpan implements LineBackgroundSpan {

    private Paint paint = new Paint();

    private TextView textView;

    private float offset;//修正距离

    public LineStrokeSpan(TextView textView, @ColorInt int color, float width, float offset) {
        paint.setColor(color);//颜色
        paint.setStyle(Paint.Style.STROKE);//线类型
        paint.setStrokeWidth(width);//线宽
        this.textView = textView;
        this.offset = offset;
    }

    @Override
    public void drawBackground(@NonNull Canvas canvas, @NonNull Paint paint, int left, int right, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, int lineNumber) {
        int count=textView.getLineCount();
        Layout layout = textView.getLayout();
        for(int i=0;i<count;i++)
        {
            int lineTop = layout.getLineTop(i);
            // For example, a line whose top is 40 px with an offset of 6 gets its stroke at y =
            // 46, drawn from the line's left edge to its right edge.
            float y=lineTop+offset;
            canvas.drawLine(layout.getLineLeft(i), y, layout.getLineRight(i), y, this.paint);//绘制线段（起点、终点的坐标）
        }
    }
}

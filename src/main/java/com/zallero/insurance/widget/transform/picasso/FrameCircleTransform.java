/*
 * Reuses CircleTransform's circular result and draws a white ring on top of it, inset by half the
 * stroke so the ring stays inside the bitmap.
 */
package com.zallero.insurance.widget.transform.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Circle crop with a white ring around it, for head images on coloured team headers.
 */
public class FrameCircleTransform extends CircleTransform {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = super.transform(source);
        Canvas canvas = new Canvas(circle);
        // The stroke scales with the size but never drops below 2 px: a 90 px circle gets 3, a 45
        // px one gets 2.
        float stroke = Math.max(2f, circle.getWidth() / 30f);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(stroke);
        float r = circle.getWidth() / 2f;
        canvas.drawCircle(r, r, r - stroke / 2f, ring);
        return circle;
    }

    @Override
    public String key() {
        return "frameCircle";
    }
}

/*
 * Rounds a Picasso bitmap's corners by drawing it through a shader into a new ARGB_8888 bitmap of
 * the same size.
 */
package com.zallero.insurance.widget.transform.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image's corners by a twentieth of its shorter side.
 */
public class RoundTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // A 400x300 image gets a 15 px corner radius.
        float radius = Math.min(width, height) / 20f;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Picasso expects the source to be released when a new bitmap is returned, and result here
        // always comes from a fresh createBitmap.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    /**
     * The key tells Picasso's cache this output apart from other transforms of the same image.
     */
    @Override
    public String key() {
        return "round";
    }
}

/*
 * Copies a Glide bitmap into one of the same size through a shader, clipped to a rounded rectangle
 * whose radius is fixed at construction. Cache identity rests on that radius alone, since equals,
 * hashCode and the disk key all derive from it.
 */
package com.zallero.insurance.widget.transform.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners by the given radius in dp, converted with the
 * fragment's screen density.
 */
public class GlideRoundTransUtils extends BitmapTransformation {
    private static final String ID = "com.zallero.insurance.widget.transform.picasso.GlideRoundTransUtils";
    private final float radius;

    public GlideRoundTransUtils(Fragment fragment, int dp) {
        // Needs the fragment attached, because its resources come from its context; a density of 3
        // and 4 dp give a 12 px radius.
        this.radius = fragment.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's own size; only the corners outside the rounded rectangle
        // stay transparent.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransUtils && ((GlideRoundTransUtils) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius goes into the key as its float text, such as 12.0 after the ID.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}

/*
 * Stand-in for Picasso's RequestCreator (com.squareup.picasso; the library, 2.71828, is served).
 * It replaces the served class together with the Picasso stand-in (the served Picasso fails
 * here). Own code: one request for a picture, fetched and decoded on Picasso's loader threads,
 * resized or fitted and centre-cropped as asked, passed through the Transformations in order,
 * kept in the memory cache and shown on the main thread.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class RequestCreator {

    private static final String TAG = "Picasso";

    private final Picasso picasso;
    private final Uri uri;
    private final int resourceId;
    private final List<Transformation> transformations = new ArrayList<>();
    private boolean skipMemoryCache;
    private boolean noMemoryStore;
    private int placeholderResId;
    private int errorResId;
    private int targetWidth;
    private int targetHeight;
    private boolean centerCrop;
    private boolean fit;

    RequestCreator(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    public RequestCreator transform(Transformation transformation) {
        // A null transformation is accepted here and fails later, whereas Picasso's transform()
        // throws IllegalArgumentException at once.
        transformations.add(transformation);
        return this;
    }

    public RequestCreator memoryPolicy(MemoryPolicy policy, MemoryPolicy... additional) {
        applyMemoryPolicy(policy);
        for (MemoryPolicy p : additional) {
            applyMemoryPolicy(p);
        }
        return this;
    }

    private void applyMemoryPolicy(MemoryPolicy policy) {
        if (policy == MemoryPolicy.NO_CACHE) {
            skipMemoryCache = true;
        } else if (policy == MemoryPolicy.NO_STORE) {
            noMemoryStore = true;
        }
    }

    /** Shown while the picture loads (and, with no error picture, when it cannot be had). */
    public RequestCreator placeholder(int placeholderResId) {
        // A zero id simply means no placeholder here, whereas Picasso's placeholder() throws
        // IllegalArgumentException for zero.
        this.placeholderResId = placeholderResId;
        return this;
    }

    /** Shown when the picture cannot be had. */
    public RequestCreator error(int errorResId) {
        // Zero means no error picture here, whereas Picasso's error() throws
        // IllegalArgumentException for zero.
        this.errorResId = errorResId;
        return this;
    }

    public RequestCreator resize(int targetWidth, int targetHeight) {
        // Sizes are not checked here, whereas Picasso rejects a negative size or both zero. With
        // one side zero Picasso scales and keeps the aspect ratio, but loadBitmap here resizes
        // only when both sides are positive.
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    /** Sizes the picture to the view, once the view has its size. */
    public RequestCreator fit() {
        this.fit = true;
        return this;
    }

    public RequestCreator centerCrop() {
        // Picasso refuses centerCrop without a positive resize, but here it is accepted and then
        // only changes the key, cropping nothing.
        this.centerCrop = true;
        return this;
    }

    /** Loads the picture on the calling thread (not the main one) and returns it. */
    public Bitmap get() throws IOException {
        // This get() has no main-thread check and does not reject fit(), though Picasso's get()
        // throws for both. It also never reads the memory cache, which Picasso's does unless the
        // memory policy says otherwise.
        if (uri == null && resourceId == 0) {
            return null;
        }
        return loadBitmap(key());
    }

    public void into(final ImageView target) {
        // Unlike Picasso's into(), there is no check that this runs on the main thread or that
        // target is non-null.
        final Object request = new Object();
        picasso.pending.put(target, request);
        if (uri == null && resourceId == 0) {
            picasso.pending.remove(target);
            showPlaceholder(target);
            return;
        }
        if (fit && (target.getWidth() == 0 || target.getHeight() == 0)) {
            showPlaceholder(target);
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (target.getWidth() == 0 || target.getHeight() == 0) {
                        return true;
                    }
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (picasso.pending.get(target) == request) {
                        into(target);
                    }
                    return true;
                }
            });
            return;
        }
        if (fit) {
            targetWidth = target.getWidth();
            targetHeight = target.getHeight();
        }
        final String key = key();
        if (!skipMemoryCache) {
            Bitmap cached = picasso.memoryCache.get(key);
            if (cached != null) {
                picasso.pending.remove(target);
                target.setImageBitmap(cached);
                return;
            }
        }
        showPlaceholder(target);
        picasso.executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = loadBitmap(key);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "Could not load " + key, e);
                }
                final Bitmap result = bitmap;
                picasso.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (picasso.pending.get(target) != request) {
                            return;
                        }
                        picasso.pending.remove(target);
                        if (result != null) {
                            // The bitmap is set directly, without Picasso's default fade-in.
                            target.setImageBitmap(result);
                            if (picasso.loggingEnabled) {
                                Log.d(TAG, "Shown " + key);
                            }
                        } else if (errorResId != 0) {
                            target.setImageResource(errorResId);
                        }
                    }
                });
            }
        });
    }

    private void showPlaceholder(ImageView target) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        } else {
            target.setImageDrawable(null);
        }
    }

    /** The source with the size, crop and transformations asked for. */
    private String key() {
        StringBuilder key = new StringBuilder(uri != null ? uri.toString() : "resource:" + resourceId);
        if (targetWidth > 0 || targetHeight > 0) {
            key.append("\nresize:").append(targetWidth).append('x').append(targetHeight);
        }
        if (centerCrop) {
            key.append("\ncenterCrop");
        }
        for (Transformation transformation : transformations) {
            key.append('\n').append(transformation.key());
        }
        return key.toString();
    }

    private Bitmap loadBitmap(String key) throws IOException {
        byte[] data = readSource();
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (targetWidth > 0 && targetHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + key);
        }
        if (targetWidth > 0 && targetHeight > 0) {
            bitmap = centerCrop ? cropToTarget(bitmap) : Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        for (Transformation transformation : transformations) {
            Bitmap transformed = transformation.transform(bitmap);
            if (transformed == null) {
                throw new IllegalStateException("Transformation " + transformation.key() + " returned null");
            }
            bitmap = transformed;
        }
        if (!noMemoryStore) {
            picasso.memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    private byte[] readSource() throws IOException {
        if (resourceId != 0) {
            try (InputStream in = picasso.context.getResources().openRawResource(resourceId)) {
                return readAll(in);
            }
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Request request = new Request.Builder().url(uri.toString()).build();
            try (Response response = picasso.client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + uri);
                }
                return response.body().bytes();
            }
        }
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            try (InputStream in = new FileInputStream(uri.getPath())) {
                return readAll(in);
            }
        }
        InputStream in = picasso.context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The largest power of two that keeps the decoded picture at least the target size. */
    private int sampleSize(int width, int height) {
        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** Scales the picture to cover the target size and keeps its centre. */
    private Bitmap cropToTarget(Bitmap source) {
        float scale = Math.max((float) targetWidth / source.getWidth(), (float) targetHeight / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(targetWidth / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(targetHeight / scale));
        int x = (source.getWidth() - cropWidth) / 2;
        int y = (source.getHeight() - cropHeight) / 2;
        Matrix matrix = new Matrix();
        matrix.postScale((float) targetWidth / cropWidth, (float) targetHeight / cropHeight);
        return Bitmap.createBitmap(source, x, y, cropWidth, cropHeight, matrix, true);
    }
}

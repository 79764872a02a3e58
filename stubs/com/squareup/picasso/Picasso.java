/*
 * Stand-in for Picasso (com.squareup.picasso.Picasso; the library, 2.71828, is served). It
 * replaces the served class because the served Picasso.get() fails here ("context == null": its
 * PicassoProvider is not in the app's manifest).
 * Own code, a small image loader: RequestCreator fetches the picture (http(s) through okhttp3, a
 * file, a content Uri or a resource), decodes it, applies the Transformations and shows it; the
 * bitmaps are kept in a memory cache by key. The served Transformation and MemoryPolicy stay in
 * use.
 */
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Picasso {

    private static volatile Picasso singleton;

    final Context context;
    final boolean loggingEnabled;
    final OkHttpClient client = new OkHttpClient();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ExecutorService executor;
    final LruCache<String, Bitmap> memoryCache;
    /** The request each view waits for; a newer request on the same view replaces the older. */
    final Map<ImageView, Object> pending = new WeakHashMap<>();

    Picasso(Context context, boolean loggingEnabled) {
        this.context = context;
        this.loggingEnabled = loggingEnabled;
        ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "Picasso-loader");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
        int cacheBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        this.memoryCache = new LruCache<String, Bitmap>(cacheBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** The instance shared by the app, on the application context. */
    public static Picasso get() {
        if (singleton == null) {
            synchronized (Picasso.class) {
                if (singleton == null) {
                    singleton = new Builder(Utils.getApp()).build();
                }
            }
        }
        return singleton;
    }

    /** A URL, a file path, a content Uri; null loads nothing (only the placeholder shows). */
    public RequestCreator load(String path) {
        if (path == null) {
            return new RequestCreator(this, null, 0);
        }
        if (path.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        return new RequestCreator(this, Uri.parse(path), 0);
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri, 0);
    }

    public RequestCreator load(File file) {
        return new RequestCreator(this, file == null ? null : Uri.fromFile(file), 0);
    }

    /** Stops this instance's loader threads and empties its memory cache. */
    public void shutdown() {
        executor.shutdown();
        memoryCache.evictAll();
    }

    /** A drawable resource. */
    public RequestCreator load(int resourceId) {
        return new RequestCreator(this, null, resourceId);
    }

    public static class Builder {
        private final Context context;
        private boolean loggingEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        /** Logs each picture shown and where it came from. */
        public Builder loggingEnabled(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public Picasso build() {
            return new Picasso(context, loggingEnabled);
        }
    }
}

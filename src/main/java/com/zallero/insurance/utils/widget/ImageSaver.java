/*
 * Downloads or base64-decodes a picture, stores it as a new JPEG row in the shared image
 * collection, and toasts whether that worked. load turns the URL into a Bitmap and insert writes
 * it to the gallery. Any exception along the way counts as failure and is reported by the same
 * toast.
 */
package com.zallero.insurance.utils.widget;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture from a web page into the device's picture gallery. The source is an http(s)
 * URL or a "data:image/...;base64," URI. It blocks while downloading, so callers run it off the
 * main thread; the outcome is toasted on the main thread.
 */
public class ImageSaver {

    /**
     * The application context is kept so that the posted toast does not hold on to a screen.
     */
    public static void saveImage(Context context, String url) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean saved = false;
        try {
            Bitmap bitmap = load(url);
            if (bitmap != null) {
                saved = insert(appContext, bitmap);
            }
        } catch (IOException | RuntimeException e) {
            // Malformed base64 or a bad URL arrives here as a RuntimeException and ends as the
            // failure toast.
            e.printStackTrace();
        }
        final String message = saved ? "图片已保存到相册" : "图片保存失败";
        // Posted to the main looper because this method runs on a worker thread, and toasts need
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static Bitmap load(String url) throws IOException {
        if (url == null || url.length() == 0) {
            return null;
        }
        if (url.startsWith("data:")) {
            // Everything after the first comma is the payload, e.g.
            // "data:image/png;base64,iVBO..." decodes "iVBO...".
            int comma = url.indexOf(',');
            if (comma < 0) {
                return null;
            }
            byte[] bytes = Base64.decode(url.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 seconds each to connect and to read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            // Returns null when the bytes are not an image, which saveImage treats as failure.
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }

    private static boolean insert(Context context, Bitmap bitmap) throws IOException {
        ContentValues values = new ContentValues();
        // The display name is built from the current time in milliseconds; the media store picks
        // the storage location.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // False when no output stream is available or compression fails; the stream is closed
            // either way.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}

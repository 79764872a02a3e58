/*
 * Registers two media-store observers, one for internal and one for external images, between
 * startListen and stopListen. Each change notification queries the newest image in that
 * collection. handleMediaRow keeps it only if it was added after listening began, its path
 * contains a screenshot keyword and it differs from the last path reported. startListenTime and
 * lastPath are the shared state that filters these rows.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the device's image store between startListen and stopListen, and reports each new
 * image whose path or name marks it as a screenshot and that was added after listening began.
 */
public class ScreenShotListenManager {
    /**
     * Matched as substrings of the lower-cased full path, so a folder name such as "Screenshots"
     * also counts.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap",
            "screen_cap", "screen-cap", "screen cap", "截屏"};
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Context context;
    /**
     * Observer callbacks, the query and the listener all run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private long startListenTime;
    /**
     * The same image can raise several change notifications; remembering the last reported path
     * keeps it from being reported twice.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second start while already listening is ignored and keeps the original start time.
        if (internalObserver != null) {
            return;
        }
        startListenTime = System.currentTimeMillis();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // notifyForDescendants is true, so changes to single image URIs inside the collection also
        // count.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
        // Zero lets any later row pass the time check until the next startListen.
        startListenTime = 0;
    }

    private void handleMediaChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorted newest first, so only the most recently added image is examined.
            cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            // DATE_ADDED is stored in seconds and is converted to milliseconds here.
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000;
            handleMediaRow(path, dateAdded);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void handleMediaRow(String path, long dateAdded) {
        // The one-second slack covers the seconds rounding: if listening starts at 10 500 ms and a
        // screenshot taken that same second is stored as 10 s (10 000 ms), it still passes, since
        // 10 000 ≥ 9 500.
        if (path == null || dateAdded < startListenTime - 1000 || path.equals(lastPath)) {
            return;
        }
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                // Recorded even when no listener is set.
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
                return;
            }
        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The collection URI given to the constructor is queried, not the URI that changed.
            handleMediaChange(contentUri);
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}

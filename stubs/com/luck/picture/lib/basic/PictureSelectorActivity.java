/*
 * Stand-in for PictureSelector v3's picker screen (library not served): the plain picker
 * (MediaPickerActivity) that hands the picked pictures on as LocalMedia, each with a copy in the
 * app's cache as the path for upload, to the listener or to onActivityResult.
 */
package com.luck.picture.lib.basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends MediaPickerActivity {
    /** Serializable ArrayList of LocalMedia in the result intent */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    /** What the caller set that cannot travel in an intent. */
    static final class Request {
        final ImageEngine imageEngine;
        final boolean originalSkipCompress;
        final OnResultCallbackListener<LocalMedia> listener;

        Request(ImageEngine imageEngine, boolean originalSkipCompress, OnResultCallbackListener<LocalMedia> listener) {
            this.imageEngine = imageEngine;
            this.originalSkipCompress = originalSkipCompress;
            this.listener = listener;
        }
    }

    static Request pending;

    private Request request;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        request = pending != null ? pending : new Request(null, true, null);
        pending = null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void displayThumbnail(String path, ImageView imageView) {
        if (request.imageEngine != null) {
            request.imageEngine.loadGridImage(this, path, imageView);
        } else {
            super.displayThumbnail(path, imageView);
        }
    }

    @Override
    protected void onPicked(ArrayList<String> paths) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        for (String path : paths) {
            File copy = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
            try {
                if (request.originalSkipCompress || !reencode(path, copy)) {
                    copyFile(new File(path), copy);
                }
                result.add(new LocalMedia(path, copy.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
                result.add(new LocalMedia(path, path));
            }
        }
        if (request.listener != null) {
            finish();
            request.listener.onResult(result);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT_SELECTION, result);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCanceled() {
        super.onCanceled();
        if (request.listener != null) {
            request.listener.onCancel();
        }
    }

    private static boolean reencode(String path, File target) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            bitmap.recycle();
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

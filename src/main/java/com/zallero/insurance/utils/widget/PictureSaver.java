/*
 * Downloads an image from a URL on a new thread, writes it as a JPEG into DCIM/Camera on external
 * storage, asks the media scanner to index the file, and toasts the outcome. saveFromUrl stores
 * the context and URL in static fields under the class lock, then runs saveTask inside that lock.
 * saveTask decodes the stream and calls saveToGallery, which reads the same static context for its
 * broadcast.
 */
package com.zallero.insurance.utils.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/**
 * All state is static; saves run one at a time, each setting the context and URL its task reads.
 */
public class PictureSaver {

    private static Context context;
    /**
     * Each run of saveTask overwrites this before the toast, so the initial value is never shown.
     */
    private static String saveMessage = "失败";
    private static final String TAG = "PictureActivity";
    /**
     * Keeps the last decoded image: with an empty URL, the previous bitmap is written again, or
     * null on the first run, where compress throws and the toast reports failure.
     */
    private static Bitmap bitmap;
    private static String imageUrl;

    public static void saveFromUrl(final Context context, final String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (PictureSaver.class) {
                    PictureSaver.context = context;
                    PictureSaver.imageUrl = filePath;
                    saveTask.run();
                }
            }
        }).start();
    }

    private static Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(imageUrl)) {
                    InputStream inputStream = new URL(imageUrl).openStream();
                    // decodeStream yields null for data it cannot decode, which also ends in the
                    // failure toast.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
                saveToGallery(bitmap);
                saveMessage = "图片保存成功！";
            } catch (IOException e) {
                saveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                saveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            ToastUtils.showShort(saveMessage);
        }
    };

    public static void saveToGallery(Bitmap bitmap) throws IOException {
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!path.exists()) {
            path.mkdirs();
        }
        // A random UUID name means repeated saves never overwrite an earlier file.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // If compress or flush throws, saved stays false and the partly written file is deleted
        // before the exception propagates.
        boolean saved = false;
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            saved = true;
        } finally {
            bos.close();
            if (!saved) {
                file.delete();
            }
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        // context is the static field, so a direct call to this method needs saveFromUrl to have
        // set it earlier.
        context.sendBroadcast(intent);
    }

}

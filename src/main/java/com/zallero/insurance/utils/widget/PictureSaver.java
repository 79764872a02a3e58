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
 * All state is static, so each call replaces the context and URL that the background task reads.
 */
public class PictureSaver {

    private static Context context;
    private static String saveMessage = "失败";
    private static final String TAG = "PictureActivity";
    private static Bitmap bitmap;
    private static String imageUrl;

    /**
     * Downloads and saves on a new thread; the result is shown as a toast.
     */
    public static void saveFromUrl(Context context, String filePath) {
        PictureSaver.context = context;
        PictureSaver.imageUrl = filePath;
        new Thread(saveTask).start();
    }

    private static Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            try {
                // With an empty URL, the bitmap kept from the previous call is saved again.
                if (!TextUtils.isEmpty(imageUrl)) {
                    InputStream inputStream = new URL(imageUrl).openStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
                saveToGallery(bitmap);
                saveMessage = "图片保存成功！";
            } catch (IOException e) {
                saveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.V(saveMessage);
        }
    };

    public static void saveToGallery(Bitmap bitmap) throws IOException {
        File path = new File(Environment.getExternalStorageDirectory().getPath());
        if (!path.exists()) {
            path.mkdir();
        }
        // A random UUID name keeps saves from overwriting each other.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // JPEG at quality 80.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        // Asks the media scanner to index the file so galleries show it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

}

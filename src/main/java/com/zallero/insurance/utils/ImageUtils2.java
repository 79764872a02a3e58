/*
 * Prepares images for a page hosted in CustomAndroidWebView. It opens the PictureSelector gallery,
 * shrinks files on disk toward a byte limit by repeated halving and JPEG re-encoding, and encodes
 * them as Base64. Each image is pushed to the page's acceptMultiImages handler as a JSON object.
 * When there are several images, the next one is compressed and sent only from the page's callback
 * for the previous one, so files go one at a time in list order. compressBmpFile overwrites the
 * file in place.
 */
package com.zallero.insurance.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valvoza.shop.webcore.core.webview.CustomAndroidWebView;
import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallero.insurance.utils.constants.StatusCodes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils2 {


    /**
     * 将图片压缩到指定大小之内(大部分会小于目标值, 再大可能就是源图片本身很小)
     */
    public static void compressBmpFile(File file, long targetSize) {
        Log.d("QQQF", String.format("compressBmpFileToTargetSize start file.length():%d", file.length()));
        // Files already within targetSize are left untouched. Otherwise a first pass always halves
        // both sides, then up to eleven more halvings run while the JPEG is still too big; a
        // 4000x3000 image becomes 2000x1500, then 1000x750, and so on.
        if (file.length() > targetSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds is not set, so this decodes the full bitmap and also fills
            // outWidth and outHeight.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);//decode bitmap
            int width = options.outWidth / 2; //缩小一半
            int height = options.outHeight / 2;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap = scaleBitmap(bitmap, width, height, baos, 100);
            int i = 0;
            while (baos.size() > targetSize && i <= 10) {
                i++;
                width = width / 2;
                height = height / 2;
                // Clearing the buffer keeps only the latest encoding in baos; each pass scales
                // from the previous, smaller bitmap, which scaleBitmap then recycles.
                baos.reset();
                bitmap = scaleBitmap(bitmap, width, height, baos, 100);
            }
            try {
                // The last encoding replaces the file's contents; write errors are printed and not
                // rethrown.
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("QQQF", String.format("compressBmpFileToTargetSize end file.length():%d", file.length()));
    }

    /**
     * 缩放bitmap，并以JPEG压缩写入baos，原图会被回收
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight, ByteArrayOutputStream baos, int options) {
        // Stretches the whole source into a new ARGB_8888 bitmap of the requested size, recycles
        // the source, and appends a JPEG at quality options to baos. Callers must not use the
        // passed bitmap afterwards.
        Bitmap bmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);//创建一个bitmap
        Canvas canvas = new Canvas(bmp);//创建一个画布
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), null);//将原图画在画布上
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        return bmp;
    }


    /**
     * Reads the file into a buffer sized by available() and encodes it with Base64.NO_CLOSE. An
     * empty or null path returns null, and so does any failure, after its stack trace is printed.
     */
    public static String encodeFileToBase64(String path) {
        FileInputStream fileInput = null;
        String base64 = null;
        if (TextUtils.isEmpty(path)) return null;
        try {
            fileInput = new FileInputStream(path);
            byte[] bytes = new byte[fileInput.available()];
            fileInput.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }


    /**
     * @param activity
     * @param code       图片选择的code
     * @param isPhotgrap 是否显示照相机，为true时可以调用相机
     * @param maxSelectNum  图片选择的数量
     *                      二次封装的方法
     */
    public static void openGallery2(Activity activity, @StatusCodes int code, boolean isPhotgrap, int maxSelectNum) {
        // Selected images come back to the activity's onActivityResult under the given request
        // code; the files-directory path plus /images is passed as the camera output file name.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())// 只选择图片
            .setOutputCameraImageFileName(activity.getApplicationContext().getFilesDir().getPath() + "/images")// 设置相机照片输出文件名
            .isDisplayCamera(isPhotgrap)//是否显示相机
            .setMaxSelectNum(maxSelectNum)// 最大图片选择数量
            .isPreviewImage(true)// 是否可预览图片
            .isOriginalSkipCompress(true)// 原图是否跳过压缩
            .forResult(code);
    }



    /**
     * Recursion through the page's callback: image i is compressed to about 2 MB (2,097,152 bytes)
     * and sent with the total count. Only when the page answers is image i+1 handled, and the
     * chain stops once i reaches the list size. Every media item needs a non-null compress path.
     */
    private static void sendImagesFrom(CustomAndroidWebView webView, List<LocalMedia> medias, int i) {
        if (i >= medias.size()) return;
        JSONObject imageObj = new JSONObject();
        compressBmpFile(new File(medias.get(i).getCompressPath()), 2 * 1024 * 1024);
        imageObj.put("image", encodeFileToBase64(medias.get(i).getCompressPath()));
        imageObj.put("count", medias.size());
        webView.callHandler("acceptMultiImages", imageObj.toString(), new CallBackFunction() {
            @Override

            public void onCallBack(String data) {
                sendImagesFrom(webView, medias, i + 1);
            }
        });
    }

    /**
     * Single-file variant with the same 2 MB compression and payload shape but a count of 1; the
     * page's reply is ignored.
     */
    public static void sendImage(CustomAndroidWebView webView, File file) {

        JSONObject imageObj = new JSONObject();
        compressBmpFile(file, 2 * 1024 * 1024);
        imageObj.put("image", encodeFileToBase64(file.getPath()));
        imageObj.put("count", 1);
        webView.callHandler("acceptMultiImages", imageObj.toString(), new CallBackFunction() {
            @Override

            public void onCallBack(String data) {
            }
        });
    }

    /**
     * Starts the chain at index 0, so an empty list sends nothing.
     */
    public static void sendImages(CustomAndroidWebView webView, List<LocalMedia> medias) {
        sendImagesFrom(webView, medias, 0);
    }
}

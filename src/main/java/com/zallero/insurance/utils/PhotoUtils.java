/*
 * Wraps the Android screens for picking a picture, file or video and for taking a photo or
 * recording a video, plus helpers that turn the results into usable files. The pick calls only
 * start a system screen, and the caller reads the result in its activity-result handling, where
 * getImagePath turns the returned Intent into a readable path. The camera calls first name a cache
 * file through newFile, share it through uriFor, and return it so the caller can read it once the
 * result arrives. saveBitmap and getImagePath write into the same cache folder, and decodeBitmap,
 * getImageWidth and getImageHeight read files by path.
 */
package com.zallero.insurance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zallero.insurance.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册与图片文件
 * The gallery, file and camera calls start the system screen for a result with the caller's
 * request code; the camera ones return the file the picture (or video) is written to. Several
 * screens call the same operation by different names (openGallery/openAlbum/pickImage...).
 */
public class PhotoUtils {

    /**
     * Largest side, in pixels, a decoded bitmap is scaled down to.
     */
    private static final int MAX_SIDE = 1280;

    //相册选图
    public static void openGallery(Activity activity, int requestCode) {
        // ACTION_PICK on the shared images collection opens the gallery rather than a general file
        // browser.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Setting only the type would clear the data URI given to the constructor, so data and
        // type are set together.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    public static void pickImage(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    public static void pickFromGallery(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    public static void selectImage(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    //选择图片或视频
    public static void pickMedia(Activity activity, int requestCode) {
        // The type is left fully open, and EXTRA_MIME_TYPES narrows the choices to images and
        // videos.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        activity.startActivityForResult(intent, requestCode);
    }

    //选择文件
    public static void openFileChooser(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // The chooser lets the user pick which app serves the file, under the given title.
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCode);
    }

    public static void selectFile(Activity activity, int requestCode) {
        openFileChooser(activity, requestCode);
    }

    //拍照，返回照片将写入的文件
    public static File takePhoto(Activity activity, int requestCode) {
        // Only a path is chosen here; the camera app creates the file's content.
        File file = newFile(activity, ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is handed a FileProvider content URI rather than a plain file path, since
        // file URIs given to other apps are refused on newer Android.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, file));
        // Without these grants the camera app could not write the picture to the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        // The file holds a picture only after the camera reports success, so the caller keeps this
        // reference for its result handling.
        return file;
    }

    public static File openCamera(Activity activity, int requestCode) {
        return takePhoto(activity, requestCode);
    }

    //录像，返回视频将写入的文件
    public static File recordVideo(Activity activity, int requestCode) {
        File file = newFile(activity, ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    public static File captureMedia(Activity activity, int requestCode) {
        return recordVideo(activity, requestCode);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns the file; null when there is no
     * bitmap or it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // MyApp.getInstance() serves as the Context, so no screen is needed to find the cache
        // folder.
        File file = newFile(MyApp.getInstance(), ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; a false return is turned into an IOException so the half-written
            // file is deleted below.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    public static File saveBitmapToFile(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }

    public static File bitmapToFile(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }

    /**
     * Decodes the image file, scaled down by powers of two until its larger side is at most
     * MAX_SIDE.
     */
    public static Bitmap decodeBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000×3000 photo gives 4000 > 1280 and 2000 > 1280, then 1000 ≤ 1280, so
        // sample is 4 and the result is about 1000×750. An undecodable file leaves the sizes at
        // -1, so sample stays 1 and the decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadBitmap(Context context, String path) {
        return decodeBitmap(context, path);
    }

    /**
     * The file path of the image a gallery or file screen returned; content the app can't reach by
     * path is copied into the cache first; null when that copy fails.
     */
    public static String getImagePath(Context context, Intent data) {
        Uri uri = data.getData();
        // A file URI already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the media store for the DATA column; that path is used only if this app can
        // actually read it, otherwise the content is copied.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // A failed query is only logged; the copy below still runs.
            e.printStackTrace();
        }
        // The copy always gets a .jpg name, whatever the content's real type.
        File copy = newFile(context, ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            copy.delete();
            return null;
        }
        return copy.getPath();
    }

    public static String getPathFromResult(Context context, Intent data) {
        return getImagePath(context, data);
    }

    public static String getPathFromIntent(Context context, Intent data) {
        return getImagePath(context, data);
    }

    public static int getImageWidth(String path) {
        // BitmapFactory reports -1 when the file can't be decoded.
        return bounds(path).outWidth;
    }

    public static int getImageHeight(String path) {
        return bounds(path).outHeight;
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    private static File newFile(Context context, String suffix) {
        // External cache when it is available, internal cache otherwise.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "IMG_" + System.currentTimeMillis() + suffix);
    }

    /**
     * Shared through the app's FileProvider (authority: package name + ".fileprovider").
     */
    private static Uri uriFor(Context context, File file) {
        // The authority must match the provider declared for the app; getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}

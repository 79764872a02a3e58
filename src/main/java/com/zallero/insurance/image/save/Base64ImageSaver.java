/*
 * Writes image data to a file path chosen by the caller and reports the outcome through the
 * MvpView callback: attachView with a success message string when the write finishes, onError with
 * a generic Throwable otherwise. Both methods do their work synchronously on the calling thread
 * and never read the lifecycle owner.
 */
package com.zallero.insurance.image.save;

import android.graphics.Bitmap;
import android.util.Base64;

import com.zallero.insurance.base.CustomLifecycleOwner;
import com.zallero.insurance.base.MvpView;
import com.zallero.insurance.image.contract.ImageContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Base64ImageSaver implements ImageContract.SaveModel {

    @Override
    public void saveBase64(CustomLifecycleOwner lifecycleOwner, String base64, String filePath, MvpView callback) {
        // Expects a data URI: the Base64 payload follows the first comma
        if (!base64.contains(",")) {
            // Input without any comma is rejected here, before a file is opened.
            callback.onError(new Throwable("error"));
            return;
        }
        FileOutputStream fos = null;
        try {
            // Only the text between the first and second comma is decoded, e.g.
            // "data:image/png;base64,AAAA" gives "AAAA". A trailing comma leaves no index 1, and
            // bad Base64 throws; both end up in the catch.
            byte[] decode = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
            fos = new FileOutputStream(filePath);
            fos.write(decode);
            // Closed before success is reported; the second close in finally then has no effect.
            fos.close();
            callback.attachView("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(new Throwable("error"));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void saveBitmap(CustomLifecycleOwner lifecycleOwner, Bitmap bitmapImage, String filePath, MvpView callback) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // createNewFile returns false without error when the file already exists; the stream
            // opened next truncates it either way.
            file.createNewFile();
            fos = new FileOutputStream(filePath);
            // Always re-encodes as JPEG at quality 100, whatever extension filePath has.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            callback.attachView("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(new Throwable("error"));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

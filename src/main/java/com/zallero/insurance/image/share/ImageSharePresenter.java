/*
 * Saves an image passed as Base64 or Bitmap into a fixed DCIM folder, then either hands the file
 * to the view for sharing or asks the media scanner to index it. Both public methods run the same
 * sequence: permission check, folder creation, a timestamp file name, delegation to the
 * Base64ImageSaver made in the constructor, and result handling in an inline MvpView callback that
 * reaches the view only through toasts and doShareImageFile.
 */
package com.zallero.insurance.image.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import lib.common.util.permission.PermissionHelper;

import com.zallero.insurance.base.CustomLifecycleOwner;
import com.zallero.insurance.base.MvpView;
import com.zallero.insurance.image.contract.ImageContract;
import com.zallero.insurance.image.save.Base64ImageSaver;

import java.io.File;

public class ImageSharePresenter implements ImageContract.SharePresenter {
    private ImageContract.ShareView view;
    private CustomLifecycleOwner lifecycleOwner;
    private ImageContract.SaveModel saver;

    public ImageSharePresenter(ImageContract.ShareView view, CustomLifecycleOwner lifecycleOwner) {
        this.view = view;
        this.lifecycleOwner = lifecycleOwner;
        saver = new Base64ImageSaver();
    }

    @Override
    public void saveBase64Image(Context context, String base64Image, boolean shareAfterSave, CustomLifecycleOwner lifecycleOwnern) {
        // 0x21 is SDK 33: from there READ_MEDIA_IMAGES is checked, below it
        // WRITE_EXTERNAL_STORAGE; 0x12 is the request code. A false result stops the save with a
        // toast.
        if (!PermissionHelper.checkPermissions(context, 0x12,
                Build.VERSION.SDK_INT >= 0x21 ? new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES
                } : new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                })) {
            view.showErrorToast("获取权限失败，请授权后再继续");
            return;
        }
        String yiban = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "jingyun" + File.separator;
        File file = new File(yiban);
        if (!file.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, the write fails and
            // onError shows the failure toast.
            file.mkdirs();
        }
        // Names the file by the current millisecond, so two saves in the same millisecond target
        // one path and the later write replaces the earlier file.
        String path = yiban + System.currentTimeMillis() + ".jpg";
        // Passes the lifecycleOwnern argument, not the lifecycleOwner field, to the saver.
        saver.saveBase64(lifecycleOwnern, base64Image, path, new MvpView<Object>() {
            @Override
            public void attachView(Object object) {
                // Only the non-share branch sends the media-scan broadcast; the share branch hands
                // path to the view without a scan.
                if (shareAfterSave) {
                    view.showErrorToast("图片已保存到" + path + ",您可以在系统相册中查看。");
                    view.doShareImageFile(path);
                } else {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(path)));
                    context.sendBroadcast(intent);
                    view.showErrorToast("图片已保存到" + path + ",您可以在系统相册中查看。");
                }
            }

            @Override
            public void onError(Throwable msg) {
                // The Throwable's message is dropped; the user always sees the same retry text.
                view.showErrorToast("图片保存失败，请重试");
            }
        });
    }

    @Override
    public void saveBitmapImage(Context context, Bitmap bitmapImage, boolean shareAfterSave, CustomLifecycleOwner lifecycleOwner) {
        // Same check as saveBase64Image.
        if (!PermissionHelper.checkPermissions(context, 0x12,
                Build.VERSION.SDK_INT >= 0x21 ? new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                } : new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                })) {
            view.showErrorToast("获取权限失败，请授权后再继续");
            return;
        }
        String yiban = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "jingyun" + File.separator;
        File file = new File(yiban);
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = yiban + System.currentTimeMillis() + ".jpg";
        // Same callback handling as saveBase64Image; only the save step differs, with the Bitmap
        // re-encoded as JPEG by saveBitmap.
        saver.saveBitmap(lifecycleOwner, bitmapImage, path, new MvpView<Object>() {
            @Override
            public void attachView(Object object) {
                if (shareAfterSave) {
                    view.showErrorToast("图片已保存到" + path + ",您可以在系统相册中查看。");
                    view.doShareImageFile(path);
                } else {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(path)));
                    context.sendBroadcast(intent);
                    view.showErrorToast("图片已保存到" + path + ",您可以在系统相册中查看。");
                }
            }

            @Override
            public void onError(Throwable msg) {
                view.showErrorToast("图片保存失败，请重试");
            }
        });
    }
}

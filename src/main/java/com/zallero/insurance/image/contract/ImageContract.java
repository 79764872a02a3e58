/*
 * Declares the roles in the image save-and-share flow: a share presenter takes a Base64 string or
 * Bitmap with a share-after-save flag, a save model writes the image to a file path and reports
 * back through an MvpView callback, and a share view shows messages or shares the saved file.
 */
package com.zallero.insurance.image.contract;

import android.content.Context;
import android.graphics.Bitmap;

import com.zallero.insurance.base.CustomLifecycleOwner;
import com.zallero.insurance.base.MvpView;

public interface ImageContract {

    interface SaveModel {

        void saveBase64(CustomLifecycleOwner lifecycleOwner, String base64, String filePath, MvpView callback);

        void saveBitmap(CustomLifecycleOwner lifecycleOwner, Bitmap bitmap, String filePath, MvpView callback);
    }

    interface SharePresenter {

        void saveBase64Image(Context context, String base64Image, boolean shareAfterSave, CustomLifecycleOwner lifecycleOwner);

        void saveBitmapImage(Context context, Bitmap bitmapImage, boolean shareAfterSave, CustomLifecycleOwner lifecycleOwner);
    }

    interface ShareView {

        void showErrorToast(String message);

        void doShareImageFile(String filePath);
    }
}

/*
 * Handles the result of the storage permission request made by SaveClickListener, reading the
 * activity, permissions and image URL from that listener. Only a full grant goes on to the save
 * confirm dialog; partial grants and denials end with a toast.
 */
package com.valvoza.shop.webcore.jssdk.image.preview;

import com.valvoza.shop.webcore.jssdk.utils.permission.PermissionCallback;
import com.valvoza.shop.webcore.jssdk.utils.permission.PermissionUtils2;
import com.valvoza.shop.webcore.jssdk.utils.ToastUtils2;

import java.util.List;

class SavePermissionCallback implements PermissionCallback {
    final SaveClickListener listener;

    SavePermissionCallback(SaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionDenied(List<String> permissionsDenied, boolean neverAsk) {
        // neverAsk marks a permanent denial, so besides the toast the user is sent to the
        // permission settings.
        if (neverAsk) {
            ToastUtils2.show("被永久拒绝授权，请手动授予权限", listener.activity);
            PermissionUtils2.openPermissionSettings(listener.activity, listener.permissions);
        } else {
            ToastUtils2.show("没有权限无法保存图片呦", listener.activity);
        }
    }

    @Override
    public void onPermissionGranted(List<String> permissionsGranted, boolean isAllGranted) {
        // Saving needs every requested permission; a partial grant stops here.
        if (isAllGranted){
            listener.activity.showSaveConfirm(listener.imagePath);
        }else {
            ToastUtils2.show("获取权限成功，部分权限未正常授予", listener.activity);
        }
    }
}

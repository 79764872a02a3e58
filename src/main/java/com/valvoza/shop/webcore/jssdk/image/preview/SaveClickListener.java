/*
 * Handles the positive button of the storage rationale dialog: it closes the dialog and asks
 * PermissionUtils2 for the given permissions. It keeps the activity, the permission list and the
 * image URL in fields that SavePermissionCallback reads back once the request ends.
 */
package com.valvoza.shop.webcore.jssdk.image.preview;

import android.content.DialogInterface;

import com.valvoza.shop.webcore.jssdk.utils.permission.PermissionUtils2;

class SaveClickListener implements DialogInterface.OnClickListener {
    final MoreImageShowActivity activity;
    final String[] permissions;
    /**
     * Holds the image URL passed by requestSavePermission, which showSaveConfirm later receives.
     */
    final String imagePath;

    SaveClickListener(MoreImageShowActivity activity, String[] permissions, String imagePath) {
        this.activity = activity;
        this.permissions = permissions;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionUtils2.with(activity).permissions(permissions).request(new SavePermissionCallback(this));
    }
}

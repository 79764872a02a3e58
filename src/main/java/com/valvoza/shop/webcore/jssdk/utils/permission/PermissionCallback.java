package com.valvoza.shop.webcore.jssdk.utils.permission;

import java.util.List;

/**
 * Result of PermissionUtils2's request.
 */
public interface PermissionCallback {

    /**
     * neverAsk: the user chose not to be asked again for one of them.
     */
    void onPermissionDenied(List<String> permissionsDenied, boolean neverAsk);

    void onPermissionGranted(List<String> permissionsGranted, boolean isAllGranted);
}

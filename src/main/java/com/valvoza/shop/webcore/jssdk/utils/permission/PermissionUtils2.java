/*
 * Requests Android runtime permissions and reports the outcome to a PermissionCallback. When every
 * permission is already held, request answers at once. Otherwise it adds a RequestFragment, which
 * has no view, and asks through it. The fragment's result handler sorts the answers into granted
 * and denied lists, calls the callback, then removes itself. permissions(...) must be called
 * before request.
 */
package com.valvoza.shop.webcore.jssdk.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: with(activity).permissions(...).request(callback) asks through a fragment
 * without view, so the activity needs no onRequestPermissionsResult of its own.
 */
public class PermissionUtils2 {

    private static final String FRAGMENT_TAG = "webcore_permission";
    /**
     * RequestFragment ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE = 0x5E02;

    private final FragmentActivity activity;
    private String[] permissions;

    private PermissionUtils2(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionUtils2 with(FragmentActivity activity) {
        return new PermissionUtils2(activity);
    }

    public PermissionUtils2 permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Already granted permissions are answered at once; the others are asked for.
     */
    public void request(PermissionCallback callback) {
        // An empty permission list also takes this path: hasPermissions returns true, so the
        // callback gets an empty granted list with isAllGranted true.
        if (hasPermissions(activity, permissions)) {
            List<String> granted = new ArrayList<>();
            for (String permission : permissions) {
                granted.add(permission);
            }
            callback.onPermissionGranted(granted, true);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // commitNow attaches the fragment synchronously, because the following requestPermissions
        // call throws if the fragment is not yet attached to the activity.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's page in the system settings, where the user grants them by hand.
     */
    public static void openPermissionSettings(FragmentActivity activity, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean neverAsk = false;
            // If the system returns empty arrays, as it does for an interrupted request, both
            // lists stay empty, no callback fires and the fragment is still removed.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    // After a denial, a false rationale flag means the dialog can no longer be
                    // shown for that permission. One such permission is enough to set neverAsk for
                    // the whole denied list.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        neverAsk = true;
                    }
                }
            }
            // Both callbacks can fire for one request. Asking for A and B when only A is allowed
            // calls onPermissionGranted([A], false) and then onPermissionDenied([B], neverAsk).
            if (!granted.isEmpty()) {
                callback.onPermissionGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onPermissionDenied(denied, neverAsk);
            }
            // commitAllowingStateLoss lets the removal go through even if the activity has already
            // saved its state when the result arrives.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

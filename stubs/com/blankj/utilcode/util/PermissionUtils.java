/*
 * Stand-in for utilcode's PermissionUtils: the app calls it under its real name with both its real
 * and its shortened (shrunk-build) member names (d_2/d_2.a_2/e_2/b_2 are its listener types under
 * short names); replaces the served class, keeping the members the rest of the library
 * (UtilsBridge) calls. A request is asked from the framework inside the library's own
 * UtilsTransActivity, whose result comes back to the callbacks.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    private static final int REQUEST_CODE = 1;

    /** The request whose UtilsTransActivity is starting or open. */
    private static PermissionUtils sCurrent;

    private final String[] permissions;
    private SimpleCallback simpleCallback;
    private FullCallback fullCallback;
    private OnRationaleListener rationaleListener;
    private UtilsTransActivity transActivity;
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    private final List<String> deniedForever = new ArrayList<>();

    private PermissionUtils(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    public interface OnRationaleListener {
        void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    /** SimpleCallback under its short name. */
    public interface e_2 extends SimpleCallback {
    }

    /** FullCallback under its short name. */
    public interface b_2 extends FullCallback {
    }

    /** OnRationaleListener under its short name; a_2 is its ShouldRequest. */
    public interface d_2 {
        void rationale(UtilsTransActivity activity, a_2 shouldRequest);

        interface a_2 extends OnRationaleListener.ShouldRequest {
        }
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGrantedDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(Utils.getApp());
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        simpleCallback = callback;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        fullCallback = callback;
        return this;
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    /** Asks for the permissions not yet granted; the callbacks hear the answer later. */
    public void request() {
        final String[] missing = missing();
        if (missing.length == 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    collect(null);
                    deliver();
                }
            });
        } else if (transActivity != null && ActivityUtils.isActivityAlive(transActivity)) {
            // asked again from the rationale: the open UtilsTransActivity asks
            ActivityCompat.requestPermissions(transActivity, missing, REQUEST_CODE);
        } else {
            sCurrent = this;
            UtilsTransActivity.start(PermissionDelegate.INSTANCE);
        }
    }

    private String[] missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private void onActivityCreated(final UtilsTransActivity activity) {
        transActivity = activity;
        final String[] missing = missing();
        boolean explain = false;
        for (String permission : missing) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (explain && rationaleListener != null) {
            OnRationaleListener listener = rationaleListener;
            rationaleListener = null; // explained once per request
            listener.rationale(activity, new Again(activity));
        } else if (missing.length > 0) {
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
        } else {
            finish(activity);
        }
    }

    private void finish(Activity activity) {
        collect(activity);
        transActivity = null;
        if (sCurrent == this) {
            sCurrent = null;
        }
        activity.finish();
        deliver();
    }

    private void collect(Activity activity) {
        granted.clear();
        denied.clear();
        deniedForever.clear();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedForever.add(permission);
            } else {
                denied.add(permission);
            }
        }
    }

    private void deliver() {
        boolean all = denied.isEmpty() && deniedForever.isEmpty();
        if (simpleCallback != null) {
            if (all) {
                simpleCallback.onGranted();
            } else {
                simpleCallback.onDenied();
            }
        }
        if (fullCallback != null) {
            if (all) {
                fullCallback.onGranted(new ArrayList<>(granted));
            } else {
                fullCallback.onDenied(new ArrayList<>(deniedForever), new ArrayList<>(denied));
            }
        }
    }

    /** The rationale's answer: ask now, or end the request with what is granted. */
    private final class Again implements d_2.a_2 {
        private final UtilsTransActivity activity;

        Again(UtilsTransActivity activity) {
            this.activity = activity;
        }

        @Override
        public void again(boolean again) {
            String[] missing = missing();
            if (again && missing.length > 0) {
                ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
            } else {
                finish(activity);
            }
        }
    }

    /** Runs inside UtilsTransActivity; it keeps no state (the intent may carry it serialized). */
    private static final class PermissionDelegate extends UtilsTransActivity.TransActivityDelegate {
        static final PermissionDelegate INSTANCE = new PermissionDelegate();

        @Override
        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
            if (sCurrent == null) {
                activity.finish();
            } else {
                sCurrent.onActivityCreated(activity);
            }
        }

        @Override
        public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode,
                                               String[] permissions, int[] grantResults) {
            if (sCurrent != null) {
                sCurrent.finish(activity);
            } else {
                activity.finish();
            }
        }

        private Object readResolve() {
            return INSTANCE;
        }
    }

    /** permission(String...) */
    public static PermissionUtils E(String... permissions) {
        return permission(permissions);
    }

    /** isGranted(String...) */
    public static boolean z(String... permissions) {
        return isGranted(permissions);
    }

    /** callback(SimpleCallback) */
    public PermissionUtils r(SimpleCallback callback) {
        return callback(callback);
    }

    /** callback(FullCallback) */
    public PermissionUtils q(FullCallback callback) {
        return callback(callback);
    }

    /** rationale(OnRationaleListener) */
    public PermissionUtils H(OnRationaleListener listener) {
        return rationale(listener);
    }

    /** rationale(OnRationaleListener), the listener under its short name */
    public PermissionUtils H(final d_2 listener) {
        return rationale(new OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                listener.rationale(activity, (d_2.a_2) shouldRequest);
            }
        });
    }

    /** request() */
    public void I() {
        request();
    }
}

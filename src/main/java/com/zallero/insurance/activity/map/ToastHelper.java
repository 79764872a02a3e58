package com.zallero.insurance.activity.map;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the map screens: plain messages, and failed map searches by their error code.
 */
public class ToastHelper {

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports a failed search; the code is the one the search callback returned.
     */
    public static void showError(Context context, int rCode) {
        show(context, "搜索失败，错误码：" + rCode);
    }
}

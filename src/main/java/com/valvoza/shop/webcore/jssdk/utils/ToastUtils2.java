/*
 * Shows a short toast built on the application context, not the caller's own context.
 */
package com.valvoza.shop.webcore.jssdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {

    public static void show(String message, Context context) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Stand-in for utilcode's PhoneUtils: the app calls it under its real name with both its real and
 * its shortened (shrunk-build) member names; replaces the served class (no other class of the
 * library calls it). Hands the number to the dialer (ACTION_DIAL) or places the call (ACTION_CALL).
 */
package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static void dial(String phoneNumber) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber))));
    }

    public static void call(String phoneNumber) {
        start(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(phoneNumber))));
    }

    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /** dial */
    public static void a(String phoneNumber) {
        dial(phoneNumber);
    }
}

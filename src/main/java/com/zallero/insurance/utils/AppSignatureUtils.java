/*
 * Computes the MD5 of the app's own signing certificate as lowercase hex and ends the process when
 * it differs from a fixed expected value. checkSignature looks up the running package name, asks
 * PackageManager for that package's signatures, digests the first signature's bytes and compares
 * the result. md5String and md5Bytes are the hex-digest helpers behind this.
 */
package com.zallero.insurance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class AppSignatureUtils {

    public static void checkSignature(Activity activity){
        String sign = getAppSignatureMd5(activity);
        // A mismatch, including the empty string returned when the package lookup throws, finishes
        // the activity and then exits the whole process.
        if (!sign.equals("5c592e295a72852b44e62d46662b0d36")) {
            activity.finish();
            System.exit(0);
        }
    }

    public static String md5String(String message) {
        try {
            // getBytes uses the platform default charset, so text outside ASCII is digested in
            // that encoding.
            return md5Bytes(message.getBytes());
        } catch (Exception e) {
        }
        return null;
    }

    public static String md5Bytes(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] digests = messageDigest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digests.length; i++) {
                // Masking with 0xff turns the signed byte into 0–255, and values below 16 give a
                // single hex digit, so a zero is prepended: 0x0a becomes "0a", and a 16-byte
                // digest gives 32 characters.
                String plainText = Integer.toHexString(0xff & digests[i]);
                if (plainText.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(plainText);
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    public static String getSignatureMd5(Context context, String name) {
        String sign = "";
        byte[] data = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(name, PackageManager.GET_SIGNATURES);
            // Use the first signature that yields bytes; without one the digest of null is returned
            for (int i = 0; i < info.signatures.length; ++i) {
                data = info.signatures[i].toByteArray();
                if (data != null) {
                    break;
                }
            }
            return md5Bytes(data);
        } catch (Exception e) {

        }
        return sign;
    }

    public static String getAppSignatureMd5(Context context) {
        String packageName = getPackageName(context);
        return getSignatureMd5(context, packageName);
    }
}

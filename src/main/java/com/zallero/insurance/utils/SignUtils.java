/*
 * Computes lowercase hex MD5 digests of strings and of the app's signing certificate, and closes
 * the app when that certificate's digest differs from a fixed value. getAppSignature passes the
 * app's own package name to getSignatureMd5, which reads the signatures from PackageManager and
 * hashes them through toMd5Hex.
 */
package com.zallero.insurance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignUtils {

    /**
     * 校验签名（验证是否为合法app）
     *
     * @param paramContext
     */
    public static void checkSignature(Activity paramContext) {
        // Any digest other than the fixed hex string finishes the activity and then ends the whole
        // process with System.exit.
        String curSign = SignUtils.getAppSignature(paramContext);
        if (!curSign.equals("5c592e295a72852b44e62d46662b0d36")) {
            paramContext.finish();
            System.exit(0);
        }
    }

    public static String md5(String pStr) {
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            return toMd5Hex(pStr.getBytes());
        } catch (Exception localException) {
            return null;
        }
    }

    // 计算MD5并转为小写十六进制字符串
    public static String toMd5Hex(byte[] data) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(data);
            byte[] arrayOfByte = localMessageDigest.digest();
            StringBuffer localStringBuffer = new StringBuffer();
            for (int i = 0; i < arrayOfByte.length; i++) {
                // Masking with 0xFF maps a negative byte to 0 to 255; a single-digit result such
                // as f for 15 gets a leading 0, giving 0f, so each byte adds two characters and
                // the digest is 32 characters long.
                String str = Integer.toHexString(0xFF & arrayOfByte[i]);
                if (str.length() < 2) {
                    localStringBuffer.append(0);
                }
                localStringBuffer.append(str);
            }
            return localStringBuffer.toString();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return null;
    }

    public static String getPackageName(Context paramContext) {
        return paramContext.getApplicationInfo().packageName;
    }

    // 返回首个非空签名的MD5
    public static String getSignatureMd5(Context paramContext, String pkg) {
        String str = "";
        byte[] arrayOfByte1 = null;
        try {
            PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            int i = 0;
            // Later signatures of a package with several signers are never hashed once a non-null
            // one is found.
            while (i < localPackageInfo.signatures.length) {
                arrayOfByte1 = localPackageInfo.signatures[i].toByteArray();
                if (arrayOfByte1 != null) {
                    break;
                }

                i++;
            }
            return toMd5Hex(arrayOfByte1);
        } catch (Exception localException) {
        }
        return str;
    }

    public static String getAppSignature(Context paramContext) {
        return getSignatureMd5(paramContext, getPackageName(paramContext));
    }

}

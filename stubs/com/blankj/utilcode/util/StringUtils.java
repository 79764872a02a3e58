/*
 * Stand-in for utilcode's StringUtils: the app calls it under its real name with both its real and
 * its shortened (shrunk-build) member names; replaces the served class, keeping the members the
 * rest of the library (UtilsBridge) calls.
 */
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int k = 0; k < s.length(); k++) {
            if (!Character.isWhitespace(s.charAt(k))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }

    public static String getString(int id) {
        return Utils.getApp().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return Utils.getApp().getString(id, formatArgs);
    }

    public static String format(String str, Object... args) {
        if (str == null) {
            return "";
        }
        return args == null || args.length == 0 ? str : String.format(str, args);
    }

    /** isEmpty */
    public static boolean g(CharSequence s) {
        return isEmpty(s);
    }

    /** null2Length0 */
    public static String l(String s) {
        return null2Length0(s);
    }
}

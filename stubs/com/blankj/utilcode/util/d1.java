/*
 * Thin class: utilcode's StringUtils under its shortened name; hands on to the stand-in
 * com.blankj.utilcode.util.StringUtils.
 */
package com.blankj.utilcode.util;

public final class d1 {

    private d1() {
    }

    /** StringUtils.isEmpty */
    public static boolean g(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    /** StringUtils.isTrimEmpty */
    public static boolean i(String s) {
        return StringUtils.isTrimEmpty(s);
    }

    /** StringUtils.null2Length0 */
    public static String l(String s) {
        return StringUtils.null2Length0(s);
    }
}

/*
 * Thin class: utilcode's EncodeUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.EncodeUtils.
 */
package com.blankj.utilcode.util;

public final class y {

    private y() {
    }

    /** EncodeUtils.urlEncode (UTF-8) */
    public static String l(String input) {
        return EncodeUtils.urlEncode(input);
    }
}

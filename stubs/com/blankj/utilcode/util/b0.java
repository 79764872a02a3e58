/*
 * Thin class: utilcode's FileUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.FileUtils.
 */
package com.blankj.utilcode.util;

public final class b0 {

    private b0() {
    }

    /** FileUtils.getSize(filePath): the size as readable text. */
    public static String b0(String filePath) {
        return FileUtils.getSize(filePath);
    }
}

/*
 * Thin class: utilcode's ProcessUtils under its shortened name; hands on to the served
 * com.blankj.utilcode.util.ProcessUtils.
 */
package com.blankj.utilcode.util;

public final class q0 {

    private q0() {
    }

    /** ProcessUtils.getCurrentProcessName() */
    public static String b() {
        return ProcessUtils.getCurrentProcessName();
    }
}

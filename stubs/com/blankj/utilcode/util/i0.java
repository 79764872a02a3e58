/*
 * Thin class: utilcode's LogUtils under its shortened name. Each member hands on to the stand-in
 * com.blankj.utilcode.util.LogUtils (the level is taken from how the callers use each one).
 */
package com.blankj.utilcode.util;

public final class i0 {

    private i0() {
    }

    /** LogUtils.v */
    public static void F(Object... contents) {
        LogUtils.v(contents);
    }

    /** LogUtils.i: server responses. */
    public static void L(Object... contents) {
        LogUtils.i(contents);
    }

    /** LogUtils.i */
    public static void M(Object... contents) {
        LogUtils.i(contents);
    }

    /** LogUtils.e: caught exceptions. */
    public static void a0(Object... contents) {
        LogUtils.e(contents);
    }

    /** LogUtils.e */
    public static void b(Object... contents) {
        LogUtils.e(contents);
    }

    /** LogUtils.i */
    public static void c0(Object... contents) {
        LogUtils.i(contents);
    }

    /** LogUtils.d */
    public static void d0(Object... contents) {
        LogUtils.d(contents);
    }

    /** LogUtils.d */
    public static void l(Object... contents) {
        LogUtils.d(contents);
    }

    /** LogUtils.d */
    public static void m(Object... contents) {
        LogUtils.d(contents);
    }

    /** LogUtils.d */
    public static void o(Object... contents) {
        LogUtils.d(contents);
    }

    /** LogUtils.e */
    public static void p(Object... contents) {
        LogUtils.e(contents);
    }
}

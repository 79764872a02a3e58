/*
 * Thin class: utilcode's SPUtils under its shortened name. i() is SPUtils.getInstance(); each
 * member hands on to the stand-in com.blankj.utilcode.util.SPUtils.
 */
package com.blankj.utilcode.util;

public final class w0 {

    private static w0 instance;

    private final SPUtils sp;

    private w0(SPUtils sp) {
        this.sp = sp;
    }

    /** SPUtils.getInstance() */
    public static synchronized w0 i() {
        if (instance == null) {
            instance = new w0(SPUtils.getInstance());
        }
        return instance;
    }

    /** put(String, String) */
    public void B(String key, String value) {
        sp.put(key, value);
    }

    /** put(String, boolean) */
    public void F(String key, boolean value) {
        sp.put(key, value);
    }

    /** remove(String) */
    public void H(String key) {
        sp.remove(key);
    }

    /** getBoolean(String) */
    public boolean e(String key) {
        return sp.getBoolean(key);
    }

    /** getBoolean(String, boolean) */
    public boolean f(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /** getInt(String) */
    public int m(String key) {
        return sp.getInt(key);
    }

    /** getString(String) */
    public String q(String key) {
        return sp.getString(key);
    }

    /** getString(String, String) */
    public String r(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /** put(String, int) */
    public void x(String key, int value) {
        sp.put(key, value);
    }
}

/*
 * Thin class: utilcode's PhoneUtils under its shortened name; hands on to the stand-in
 * com.blankj.utilcode.util.PhoneUtils.
 */
package com.blankj.utilcode.util;

public final class p0 {

    private p0() {
    }

    /** PhoneUtils.dial: opens the dialer with the number. */
    public static void a(String phoneNumber) {
        PhoneUtils.dial(phoneNumber);
    }
}

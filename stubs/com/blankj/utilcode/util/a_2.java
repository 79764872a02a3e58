/*
 * Thin class: utilcode's ActivityUtils under its shortened name; hands on to the stand-in
 * com.blankj.utilcode.util.ActivityUtils.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class a_2 {

    private a_2() {
    }

    /** ActivityUtils.startActivity(Class) */
    public static void I0(Class<? extends Activity> clz) {
        ActivityUtils.startActivity(clz);
    }

    /** ActivityUtils.startActivity(Intent) */
    public static boolean O0(Intent intent) {
        return ActivityUtils.startActivity(intent);
    }

    /** ActivityUtils.getTopActivity() */
    public static Activity P() {
        return ActivityUtils.getTopActivity();
    }

    /** ActivityUtils.isActivityExistsInStack(Class) */
    public static boolean V(Class<? extends Activity> clz) {
        return ActivityUtils.isActivityExistsInStack(clz);
    }

    /** ActivityUtils.finishActivity(Class) */
    public static void f(Class<? extends Activity> clz) {
        ActivityUtils.finishActivity(clz);
    }

    /** ActivityUtils.finishToActivity(Class, boolean) */
    public static boolean u(Class<? extends Activity> clz, boolean isIncludeSelf) {
        return ActivityUtils.finishToActivity(clz, isIncludeSelf);
    }
}

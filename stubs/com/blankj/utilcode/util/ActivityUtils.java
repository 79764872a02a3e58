/*
 * Stand-in for utilcode's ActivityUtils: the app calls it under its real name with both its real
 * and its shortened (shrunk-build) member names; replaces the served class, keeping the members
 * the rest of the library (UtilsBridge) calls. The activity stack comes from the library's own
 * lifecycle tracker (UtilsBridge / UtilsActivityLifecycleImpl, top first).
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return UtilsBridge.getTopActivity();
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : UtilsBridge.getActivityList()) {
            if (activity.getClass().equals(clz)) {
                return true;
            }
        }
        return false;
    }

    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Context startContext() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Context context = startContext();
        startActivity(new Intent(context, clz));
    }

    public static boolean startActivity(Intent intent) {
        Context context = startContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clz), requestCode);
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void startHomeActivity() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    public static String getLauncherActivity(String pkg) {
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setPackage(pkg);
        List<ResolveInfo> infos = Utils.getApp().getPackageManager().queryIntentActivities(launcher, 0);
        if (infos == null || infos.isEmpty()) {
            return "";
        }
        return infos.get(0).activityInfo.name;
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : UtilsBridge.getActivityList()) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /** Finishes the activities above the newest one of the class (and that one too if asked). */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        List<Activity> activities = UtilsBridge.getActivityList();
        for (Activity activity : activities) {
            if (activity.getClass().equals(clz)) {
                if (isIncludeSelf) {
                    activity.finish();
                }
                return true;
            }
            activity.finish();
        }
        return false;
    }

    public static void finishAllActivities() {
        for (Activity activity : UtilsBridge.getActivityList()) {
            activity.finish();
        }
    }

    /** startActivity(Class) */
    public static void I0(Class<? extends Activity> clz) {
        startActivity(clz);
    }

    /** startActivity(Intent) */
    public static boolean O0(Intent intent) {
        return startActivity(intent);
    }

    /** startActivityForResult(Activity, Intent, int) */
    public static boolean S0(Activity activity, Intent intent, int requestCode) {
        return startActivityForResult(activity, intent, requestCode);
    }

    /** startActivityForResult(Activity, Class, int) */
    public static void W0(Activity activity, Class<? extends Activity> clz, int requestCode) {
        startActivityForResult(activity, clz, requestCode);
    }

    /** getTopActivity() */
    public static Activity P() {
        return getTopActivity();
    }

    /** isActivityExistsInStack(Class) */
    public static boolean V(Class<? extends Activity> clz) {
        return isActivityExistsInStack(clz);
    }

    /** finishActivity(Class) */
    public static void f(Class<? extends Activity> clz) {
        finishActivity(clz);
    }

    /** finishToActivity(Class, boolean) */
    public static boolean u(Class<? extends Activity> clz, boolean isIncludeSelf) {
        return finishToActivity(clz, isIncludeSelf);
    }
}

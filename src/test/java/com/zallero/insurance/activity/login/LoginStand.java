package com.zallero.insurance.activity.login;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.fragment.MainTabsFragment;

import java.lang.reflect.Method;

/**
 * For the start and login job tests: the backend stand-in (through the shared helper Backend) and a
 * fresh process as a device has on each start: no stored keys, and MainTabsFragment's static tab
 * fragments unset (the test JVM keeps statics from test to test).
 */
public final class LoginStand {

    private LoginStand() {
    }

    /** Starts the stand-in; the app starts as on a new install. */
    public static void freshInstall() throws Exception {
        backend("start", new Class<?>[]{String.class}, "stubs/backend/data.json");
        SPUtils.getInstance().clear(true);
        newProcess();
    }

    /** The stored keys stay; the statics of the last process are gone. */
    public static void newProcess() {
        MainTabsFragment.homeFragment = null;
        MainTabsFragment.productFragment = null;
        MainTabsFragment.tabThreeFragment = null;
        MainTabsFragment.findFragment = null;
        MainTabsFragment.myFragment = null;
        MainTabsFragment.backLogFragment = null;
    }

    /** Lets the requests in flight answer and their callbacks run on the main looper. */
    public static void settle() throws Exception {
        backend("settle", new Class<?>[0]);
    }

    private static void backend(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = Class.forName("com.zallero.insurance.Backend").getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }
}

/*
 * Stand-in for utilcode's LogUtils: the app calls it under its real name with both its real and
 * its shortened (shrunk-build) member names; replaces the served class (no other class of the
 * library calls it). Writes to android.util.Log, tagged with the calling class.
 */
package com.blankj.utilcode.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public final class LogUtils {

    private LogUtils() {
    }

    public static void v(Object... contents) {
        log(Log.VERBOSE, contents);
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    /** Logs a JSON text (or object) indented, at debug level. */
    public static void json(Object content) {
        String text = String.valueOf(content);
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException ignored) {
            // not JSON: logged as it is
        }
        Log.println(Log.DEBUG, callerTag(), text);
    }

    /** d */
    public static void o(Object... contents) {
        d(contents);
    }

    /** i */
    public static void L(Object... contents) {
        i(contents);
    }

    /** d */
    public static void l(Object... contents) {
        d(contents);
    }

    /** i */
    public static void c0(Object... contents) {
        i(contents);
    }

    /** e */
    public static void a0(Object... contents) {
        e(contents);
    }

    /** d */
    public static void d0(Object... contents) {
        d(contents);
    }

    /** e */
    public static void p(Object... contents) {
        e(contents);
    }

    /** i */
    public static void M(Object... contents) {
        i(contents);
    }

    /** d */
    public static void m(Object... contents) {
        d(contents);
    }

    /** e */
    public static void b(Object... contents) {
        e(contents);
    }

    /** v */
    public static void F(Object... contents) {
        v(contents);
    }

    private static void log(int priority, Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int k = 0; k < contents.length; k++) {
                if (contents.length > 1) {
                    sb.append("args[").append(k).append("] = ");
                }
                sb.append(toText(contents[k]));
                if (k < contents.length - 1) {
                    sb.append('\n');
                }
            }
        }
        Log.println(priority, callerTag(), sb.toString());
    }

    private static String toText(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof Throwable) {
            return Log.getStackTraceString((Throwable) o);
        }
        if (o instanceof Object[]) {
            return Arrays.deepToString((Object[]) o);
        }
        return o.toString();
    }

    private static String callerTag() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            String cls = e.getClassName();
            if (!cls.equals(LogUtils.class.getName()) && !cls.equals(i0.class.getName())) {
                String simple = cls.substring(cls.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "LogUtils";
    }
}

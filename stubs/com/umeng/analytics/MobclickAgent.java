/*
 * Stand-in for the Umeng statistics SDK (no statistics server is reachable here). Calls are
 * accepted and logged: events, page starts and ends (with the time on the page), and session
 * resumes and pauses.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> pageStarts = new HashMap<>();

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onPageStart(String page) {
        pageStarts.put(page, System.currentTimeMillis());
    }

    public static void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        Log.i(TAG, "page " + page + (start == null ? "" : " " + (System.currentTimeMillis() - start) + " ms"));
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }
}

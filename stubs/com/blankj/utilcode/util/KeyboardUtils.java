/*
 * Stand-in for utilcode's KeyboardUtils: the app calls it under its real name with both its real
 * and its shortened (shrunk-build) member names (c_2 is the soft-input listener under its short
 * name); replaces the served class, keeping the member the rest of the library (UtilsBridge)
 * calls. Works through the framework's InputMethodManager and the window's visible frame.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class KeyboardUtils {

    /** Below this many pixels of hidden window the soft input counts as closed. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    /** The content view's tag key under which the soft-input layout listener is kept. */
    private static final int TAG_ON_GLOBAL_LAYOUT_LISTENER = -8;

    private KeyboardUtils() {
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /** OnSoftInputChangedListener under its short name: a(height) is onSoftInputChanged. */
    public interface c_2 {
        void a(int height);
    }

    private static InputMethodManager imm() {
        return (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view);
    }

    public static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm().showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleSoftInput() {
        imm().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return contentViewInvisibleHeight(activity) >= MIN_KEYBOARD_HEIGHT;
    }

    private static int contentViewInvisibleHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int hidden = decor.getRootView().getHeight() - frame.bottom;
        return Math.max(hidden, 0);
    }

    public static void registerSoftInputChangedListener(final Activity activity,
                                                        final OnSoftInputChangedListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        final int[] last = {contentViewInvisibleHeight(activity)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = contentViewInvisibleHeight(activity);
                if (height < MIN_KEYBOARD_HEIGHT) {
                    height = 0;
                }
                if (height != last[0]) {
                    last[0] = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        content.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, layoutListener);
    }

    /** Stops the listener that registerSoftInputChangedListener gave the window's content. */
    public static void unregisterSoftInputChangedListener(Window window) {
        View content = window.findViewById(android.R.id.content);
        Object layoutListener = content.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER);
        if (layoutListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) layoutListener);
            content.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, null);
        }
    }

    /** Lets go of the activity's views that the InputMethodManager still holds. */
    public static void fixSoftInputLeaks(Activity activity) {
        InputMethodManager manager = imm();
        for (String name : new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object held = field.get(manager);
                if (held instanceof View && ((View) held).getRootView() == activity.getWindow().getDecorView().getRootView()) {
                    field.set(manager, null);
                }
            } catch (Exception ignored) {
                // this framework version has no such field
            }
        }
    }

    /** hideSoftInput(Activity) */
    public static void j(Activity activity) {
        hideSoftInput(activity);
    }

    /** isSoftInputVisible(Activity) */
    public static boolean n(Activity activity) {
        return isSoftInputVisible(activity);
    }

    /** showSoftInput(Activity) */
    public static void r(Activity activity) {
        showSoftInput(activity);
    }

    /** toggleSoftInput() */
    public static void u() {
        toggleSoftInput();
    }

    /** registerSoftInputChangedListener(Activity, listener) */
    public static void o(Activity activity, final c_2 listener) {
        registerSoftInputChangedListener(activity, new OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                listener.a(height);
            }
        });
    }
}

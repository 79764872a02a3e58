/*
 * Stand-in for the RongCloud call kit's helpers (no IM SDK is served here): hides the soft
 * keyboard of the given view, or of the activity's focused view when none is given.
 */
package io.rong.callkit.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CallKitUtils {

    public static void closeKeyBoard(Activity activity, View view) {
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            target = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}

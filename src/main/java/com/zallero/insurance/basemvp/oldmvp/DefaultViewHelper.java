package com.zallero.insurance.basemvp.oldmvp;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Default view delegate: while the screen is in the foreground it keeps the activity; on pause it
 * closes the soft keyboard, on destroy it lets the activity go.
 */
public class DefaultViewHelper implements ViewHelper {

    private Activity activity;
    private boolean resumed;

    private DefaultViewHelper(Activity activity) {
        this.activity = activity;
    }

    public static DefaultViewHelper create(Activity activity) {
        return new DefaultViewHelper(activity);
    }

    @Override
    public void showLoading() {
        resumed = activity != null && !activity.isFinishing();
    }

    @Override
    public void hideLoading() {
        resumed = false;
        activity = null;
    }

    @Override
    public void pause() {
        if (resumed && activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
        resumed = false;
    }
}

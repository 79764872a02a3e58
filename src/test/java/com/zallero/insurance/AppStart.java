package com.zallero.insurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): launches the app as Android does, under Robolectric: MyApp, then the
 * launcher activity of the manifest (or -Dactivity=.activity.SomeActivity, with
 * -Dextras=key=value,key2=value2 as `am start` would), with the backend stand-in running on
 * loopback (-Dbackend.data=file for its records), and prints the screen: the visible texts with
 * their view ids. Not part of the test run: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start(System.getProperty("backend.data", "stubs/backend/data.json"));
        Intent intent = launchIntent(System.getProperty("activity"));
        String extras = System.getProperty("extras", "");
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        List<Throwable> errors = new ArrayList<>();
        Backend.settle(errors);
        System.out.println(screen(activity));
        for (Throwable e : errors) {
            System.out.println("== app error: " + e);
        }
    }

    static Intent launchIntent(String activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (activity != null && !activity.isEmpty()) {
            return intent.setClassName(pkg, activity.startsWith(".") ? pkg + activity : activity);
        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        return intent.setClassName(pkg, found.get(0).activityInfo.name);
    }

    /** The visible texts of the activity, of an open dialog and of the last toast, one view a line. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("== toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText()
                    : text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : null;
            if (shown != null && shown.length() > 0) {
                // an id made in code (no package byte) names no resource
                String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "-" : view.getResources().getResourceEntryName(view.getId());
                out.append(id).append(": ").append(shown.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

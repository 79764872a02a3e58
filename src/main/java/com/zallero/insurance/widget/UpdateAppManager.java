/*
 * Builds an update checker from a Builder and runs one round trip for each check. checkNewApp
 * sends the running version and the platform through the HTTP manager, as a GET or a POST
 * depending on the builder flag. It hands the reply to handleAnswer, which unwraps it, lets the
 * callback parse it and compares versions with isNewer. A newer result is kept in updateApp, the
 * only state shared between a check and showDialogFragment, so the dialog can appear only after a
 * check has found an update. Failures are passed to report, which forwards them to the exception
 * handler when one is set.
 */
package com.zallero.insurance.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.zallero.insurance.entity.update.AppUpdate;
import com.zallero.insurance.listener.UpdateNotifyCancelListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the update URL for a newer version of the app and offers it. The request carries the
 * running version and the platform; the answer (its "data" or "result" object when wrapped in the
 * usual envelope) is parsed by the callback into an UpdateAppBean. A newer latestVersion goes to
 * hasNewApp, which by default shows the update dialog: "update" opens the download URL, "later"
 * (absent for a forced update) tells the cancel listener. Errors go to the exception handler.
 */
public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;
    private final ExceptionHandler exceptionHandler;
    private final UpdateNotifyCancelListener cancelListener;
    private final boolean post;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.updateUrl = builder.updateUrl;
        // When the builder was given no HTTP manager, UpdateAppHttpUtil is used, so httpManager is
        // never null after construction.
        this.httpManager = builder.httpManager != null ? builder.httpManager : new UpdateAppHttpUtil();
        this.exceptionHandler = builder.exceptionHandler;
        this.cancelListener = builder.cancelListener;
        this.post = builder.post;
    }

    /**
     * Checks and, when there is a newer version, shows the update dialog.
     */
    public void update() {
        checkNewApp(new UpdateCallback());
    }

    public void checkNewApp(final UpdateCallback callback) {
        // Both values are required. Without them the problem is reported and the callback gets
        // noNewApp, while onBefore and onAfter are never called for this check.
        if (activity == null || TextUtils.isEmpty(updateUrl)) {
            report(new IllegalStateException("activity and update url are required"));
            callback.noNewApp("no activity or update url");
            return;
        }
        // onBefore runs before the request is sent, and both answer branches call onAfter first,
        // so each onBefore is matched by exactly one onAfter.
        callback.onBefore();
        Map<String, String> params = new HashMap<>();
        // The same running version name is compared against latestVersion in handleAnswer, so the
        // server and the client judge against one value.
        params.put("version", AppUtils.getAppVersionName());
        params.put("type", "Android");
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                handleAnswer(result, callback);
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                report(new Exception(error));
                callback.noNewApp(error);
            }
        };
        // post is false unless the builder's setPost(true) was called, so GET is the default.
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    private void handleAnswer(String result, UpdateCallback callback) {
        // json falls back to the raw reply when the reply has no "data" or "result" object, or
        // when parsing it throws.
        String json = result;
        try {
            JSONObject envelope = JSON.parseObject(result);
            // "data" is checked first, so when both keys hold objects, "result" is ignored.
            if (envelope != null && envelope.getJSONObject("data") != null) {
                json = envelope.getJSONObject("data").toJSONString();
            } else if (envelope != null && envelope.getJSONObject("result") != null) {
                json = envelope.getJSONObject("result").toJSONString();
            }
        } catch (RuntimeException e) {
            report(e);
        }
        UpdateAppBean bean = callback.parseJson(json);
        // A missing bean or an empty latestVersion counts as no update; isNewer is never reached
        // with a null version here.
        if (bean == null || TextUtils.isEmpty(bean.getLatestVersion())) {
            callback.noNewApp("没有新版本");
            return;
        }
        // Any update flag the parser set is overwritten by the local comparison. For example,
        // latestVersion "1.2.0" against a running "1.1.9" gives true.
        bean.setUpdate(isNewer(bean.getLatestVersion(), AppUtils.getAppVersionName()));
        if (!bean.isUpdate()) {
            callback.noNewApp("没有新版本");
            return;
        }
        // Kept so that showDialogFragment can show this version later.
        updateApp = bean;
        // Only these six fields are copied into the DataBean passed to hasNewApp.
        AppUpdate.DataBean dataBean = new AppUpdate.DataBean();
        dataBean.setAppKey(bean.getAppKey());
        dataBean.setAppName(bean.getAppName());
        dataBean.setForceUpdate(bean.getForceUpdate());
        dataBean.setLatestVersion(bean.getLatestVersion());
        dataBean.setPlatform(bean.getPlatform());
        dataBean.setUpdateUrl(bean.getUpdateUrl());
        callback.hasNewApp(bean, this, dataBean);
    }

    /**
     * Shows the update dialog for the version this manager found.
     */
    public void showDialogFragment(AppUpdate.DataBean updateApkBean) {
        // This reads the bean stored by the last successful check rather than the argument passed
        // in. updateApp is set only after checkNewApp passed its activity check, so activity is
        // non-null here.
        final UpdateAppBean bean = updateApp;
        if (bean == null || activity.isFinishing()) {
            return;
        }
        // The version line is followed by the update log after a blank line, but only when a log
        // is present.
        String message = "最新版本：" + bean.getLatestVersion()
                + (TextUtils.isEmpty(bean.getUpdateLog()) ? "" : "\n\n" + bean.getUpdateLog());
        // A forced update (forceUpdate == 1) cannot be dismissed with back or by touching outside
        // the dialog. The positive button still closes the dialog after opening the download.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(message)
                .setCancelable(bean.getForceUpdate() != 1)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownload(bean);
                    }
                });
        // The negative button exists only for optional updates. Dismissing by back or outside
        // touch sets no cancel listener, so only this button notifies cancelListener.
        if (bean.getForceUpdate() != 1) {
            dialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelListener != null) {
                        cancelListener.onUpdateNotifyDialogCancel(bean);
                    }
                }
            });
        }
        dialog.show();
    }

    private void openDownload(UpdateAppBean bean) {
        // Without a URL nothing is opened; the problem is only reported.
        if (TextUtils.isEmpty(bean.getUpdateUrl())) {
            report(new IllegalStateException("no download url"));
            return;
        }
        // startActivity throws ActivityNotFoundException, a RuntimeException, when no app can
        // handle the URL; it is caught and reported.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUpdateUrl())));
        } catch (RuntimeException e) {
            report(e);
        }
    }

    private void report(Exception e) {
        // With no handler set, errors are dropped silently.
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    /**
     * True when version a is above version b, comparing dot-separated numbers in turn ("1.10" is
     * above "1.9"); non-numeric parts count as 0.
     */
    static boolean isNewer(String a, String b) {
        // A null current version always counts as older.
        if (b == null) {
            return true;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // The loop runs to the longer length and treats missing parts as 0, so "2.0" against "2"
        // compares 0 with 0 and returns false.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? number(pa[i]) : 0;
            int vb = i < pb.length ? number(pb[i]) : 0;
            if (va != vb) {
                return va > vb;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            // Non-digits are stripped first, so "3-beta" gives 3. A part with no digits, or one
            // too large for an int, throws NumberFormatException and counts as 0.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fields left unset stay null, or false for post. build does no validation; a missing activity
     * or URL is caught only when checkNewApp runs.
     */
    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;
        private ExceptionHandler exceptionHandler;
        private UpdateNotifyCancelListener cancelListener;
        private boolean post;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(UpdateNotifyCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * true sends the check as a form POST, false (the default) as a GET.
         */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

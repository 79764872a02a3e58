package com.zallero.insurance.activity.xsrs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * File picking for the app's web pages. Binding a WebView lets its pages read picked files and
 * content. A page's request for documents (accept types given and none of them an image) is
 * served with the system picker and answered in onActivityResult; image requests are left to the
 * screens, which offer camera and album (the handle/onShow methods then return false).
 * The several method names are the ones the screens call; each pair does the same job.
 */
public class FileChooserManager {
    /**
     * Request code of the system picker started here; other codes are not this manager's.
     */
    public static final int REQUEST_CODE_FILE = 0x4C3;

    private static final FileChooserManager INSTANCE = new FileChooserManager();

    private ValueCallback<Uri[]> pendingCallback;
    private Context appContext;

    private FileChooserManager() {
    }

    public static FileChooserManager getInstance() {
        return INSTANCE;
    }

    public void bindWebView(WebView webView, Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
    }

    public void attachWebView(WebView webView, Context context) {
        bindWebView(webView, context);
    }

    public void setupWebView(WebView webView, Context context) {
        bindWebView(webView, context);
    }

    public void init(WebView webView, Context context) {
        bindWebView(webView, context);
    }

    /**
     * Starts the system picker for a document request and returns true; returns false for image
     * requests, which the calling screen serves itself.
     */
    public boolean handleShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                         WebChromeClient.FileChooserParams params) {
        if (params == null || !isDocumentRequest(params.getAcceptTypes())) {
            return false;
        }
        if (pendingCallback != null) {
            // An unanswered earlier request is closed so the page is not left waiting.
            pendingCallback.onReceiveValue(null);
        }
        pendingCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), REQUEST_CODE_FILE);
        } catch (ActivityNotFoundException e) {
            pendingCallback = null;
            callback.onReceiveValue(null);
        }
        return true;
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                     WebChromeClient.FileChooserParams params) {
        return handleShowFileChooser(webView, callback, activity, params);
    }

    public boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                     WebChromeClient.FileChooserParams params) {
        return handleShowFileChooser(webView, callback, activity, params);
    }

    /**
     * Delivers the picked files to the page that asked; true when the result was this manager's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE || pendingCallback == null) {
            return false;
        }
        pendingCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        pendingCallback = null;
        return true;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return handleActivityResult(requestCode, resultCode, data);
    }

    private static boolean isDocumentRequest(String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }
        boolean any = false;
        for (String type : acceptTypes) {
            if (type == null || type.trim().length() == 0) {
                continue;
            }
            if (type.startsWith("image/")) {
                return false;
            }
            any = true;
        }
        return any;
    }
}

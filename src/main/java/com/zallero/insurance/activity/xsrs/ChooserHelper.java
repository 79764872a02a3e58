package com.zallero.insurance.activity.xsrs;

import android.content.Context;
import android.webkit.WebView;

/**
 * Prepares a WebView for picking files: the same binding as FileChooserManager.bindWebView.
 */
public class ChooserHelper {
    private static final ChooserHelper INSTANCE = new ChooserHelper();

    private ChooserHelper() {
    }

    public static ChooserHelper getInstance() {
        return INSTANCE;
    }

    public void bindWebView(WebView webView, Context context) {
        FileChooserManager.getInstance().bindWebView(webView, context);
    }
}

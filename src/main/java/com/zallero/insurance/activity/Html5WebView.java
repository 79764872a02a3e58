package com.zallero.insurance.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set up for the app's H5 pages: JavaScript, DOM storage, database and cache on, pages fit
 * the width, mixed content in compatibility mode. Links open inside the view, except non-web schemes (tel:,
 * mailto:, ...), which go to the system. The nested clients are the bases the screens extend.
 */
public class Html5WebView extends WebView {

    public Html5WebView(Context context) {
        super(context);
        init();
    }

    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Html5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(new Html5WebViewClient());
        setWebChromeClient(new ExtendedWebChromeClient());
    }

    /**
     * Loads web links in the same view and hands other schemes to the system.
     */
    public static class Html5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }
            if (url.startsWith("file://")) {
                return false;
            }
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                view.loadUrl(url);
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * The client the screens extend for page callbacks; it behaves as Html5WebViewClient.
     */
    public static class ExtendedWebViewClient extends Html5WebViewClient {
    }

    /**
     * The chrome client the screens extend for progress, titles and console messages.
     */
    public static class ExtendedWebChromeClient extends WebChromeClient {
    }

    /**
     * The same chrome client under the name the streaming screen extends.
     */
    public static class BaseWebChromeClient extends ExtendedWebChromeClient {
    }
}

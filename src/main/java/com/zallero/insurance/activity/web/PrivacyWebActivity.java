/*
 * Displays a single web page in an in-app web view under a title bar, with a progress bar and back
 * navigation. bindView takes the title and url through getPageTitle and getPageUrl, which a
 * subclass can override to supply them another way. The two web clients show the bar when a page
 * starts, feed it the load percentage, and hide it when loading finishes. Back steps through the
 * web view's history before leaving the screen, and onDestroy releases the web view.
 */
package com.zallero.insurance.activity.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.Html5WebView;
import com.zallero.insurance.base.XActivity;

/**
 * Shows the service agreement or privacy policy page: the "url" extra under the "title" extra.
 * It needs no login, as it is opened from the privacy dialog before the user has agreed.
 */
public class PrivacyWebActivity extends XActivity {
    protected Html5WebView webView;
    private ProgressBar progressBar;

    @Override
    public Object newP() {
        // No presenter is created, since the screen only shows the page.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_web;
    }

    @Override
    public void bindView() {
        super.bindView();
        ((TextView) findViewById(R.id.tv_title)).setText(getPageTitle());
        progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new Html5WebView.ExtendedWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new Html5WebView.ExtendedWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String url = getPageUrl();
        // Without a url extra nothing is loaded and the web view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        // After onDestroy the field is null, so back falls through to the normal behaviour.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is destroyed before super.onDestroy and the field is cleared, so a
            // later back press does not touch it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

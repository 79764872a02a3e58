/*
 * Exposes a JavaScript bridge to a WebView page: when the page calls message(), the stored context
 * opens BusinessCardActivity.
 */
package com.zallero.insurance.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zallero.insurance.activity.card.BusinessCardActivity;

public class AndroidJS {

    private Context context;

    public AndroidJS(Context context) {
        this.context=context;
    }

    @JavascriptInterface
    public void message(){
        Intent intent=new Intent(context, BusinessCardActivity.class);
        context.startActivity(intent);
    }
}

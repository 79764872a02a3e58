/*
 * Stand-in for the zbar scanner library's QrManager (not served): opens the scan screen with the
 * given config and hands what is read to the callback. The camera is a device, so the screen
 * (QrActivity) is a plain stand-in where the code's text is entered.
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();

    private QrConfig options = new QrConfig();
    private OnScanResultCallback resultCallback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** The config the next scan uses */
    public QrManager init(QrConfig config) {
        options = config;
        return this;
    }

    /** Opens the scan screen; the callback gets the result */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        resultCallback = callback;
        Intent intent = new Intent(activity, QrActivity.class);
        intent.putExtra(QrActivity.EXTRA_CONFIG, options);
        activity.startActivity(intent);
    }

    void deliver(ScanResult result) {
        OnScanResultCallback callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            callback.onScanSuccess(result);
        }
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}

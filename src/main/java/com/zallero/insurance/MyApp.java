/*
 * Application class that keeps a static reference to itself plus state that any screen can reach.
 * onCreate only stores the instance and starts the utility library. initSDK later starts push and
 * messaging on that instance, and initQN builds an upload client from UrlConfig.host.
 * showAuthDialog picks a dialog by the type of the stored activity.
 */
package com.zallero.insurance;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zallero.insurance.activity.im.MessageReceiveListener;
import com.zallero.insurance.activity.im.RCImageTextMessage;
import com.zallero.insurance.activity.im.RCImageTextProvider;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.widget.dialog.HomePlanDialog;

import io.rong.imkit.RongIM;

/**
 * 应用入口
 * Keeps the application instance, the activity last resumed, the last location fix and the
 * loading flag; third-party SDKs start only after the privacy agreement (MainActivity calls
 * initSDK).
 */
public class MyApp extends Application {

    /**
     * This is null until onCreate runs, so initSDK and callers of getInstance must come after
     * application start.
     */
    private static MyApp instance;

    private Activity currentActivity;
    private AMapLocation aMapLocation;
    private boolean loading;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * 同意隐私政策后初始化第三方SDK
     */
    public static void initSDK() {
        JPushInterface.init(instance);
        RongIM.init(instance, "YOUR_RONG_APP_KEY");
        // The custom message type is registered first; its provider and the receive listener are
        // set after it.
        RongIM.registerMessageType(RCImageTextMessage.class);
        RongIM.registerMessageTemplate(new RCImageTextProvider());
        RongIM.setOnReceiveMessageListener(new MessageReceiveListener());
    }

    /**
     * 七牛上传，上传地址取自 UrlConfig.host
     */
    public UploadManager initQN() {
        String upHost = UrlConfig.host.replaceFirst("^https?://", "").replaceAll("/+$", "");
        // HTTPS is used only when the host starts with "https". The single stripped host is the
        // only upload host in the zone.
        Configuration config = new Configuration.Builder()
                .useHttps(UrlConfig.host.startsWith("https"))
                .zone(new FixedZone(new String[]{upHost}))
                .build();
        return new UploadManager(config);
    }

    /**
     * A value the app saved under the key (empty when none).
     */
    public String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 认证提示：在当前页面上弹出
     */
    public void showAuthDialog() {
        // An XActivity shows its own auth dialog, and any other activity gets a HomePlanDialog.
        // With no stored activity, nothing is shown.
        if (currentActivity instanceof XActivity) {
            ((XActivity) currentActivity).showAuthDialog();
        } else if (currentActivity != null) {
            new HomePlanDialog(currentActivity).show();
        }
    }
}

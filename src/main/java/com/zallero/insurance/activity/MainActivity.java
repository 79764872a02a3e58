/*
 * Hosts the main screen and turns push-message data stored in SPUtils into dialogs. bindView
 * resets launch flags, starts SDKs only after the privacy policy is agreed, and sets
 * UrlConfig.isPrivacyAccepted as a one-shot flag. Either the first window focus gain or a
 * MyReceiver broadcast consumes that flag to show one pending message. Three near-identical dialog
 * paths read the same keys (message, extra, contentType). Confirming starts an app update or opens
 * BrowseActivity, and clearMessageExtras removes the keys so the message is not shown again. A
 * once-per-day bot event is also posted through EventBus on focus changes.
 */
package com.zallero.insurance.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.bot.botbean.ShowBotDialogEvent;
import com.zallero.insurance.activity.home.BrowseActivity;
import com.zallero.insurance.base.BaseFragment;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.listener.UpdateNotifyCancelListener;
import com.zallero.insurance.entity.jpush.JpushEntity;
import com.zallero.insurance.entity.update.AppUpdate;
import com.zallero.insurance.presenter.HomePresenter;
import com.zallero.insurance.utils.StatusBarUtils;
import com.zallero.insurance.widget.UpdateAppHttpUtil;
import com.zallero.insurance.widget.UpdateAppManager;
import com.zallero.insurance.widget.dialog.SafeDialog;

import omrecorder.PullTransport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Implements FragmentSelectListener so child fragments can report which of them is currently
 * selected.
 */
public class MainActivity extends XActivity<HomePresenter> implements FragmentSelectListener, PullTransport.OnAudioChunkPulledListener {


    /**
     * Set true in onResume and false in onPause; MessageListActivity reads it to decide whether to
     * relaunch this activity when leaving the list.
     */
    public static boolean isForeground;//消息通知是否业务前台显示
    private BaseFragment homeFragment;
    private XFragment selectedFragment;

    private boolean enabled = true;
    /**
     * Time in ms of the last back press that showed the exit hint; 0 means no press yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Set once the user confirms or cancels a non-update message dialog in onWindowFocusChanged;
     * after that, focus changes no longer call showDailyBotDialog.
     */
    boolean botDialogSkipped = false;

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void bindView() {
        // SPUtils returns false for an absent key, so a first launch takes the else branch and SDK
        // initialisation waits for the policy dialog.
        if (SPUtils.getInstance().getBoolean("AgreePrivacyPolicy", false)) {
            //尝试初始化SDK。
            MyApp.initSDK();
            // getString returns the empty default for a missing key, so the JPush alias (the
            // stored userId, with sequence number 1) is set only when a phone number has been
            // stored.
            if (!SPUtils.getInstance().getString("phone").equals("")) {
                JPushInterface.setAlias(this, 1, SPUtils.getInstance().getString("userId"));
            }


        } else {
            // 首次启动：隐私政策弹窗，同意后记录 AgreePrivacyPolicy
            new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new SafeDialog(this)).show();
        }
        SPUtils.getInstance().getBoolean("isFirst");
        // These values are written on every launch, not only the first, so each launch starts with
        // all show-once prompts enabled again and templateAlertId back to 0.
        SPUtils.getInstance().put("isFirst", true);
        SPUtils.getInstance().put("isShowOpenYearRed", true);
        SPUtils.getInstance().put("isShowOpenSummerActive", true);
        SPUtils.getInstance().put("isShowOpenActive", true);
        SPUtils.getInstance().put("isShowOpenTemplateActive", true);
        SPUtils.getInstance().put("templateAlertId", 0);
        SPUtils.getInstance().put("isUpdateApp", true);
        getPresenter().loadBrokerRole();
        // Set last, after the presenter call, so the first onWindowFocusChanged with focus (or a
        // MyReceiver broadcast) finds it true and shows any stored push message once; both paths
        // set it back to false.
        UrlConfig.isPrivacyAccepted = true;
    }

    @Override
    public void setSelectedFragment(XFragment fragment) {
        selectedFragment = fragment;
    }

    public void setHomeFragments(BaseFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, 0, null);
    }

    @Override
    public void onAudioChunkPulled(omrecorder.AudioChunk chunk) {
        chunk.maxAmplitude();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two back presses within 2000 ms reach AppUtils.exitApp(). A first press, or one after a longer gap,
        // only shows the hint and restarts the window. For example, presses at t=0 and t=1500 ms
        // reach AppUtils.exitApp(), while presses at t=0 and t=2500 ms only show the hint again.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            com.blankj.utilcode.util.AppUtils.exitApp();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Only intents with action "com.yxinsur.selecttab" reach messageReceiver. It is
        // unregistered in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("com.yxinsur.selecttab"));

    }

    //开始更新APP
    private void startAppUpdate() {
        // Requires the "extra" key to hold a JSON object. Integer.parseInt below throws
        // NumberFormatException unless forceUpdate and platform are numeric strings such as "1".
        JSONObject jsonObject = JSON.parseObject(SPUtils.getInstance().getString("extra"));
        String updateLog = jsonObject.getString("updateLog");
        String appKey = jsonObject.getString("appkey");
        String appName = jsonObject.getString("appName");
        String forceUpdate = jsonObject.getString("forceUpdate");
        String latestVersion = jsonObject.getString("latestVersion");
        String platform = jsonObject.getString("platform");
        String updateUrl = jsonObject.getString("updateUrl");

        AppUpdate.DataBean UpdateBean = new AppUpdate.DataBean();
        UpdateBean.setAppKey(appKey);
        UpdateBean.setAppName(appName);
        UpdateBean.setForceUpdate(Integer.parseInt(forceUpdate));
        UpdateBean.setLatestVersion(latestVersion);
        UpdateBean.setPlatform(Integer.parseInt(platform));
        UpdateBean.setUpdateUrl(updateUrl);

        // The update check is posted to LoginApi.latestVersionUrl through UpdateAppHttpUtil; any
        // exception is only printed, and cancelling the update dialog does nothing further.
        new UpdateAppManager
                .Builder()
                .setActivity(this)
                .setUpdateUrl(LoginApi.latestVersionUrl)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateDialogFragmentListener(new UpdateNotifyCancelListener() {


                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })

                .setPost(true)

                .build()
                .update();

    }

    //每天显示一次Bot弹框
    private void showDailyBotDialog() {
        // Nothing happens when StringUtils.isEmpty returns true for the stored token, or when userId is empty.
        // The date is kept per user under userId + "bot", so userId "42" uses key "42bot". The
        // event is posted only when the stored value differs from today's yyyy-MM-dd string, and
        // then today's string is stored. This limits it to once per calendar day per user.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            // Zeroing hour, minute and second leaves the yyyy-MM-dd text unchanged; only the date
            // part reaches strDate.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.HOUR_OF_DAY, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            // Calendar and SimpleDateFormat both use the default time zone, so a new day starts at
            // local midnight.
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = format2.format(calendar1.getTime());
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("userId"))) {
                return;
            }
            String id = SPUtils.getInstance().getString("userId") + "bot";
            String isShowHomeBotPopOne = SPUtils.getInstance().getString(id);
            if (TextUtils.isEmpty(isShowHomeBotPopOne) || !strDate.equals(isShowHomeBotPopOne)) { //新的一天
                // Only the event is posted on the default EventBus; this method itself shows no
                // dialog.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ShowBotDialogEvent());
                SPUtils.getInstance().put(id, strDate);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, and before the message check below. The
        // stored date stops repeat posts on the same day, and botDialogSkipped stops the calls
        // entirely.
        if (!botDialogSkipped) showDailyBotDialog();
        // The flag is cleared at once, so only the first focus gain after bindView shows a stored
        // message, even though the dialog's own window changes focus again.
        if (hasFocus && UrlConfig.isPrivacyAccepted) {
            UrlConfig.isPrivacyAccepted = false;
            String message = SPUtils.getInstance().getString("message");
            // An empty "message" (the default) means nothing is pending, so the code goes straight
            // to setting isShowMessage.
            if (!message.equals("")) {
                String extra = SPUtils.getInstance().getString("extra");
                String messageId = SPUtils.getInstance().getString("messageId");
                String title = SPUtils.getInstance().getString("title");
                String contentType = SPUtils.getInstance().getString("contentType");
                // extra is parsed twice: Gson maps it to JpushEntity for the browse target, and
                // fastjson reads forceUpdate.
                JpushEntity entity = new Gson().fromJson(extra, JpushEntity.class);
                JSONObject jsonObject = JSON.parseObject(extra);
                String forceUpdate = jsonObject.getString("forceUpdate");
                // contentType "new-version" marks an update notice; any other value opens the
                // message's target in BrowseActivity.
                if (contentType.equals("new-version")) {
                    // forceUpdate "0" makes the update optional: back or an outside touch can
                    // dismiss the dialog, and the cancel button shows. Any other value, e.g. "1",
                    // locks the dialog and passes true as the last asConfirm argument, which hides
                    // the cancel button.
                    boolean update = forceUpdate.equals("0");
                    new XPopup.Builder(activity)
                            .dismissOnBackPressed(update)
                            .dismissOnTouchOutside(update)
                            .asConfirm("您有一个新的消息",
                                    message,
                                    "知道了",
                                    "前往查看",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // startAppUpdate reads the still-stored extra, so it
                                            // must run before clearMessageExtras removes that key.
                                            startAppUpdate();
                                            clearMessageExtras();
                                        }
                                    },
                                    new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            clearMessageExtras();
                                        }
                                    }, !update)
                            .bindLayout(R.layout.my_confim_popup)
                            .show();
                } else {
                    new XPopup.Builder(activity)
                            .asConfirm("您有一个新的消息",
                                    message,
                                    "知道了",
                                    "前往查看",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(activity, BrowseActivity.class).putExtra("type", entity.getType()).putExtra("pantheon", entity.getRelationId()));
                                            clearMessageExtras();
                                            // After either button on this dialog, later focus
                                            // changes stop calling showDailyBotDialog.
                                            botDialogSkipped = true;
                                        }
                                    },
                                    new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            botDialogSkipped = true;
                                            clearMessageExtras();
                                            // Called directly because botDialogSkipped now blocks
                                            // the focus-change call; it posts only if today's date
                                            // is not yet stored for this user.
                                            showDailyBotDialog();
                                        }
                                    }, false)
                            .bindLayout(R.layout.my_confim_popup)
                            .show();
                }
            }
            // Written whether or not a message was pending.
            SPUtils.getInstance().put("isShowMessage", true);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause has already unregistered the receiver; LocalBroadcastManager simply returns when
        // the receiver is not registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    /**
     * Requested together by requestPermissions; PermissionUtils.isGranted is true only when all
     * eight are granted.
     */
    static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    //动态申请权限
    private void requestPermissions() {
        if (!PermissionUtils.isGranted(permissions)) {
            PermissionUtils permission = PermissionUtils.permission(permissions);
            permission.request();
            permission.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever,
                                     List<String> permissionsDenied) {
                    // Each nonempty list shows the same toast, so a result with both kinds of
                    // denial shows it twice.
                    if (permissionsDenied.size() != 0) {
                        ToastUtils.showShort("为正常使用功能，请开启权限");
                    }
                    if (permissionsDeniedForever.size() != 0) {
                        ToastUtils.showShort("为正常使用功能，请开启权限");
                    }

                }
            });
            permission.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(@NonNull UtilsTransActivity activity,
                                      @NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    // again(true) goes on with the request after the rationale instead of stopping
                    // it.
                    shouldRequest.again(true);
                }
            });
        }
    }

    /**
     * 清空推送消息相关键值
     */
    protected void clearMessageExtras() {
        // Afterwards getString("message") returns the empty default, so neither the focus path nor
        // the receivers show this message again.
        SPUtils.getInstance().remove("message");
        SPUtils.getInstance().remove("appId");
        SPUtils.getInstance().remove("messageId");
        SPUtils.getInstance().remove("title");
        SPUtils.getInstance().remove("contentType");
        SPUtils.getInstance().remove("senderId");
        SPUtils.getInstance().remove("extra");
    }

    /**
     * Repeats the focus-path dialog for each "com.yxinsur.selecttab" broadcast but ignores
     * isPrivacyAccepted and botDialogSkipped. The pending message can therefore appear on every
     * such broadcast while resumed, until a button clears the keys.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("MyTag", "onReceive: 获取到ChenHao!");
            String message = SPUtils.getInstance().getString("message");
            if (!message.equals("")) {
                String extra = SPUtils.getInstance().getString("extra");
                String messageId = SPUtils.getInstance().getString("messageId");
                String title = SPUtils.getInstance().getString("title");
                String contentType = SPUtils.getInstance().getString("contentType");
                JpushEntity entity = new Gson().fromJson(extra, JpushEntity.class);
                JSONObject jsonObject = JSON.parseObject(extra);
                String forceUpdate = jsonObject.getString("forceUpdate");
                if (contentType.equals("new-version")) {
                    // Same forceUpdate rule as in onWindowFocusChanged: "0" allows dismissing and
                    // shows cancel; other values lock the dialog.
                    boolean update = forceUpdate.equals("0");

                    new XPopup.Builder(MainActivity.this)
                            .dismissOnBackPressed(update)
                            .dismissOnTouchOutside(update)
                            .asConfirm("您有一个新的消息",
                                    message,
                                    "知道了",
                                    "前往查看",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            startAppUpdate();
                                            clearMessageExtras();
                                        }
                                    },
                                    new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            clearMessageExtras();
                                        }
                                    }, !update)
                            .bindLayout(R.layout.my_confim_popup)
                            .show();
                } else {
                    new XPopup.Builder(MainActivity.this)
                            .asConfirm("您有一个新的消息",
                                    message,
                                    "知道了",
                                    "前往查看",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(MainActivity.this, BrowseActivity.class).putExtra("type", entity.getType()).putExtra("pantheon", entity.getRelationId()));
                                            clearMessageExtras();

                                        }
                                    },
                                    new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            // Unlike the focus path, cancelling here neither sets
                                            // botDialogSkipped nor calls showDailyBotDialog.
                                            clearMessageExtras();
                                        }
                                    }, false)
                            .bindLayout(R.layout.my_confim_popup)
                            .show();
                }
            }
            SPUtils.getInstance().put("isShowMessage", true);


        }
    };

    /**
     * Acts only on one fixed action and shares the isPrivacyAccepted one-shot with
     * onWindowFocusChanged: whichever runs first after bindView shows the pending message and
     * clears the flag. As a non-static inner class, it needs an enclosing MainActivity instance to
     * be created.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("chenHao")) {

                Log.i("MyTag", "onReceive: 获取到ChenHao!");
                if (UrlConfig.isPrivacyAccepted) {
                    UrlConfig.isPrivacyAccepted = false;
                    String message = SPUtils.getInstance().getString("message");
                    if (!message.equals("")) {
                        String extra = SPUtils.getInstance().getString("extra");
                        String messageId = SPUtils.getInstance().getString("messageId");
                        String title = SPUtils.getInstance().getString("title");
                        String contentType = SPUtils.getInstance().getString("contentType");
                        JpushEntity entity = new Gson().fromJson(extra, JpushEntity.class);
                        JSONObject jsonObject = JSON.parseObject(extra);
                        String forceUpdate = jsonObject.getString("forceUpdate");
                        if (contentType.equals("new-version")) {
                            boolean update = forceUpdate.equals("0");

                            // The dialog and, below, the BrowseActivity intent are built on the
                            // broadcast's context rather than on MainActivity.
                            new XPopup.Builder(context)
                                    .dismissOnBackPressed(update)
                                    .dismissOnTouchOutside(update)
                                    .asConfirm("您有一个新的消息",
                                            message,
                                            "知道了",
                                            "前往查看",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    startAppUpdate();
                                                    clearMessageExtras();
                                                }
                                            },
                                            new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    clearMessageExtras();
                                                }
                                            }, !update)
                                    .bindLayout(R.layout.my_confim_popup)
                                    .show();
                        } else {
                            new XPopup.Builder(context)
                                    .asConfirm("您有一个新的消息",
                                            message,
                                            "知道了",
                                            "前往查看",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(context, BrowseActivity.class).putExtra("type", entity.getType()).putExtra("pantheon", entity.getRelationId()));
                                                    clearMessageExtras();

                                                }
                                            },
                                            new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    clearMessageExtras();
                                                }
                                            }, false)
                                    .bindLayout(R.layout.my_confim_popup)
                                    .show();
                        }
                    }
                    SPUtils.getInstance().put("isShowMessage", true);
                }
            }
        }
    }


}

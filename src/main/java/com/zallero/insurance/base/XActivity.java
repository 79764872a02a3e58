/*
 * Base activity for the app. onCreate inflates getLayoutId when it is positive, binds views,
 * registers with EventBus, and prepares a screenshot listener that fills a side popup. Once
 * privacy consent is stored, onStart defers a clipboard check. If the clipboard holds a new link
 * containing mp.weixin.qq.com/s, the check records it, sends it to the server and offers a dialog
 * that opens CreateArticleActivity. onResume and onPause pair the analytics calls and start and
 * stop screenshot listening. onDestroy detaches the presenter, closes dialogs and unregisters from
 * EventBus. The presenter and the view helper are created lazily on first use.
 */
package com.zallero.insurance.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CreateArticleActivity;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.basemvp.oldmvp.DefaultViewHelper;
import com.zallero.insurance.basemvp.oldmvp.IView;
import com.zallero.insurance.basemvp.oldmvp.MvpPresenter;
import com.zallero.insurance.basemvp.oldmvp.ViewHelper;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.PullHTML;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ClipboardHelper;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.utils.StatusBarUtils;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.dialog.HomePlanDialog;
import com.zallero.insurance.widget.dialog.LoadingProgressDialog;
import com.zallero.insurance.widget.pop.DemoPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity 父类
 */
public abstract class XActivity<P extends MvpPresenter> extends AppCompatActivity implements IView<P>, CustomLifecycleOwner {
    /**
     * Set to this in onCreate; getvDelegate passes it to DefaultViewHelper.create.
     */
    protected Activity activity;
    private P presenter;
    private ViewHelper delegate;
    private Unbinder unbinder;
    /**
     * Static, so shared by all XActivity instances; 0 means setCustomDensity has not yet captured
     * the device's original values.
     */
    protected static float density;
    protected static float scaledDensity;

    ScreenShotListenManager screenShotManager;
    DemoPopup popup;
    /**
     * @param context 上下文参数
     *                拦截微信文章分享口令
     */
    @SuppressWarnings("NewApi")
    public void GangUpInvite(Context context) {
        // Each early return below ends the check silently: no clip, a clip that is not plain text,
        // or an empty first item.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (!cm.hasPrimaryClip()) {
            //当前无剪切板内容
            LogUtils.d("剪切板无内容");
            return;
        }
        ClipDescription description = cm.getPrimaryClipDescription();
        if (!description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return;
        }

        ClipData clipData = cm.getPrimaryClip();
        // Only the first clip item is examined.
        final ClipData.Item item = clipData.getItemAt(0);
        if(StringUtils.isEmpty(item.getText())){
            LogUtils.d(this.getLocalClassName()+"剪切板为空");
            return;
        }
        final String url = item.getText().toString();

        if (!url.contains("mp.weixin.qq.com/s")) {
            return;
        }
        // A link equal to the one last stored under "articleUrl" is ignored. The new link is saved
        // before the request, so it is not sent again even if this request fails.
        if (url.equals(SPUtils.getInstance().getString("articleUrl"))) {
            return;
        }
        SPUtils.getInstance().put("articleUrl", url);

        AppApi appApi = new AppApi();
        Map<String, String> param = new HashMap<>();
        param.put("url", url);

        appApi.postJsonLog(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The reply is parsed with Gson into PullHTML; both 200 and 10000 count as success
                // and lead to the dialog.
                PullHTML pullHTML = new Gson().fromJson(response, PullHTML.class);
                if (pullHTML.getCode() == 200||pullHTML.getCode() == 10000) {
                    View view = getLayoutInflater().inflate(R.layout.dialog_pull_html, null);
                    final Dialog dialog = new Dialog(XActivity.this, R.style.transparentFrameWindowStyle);
                    dialog.setContentView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dialog.setCanceledOnTouchOutside(true);
                    ImageView ivDelete=view.findViewById(R.id.iv_delete);
                    TextView tvTitle=view.findViewById(R.id.tv_title);
                    ImageView ivImage=view.findViewById(R.id.iv_image);
                    TextView tvCreate=view.findViewById(R.id.tv_create);
                    tvCreate.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.pull),getResources().getColor(R.color.pull),8));
                    // Shows the title and head image from the reply; the create button opens
                    // CreateArticleActivity with the copied link in the "url" extra.
                    ImageLoader3.loadImage(pullHTML.getData().getHeadImg(),ivImage);
                    tvTitle.setText(pullHTML.getData().getTitle());
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    tvCreate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.startActivity(new Intent(XActivity.this, CreateArticleActivity.class).putExtra("url",url));
                            dialog.dismiss();
                        }
                    });
                    // The reply can arrive after the activity has begun finishing, so the dialog
                    // is shown only while it is still active.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }else {
                    // On any other code the clipboard is cleared.
                    ClipboardHelper.clearClipboard();
                }
            }
        }, param);
    }

    /**
     * 获取 Presenter
     *
     * @return presenter
     */
    protected P getPresenter() {
        // Creates the presenter through newP on first use and reattaches this activity whenever
        // the presenter reports no view. If newP returns null, every call returns null.
        if (presenter == null) {
            presenter = newP();
        }
        if (presenter != null && !presenter.isViewAttached()) {
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * 提供view代理操作
     *
     * @return default:DefaultViewHelper
     */
    protected ViewHelper getvDelegate() {
        // Created on first call from the activity field, so it needs onCreate to have run first.
        if (delegate == null) {
            delegate = DefaultViewHelper.create(activity);
        }
        return delegate;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String initMsg) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorDialog(String message) {

    }

    /**
     * Holds at most one loading dialog at a time; showLoadingDialog and dismissLoadingDialog both
     * replace or clear it.
     */
    private LoadingProgressDialog loadingDialog;

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

    }

    public void showLoadingDialog(String msg) {
        // Any dialog already open is closed first, so repeated calls never leave an earlier dialog
        // on screen without a reference.
        dismissLoadingDialog();
        loadingDialog = LoadingProgressDialog.createDialog(this);
        // A null or empty message keeps the dialog's default text.
        if (msg != null && !msg.equals("")) {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();

    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Cleared even when nothing was showing, so repeated calls do nothing.
        loadingDialog = null;
    }

    /**
     * 通用toast 可在子类覆盖
     */
    @Override
    public void showToast() {
    }

    @Override
    public void authAgain() {


    }

    @Override
    public void loginAgain() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing this screen means back navigation from the login screen does not return here.
        finish();
    }

    public void goToLogin() {
        // Posted to the UI thread so callers on background threads can use it; unlike loginAgain,
        // this screen stays open.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(XActivity.this, PwdLoginActivity.class));
            }
        });
    }

    /**
     * eventbus 回调 可在子类重写
     *
     * @param event 发送的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.ActivityAnimation);
        activity = this;
        // Layout inflation, ButterKnife binding and bindView happen only for a positive layout id;
        // otherwise subclasses must set their content themselves.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
            bindView();
        }
        setStatusBar();
        // Balanced by unregister in onDestroy; onMessageEvent gives EventBus the @Subscribe method
        // it needs for this class.
        EventBus.getDefault().register(this);

        // The popup is built on whichever activity is on top at this moment, which may not be this
        // one.
        popup = new DemoPopup(ActivityUtils.getTopActivity());
        // 设置相关属性
        popup.setBackground(0);
        popup.setOutSideDismiss(true);
        popup.setPopupGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        screenShotManager = ScreenShotListenManager.newInstance(this);
        screenShotManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // 监听到用户截屏
                if(!ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity")) {
                    if (!popup.isShowing()) {
                        popup.setImageUrl(imagePath);
                    }
                }

            }
        });
    }

    /**
     * 绑定布局
     */
    public void bindView() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before being cleared, so it holds no reference to this
        // destroyed view.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        getvDelegate().hideLoading();
        dismissLoadingDialog();
        presenter = null;
        delegate = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getvDelegate().pause();
        // Analytics run only after privacy consent; onPageEnd and onPause here match onPageStart
        // and onResume in onResume.
        if (SPUtils.getInstance().getBoolean("AgreePrivacyPolicy",false)) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());// 和 onResume 成对调用，标记页面结束
            MobclickAgent.onPause(this);//统计时长
        }
        // Listening stops on every pause and restarts in onResume, so only the visible activity
        // reacts to screenshots.
        screenShotManager.stopListen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this activity as current on every resume.
        MyApp.getInstance().setCurrentActivity(this);
        getvDelegate().showLoading();
        if (SPUtils.getInstance().getBoolean("AgreePrivacyPolicy",false)) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);//统计时长
        }
        // Layouts without a buttonBack view simply get no handler.
        View buttonBack = findViewById(R.id.buttonBack);
        if (buttonBack != null) {
            buttonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        screenShotManager.startListen();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // CreateArticleActivity skips the clipboard check, and no check runs before privacy
        // consent. The 1 ms post runs the work after onStart returns: the clipboard check, setting
        // the consent flag, then the account check, in that order.
        if(!getLocalClassName().contains("CreateArticleActivity")) {
            if (SPUtils.getInstance().getBoolean("AgreePrivacyPolicy",false)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GangUpInvite(getApplicationContext());
                        UrlConfig.isPrivacyAccepted = true;
                        AppCommonUtils.checkAccountOccupied(getApplicationContext());
                    }
                }, 1);
            }
        }

    }

    /**
     * Rescales display metrics so the screen width equals 360 dp, on both the application and the
     * given activity.
     */
    protected void setCustomDensity(@NonNull Activity activity, @NonNull final Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Runs only on the first call for the process: it captures the device's original density
        // and scaledDensity and registers one config callback. Later calls reuse those saved
        // values.
        if (density == 0) {
            density = appDisplayMetrics.density;
            scaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // A change in font scale refreshes scaledDensity; the new value takes effect
                    // the next time setCustomDensity runs.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Float division: widthPixels 1000 gives about 2.78.
        final float targetDensity = appDisplayMetrics.widthPixels / 360f;
        // The user's font-to-density ratio is kept. Example: with an original density of 2.75, a
        // scaledDensity of 3.1625 and a width of 1080, this gives 3.1625 / 2.75 * 3.0 = 3.45.
        final float targetScaledDensity = scaledDensity / density * targetDensity;
        // 160 dpi is density 1.0, so a density of 3.0 gives 480.
        final int targetDensityDpi = (int) (targetDensity * 160);

        // The application metrics and the activity metrics are both written, since each keeps its
        // own DisplayMetrics.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    /**
     * 设置顶部状态栏背景颜色
     *
     */
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
    }


    public void showAuthDialog() {
        HomePlanDialog homePlanDialog = new HomePlanDialog(this);
        homePlanDialog.show();

    }
}

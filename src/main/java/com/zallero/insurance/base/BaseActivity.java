/*
 * Base activity for screens built on the presenter layer. onCreate sets up the window, layout and
 * status bar, registers with EventBus, binds views, and creates and attaches presenters. It then
 * calls the subclass hooks init and then requestData, and sets up a screenshot popup. The other
 * lifecycle callbacks undo or pause that setup: onDestroy unbinds, detaches and unregisters, while
 * onResume and onPause start and stop screenshot listening and, once the privacy flag is stored,
 * report page statistics. Each onStart may read the clipboard and, for a new article link, ask the
 * server and offer a dialog that opens the article editor. The four load-state callbacks share one
 * Gloading holder that is built on first use.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CreateArticleActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.mvp.base.BaseMvpView;
import com.zallero.insurance.mvp.base.BasePresenter;
import com.zallero.insurance.mvp.base.PresenterDispatch;
import com.zallero.insurance.mvp.base.PresenterProviders;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.PullHTML;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ClipboardHelper;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.utils.StatusBarUtils;
import com.zallero.insurance.widget.ScreenShotListenManager;
import com.zallero.insurance.widget.pop.DemoPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is the presenter type that getPresenter casts the first provided presenter to.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements CustomLifecycleOwner, BaseMvpView {

    /**
     * Side popup created in onCreate; the screenshot listener hands it the path of each new
     * screenshot.
     */
    private DemoPopup pop;
    /**
     * Set to this at the start of onCreate.
     */
    protected Activity mContext;
    protected Unbinder unbinder;

    /**
     * The providers own the presenters, and the dispatch forwards create, save and detach calls to
     * them.
     */
    private PresenterProviders mPresenterProviders;
    private PresenterDispatch mPresenterDispatch;
    /**
     * Null until the first load-state callback or initLoadingStatusViewIfNeed call builds it.
     */
    protected com.billy.android.loading.Gloading.Holder mHolder;


    /**
     * Passed to setContentView before view binding, so the bound ids must exist in this layout.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Runs after presenters are attached and before requestData, so subclasses may call
     * getPresenter here.
     */
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Window features must be requested before content is added, so this has to come before
        // setContentView; Android throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ActivityAnimation);//添加动画
        setContentView(getLayoutId());
        setStatusBar();
        // Registered here and unregistered in onDestroy. The catch-all onMessageEvent below is
        // what lets this call succeed for subclasses that declare no subscriber of their own.
        EventBus.getDefault().register(this);
        // Binding must follow setContentView so that the views it looks up already exist.
        unbinder = ButterKnife.bind(this);
        mPresenterProviders = PresenterProviders.ofActivity(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        // Attaching and creating presenters before init makes getPresenter usable inside init and
        // requestData.
        mPresenterDispatch.attachView(this, this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);
        init(savedInstanceState);
        requestData();

        // The popup is bound to whichever activity ActivityUtils reports on top at this moment.
        pop = new DemoPopup(ActivityUtils.getTopActivity());
        pop.setBackground(0);
        pop.setOutSideDismiss(true);
        // Places the popup at the end edge, centred vertically.
        pop.setPopupGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        // Listening only happens between onResume and onPause; those methods start and stop it.
        manager = ScreenShotListenManager.newInstance(this);
        manager.setListener(
                new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {

                        // Skipped while the top activity's class name contains
                        // "FeedBackTwoActivity", or while the popup is already showing, so a
                        // visible popup keeps its current image.
                        if (!ActivityUtils.getTopActivity().getLocalClassName().contains("FeedBackTwoActivity")&&!pop.isShowing()){
                            pop.setImageUrl(imagePath);
                        }

                    }
                }
        );

    }

    /**
     * Called once at the end of onCreate; subclasses may call it again, as BaseListActivity does
     * on refresh and load-more.
     */
    protected abstract void requestData();

    /**
     * Returns presenter index 0 with an unchecked cast to P. It depends on onCreate having created
     * the providers.
     */
    protected P getPresenter() {
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    /**
     * Builds the holder once, wrapping this activity. A retry from the loading view calls
     * onLoadRetry.
     */
    protected void initLoadingStatusViewIfNeed() {
        if (null == mHolder) {
            mHolder = com.billy.android.loading.Gloading.getDefault().wrap(BaseActivity.this).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }

    /**
     * Empty by default; subclasses override it to reload after a failed load.
     */
    protected void onLoadRetry() {

    }

    /**
     * Applies a white bar with alpha 0; subclasses override this for another colour.
     */
    protected void setStatusBar() {

        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * These statics are shared by every activity in the process. Zero means the system density has
     * not been captured yet.
     */
    protected static float sNoncompatDensity;
    protected static float sNoncompatScaledDensity;

    // Scales the display density so that the screen width is 360dp.
    protected void setCustomDensity(@NonNull Activity activity, @NonNull final Application application) {
        final DisplayMetrics applicationDisplayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures the system values and registers the callback, so the font
        // ratio below stays relative to the system scaling, not to values already rewritten.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = applicationDisplayMetrics.density;
            sNoncompatScaledDensity = applicationDisplayMetrics.scaledDensity;
            // 只需要注册一次就行了
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // When the user changes font size, the system scaledDensity is re-read so the
                    // ratio used on the next call follows the new font scale.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        // Example: widthPixels 1080 gives density 3.0 and densityDpi 480. A system density of 2.75
        // with scaledDensity 3.025 (font ratio 1.1) gives scaledDensity 3.3.
        final float targetDensity = applicationDisplayMetrics.widthPixels / 360f;
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);
        // Both the application's and the activity's metrics are overwritten, because resources
        // resolved through either object read their own DisplayMetrics.
        applicationDisplayMetrics.density = targetDensity;
        applicationDisplayMetrics.scaledDensity = targetScaledDensity;
        applicationDisplayMetrics.densityDpi = targetDensityDpi;
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }


    /**
     * Each of the four load-state callbacks builds the holder first, so mHolder is never null when
     * they switch its state.
     */
    @Override
    public void onLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    @Override
    public void onLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    @Override
    public void onLoadEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    @Override
    public void onLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }


    /**
     * The three dialog hooks do nothing here; subclasses override them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void hideLoading() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object o) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down in the reverse sense of onCreate: bindings, then presenters, then the
        // EventBus registration.
        unbinder.unbind();

        this.mPresenterDispatch.detachView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state is written into the same bundle that onCreatePresenter later receives.
        this.mPresenterDispatch.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Skipped on CreateArticleActivity. Elsewhere, once the privacy policy is accepted, the
        // clipboard check and AppCommonUtils.checkAccountOccupied run on every onStart.
        if(!(getLocalClassName().contains("CreateArticleActivity"))){
            if (SPUtils.getInstance().getBoolean("AgreePrivacyPolicy",false)){
                // The 1 ms post puts this work on the main looper queue, so it runs after onStart
                // has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GangUpInvite(getApplicationContext());
                        // The flag is set before checkAccountOccupied runs.
                        UrlConfig.isPrivacyAccepted = true;
                        AppCommonUtils.checkAccountOccupied(getApplicationContext());
                    }
                },1);
            }

        }

    }

    /**
     * Posts to the UI thread, so it can be called from network callbacks.
     */
    public void goToLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If a PwdLoginActivity is already on top, nothing happens. If one sits lower in
                // the stack, everything above it is finished (keeping it), and the code then still
                // starts a new PwdLoginActivity.
                if (ActivityUtils.isActivityExistsInStack(PwdLoginActivity.class)) {
                    if (ActivityUtils.getTopActivity().getClass().equals(PwdLoginActivity.class)) {
                        return;
                    } else {
                        ActivityUtils.finishToActivity(PwdLoginActivity.class, false);
                    }
                }
                startActivity(new Intent(BaseActivity.this, PwdLoginActivity.class));
            }
        });

    }

    // Offers to create an article when the clipboard holds a new WeChat article link.
    public void GangUpInvite(Context context) {

        ClipboardManager cm;
        cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If there is no clip, it logs and stops.
        if (!cm.hasPrimaryClip()) {
            LogUtils.d("剪切板无内容");
            return;
        }

        ClipDescription description = cm.getPrimaryClipDescription();
        // Clips without plain text are ignored without a log, and only the first item is read.
        if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);


            if (StringUtils.isEmpty(item.getText())) {

                LogUtils.d(getLocalClassName() + "剪切板为空");
            } else {
                String s = item.getText().toString();

                LogUtils.d(getLocalClassName() + "剪切板内容：" + s);

                // Example: clipboard text containing "mp.weixin.qq.com/s/x" that differs from the
                // stored "articleUrl" triggers the request. On the next onStart the same text
                // equals the stored value, so it is skipped.
                if (s.contains("mp.weixin.qq.com/s") && !s.equals(SPUtils.getInstance().getString("articleUrl"))) {
                    // Stored before the request, so the same text is not requested again even if
                    // the call fails.
                    SPUtils.getInstance().put("articleUrl", s);

                    AppApi api = new AppApi();

                    Map<String, String> params = new HashMap<>();

                    params.put("url", s);


                    api.postJsonLog(new StringCallback() {
                              @Override
                              public void onError(Call call, Exception e) {
                                  LogUtils.d(e.getMessage());
                              }

                              @Override
                              public void onResponse(String response) {
                                  LogUtils.i(response);
                                  // The response is parsed as PullHTML. A code of 200 or 10000
                                  // shows the dialog, and any other code clears the clipboard.
                                  PullHTML entity = new Gson().fromJson(response, PullHTML.class);


                                  if (entity.getCode() == 200 || entity.getCode() == 10000) {
                                      View view = getLayoutInflater().inflate(R.layout.dialog_pull_html, null);
                                      final Dialog dialog = new Dialog(BaseActivity.this, R.style.transparentFrameWindowStyle);
                                      // The dialog uses the full width with wrapped height in a
                                      // transparent frame style, and a tap outside closes it.
                                      dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                      dialog.setCanceledOnTouchOutside(true);
                                      ImageView iv_delete = view.findViewById(R.id.iv_delete);
                                      TextView tv_title = view.findViewById(R.id.tv_title);
                                      ImageView iv_image = view.findViewById(R.id.iv_image);
                                      TextView tv_create = view.findViewById(R.id.tv_create);


                                      tv_create.setBackgroundDrawable(
                                              AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.pull),
                                                      getResources().getColor(R.color.pull),
                                                      8));

                                      ImageLoader3.loadImage(entity.getData().getHeadImg(),iv_image);
                                      tv_title.setText(entity.getData().getTitle());
                                      iv_delete.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              dialog.dismiss();
                                          }
                                      });

                                      tv_create.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Passes the clipboard text as the "url" extra;
                                              // onStart skips the clipboard check on
                                              // CreateArticleActivity.
                                              ActivityUtils.startActivity(new Intent(BaseActivity.this,CreateArticleActivity.class)
                                                      .putExtra("url",s));
                                              dialog.dismiss();
                                          }
                                      });


                                      // A dialog shown on a finishing activity can fail with a
                                      // window token error, so it is shown only while the activity
                                      // is alive.
                                      if (!isFinishing()) {
                                          dialog.show();
                                      }
                                  } else {
                                      ClipboardHelper.clearClipboard();
                                  }

                              }
                          },
                            params
                    );

                }


            }

        }


    }



    /**
     * Created in onCreate; onPause and onResume depend on that having run.
     */
    private ScreenShotListenManager manager;

    @Override
    protected void onPause() {
        super.onPause();
        // Statistics are reported only after the privacy flag is stored, and this pairs with the
        // start calls in onResume.
        if (SPUtils.getInstance().getBoolean("AgreePrivacyPolicy",false)){
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
        manager.stopListen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtils.getInstance().getBoolean("AgreePrivacyPolicy",false)){
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }

        manager.startListen();


    }


}

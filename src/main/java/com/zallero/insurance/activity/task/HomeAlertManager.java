/*
 * Chains the home-screen popups for a logged-in user: an optional app-update check, then an
 * opening-activity alert, then a run of template alerts. checkAppUpdate is the entry point, and
 * each stage hands off to the next when it ends without showing its dialog or when its dialog
 * finishes. Shared state lives in SPUtils preferences (token, userId, isUpdateApp,
 * isShowOpenActive, isShowOpenTemplateActive, templateAlertId) plus two counters on the instance.
 * Image alerts are shown only after Glide has decoded the image, so each dialog receives the raw
 * response together with the bitmap's width and height.
 */
package com.zallero.insurance.activity.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.transition.Transition;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.update.AppUpdate;
import com.zallero.insurance.listener.UpdateNotifyCancelListener;
import com.zallero.insurance.widget.UpdateAppHttpUtil;
import com.zallero.insurance.widget.UpdateAppManager;
import com.zallero.insurance.widget.UpdateCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页弹窗展示(未登录不展示)
 */
public class HomeAlertManager {
    /**
     * Counts calls made while isUpdateApp is true. Only the call that finds it at 0 starts a
     * check, so a later call with the flag still true does nothing at all and does not reach
     * showOpenActiveAlert.
     */
    private int updateCheckCount = 0;//执行了几次更新检查，只在第一次请求
    private int spareCounter = 0;
    /**
     * 0 means no alert is starting. showOpenActiveAlert sets it to 1 and a delayed task puts it
     * back to 0 after 2000 ms, so calls inside that window are dropped.
     */
    private int alertInProgress = 0;//等待中的Alert，用于防止Alert同时出现
    protected Activity activity;
    private HttpRequester httpPresenter;
    private FragmentManager fragmentManager;

    /**
     * The activity is the host for the update manager and the Glide context. The fragment manager
     * shows every alert dialog.
     */
    public HomeAlertManager(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        httpPresenter = new HttpRequester();
        this.fragmentManager = fragmentManager;
    }

    /**
     * 检查版本更新
     */
    public void checkAppUpdate() {
        // The flag is read with a default of false, so unless true has been stored the update
        // check is skipped and the chain starts at the opening alert.
        if (SPUtils.getInstance().getBoolean("isUpdateApp", false)) {
            if (updateCheckCount == 0) {
                // Builds a manager that POSTs to latestVersionUrl through UpdateAppHttpUtil.
                // Exceptions from the check are only printed and do not advance the chain.
                new UpdateAppManager
                        .Builder()
                        //当前Activity
                        .setActivity(activity)
                        //更新地址
                        .setUpdateUrl(ApiConstants.latestVersionUrl)
                        .handleException(new ExceptionHandler() {
                            @Override
                            public void onException(Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setHttpManager(new UpdateAppHttpUtil())
                        .setUpdateDialogFragmentListener(new UpdateNotifyCancelListener() {
                            // Declining the update dialog clears the flag and moves on to the
                            // opening alert, so the other popups still get their turn.
                            @Override
                            public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                                SPUtils.getInstance().put("isUpdateApp", false);
                                showOpenActiveAlert();
                            }
                        })
                        .setPost(true)
                        .build().checkNewApp(new UpdateCallback() {
                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager, AppUpdate.DataBean buildBean) {
                        // The flag is cleared before the update dialog is shown. From here the
                        // chain continues only through the cancel listener above.
                        SPUtils.getInstance().put("isUpdateApp", false);
                        //显示更新对话框
                        super.hasNewApp(updateApp, updateAppManager, buildBean);
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    protected void noNewApp(String error) {
                        super.noNewApp(error);
                        SPUtils.getInstance().put("isUpdateApp", false);
                        showOpenActiveAlert();//没有新版本 展示弹窗
                    }

                    @Override
                    protected void onAfter() {
                        // The flag is cleared here as well, independent of whether a new version
                        // was found.
                        super.onAfter();
                        SPUtils.getInstance().put("isUpdateApp", false);
                    }
                });
            }
            updateCheckCount++;
        } else {
            showOpenActiveAlert();
        }
    }

    /**
     * 展示开屏活动弹窗
     */
    public void showOpenActiveAlert() {
        //防止弹窗同时出现
        if (alertInProgress != 0) {
            return;
        }
        alertInProgress += 1;//防并发控制转为1
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one. The reset runs on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                alertInProgress = 0;//两秒后复位
            }
        }, 2000);

        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            //未登录不展示
            return;
        }
        // Defaults to true. When it is false the opening alert is skipped and the template alerts
        // are requested straight away.
        if (SPUtils.getInstance().getBoolean("isShowOpenActive", true)) {//判断是否请求开屏活动弹窗
            Map<String, String> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            params.put("token", SPUtils.getInstance().getString("token"));
            // Every outcome that shows no opening dialog falls through to showTemplateAlert. This
            // includes a network error, a non-matching code, null data, isAlert other than "1", a
            // blocked screen, an empty img, a zero width and a failed image load.
            httpPresenter.doPostJson(ApiConstants.AtlasUrls.alertInfoUrl, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e(e.toString());
                    showTemplateAlert();
                }

                @Override
                public void onResponse(String response) {
                    JSONObject data = JSON.parseObject(response);
                    // A dialog needs code 10000, non-null data, isAlert "1", an allowed top screen
                    // and a non-empty img URL. For example, code 10000 with isAlert "0" goes
                    // straight to showTemplateAlert.
                    if (data.getIntValue("code") == 10000){
                        if (data.getJSONObject("data") != null) {
                            JSONObject info = data.getJSONObject("data");
                            if ("1".equals(info.getString("isAlert"))) {
                                //现在的界面，这些界面不让弹出
                                String className = com.blankj.utilcode.util.ActivityUtils.getTopActivity().getLocalClassName();
                                // This blocked list differs from the template one (login and
                                // OpenAlert here, login and H5 there). So with OpenAlertActivity
                                // on top, a template alert can still appear.
                                if (className.contains("PwdLoginActivity") || className.contains("OpenAlertActivity")) {
                                    showTemplateAlert();
                                    return;
                                }

                                if (info.getString("img") != null && info.getString("img").length() > 0) {
                                    // The image is loaded as a Bitmap only so its size is known
                                    // before the dialog is built. Glide.with(activity) ties the
                                    // request to that activity's lifecycle.
                                    com.bumptech.glide.Glide.with(activity)
                                            .asBitmap()
                                            .load(info.getString("img"))
                                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    int width = resource.getWidth();
                                                    int height = resource.getHeight();
                                                    if (width > 0) {
                                                        // The dialog receives the whole response string plus
                                                        // the image size. When it finishes, the chain moves
                                                        // on to the template alerts.
                                                        new YearAlertDialogFragment(response, width, height, fragmentManager, new TaskFinishListener() {
                                                            @Override
                                                            public void taskFinish() {
                                                                showTemplateAlert();
                                                            }
                                                        }).show(fragmentManager, "template");
                                                    } else {
                                                        showTemplateAlert();
                                                    }
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }

                                                @Override
                                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    showTemplateAlert();
                                                }
                                            });
                                } else {
                                    showTemplateAlert();
                                }
                            } else {
                                showTemplateAlert();
                            }
                        } else {
                            showTemplateAlert();
                        }
                    }else {
                        showTemplateAlert();
                    }
                }
            }, params);
        } else {
            showTemplateAlert();
        }
    }

    /**
     * 模板弹窗分发广告
     */
    public void showTemplateAlert() {
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            return;
        }
        // Defaults to true. It becomes false once a response arrives with code 10000 and no data,
        // and then stays false until the preference is written true again.
        if (SPUtils.getInstance().getBoolean("isShowOpenTemplateActive", true)) {//判断是否请求模板弹窗
            String url = ApiConstants.AtlasUrls.appAlertUrl + "?userId=" + SPUtils.getInstance().getString("userId");
            // preId carries the stored templateAlertId. For example, userId "u1" and
            // templateAlertId 7 give appAlertUrl?userId=u1&preId=7.
            url = url + "&preId=" + SPUtils.getInstance().getInt("templateAlertId");
            httpPresenter.doGet(url, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e(e.toString());
                }

                @Override
                public void onResponse(String response) {
                    JSONObject data = JSON.parseObject(response);
                    int code = data.getIntValue("code");
                    if (data.getIntValue("code") == 10000) {
                        if (data.getJSONObject("data") != null) {
                            JSONObject info = data.getJSONObject("data");
                            //现在的界面，这些界面不让弹出
                            String className = com.blankj.utilcode.util.ActivityUtils.getTopActivity().getLocalClassName();
                            // On these screens nothing is shown and the chain stops, with no
                            // fallback.
                            if (className.contains("PwdLoginActivity") || className.contains("H5Activity")) {
                                return;
                            } else {
                                // An empty or missing icon ends the chain without a dialog.
                                if (info.getString("icon") != null && info.getString("icon").length() > 0) {
                                    com.bumptech.glide.Glide.with(activity)
                                            .asBitmap()
                                            .load(info.getString("icon"))
                                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    int width = resource.getWidth();
                                                    int height = resource.getHeight();
                                                    if (width > 0) {
                                                        new TemplateDialogFragment(response, width, height, fragmentManager, new TaskFinishListener() {
                                                            @Override
                                                            public void taskFinish() {
                                                                // Closing a template dialog triggers
                                                                // refreshTemplateAlert, which asks for the next
                                                                // template.
                                                                refreshTemplateAlert();
                                                            }
                                                        }).show(fragmentManager, "template");
                                                    }
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                }
                            }
                        } else {
                            // Null data means no more templates. The persisted false stops both
                            // template methods from making further requests.
                            SPUtils.getInstance().put("isShowOpenTemplateActive", false);
                        }
                    }
                }
            });
        } else {
            String url = ApiConstants.AtlasUrls.appAlertUrl + "?userId=" + SPUtils.getInstance().getString("userId");
            url = url + "&preId=" + SPUtils.getInstance().getInt("templateAlertId");
        }
    }

    /**
     * 模板弹窗关闭后再次请求模板弹窗
     */
    public void refreshTemplateAlert() {
        // Combines the login check and the template flag, so a cleared flag ends the chain before
        // any request is made.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token")) || !SPUtils.getInstance().getBoolean("isShowOpenTemplateActive", true)) {
            return;
        }
        String url = ApiConstants.AtlasUrls.appAlertUrl + "?userId=" + SPUtils.getInstance().getString("userId");
        url = url + "&preId=" + SPUtils.getInstance().getInt("templateAlertId");
        // Sends the same request as showTemplateAlert, and handles the response the same way.
        httpPresenter.doGet(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response) {
                JSONObject data = JSON.parseObject(response);
                int code = data.getIntValue("code");
                if (data.getIntValue("code") == 10000) {
                    if (data.getJSONObject("data") != null) {
                        JSONObject info = data.getJSONObject("data");
                        //现在的界面，这些界面不让弹出
                        String className = com.blankj.utilcode.util.ActivityUtils.getTopActivity().getLocalClassName();
                        if (className.contains("PwdLoginActivity") || className.contains("H5Activity")) {
                            return;
                        } else {
                            if (info.getString("icon") != null && info.getString("icon").length() > 0) {
                                com.bumptech.glide.Glide.with(activity)
                                        .asBitmap()
                                        .load(info.getString("icon"))
                                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                int width = resource.getWidth();
                                                int height = resource.getHeight();
                                                if (width > 0) {
                                                    new TemplateDialogFragment(response, width, height, fragmentManager, new TaskFinishListener() {
                                                        @Override
                                                        public void taskFinish() {
                                                            // Calls itself through the dialog callback, so
                                                            // dialogs keep following one another. The chain ends
                                                            // on an error, a code other than 10000, null data
                                                            // (which also clears the flag), a blocked screen, an
                                                            // empty icon or a zero width.
                                                            refreshTemplateAlert();
                                                        }
                                                    }).show(fragmentManager, "template");
                                                }
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                            }
                        }
                    } else {
                        SPUtils.getInstance().put("isShowOpenTemplateActive", false);
                    }
                }
            }
        });
    }
}

/*
 * Static helpers shared across the app's screens: bottom-sheet and picker dialogs, text input
 * filters, tab indicators bound to a ViewPager, Qiniu uploads, and server checks that can end the
 * session. The network helpers pass results through the SPUtils key-value store rather than return
 * values. The token fetchers write "qnToken", saveAudioRecord writes "audioId", and uploadAudio
 * reads both, so a token fetch and a saved record must finish before an audio upload completes.
 * Session checks map codes 50001 and 50005 to forceLogout, which calls clearLoginData, unwinds the
 * activity stack and opens the password login screen. Picker and indicator builders only configure
 * widgets; their callbacks write into the TextView or ViewPager passed in.
 */
package com.zallero.insurance.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.FeedBackTwoActivity;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.activity.login.Authentication;
import com.zallero.insurance.activity.login.BrokerAuther;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.ServiceUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.AudioListEntity;
import com.zallero.insurance.entity.LoginEntity;
import com.zallero.insurance.state.FlagHolder;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.widget.dialog.WABAODialog;
import com.zallero.insurance.widget.pop.UploadAudioPopup;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; photoFile, uploadedImageUrl and timePicker keep just the latest value
 * written by a callback or builder, and each new write replaces the previous one.
 */
public class AppCommonUtils {

    private static int sortMode;
    /**
     * Written by the camera button in showPhotoChooseDialog from PhotoUtils.takePhoto, and only
     * when the camera permission was already granted at the moment of the tap.
     */
    static File photoFile;
    //图片上传完成后的 url
    static String uploadedImageUrl = "";
    /**
     * The picker most recently built by showDatePicker; each call replaces it.
     */
    static TimePickerView timePicker;
    private static AudioListEntity.ResultBean audioResult;

    /**
     * 页面地址与给定地址的协议和主机是否相同
     */
    public static boolean isSameOrigin(Uri origin, String url) {
        if (origin == null || url == null) {
            return false;
        }
        // Compares only scheme and host, both case-insensitively; port, path and query are
        // ignored. For example, an origin with scheme HTTPS and host Example.com matches a url
        // with scheme https, host example.com and port 8443, but not one with scheme http. A
        // relative url parses with a null scheme, so equalsIgnoreCase fails and the result is
        // false.
        Uri base = Uri.parse(url);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(base.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(base.getHost());
    }

    /**
     * 检查网络是否连接可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the connectivity service is missing or no network is active;
        // otherwise the active network's isAvailable value is returned as is.
        if (cm == null) {
            return false;
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static void launchMiniProgram(Context context, String path) {
        // A new WeChat API object is made on each call and the request is sent at once; the
        // boolean from sendReq is not checked, so the caller gets no sign of whether the launch
        // happened.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        // 填小程序原始id
        req.userName = "YOUR_MINI_PROGRAM_ID";
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果
        req.path = path;
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }


    /**
     * 根据角色排序判断是否弹窗认证，4是内勤人员
     */
    public static void openByRoleSort(Activity activity) {
        // Reads roleSort from the store for each comparison. 2 and 3 open the second certification
        // dialog, 4 only shows a toast, 1 opens the first dialog, and any other value does
        // nothing.
        if (3 == (SPUtils.getInstance().getInt("roleSort"))
                || 2 == (SPUtils.getInstance().getInt("roleSort"))) {
            showPermissionDialog2(activity);
        } else if (4 == (SPUtils.getInstance().getInt("roleSort"))) {
            ToastUtils.showShort("内勤人员暂不开放");
        } else if (1 == (SPUtils.getInstance().getInt("roleSort"))) {
            showPermissionDialog(activity);
        }
    }

    /**
     * 动态设置TextView的文字颜色（两种颜色，多种颜色根据情况自己定义）
     *
     * @param textView 动态设置文字颜色的TextView
     * @param first    需要更改文字颜色的字段
     * @param second   另外一个字段
     */
    public static void setTwoColorText(TextView textView, String first, int firstColor, String second, int secondColor) {
        //根据字段定义对应颜色
        ForegroundColorSpan redColor = new ForegroundColorSpan(firstColor);
        // Example: first "Total: " (7 chars) and second "30" give a 9-char text colored firstColor
        // on 0..7 and secondColor on 7..9. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a
        // span's start takes that span's color, and text inserted at its end does not.
        ForegroundColorSpan blackColor = new ForegroundColorSpan(secondColor);
        //将 "第一个字段" 和 “第二个字段” 拼接起来
        SpannableString ss = new SpannableString(first + second);
        //需要更改颜色的是 其实由 first的长度定
        ss.setSpan(redColor, 0, first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //后面部分 是second的值。从 first长度开始  到文本长度
        ss.setSpan(blackColor, first.length(), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置TextView文字
        textView.setText(ss);

    }

    /**
     * 提交状态变更
     */
    private static void updateAuditState(String cid, String state) {
        // Sends the picked option text as the new state for cid. Only code 200 counts as success,
        // and any other code shows the server's msg. Network errors and unparsable JSON are only
        // logged. The TextView the caller already changed is left as it is in every case.
        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> param = new HashMap<>();
        param.put("cid", cid);
        param.put("state", state);

        birthdayRemindApi.setRelieveStatus(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String jsonResult) {
                LogUtils.i(jsonResult);
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        LogUtils.d("状态变更成功");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }


    /**
     * 拍照或相册选择对话框
     */
    public static File showPhotoChooseDialog(Activity context) {
        View view = context.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        // Inflates photo_choose_dialog into a full-width sheet that dismisses on outside touch.
        // Its buttons choose gallery, camera or cancel.
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the full display height, which moves the sheet toward the lower edge of
        // the screen instead of the centre.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);


        Button btn_gallery = view.findViewById(R.id.btn_gallery);
        // Combines the normal and pressed gallery images into a selector, so the button shows the
        // pressed image while touched.
        btn_gallery.setBackground(createSelectorDrawable(context.getResources().getDrawable(R.drawable.photo_gallery_normal),
                context.getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btn_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The gallery path needs WRITE_EXTERNAL_STORAGE. Without it, only the permission
                // request with code 2 is made and the gallery is not opened, so the user must open
                // the dialog and tap again after granting. The dialog is dismissed in both
                // branches.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 请求权限
                    ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    PhotoUtils.openGallery(context, 1);
                }

                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same pattern for the camera, with request code 1; photoFile changes only when
                // the permission is already granted.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 请求权限
                    ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CAMERA},
                            1);
                } else {
                    photoFile = PhotoUtils.takePhoto(context, 0);
                }

                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Clicks run after this method has returned, so the value returned is whatever an earlier
        // camera tap left in photoFile (or null). A photo taken from this dialog appears in
        // photoFile only later.
        return photoFile;
    }

    /**
     * 性别选择
     */
    public static void showGenderDialog(Context context, TextView layGender) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择性别");

        final String[] genders = {"男", "女"};

        // The list opens with index 0 checked. Tapping any entry writes its text into layGender
        // and closes the dialog at once, so there is no confirm step.
        builder.setSingleChoiceItems(genders, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 用户选择了一个性别，将选择的性别设置到 layGender 中
                layGender.setText(genders[which]);
                dialog.dismiss();  // 关闭 Dialog
            }
        });

        builder.show();  // 显示 Dialog
    }


    public static InputFilter createNoSpaceFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops an insertion only when its source equals the one-space String, shows a
                // toast and returns "" to discard it. Text that has spaces among other characters
                // is not matched, and deletions with an empty source pass. Returning null keeps
                // the input unchanged.
                if (source.equals(" ")) {
                    ToastUtils.showShort("禁止输入空格");
                    return "";
                }
                return null;
            }
        };
    }


    /**
     * 验证登录是否过期
     */
    public static void checkLoginStatus() {
        // Posts an empty parameter map to the user-info endpoint and ignores network failures.
        // Code 50001 logs out with no message and 50005 logs out with the server's msg. Any code
        // other than 10000 removes only token and userId from the store, without leaving the
        // current screen.
        HttpRequester httpRequester = new HttpRequester();
        HashMap<String, String> param = new HashMap<>();
        String requestUrl = LoginApi.UserUrls.userInfoUrl;
        httpRequester.doPostJson(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The whole body is mapped to LoginEntity with Gson, and only its code and msg are
                // read.
                LoginEntity entity = new Gson().fromJson(response, LoginEntity.class);
                //判断接口业务是否问题
                if (entity.getCode() == 50001) {
                    forceLogout("");
                } else if (entity.getCode() == 50005) {
                    //账号在其他设备登录，需退出当前并提示
                    forceLogout(entity.getMsg());
                } else if (entity.getCode() != 10000) {
                    SPUtils.getInstance().remove("token");
                    SPUtils.getInstance().remove("userId");
                }
            }
        }, param);

    }

    /**
     * 在后台录音上传
     */
    public static void uploadAudio(Context context,String audiPath, String audioName, String audioTime, String startTime, String endTime, String bitRate) {
        // 显示上传进度弹窗
        UploadAudioPopup uploadAudioPopup = new UploadAudioPopup(context);
        // The progress popup ignores outside touches. It is closed only by the failure branch or
        // when progress reaches 1.0.
        uploadAudioPopup.showPopupWindow();
        uploadAudioPopup.setOutSideDismiss(false);
        //构造一个带指定zone对象的配置类
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        UploadManager uploadManager = new UploadManager(config);
        //调用put方法上传
        String audiSuffix = ".aac";
        // The stored key is "Android_", then the current time in milliseconds, then ".aac". The
        // file at audiPath is sent with the token cached under qnToken, which fetchQiniuAudioToken
        // or fetchQiniuImageToken must have stored before.
        final String rename = "Android_" + TimeUtils.getNowMills() + audiSuffix;
        LogUtils.i("PersonalInfo", "picPath: " + audiPath);
        uploadManager.put(audiPath, rename, SPUtils.getInstance().getString("qnToken"), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    // The public URL is mediaBaseUrl plus the returned key. It is cached as
                    // audioUrl and sent along with the audioId stored by saveAudioRecord, so that
                    // record must already be saved when this callback runs.
                    String url = UrlConfig.mediaBaseUrl + key;
                    LogUtils.i("PersonalInfo", "上传成功complete: /" + url);
                    SPUtils.getInstance().put("audioUrl", url);
                    updateAudioInfo(SPUtils.getInstance().getString("audioId"), url);
                } else {
                    uploadAudioPopup.dismiss();
                    ToastUtils.showShort("上传失败");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                LogUtils.d("PersonalInfo", key + percent);
                // Reaching exactly 1.0 closes the popup and posts the uploadAudio notification.
                // This comes from upload progress, not from complete(), so listeners may run
                // before success is reported and before updateAudioInfo has answered.
                if (percent == 1.0) {
                    uploadAudioPopup.dismiss();
                    NotificationCenter.getInstance().postNotification("uploadAudio", null);
                }
            }
        }, null));
    }

    /**
     * 更新音频信息
     */
    private static void updateAudioInfo(String audioId, String audioUrl) {
        // Sends the record id with the new audioUrl and an empty audioName. A non-200 code shows
        // the server's msg; network and JSON errors are only logged.
        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> param = new HashMap<>();
        param.put("Id", audioId);
        param.put("audioName", "");
        param.put("audioUrl", audioUrl);
        birthdayRemindApi.saveRemindDetail(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String jsonResult) {
                LogUtils.i(jsonResult);
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    int code = jsonObject.getInt("code");
                    if(code!=200){
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }

//图片上传
    public static void uploadImage(File file, String qnToken, int groupType) {
        // A null file shows a toast and returns before any upload, so no completion callback runs.
        if (file == null) {
            ToastUtils.showShort("图片为空，请重新尝试");
            return;
        }
//构造一个带指定zone对象的配置类
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        UploadManager uploadManager = new UploadManager(config);
        // The object key is "Android_", a 14-digit yyyyMMddHHmmss stamp in device local time, "_",
        // and the 32 hex digits of a random UUID with its four hyphens removed, then ".jpg". The
        // UUID keeps keys distinct within the same second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        String data = formatter.format(new Date());
        //调用put方法上传
        String picSuffix = ".jpg";
        final String rename = "Android_" + data + "_" + UUID.randomUUID().toString().replace("-", "") + picSuffix;
        LogUtils.i("PersonalInfo", "picPath: " + file.getPath());
        LogUtils.d("qntoken", "上传图片：");
        uploadManager.put(file, rename, qnToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // For feedback group 99, the uploading flag is cleared on every completion,
                // whether or not the upload succeeded, before the result is checked.
                if (99 == groupType) {
                    FeedBackTwoActivity.uploading = false;
                }
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    // On success, the URL is imageBaseUrl plus key, and it also replaces
                    // uploadedImageUrl. Group 99 appends it with a trailing comma to
                    // FeedBackTwoActivity.imagesUrl, so two uploads give "url1,url2,". Other
                    // groups store it under their number as text; for example, group 3 uses key
                    // "3". A failed upload only logs and writes no key.
                    uploadedImageUrl = UrlConfig.imageBaseUrl + key;
                    if (99 == groupType) {
                        //反馈逻辑
                        SPUtils.getInstance().put("99", uploadedImageUrl);

                        FeedBackTwoActivity.imagesUrl = FeedBackTwoActivity.imagesUrl + uploadedImageUrl + ",";
                    } else {
                        SPUtils.getInstance().put("" + groupType, uploadedImageUrl);
                    }
                    LogUtils.i("PersonalInfo", "complete: /" + uploadedImageUrl);
                } else {
                    LogUtils.i("PersonalInfo", "上传失败");
                }

            }
        }, null);
    }

    /**
     * 保存音频录制记录
     */
    public static void saveAudioRecord(String audiPath, String audiName, String audioTime, String startTime, String endTime, String bitRate) {
        // Records the audio metadata on the server. endTime is sent under formatTime, bitRate
        // under fileSize, and the Android ID as appKey.
        AppApi appApi = new AppApi();
        Map<String, String> param = new HashMap<>();
        param.put("localPath", audiPath);
        param.put("audioName", audiName);
        param.put("audioTime", audioTime);
        param.put("startTime", startTime);
        param.put("formatTime", endTime);
        param.put("fileSize", bitRate);
        param.put("appKey", com.blankj.utilcode.util.DeviceUtils.getAndroidID());
        appApi.postAudit(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String jsonResult) {
                LogUtils.i(jsonResult);
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // On code 200 the returned id is stored under audioId, which uploadAudio
                        // later passes to updateAudioInfo. A body without id throws JSONException,
                        // which is only printed and leaves any earlier audioId in place.
                        String id = jsonObject.getString("id");
                        SPUtils.getInstance().put("audioId", id);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, param);
    }

    /**
     * 判断是否可以弹窗
     */
    public static void showAdPopup(Context context, String codes) {
        Map<String, String> paramsMap = new HashMap<>();
        // Asks the server whether the pop-up for page level codes should appear for the stored
        // brokerId.
        paramsMap.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        paramsMap.put("pageLevel", codes);
        PostRequestHelper.postWithProposalCode(ServiceUrls.RedbagUrls.redbagShowUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String jsonResult) {
                LogUtils.i(jsonResult);
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(jsonResult);
                // Both 200 and 10000 count as success. The result field holds a JSON string that
                // is parsed a second time, and only isShow equal to "1" opens a WABAODialog that
                // ignores outside touches.
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    com.alibaba.fastjson.JSONObject jsonObjectResult = com.alibaba.fastjson.JSON.parseObject(jsonObject.getString("result"));
                    String isShow = jsonObjectResult.getString("isShow");
                    if ("1".equals(isShow)) {
                        new XPopup.Builder(context)
                                .dismissOnTouchOutside(false)
                                .asCustom(new WABAODialog(context, codes))
                                .show();
                    }

                } else {
                    // Failure codes 50001 and 50005 end the session the same way checkLoginStatus
                    // does. Other codes and network errors change nothing on screen.
                    if (jsonObject.getIntValue("code") == 50001) {
                        forceLogout("");
                    } else if (jsonObject.getIntValue("code") == 50005) {
                        //账号在其他设备登录，需退出当前并提示
                        forceLogout(jsonObject.getString("msg"));
                    }
                }
            }
        }, paramsMap);
    }


    public static InputFilter createPhoneNumberFilter() {
        return new InputFilter() {
            // Accepts exactly 11 digits whose first digits fall in the listed ranges. For example,
            // 13 may be followed by any digit, 14 only by 5, 7 or 9, and 15 by any digit but 4.
            final Pattern pattern = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks the whole text the edit would give, once it has a full number's 11 digits.
                String text = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
                // Example: with "1381234567" in the field, typing 8 gives "13812345678", 11 chars
                // that match, so it is kept. One more digit makes 12 chars, which cannot match, so
                // that insertion is dropped with a toast. Shorter text, including after deletions,
                // is always accepted, so a partial number can remain in the field.
                if (text.length() < 11 || pattern.matcher(text).find()) {
                    return null;
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                    return "";
                }

            }
        };
    }

    //禁止输入汉字的过滤器
    public static InputFilter createChineseOnlyFilter() {
        return new InputFilter() {
            // The match requires the whole inserted source to be characters in U+4E00..U+9FA5, and
            // such input is dropped with a toast. Mixed input such as "a中", and any input without
            // Chinese, passes through.
            final Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]+$");//正则表达式

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!pattern.matcher(source).find()) {
                    return null;
                } else {
                    ToastUtils.showShort("不支持输入中文");
                    return "";
                }

            }
        };
    }

    /**
     * 检查是否被人顶号
     */
    public static void checkAccountOccupied(Context context) {
        String token = SPUtils.getInstance().getString("token");
        String userId = SPUtils.getInstance().getString("userId");
        // Returns without sending a request when either the token or the userId is empty.
        if (token.isEmpty() || userId.isEmpty()) {
            return;
        }
        Map<String, String> jsonArray = new HashMap<>();
        jsonArray.put("token", token);
        jsonArray.put("userId", userId);
        HttpRequester httpRequester = new HttpRequester();
        String modelUrl = "a/common/app/permission";
        LogUtils.d("账号占用", modelUrl);
        // Posts the token and userId to the permission path under chaosBaseUrl. Only 50001 and
        // 50005 act, both through forceLogout, and network errors are ignored.
        httpRequester.doPostJson(UrlConfig.chaosBaseUrl + modelUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String jsonResult) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(jsonResult);
                if (jsonObject.getIntValue("code") == 50001) {
                    forceLogout("");
                } else if (jsonObject.getIntValue("code") == 50005) {
                    //账号在其他设备登录，需退出当前并提示
                    forceLogout(jsonObject.getString("msg"));
                }
            }
        }, jsonArray);
    }

    /**
     * 呼叫客服热线
     */
    public static void callHotline(Context context) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确认拨打电话4000000000？");
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without CALL_PHONE, the permission is requested from the top activity, since
                // requestPermissions needs an Activity and context may not be one. Nothing is
                // dialled in that case, so the user must press the button again after granting.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 请求权限
                    ActivityCompat.requestPermissions(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), new String[]{android.Manifest.permission.CALL_PHONE},
                            1);
                } else {
                    PhoneUtils.dial("4000000000");
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * 清除登录相关数据
     */
    public static void clearLoginData() {
        // Removes the session keys from the store one by one, and only then resets the in-memory
        // flags.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("brokerId");
        SPUtils.getInstance().remove("brokerRoleCode");
        SPUtils.getInstance().remove("game");
        SPUtils.getInstance().remove("roleSort");
        SPUtils.getInstance().remove("teamName");
        SPUtils.getInstance().remove("roleName");
        SPUtils.getInstance().remove("userId");
        SPUtils.getInstance().remove("nameId");
        SPUtils.getInstance().remove("phone");
        SPUtils.getInstance().remove("nickName");
        SPUtils.getInstance().remove("profilePicture");
        SPUtils.getInstance().remove("teamName");
        SPUtils.getInstance().remove("cardUrl");
        SPUtils.getInstance().remove("qrCode");
        SPUtils.getInstance().remove("cardType");
        SPUtils.getInstance().remove("cardNumber");
        SPUtils.getInstance().remove("beautyShow");
        SPUtils.getInstance().remove("channelNo");
        SPUtils.getInstance().remove("orgNo");
        SPUtils.getInstance().remove("sex");
        SPUtils.getInstance().remove("companyProfile");
        SPUtils.getInstance().remove("personalProfile");
        SPUtils.getInstance().remove("roleSort");
        SPUtils.getInstance().remove("brokerCode");
        SPUtils.getInstance().remove("roleName");
        SPUtils.getInstance().remove("channelLogo");
        // After the stored values are removed, the in-memory config is reset: emptyBaseUrl is
        // emptied, isLoggedIn becomes false and isReleaseBuild becomes true.
        UrlConfig.emptyBaseUrl = "";
        // The push alias is deleted with sequence 1 using the top activity's application context,
        // so an activity must be on the stack when this runs.
        JPushInterface.deleteAlias(com.blankj.utilcode.util.ActivityUtils.getTopActivity().getApplicationContext(), 1);
        UrlConfig.isLoggedIn = false;
        UrlConfig.isReleaseBuild = true;
        // Setting isRefresh to true and posting FlagHolder(false) on the default EventBus let
        // other screens react to the logout.
        SPUtils.getInstance().put("isRefresh", true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new FlagHolder(false));
    }


    @SuppressLint("WrongConstant")
    public static GradientDrawable createRoundedDrawable(int backgroundColor, int strokeColor, int cornerRadius) {
        // The stroke width is fixed at 2 pixels and cornerRadius is taken in pixels, so callers
        // convert dp values themselves.
        GradientDrawable shape = new GradientDrawable();
        shape.setGradientType(GradientDrawable.RECTANGLE);
        shape.setColor(backgroundColor);
        shape.setStroke(2, strokeColor);
        shape.setCornerRadius(cornerRadius);
        return shape;
    }

    public static StateListDrawable createSelectorDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the order matters.
        // Pressed-and-enabled comes first, then enabled, then the empty set as the fallback for a
        // disabled view. If the enabled entry came first, it would also match while pressed, and
        // the pressed image would never be chosen.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * 角色排序1的弹窗
     */
    public static void showPermissionDialog(Activity activity) {
        // Dialog for roleSort 1. The close image only dismisses it. The certify image starts
        // BrokerAuther for result with request code 1 and the stored mobile. The service image
        // opens the callHotline confirmation and then dismisses this dialog.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_permission, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        ImageView iv_zxkf = view.findViewById(R.id.iv_zxkf);
        ImageView iv_ljrz = view.findViewById(R.id.iv_ljrz);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        iv_ljrz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                activity.startActivityForResult(new Intent(activity, BrokerAuther.class).putExtra("mobile", SPUtils.getInstance().getString("mobile")), 1);
                dialog.dismiss();

            }
        });


        iv_zxkf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callHotline(activity);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * 角色排序2,3的弹窗
     */
    public static void showPermissionDialog2(Activity activity) {
        // Same flow as showPermissionDialog but with the dialog_permission2 layout, and the
        // certify image starts Authentication instead of BrokerAuther; openByRoleSort uses it for
        // roleSort 2 and 3.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_permission2, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        ImageView iv_zxkf = view.findViewById(R.id.iv_zxkf);
        ImageView iv_ljrz = view.findViewById(R.id.iv_ljrz);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        iv_ljrz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                activity.startActivityForResult(new Intent(activity, Authentication.class).putExtra("mobile", SPUtils.getInstance().getString("mobile")), 1);
                dialog.dismiss();

            }
        });


        iv_zxkf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callHotline(activity);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 创建一个 EmojiFilter 过滤器，用于过滤不希望用户输入的表情
     *
     * @return InputFilter
     */
    public static InputFilter createEmojiFilter() {
        // 定义一个正则表达式，匹配不希望用户输入的表情
        // 示例中 过滤除了letters numbers Chinese 中文 英文字母 数字 标点符号 和一些特殊字符
        final String emojiPattern = "[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;" +
                "…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` " +
                "，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]";
        // The class starts with ^, so it matches any single character outside the allowed letters,
        // digits, Chinese range, punctuation and symbols.
        final Pattern p = Pattern.compile(emojiPattern);

        // 创建并返回一个 InputFilter 对象
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 检查字符串是否匹配正则表达式
                Matcher m = p.matcher(source);
                // One such character is enough for find() to reject the whole insertion. For
                // example, "ok😀" is dropped with a toast, while deletions pass because an empty
                // source finds nothing.
                if (!m.find()) {
                    // 如果字符串不匹配，则返回 null，表示子字符串被允许
                    return null;
                } else {
                    // 如果字符串匹配，则弹出提示并返回一个空字符串
                    ToastUtils.showShort("不支持输入表情及颜文字");
                    return "";
                }
            }
        };
    }

    /**
     * 强制退出登录方法。
     * 当检测到账号在其他设备上登录时，或需要强制用户退出当前登录状态时调用此方法。
     * 方法将清除所有相关的登录数据，并尝试退出所有相关的活动，然后提示用户并重定向到登录页面。
     *
     * @param message 退出原因消息
     */
    public static void forceLogout(String message) {
        // 清除所有本地存储的认证信息。
        clearLoginData();
        // The occupation flag and message are written after clearLoginData so that it does not
        // remove them. For code 50001 the message is empty.
        SPUtils.getInstance().put("accountOccupation", true);
        SPUtils.getInstance().put("accountOccupationMsg", message);

        // 检查并关闭主页面，避免用户停留在不需要认证的页面上。
        if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            // With false, finishToActivity closes every activity above MainActivity but keeps
            // MainActivity itself.
            com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false); // 关闭主要活动
        }

        // 检查并关闭登录页面，以确保在登录状态改变后不会有多个登录界面。
        if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(PwdLoginActivity.class)) {
            // 检查当前活动是否是密码登录页面，如果是，则不执行任何操作，避免不必要的干扰。
            if (com.blankj.utilcode.util.ActivityUtils.getTopActivity().getClass().equals(PwdLoginActivity.class)) {
                // When the password login screen is already on top, the method stops here, with no
                // toast and no new login screen.
                return;
            }
            // The activities above the existing login screen are closed; the startActivity call
            // below then opens a PwdLoginActivity on top of it.
            com.blankj.utilcode.util.ActivityUtils.finishToActivity(PwdLoginActivity.class, false); // 关闭登录页面
        }

        ToastUtils.showShort("已退出");
        com.blankj.utilcode.util.ActivityUtils.startActivity(PwdLoginActivity.class);
    }

    public static void fetchQiniuAudioToken() {
        // Posts the session token and the app version name as form fields. The data string from
        // the response is stored under qnToken, the key uploadAudio reads. fetchQiniuImageToken
        // writes the same key, so whichever response arrives last decides the stored token.
        OkHttpUtils.post()
                .url(ApiUrls.AccUrls.qiniuMediaTokenPath)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("version", AppUtils.getAppVersionName())//版本号
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String jsonResult) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResult);
                            String data = jsonObject.getString("data");
                            SPUtils.getInstance().put("qnToken", data);
                            LogUtils.d("qntoken", "上传音频");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取当前进程的名称
     *
     * @param context 上下文
     * @return 当前进程名称
     */
    public static String getCurrentProcessName(Context context) {
        // Finds the running process whose pid equals this process's pid and returns its name;
        // returns null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    public static void showOptionPicker(Activity activity, List<String> options,
                                        final TextView view, final String cid, final String source) {
        // Single-level picker over options. The chosen index maps back to its list entry, which is
        // written to the view (prefixed with 状态： when source is CustomerDetail). The same entry is
        // then sent as the new state through updateAuditState before the server answers.
        OptionsPickerView customOptionPicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options.get(options1);
                view.setText(tx);
                if ("CustomerDetail".equals(source)) {
                    view.setText("状态：" + tx);
                }
                //通过接口更新 审核和状态切换状态
                updateAuditState(cid, tx);

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + options.get(options1);
                    }
                })
                .setSubmitText("确定")//设置确定按钮文字
                .setCancelText("取消")//设置取消按钮文字
                .setTitleText("请选择")//标题
                .setSubCalSize(18)//确定按钮文字大小
                .setTitleSize(18)// 取消按钮文字大小
                .setTitleColor(Color.BLACK)// 头部中间文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.colorAccent))//取消按钮文字颜色
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();

        // setPicker supplies the list for the only wheel and must come before show().
        customOptionPicker.setPicker(options);
        customOptionPicker.show();
    }

    public static void fetchQiniuImageToken() {
        // Fills the same qnToken key as fetchQiniuAudioToken, but through the JSON request in
        // requestQiniuToken. A response without data throws JSONException, which is only printed
        // and leaves the earlier token in place.
        AppCommonUtils.requestQiniuToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String jsonResult) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    String data = jsonObject.getString("data");
                    SPUtils.getInstance().put("qnToken", data);
                    LogUtils.d("qntoken", "上传图片");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void requestQiniuToken(StringCallback stringCallback) {
        // Sends an empty JSON object as the body, with the device-info map as headers plus the
        // session token. The caller's callback receives the raw response text.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // 创建请求对象
        Map<String, String> deviceInfo = DeviceScreenUtils.getDeviceInfo();
        OkHttpUtils.postString()
                .mediaType(JSON)
                .headers(deviceInfo)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .content(new Gson().toJson(new HashMap<>()))
                .url(ApiUrls.AccUrls.ntQiniuTokenPath)
                .build()
                .execute(stringCallback);
    }


    /**
     * 显示日期选择
     */
    public static TimePickerView showDatePicker(Activity activity, TextView dateTag) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so month 1 here is the second month. The range ends at
        // the current moment, so future dates cannot be picked.
        startDate.set(1918, 1, 23);
        Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);
        endDate.setTime(date);
        // The built picker is stored in timePicker and returned without being shown, so the caller
        // must call show(). Picking a date makes dateTag visible with yyyy-MM-dd text in black.
        timePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date period, View v) {//选中事件回调
                dateTag.setVisibility(View.VISIBLE);
                dateTag.setText(TimeUtils.date2String(period, new SimpleDateFormat("yyyy-MM-dd")));
                dateTag.setTextColor(Color.BLACK);
            }
        })
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})//是否显示年月日时分秒
                .setCyclic(false) //是否循环滚动
                .setDividerColor(activity.getResources().getColor(R.color.colorAccentNew))//线条颜色
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setContentTextSize(14)//滚轮文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.white))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.white))//取消按钮文字颜色
                .setTitleBgColor(activity.getResources().getColor(R.color.colorAccentNew)) //标题背景颜色 Night mode
                .setSubCalSize(18)//标题的高度
                .build();
        return timePicker;
    }

    /**
     * 初始化滚动指示器
     */
    public static void initScrollableIndicator(Context context, MagicIndicator magicIndicator, List<String> titles, ViewPager viewPager) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // A pivot of 0.65 keeps the selected tab at about 65% of the navigator width while it
        // scrolls.
        commonNavigator.setScrollPivotX(0.65f);


        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // A null title list yields zero tabs, so getTitleView() is never called with a null
                // list.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 26 dp by 2 dp line under the tab, whatever the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 26.0));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // colorAccentNew is used for both the line and the selected title text.
                indicator.setColors((context.getResources().getColor(R.color.colorAccentNew)));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setText(titles.get(index));


                // With fewer than 6 titles each title gets the width ScreenUtils.getScreenWidth() divided by
                // the title count. For example, 1080 with 4 titles gives 270 each. With 6 or more
                // titles they keep their natural width.
                if (titles.size() < 6) {
                    simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / titles.size());
                }
                simplePagerTitleView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);


                //未选中字体颜色
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.tabSelectedTextColor));
                //选中字体颜色
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorAccentNew));


                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind keeps the indicator in step with swipes of the pager, while each title click moves
        // the pager to its own index.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 初始化产品标签指示器
     */
    public static void initProductIndicator(Context context, MagicIndicator magicIndicator, List<String> agentTitlesList, ViewPager vpHomeRecommend, LinearLayout tabLayoutTransfer) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        magicIndicator.setHorizontalScrollBarEnabled(false);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode shares the width evenly between titles instead of scrolling. Smooth scroll,
        // follow-touch and pivot scroll are all off, so the indicator jumps straight to the new
        // tab.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSmoothScroll(false);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setScrollPivotX(0);
        commonNavigator.setEnablePivotScroll(false);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return agentTitlesList == null ? 0 : agentTitlesList.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1.0));
                // A fixed 55 dp by 1 dp line in rgb_3B8DFF.
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 55.0));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors((context.getResources().getColor(R.color.rgb_3B8DFF)));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title uses the simple_pager_title_item layout, whose right_text TextView
                // gets a left drawable with 10 px padding. setHeight(35) below is in pixels.
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_item);
                TextView simplePagerTitleView = commonPagerTitleView.findViewById(R.id.right_text);
                //设置drawableLeft
                Drawable drawable = context.getResources().getDrawable(R.drawable.home_product_item);
                // setCompoundDrawables draws with the bounds it is given, so the bounds are set to
                // the drawable's own size first; without them the image would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                simplePagerTitleView.setCompoundDrawables(drawable, null, null, null);
                simplePagerTitleView.setCompoundDrawablePadding(10);

                simplePagerTitleView.setText(agentTitlesList.get(index));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simplePagerTitleView.getLayoutParams();
                int height = 35;
                simplePagerTitleView.setHeight(height);
                simplePagerTitleView.setLayoutParams(layoutParams);
                // pager title view 被选中或离开选中状态时，内部会调用该方法。

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        Drawable drawable;
                        // On selection, tab 0 shows home_product_item_no and every other tab shows
                        // home_recommend_item_no, with text colour rgb_5D677A. Before any
                        // callback, every tab shows home_product_item.
                        if (index == 0) {
                            drawable = context.getResources().getDrawable(R.drawable.home_product_item_no);
                        } else {
                            drawable = context.getResources().getDrawable(R.drawable.home_recommend_item_no);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        simplePagerTitleView.setCompoundDrawables(drawable, null, null, null);
                        simplePagerTitleView.setCompoundDrawablePadding(10);
                        simplePagerTitleView.setTextColor(context.getResources().getColor(R.color.rgb_5D677A));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        Drawable drawable;
                        // On deselection, the images without _no are restored and the text turns
                        // rgb_017AFF.
                        if (index == 0) {
                            drawable = context.getResources().getDrawable(R.drawable.home_product_item);
                        } else {
                            drawable = context.getResources().getDrawable(R.drawable.home_recommend_item);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        simplePagerTitleView.setCompoundDrawables(drawable, null, null, null);
                        simplePagerTitleView.setCompoundDrawablePadding(10);
                        simplePagerTitleView.setTextColor(context.getResources().getColor(R.color.rgb_017AFF));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOverScrollMode(View.OVER_SCROLL_NEVER);


                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a product tab moves vpHomeRecommend to that index; bind below
                        // keeps both in step on swipes.
                        vpHomeRecommend.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vpHomeRecommend);
    }

    /**
     * 初始化tab
     */
    public static void initLineIndicator(Context context, MagicIndicator magicIndicator, List<String> titles,
                                         ViewPager viewPager, int selectedColor, int normalColor, int lineColor) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the line to the title text width, so no fixed line size
                // is set.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // lineColor, normalColor and selectedColor are colour resource ids resolved
                // through getResources. Callers pass R.color values, not ARGB ints.
                indicator.setColors((context.getResources().getColor(lineColor)));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));

                // With fewer than 6 titles each title is fixed at a quarter of ScreenUtils.getScreenWidth(),
                // whatever the count. For example, 3 titles fill three quarters of that width.
                if (titles.size() >= 6) {
                    simplePagerTitleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                } else {
                    simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / 4);
                }
                //未选中字体颜色
                simplePagerTitleView.setNormalColor((context.getResources().getColor(normalColor)));
                //选中字体颜色
                simplePagerTitleView.setSelectedColor((context.getResources().getColor(selectedColor)));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 初始化tab颜色
     */
    public static void initColorIndicator(Context context, MagicIndicator magicIndicator, List<String> agentTitlesList,
                                          ViewPager agentVPFragment, int selectedColor, int normalColor, int lineColor) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return agentTitlesList == null ? 0 : agentTitlesList.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Unlike initLineIndicator, no title width is forced here, so every title keeps
                // its natural width and the navigator scrolls when the titles overflow.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors((context.getResources().getColor(lineColor)));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(agentTitlesList.get(index));
                simplePagerTitleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                //未选中字体颜色
                simplePagerTitleView.setNormalColor((context.getResources().getColor(normalColor)));
                //选中字体颜色
                simplePagerTitleView.setSelectedColor((context.getResources().getColor(selectedColor)));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agentVPFragment.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, agentVPFragment);
    }

    /**
     * 时间选择器
     */
    public static TimePickerView showTimePicker(Activity activity, TextView layTime) {
        Calendar startDate = Calendar.getInstance();
        // Hour, minute and second are zeroed, so the hour and minute wheels start at 0. Only those
        // two wheels are shown, and the year, month and day are not used.
        startDate.set(1918, 1, 23, 0, 0, 0);

        TimePickerView timePickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                // The pattern H小时mm分 gives an unpadded hour and two-digit minutes; for example, 1
                // hour 5 minutes becomes 1小时05分.
                layTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("H小时mm分")));
                layTime.setVisibility(View.VISIBLE);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)//是否循环滚动
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")
                .setTitleText("沟通时长")
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.colorAccent))//取消按钮文字颜色
                .setSubCalSize(18)//标题的高度
                .setDate(startDate)// 如果不设置的话，默认是系统时间
                .build();

        Dialog mDialog = timePickerView.getDialog();
        // isDialog(true) makes the picker build a Dialog. When it exists, its content is pinned to
        // the bottom at full width with no side margins and uses the slide animation; otherwise
        // the picker keeps its default placement.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // Returned unshown; the caller must call show().
        return timePickerView;
    }

    // 始终返回 false
    public static boolean isEnabled() {
        return false;
    }


}

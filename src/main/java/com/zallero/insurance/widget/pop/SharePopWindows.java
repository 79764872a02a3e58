/*
 * Shows a share sheet that sends a web link to a WEIXIN chat or WEIXIN_CIRCLE feed through the
 * Umeng ShareAction API, and logs the share to the backend. One of the setUrl overloads must run
 * first to fill the url, title, description, image and id fields that every share and log step
 * reads. A tap on a button builds the share, then setParams maps the url to a log action code and
 * logBrokerEvent sends it. The shared shareListener reacts to the platform result, and also
 * finishes the host activity after a success. changeColor is a separate static helper that
 * flattens a bitmap's transparency onto white.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.api.CommonApi;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SharePopWindows extends BasePopupWindow {
    /**
     * Optional hook run from shareListener.onResult after a successful share; stays null unless
     * setCallback is called.
     */
    public EditNewsCallback mCallback;

    public SharePopWindows(Activity context, int width) {
        super(context, width);
    }

    private CommonApi publicModel = new CommonApi();
    /**
     * Log payload reused across shares; setParams overwrites "note" and "action" on each call, so
     * the map keeps only the latest values.
     */
    private Map<String, String> params = new HashMap<>();
    //定义参数判断是否需要写log
    private boolean isLog = true;
    //定义url和参数
    private String title;
    private String description;
    private String imageUrl;
    private String url;
    /**
     * Content id sent as "extId" or "id"; only the five-argument setUrl sets it, so it stays empty
     * otherwise.
     */
    private String contendid = "";

    @Override
    int getContentId() {
        return R.layout.pop_share;
    }

    @Override
    void bindView() {
        // Each button is bound through a method reference, so every handler receives the clicked
        // View.
        findViewById(R.id.friend).setOnClickListener(this::shareToFriend);
        findViewById(R.id.circle).setOnClickListener(this::shareToCircle);
        findViewById(R.id.dismiss).setOnClickListener(this::dismissClick);
        findViewById(R.id.tv_cancle).setOnClickListener(this::cancelClick);
    }

    private void shareToFriend(View v) {
        // Reads url, so a setUrl overload must have been called before this button is tapped.
        UMWeb web = new UMWeb(url);
        LogUtils.d("friend", url);
        web.setTitle(title);//标题
        // The thumbnail depends on imageUrl: empty uses the app logo, certain fixed marker strings
        // pick bundled icons, and any other value is loaded as an image address.
        if (StringUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));  //缩略图
        } else if ("回执".equals(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_hz));  //缩略图
        } else if ("补充".equals(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_bc));  //缩略图
        } else if ("分享了问题".equals(imageUrl) || "分享了回答".equals(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.drawable.icon_share_qa));  //缩略图 //回答或问题
        } else if ("投保告知书".equals(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.drawable.icon_tbgzs_share));  //缩略图
        } else {
            web.setThumb(new UMImage(mContext, imageUrl));  //缩略图
        }
        web.setDescription(description);//描述
        new ShareAction(mContext)
                .withText("waterTheGreat")
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
        // Logging runs right after share() starts, without waiting for the platform result, so it
        // also records shares that are later cancelled or fail.
        setParams();
        CommonApi publicModel = new CommonApi();
        if (isLog) {
            publicModel.logBrokerEvent(params);
            isLog = true;
        }
        // Closes the sheet once the share has been handed off; onResult, onError and onCancel also
        // call this.
        dismissProgressDialog();
    }

    private void shareToCircle(View v) {
        // Links containing either substring are refused for the circle feed and only show a toast.
        // The log step below still runs in that case.
        if (url.contains("shareInsureInfoOK") || url.contains("jklife")) {
            ToastUtils.showShort("不可分享到朋友圈！");
        } else {
            shareWebURL();
        }
        setParams();
        CommonApi publicModel = new CommonApi();
        if (isLog) {
            publicModel.logBrokerEvent(params);
            isLog = true;
        }
    }

    /**
     * Returns an opaque copy in which each pixel is blended over white. The pixels are read row by
     * row into one array, in the order createBitmap expects. A null input returns null.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (oldBitmap == null)
            return null;

        // 获取图片的宽、高
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();


        int pixels[] = new int[width * height];
        int i = 0;

        for (int row = 0; row < height; row++)
            for (int col = 0; col < width; col++)
            {
                pixels[i] = getMixtureWhite(oldBitmap.getPixel(col, row));
                i++;
            }
        // 新建图片
        return Bitmap.createBitmap(pixels, width, height,
                Bitmap.Config.ARGB_8888);
    }

    private void dismissClick(View v) {
        dismiss();
    }

    private void cancelClick(View v) {
        dismiss();
    }

    /**
     * 掺白后的颜色
     *
     * @param rgb 原颜色
     */
    private static int getMixtureWhite(int rgb) {
        // The colour is split into channels so each one can be blended with the same alpha.
        // Color.rgb then makes the result fully opaque.
        int alpha = Color.alpha(rgb);
        int red = Color.red(rgb);
        int green = Color.green(rgb);
        int blue = Color.blue(rgb);

        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        return Color.rgb(red, green, blue);
    }

    /**
     * 获取单色掺白后的值
     *
     * @param color 原色的色光
     * @param alpha 透明度
     */
    private static int getSingleMixtureWhite(int color, int alpha) {
        // Blends one channel over white: 255 − alpha + color·alpha/255. For example, color 0 at
        // alpha 128 gives 255 − 128 + 0 = 127; alpha 0 gives 255 (white); alpha 255 returns the
        // colour unchanged. The result is capped at 255.
        int newColor = 255 - alpha + color * alpha / 255;
        return newColor > 255 ? 255 : newColor;
    }

    /**
     * 分享问题/回答
     */
    private void shareQA() {
        // Runs only when imageUrl holds one of the two question/answer marker strings. That marker
        // is sent as the note, and the choice between them picks action "200" or "201".
        if (imageUrl.equals("分享了问题") || imageUrl.equals("分享了回答")) {
            Map<String, String> params = new HashMap<>();
            params.put("note", imageUrl);
            params.put("action", imageUrl.equals("分享了问题") ? "200" : "201");
            params.put("extId", contendid);

            PostRequestHelper.postWithProposalCode(ApiConstants.ProblemUrls.brokerLogUrl, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.i(response);
                    JSONObject jsonObjects = JSON.parseObject(response);
                    // Codes 200 and 1000 count as success. 50001 forces a logout with no message,
                    // 50005 forces a logout with the server's "msg", and any other code is
                    // ignored.
                    if (jsonObjects.getIntValue("code") != 200&&jsonObjects.getIntValue("code") != 1000) {
                        if (jsonObjects.getIntValue("code") == 50001) {
                            AppCommonUtils.forceLogout("");

                        } else if (jsonObjects.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(jsonObjects.getString("msg"));
                        }
                    }
                }
            }, params);


        }
    }

    /**
     * Shared by every ShareAction in this class, so all three share paths get the same toast,
     * finish and callback behaviour.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // When url does not contain "jklife", a success toast is shown and the host activity
            // is finished. The callback and dismiss below run in both cases.
            if (!url.contains("jklife")) {  //分享成功回调
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
                mContext.finish();
            }
            if (mCallback != null) {
                mCallback.work();
            }
            dismissProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareUM", " error Message:" + t.getMessage());
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The host activity must forward its onActivityResult here, so the Umeng SDK receives the
     * platform's result and can fire shareListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    //分享成功回调
    public void setCallback(EditNewsCallback callback) {
        mCallback = callback;
    }

    public interface EditNewsCallback {
        void work();
    }

    //分享图片
    public void shareBitmap(Bitmap bitmap) {
        // Sends the bitmap as an image to the WEIXIN_CIRCLE feed with the fixed logo as its
        // thumbnail. Unlike the link shares, this path does not call setParams or log anything.
        UMImage image = new UMImage(mContext, bitmap);
        image.setTitle(title);
        image.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
        image.setDescription(description);
        new ShareAction(mContext)
                .withText("waterTheGreat")
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }

    public void shareWebURL() {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // Unlike shareToFriend, this path does not check the marker strings: any non-empty
        // imageUrl is treated as an image address.
        if (StringUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));  //缩略图
        } else {
            web.setThumb(new UMImage(mContext, imageUrl));  //缩略图
        }
        web.setDescription(description);//描述
        new ShareAction(mContext)
                .withText("waterTheGreat")
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }

    public void dismissProgressDialog() {
        dismiss();
    }

    public void showProgressDialog() {

    }

    public void setUrl(String url, String title, String description) {
        // The stored "userId" preference is appended with "&", so the incoming url is expected to
        // carry a query string already.
        String token = SPUtils.getInstance().getString("userId");
        this.url = url + "&userId=" + token;
        this.title = title;
        this.description = description;
        // Two fixed titles replace the title and image. The risk title gets a fixed title and icon
        // URL, and the card title is built from the saved user name and uses the saved profile
        // picture.
        if ("风险评测".equals(title)) {
            this.title = "示例App国内首个AI保险顾问";
            this.imageUrl = "http://img.sample-insurer.example/test/riskShareIcon.png";
        } else if ("个人名片".equals(title)) {
            this.title = SPUtils.getInstance().getString("user_name") + "的个人名片";
            this.imageUrl = SPUtils.getInstance().getString("profilePicture");
        }
        // Logs the url argument as passed in, before the userId was appended.
        Log.e("SharePopWindow", String.valueOf(url));
    }

    /**
     * Same as the three-argument form, but also stores imageUrl, so a thumbnail from an earlier
     * call is not carried over.
     */
    public void setUrl(String url, String title, String description, String imageUrl) {
        String token = SPUtils.getInstance().getString("userId");
        this.url = url + "&userId=" + token;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        if ("风险评测".equals(title)) {
            this.title = "示例App国内首个AI保险顾问";
            this.imageUrl = "http://img.sample-insurer.example/test/riskShareIcon.png";
        } else if ("个人名片".equals(title)) {
            this.title = SPUtils.getInstance().getString("user_name") + "的个人名片";
            this.imageUrl = SPUtils.getInstance().getString("profilePicture");
        }
        Log.e("url", String.valueOf(url));
    }

    /**
     * Also stores the content id used by shareQA and by the article branch of setParams.
     */
    public void setUrl(String url, String title, String description, String imageUrl, String id) {
        String token = SPUtils.getInstance().getString("userId");
        this.url = url + "&userId=" + token;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.contendid = id;
        if ("风险评测".equals(title)) {
            this.title = "示例App国内首个AI保险顾问";
            this.imageUrl = "http://img.sample-insurer.example/test/riskShareIcon.png";
        } else if ("个人名片".equals(title)) {
            this.title = SPUtils.getInstance().getString("user_name") + "的个人名片";
            this.imageUrl = SPUtils.getInstance().getString("profilePicture");
        }
        Log.e("url", String.valueOf(url));
    }

    /* 参数设置 */
    public void setParams() {
        // The isLog flag is reset on each call, and the final else clears it, so only urls
        // matching a known pattern get logged.
        isLog = true;
        // The checks run in order and the first matching substring wins. For example, a url
        // containing both "train" and "game" gets action "16", not "100".
        if (url.contains("ourCards")) {
            params.put("note", "分享了" + title);
            params.put("action", "14");
            LogUtils.d("个人名片被分享");
        } else if (url.contains("editArticle")) {//分享头条
            params.put("note", "分享了头条" + title);
            params.put("action", "13");
            LogUtils.d("头条被分享");
            ApiRequest apiRequest = new ApiRequest();
            // This local map is separate from the params field. Only the content id goes to this
            // extra request; the article's note and action stay in the field.
            Map<String, String> params = new HashMap<>();
            params.put("id", contendid);
            apiRequest.postUserJsonWithCallback(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.i(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.i(response);
                }
            }, params);
        } else if (url.contains("groupBusiness") || url.contains("prospresult")) { //计划书
            params.put("note", "分享了计划书" + title);
            params.put("action", "10");
            LogUtils.d("计划书被分享");
        } else if (url.contains("/risk/result") || url.contains("/risk/index")) {
            params.put("note", "分享了风险测评");
            params.put("action", "11");
            LogUtils.d("风险测评被分享");
        } else if (url.contains("train")) {
            params.put("note", title);
            params.put("action", "16");
            LogUtils.d("培训被分享");
        } else if (url.contains("trip/index")) {
            params.put("note", "分享了泰康出行保");
            params.put("action", "18");
            LogUtils.d("泰康出行保被分享");
        } else if (url.contains("game")) {
            params.put("note", "分享了塔罗牌");
            params.put("action", "100");
            LogUtils.d("塔罗牌被分享");
        } else if (url.contains("wishOper")) {
            params.put("note", "分享了贺卡");
            params.put("action", "19");
            LogUtils.d("贺卡被分享");
        } else {
            isLog = false;
        }
    }
}

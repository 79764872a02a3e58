/*
 * Shows a share sheet that sends a web page or image to WeChat chat or Moments through the Umeng
 * share SDK, and reports shares of recognised pages to the backend. Callers set it up with a
 * setUrl overload, and optionally setShareType, setpara, setCallback or setShareListener, before
 * the user taps; the click handlers read url, title, description and imageUrl at tap time. Each
 * button tap builds a UMWeb and starts the share. It then calls setParams, which classifies url by
 * substring into the shared params map and clears isLog when nothing matches, so logBrokerEvent
 * runs only for known pages. The shareListener callbacks report the outcome, trigger data pushes
 * and close the popup.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zallero.insurance.R;
import com.zallero.insurance.datapush.DataMessageBean;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.api.CommonApi;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.constants.ChoiceValues;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SharePopWindow extends BasePopupWindow {
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    /**
     * Sent as extId by shareQA and as id in the editArticle request of setParams; only the
     * five-argument setUrl with a String id sets it, otherwise it stays empty.
     */
    private String contendid = "";
    /**
     * Suffix copied into url by the four-argument setUrl and by the isAddUserId overload when that
     * flag is true, so setpara must be called before those setUrl calls to have any effect.
     */
    private String setpara = "";
    /**
     * A value of "1" blocks Moments both in bindView and in shareToCircle; every setUrl overload
     * resets it to "", so setShareType must be called after setUrl.
     */
    private String shareType;
    @ChoiceValues
    private String channel = "0";//渠道
    private boolean isAddUserId = false;
    public EditNewsCallback mCallback;
    private CommonApi publicModel = new CommonApi();
    /**
     * Reused across shares and never cleared; setParams overwrites note and action together, so a
     * stale entry can only remain when isLog is false, and then the map is not sent.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Cleared by setParams when url matches no known page; each share handler reads it and then
     * sets it back to true so the next tap is judged afresh.
     */
    private boolean isLog = true;

    /**
     * 使用nomal style构造方法
     *
     * @param context 上下文去
     */
    public SharePopWindow(Activity context, int widthStyle) {
        // Leaves channel at "0", so both buttons start visible.
        super(context, widthStyle);
    }

    public SharePopWindow(Activity context,@ChoiceValues String channel){
        super(context, 0);
        this.channel = channel;
    }

    @Override
    int getContentId() {
        return R.layout.pop_share;
    }

    @Override
    void bindView() {
        // The shareType check below runs after this one and also hides the Moments button for a
        // shareType of "1"; it shows the button again only where channel "1" has not hidden it.
        if (channel.equals("1")) {
            findViewById(R.id.circle).setVisibility(View.GONE);
        }else if (channel.equals("2")) {
            findViewById(R.id.friend).setVisibility(View.GONE);
        }
        // The chat listener is attached even when channel "2" has hidden the button.
        findViewById(R.id.friend).setOnClickListener((v) -> {
            shareToFriend(v);
        });
        if (shareType != null && shareType.equals("1")) {//不能分享到朋友圈
            findViewById(R.id.circle).setVisibility(View.GONE);
        } else if (!channel.equals("1")) {
            findViewById(R.id.circle).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.circle).setOnClickListener((v) -> {
            shareToCircle(v);
        });
        findViewById(R.id.dismiss).setOnClickListener((v) -> {
            onDismissClicked(v);
        });
        findViewById(R.id.tv_cancle).setOnClickListener((v) -> {
            onCancelClicked(v);
        });

    }

    /**
     * A setUrl overload must have set url before this tap, because url is read with contains below
     * and passed to UMWeb.
     */
    private void shareToFriend(View v) {
        EventBus.getDefault().post(new DataMessageBean("微信"));
        UMWeb web = new UMWeb(url);
        LogUtils.d("friend", url);
        LogUtils.d("friend", imageUrl);
        LogUtils.d("friend", description);
        web.setTitle(title);//标题
        // imageUrl is either a marker literal or an image location: empty picks the app logo, each
        // listed literal picks a bundled icon, and anything else is passed to UMImage as an image
        // address.
        if (StringUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
        } else if ("回执".equals(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_hz));
        } else if ("补充".equals(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_bc));
            //【发问题分享】设置微信分享图标
        } else if ("分享了问题".equals(imageUrl) || "分享了回答".equals(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.drawable.icon_share_qa));
        } else if ("投保告知书".equals(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.drawable.icon_tbgzs_share));
        } else {
            web.setThumb(new UMImage(mContext, imageUrl));
        }
        // The blank check writes a single space back into the field, so later shares also see the
        // space.
        if (StringUtils.isEmpty(description)) {
            description = " ";
        }
        web.setDescription(description);//描述
        // The outcome is reported through whichever listener the shareListener field holds when
        // this line runs, so a setShareListener replacement takes effect here.
        new ShareAction(mContext).setCallback(shareListener)
                .withText("waterTheGreat")
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                .share();

        // setParams must run before the isLog check, because it is what clears isLog for unmatched
        // URLs.
        setParams();
        CommonApi commonApi = new CommonApi();
        if (isLog) {
            commonApi.logBrokerEvent(params);
        }
        isLog = true;
        // Closes the popup right after the share is started, without waiting for the listener.
        dismissProgressDialog();
        //更新一下
        if (url.contains("editArticle")) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("id", 2);
            commonApi.updateAgendaTaskStatus(map2);
        }
    }

    /**
     * Unlike shareToFriend, this handler does not dismiss the popup itself; the listener callbacks
     * close it.
     */
    private void shareToCircle(View v) {
        EventBus.getDefault().post(new DataMessageBean("朋友圈"));

        // Moments is refused for these URL markers or for shareType "1", but the code still
        // continues into the logging below, so a blocked attempt on a recognised page is logged
        // like a share.
        if (url.contains("shareInsureInfoOK") || url.contains("jklife")) {//不分享到朋友圈
            ToastUtils.showShort("不可分享到朋友圈！");
        } else if (shareType != null && shareType.equals("1")) {//不能分享到朋友圈
            ToastUtils.showShort("不可分享到朋友圈！");
        } else {
            shareWebURL();
        }
        setParams();
        CommonApi commonApi = new CommonApi();
        if (isLog) {
            commonApi.logBrokerEvent(params);
        }
        isLog = true;
        if (url.contains("editArticle")) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("id", 2);
            commonApi.updateAgendaTaskStatus(map2);
        }
    }

    /**
     * Returns a new opaque copy of oldBitmap with every pixel blended over white, so transparent
     * areas become white; a null bitmap gives null. Each pixel is read with its own getPixel call.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {

        if (oldBitmap == null) {

            return null;

        }

        int width = oldBitmap.getWidth();

        int height = oldBitmap.getHeight();

        int[] pixels = new int[width * height];

        // index walks the array in row-major order, which matches createBitmap's layout with a
        // stride equal to width.
        int index = 0;

        for (int y = 0; y < height; y++) {

            for (int x = 0; x < width; x++, index++) {

                pixels[index] = getMixtureWhite(oldBitmap.getPixel(x, y));

            }

        }

        Bitmap newBmp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);

        return newBmp;

    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }


    /**
     * 获取遮罩后的像素值
     * <p>
     * alpha 透明度
     * color 颜色值
     */
    private static int getMixtureWhite(int color) {

        int alpha = Color.alpha(color);

        int red = Color.red(color);

        int green = Color.green(color);

        int blue = Color.blue(color);

        red = getSingleMixtureWhite(red, alpha);

        green = getSingleMixtureWhite(green, alpha);

        blue = getSingleMixtureWhite(blue, alpha);

        return Color.rgb(red, green, blue);

    }


    private static int getSingleMixtureWhite(int colorValue, int alpha) {

        int newColorValue = 0;

        // Blends one channel over white as value*alpha/255 + (255 - alpha) with integer division.
        // For value 200 and alpha 128: 25600/255 = 100, plus 127 gives 227. Alpha 255 keeps the
        // value and alpha 0 gives 255.
        newColorValue = colorValue * alpha / 255 + 255 - alpha;

        if (newColorValue > 255) {

            newColorValue = 255;

        }

        return newColorValue;

    }

    /**
     * 记录问答分享
     */
    private void shareQA() {
        // Only the two QA marker values of imageUrl record anything: the question marker sends
        // action 200 and the answer marker 201, with contendid as extId.
        if (imageUrl.equals("分享了问题") || imageUrl.equals("分享了回答")) {
            Map<String, String> map = new HashMap<>();
            map.put("note", imageUrl);
            map.put("action", imageUrl.equals("分享了问题") ? "200" : "201");
            map.put("extId", contendid);
            PostRequestHelper.postWithProposalCode(ApiConstants.Share.QA_SHARE_RECORD, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d(e.getMessage());
                }

                @Override
                public void onResponse(String s) {
                    LogUtils.i(s);
                    JSONObject object = JSON.parseObject(s);
                    // Codes 200 and 10000 count as success. Among the other codes, 50001 forces a
                    // logout with an empty message and 50005 forces one with the server's msg; the
                    // rest are only logged.
                    if (object.getIntValue("code") != 200 && object.getIntValue("code") != 10000) {
                        if (object.getIntValue("code") == 50001) {
                            AppCommonUtils.forceLogout("");
                        } else if (object.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(object.getString("msg"));
                        }
                    }
                }
            }, map);
        }
    }

    /**
     * Does nothing; dismissProgressDialog, by contrast, closes the whole popup.
     */
    public void showProgressDialog() {
    }

    public void dismissProgressDialog() {
        dismiss();
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The success toast is left out for jklife URLs, the same marker that blocks Moments
            // in shareToCircle.
            if (!url.contains("jklife")) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
            }

            // The two checks are independent, so a URL containing both paths fires both data
            // pushes.
            if(url.contains("procedure/insurance/goodsDetail")){
                DataPushUtils.sendProductFactoryProductDetailShare(mContext);
            }
            if(url.contains("web/productDetail")){
                DataPushUtils.sendProductFactoryProductStoreDetailShare(mContext);
            }
            // mCallback runs only after a successful share, not on error or cancel.
            if(mCallback!=null){
                mCallback.work();
            }
            dismissProgressDialog();
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareUM", " error Message:" + t.getMessage());
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
            dismissProgressDialog();

        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The replacement receives every outcome in place of the default listener. The toasts, data
     * pushes, mCallback call and dismissal done by the default then stop unless the new listener
     * does them.
     */
    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * 图片分享带logo
     *
     * @param bitmap
     */
    public void shareBitmap(Bitmap bitmap) {
        UMImage image = new UMImage(mContext, bitmap);
        if (StringUtils.isEmpty(title)) {
            title = " ";
        }
        image.setTitle(title);
        image.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
        if (StringUtils.isEmpty(description)) {
            description = " ";
        }
        image.setDescription(description);
        new ShareAction(mContext).withText
                ("waterTheGreat").withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener).share();
    }

    /**
     * 网页形式分享
     */
    public void shareWebURL() {
        final UMWeb web = new UMWeb(url);
        //链接
        if (StringUtils.isEmpty(title)) {
            title = " ";
        }
        web.setTitle(title);
        if (StringUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
        } else {
            web.setThumb(new UMImage(mContext, imageUrl));
        }

        if (StringUtils.isEmpty(description)) {
            description = " ";
        }
        web.setDescription(description);
        new ShareAction(mContext).withText
                ("waterTheGreat").withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener).share();
    }

    /**
     * Appends the stored userId as an extra query parameter, so url is expected to carry a query
     * string already: "p?a=1" with userId "42" becomes "p?a=1&userId=42". imageUrl keeps its
     * previous value unless one of the title literals below replaces it.
     */
    public void setUrl(String url, String title, String description) {
        shareType = "";
        this.url = url + "&userId=" + SPUtils.getInstance().getString("userId");
        this.title = title;
        this.description = description;
        // The two title literals swap in a fixed title and thumbnail; for the second, the title
        // and thumbnail come from the stored user_name and profilePicture.
        if ("风险评测".equals(title)) {
            this.title = "示例保国内首个AI保险顾问";
            imageUrl = "http://img.shareapp.example/test/riskShareIcon.png";

        } else if ("个人名片".equals(title)) {
            this.title = SPUtils.getInstance().getString("user_name") + "的个人名片";
            imageUrl = SPUtils.getInstance().getString("profilePicture");
        }
        Log.e("SharePopWindow", String.valueOf(url));
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * userId is added only when title contains the given literal, while setpara is appended in
     * both branches; title must be non-null because contains is called on it.
     */
    public void setUrl(String url, String title, String description, String imageUrl) {
        shareType = "";
        if (title.contains("投保告知书")) {
            this.url = url + "&userId=" + SPUtils.getInstance().getString("userId") + setpara;
        } else {
            this.url = url + setpara;
        }
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        if ("风险评测".equals(title)) {
            this.title = "示例保国内首个AI保险顾问";
            this.imageUrl = "http://img.shareapp.example/test/riskShareIcon.png";

        } else if ("个人名片".equals(title)) {
            this.title = SPUtils.getInstance().getString("user_name") + "的个人名片";
            this.imageUrl = SPUtils.getInstance().getString("profilePicture");
        }
        Log.e("url", String.valueOf(url));
    }

    /**
     * Stores url unchanged, without userId or setpara, and is the only overload that sets
     * contendid.
     */
    public void setUrl(String url, String title, String description, String imageUrl, String contendid) {
        shareType = "";
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.contendid = contendid;
        if ("风险评测".equals(title)) {
            this.title = "示例保国内首个AI保险顾问";
            this.imageUrl = "http://img.shareapp.example/test/riskShareIcon.png";

        } else if ("个人名片".equals(title)) {
            this.title = SPUtils.getInstance().getString("user_name") + "的个人名片";
            this.imageUrl = SPUtils.getInstance().getString("profilePicture");
        }
        Log.e("url", url);
    }

    /**
     * When isAddUserId is true, userId and setpara are appended; when it is false, url is stored
     * as given with neither.
     */
    public void setUrl(String url, String title, String description, String imageUrl, boolean isAddUserId) {
        shareType = "";
        this.isAddUserId = isAddUserId;
        if (isAddUserId) {
            this.url = url + "&userId=" + SPUtils.getInstance().getString("userId") + setpara;
        } else {
            this.url = url;
        }
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        if ("风险评测".equals(title)) {
            this.title = "示例保国内首个AI保险顾问";
            this.imageUrl = "http://img.shareapp.example/test/riskShareIcon.png";

        } else if ("个人名片".equals(title)) {
            this.title = SPUtils.getInstance().getString("user_name") + "的个人名片";
            this.imageUrl = SPUtils.getInstance().getString("profilePicture");
        }
        Log.e("url", url);
    }

    public void setpara(String setpara) {
        this.setpara = setpara;
    }

    /**
     * The default listener calls work only after a successful share.
     */
    public interface EditNewsCallback {
        void work();
    }

    public void setCallback(EditNewsCallback callback) {
        mCallback = callback;
    }


    /**
     * Checks url substrings in this order and the first match wins, so a URL containing both
     * "train" and "game" is recorded with action 16; each match overwrites note and action in
     * params.
     */
    public void setParams() {
        if (url.contains("ourCards")) {
            params.put("note", "分享了" + title);
            params.put("action", "14");
            LogUtils.d("个人名片被分享");
        } else if (url.contains("editArticle")) {//头条
            params.put("note", "分享了头条" + title);
            params.put("action", "13");
            LogUtils.d("头条被分享");
            // editArticle also posts contendid right away, regardless of isLog or of whether the
            // share later succeeds.
            ApiRequest request = new ApiRequest();
            Map<String, String> params2 = new HashMap<>();
            params2.put("id", contendid);
            request.postUserJsonWithCallback(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.i(e.getMessage());
                }

                @Override
                public void onResponse(String s) {
                    LogUtils.i(s);
                }
            }, params2);
        } else if (url.contains("groupBusiness") || url.contains("prospresult")) {//计划书
            params.put("note", "分享了计划书" + title);
            params.put("action", "10");
            LogUtils.d("计划书被分享");
        } else if (url.contains("/risk/result") || url.contains("/risk/index")) {//风险测评
            params.put("note", "分享了风险测评");
            params.put("action", "11");
            LogUtils.d("风险测评被分享");
        } else if (url.contains("train")) {//培训
            params.put("note", title);
            params.put("action", "16");
            LogUtils.d("培训被分享");
        } else if (url.contains("trip/index")) {//泰康出行保
            params.put("note", "分享了泰康出行保");
            params.put("action", "18");
            LogUtils.d("泰康出行保被分享");
        } else if (url.contains("game")) {//塔罗牌
            params.put("note", "分享了塔罗牌");
            params.put("action", "100");
            LogUtils.d("塔罗牌被分享");
        } else if (url.contains("wishOper")) {//贺卡
            params.put("note", "分享了贺卡");
            params.put("action", "19");
            LogUtils.d("贺卡被分享");
        } else {
            // No match, so the calling handler skips logBrokerEvent for this tap.
            isLog = false;
        }
    }
}

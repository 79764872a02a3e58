/*
 * Shares web links and bitmaps to WeChat chats or Moments. share2 parses a nested JSON request and
 * sends links through UMeng's ShareAction. The outcome is shown by toasts from umShareListener
 * unless setShareListener replaces it. shareImage sends bitmaps directly through the WeChat SDK
 * client created in the constructor. Both post a DataMessageBean naming the target on the default
 * EventBus before sharing, and onActivityResult2 passes the host activity's results on to
 * UMShareAPI.
 */
package com.zallero.insurance.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zallero.insurance.R;
import com.zallero.insurance.datapush.DataMessageBean;
import com.zallero.insurance.image.contract.ImageContract;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils {


    /**
     * Host activity used for toasts, UMeng share actions and creating the WeChat client.
     */
    Activity activity;
    ImageContract.SharePresenter shareCallback;

    public ShareUtils(Activity activity) {
        this.activity = activity;
        // Creates the WeChat client with signature checking turned off (false); shareImage sends
        // through it.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
    }

    /**
     * Encodes at JPEG quality 100 only to measure the size; the result is the original bitmap or a
     * scaled copy. Size in KB uses integer division, so 40959 bytes counts as 39. Above 32 KB,
     * both sides are divided by the square root of size/32, scaling pixel count toward 32 KB; 128
     * KB gives a ratio of 4, so 1000x800 becomes 500x400.
     */
    public static Bitmap compressForWeChat(Bitmap bitmap) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        double size = output.toByteArray().length / 1024;
        //压缩到32K

        if (size > 32) {
            double ratio = size / 32;
            bitmap = scaleBitmapTo(bitmap, bitmap.getWidth() / Math.sqrt(ratio), bitmap.getHeight() / Math.sqrt(ratio));
        }
        return bitmap;
    }

    /**
     * Builds a filtered copy of the whole bitmap, scaled through a Matrix by newWidth/width and
     * newHeight/height.
     */
    public static Bitmap scaleBitmapTo(Bitmap bitmap, double newWidth, double newHeight) {
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public void setShareListener(UMShareListener shareListener) {
        this.umShareListener = shareListener;
    }

    /**
     * Default listener that shows success, failure and cancel toasts; setShareListener replaces it
     * for any ShareAction built after the call.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareUM", " error Message:" + t.getMessage());
            Toast.makeText(activity, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Expects type wx or pyq, plus a parameter field holding JSON text (optString also turns a
     * nested object into text) with its own type and a param object with title, desc, imgUrl and
     * url. Only parameter type url shares anything. Malformed or missing JSON prints a
     * JSONException and nothing is sent.
     */
    public void share2(String shareContent) {
        try {
            JSONObject object = new JSONObject(shareContent);
            String type = object.optString("type");
            JSONObject parameter = new JSONObject(object.optString("parameter"));
            JSONObject param = new JSONObject(parameter.optString("param"));
            String title = param.optString("title");
            String desc = param.optString("desc");
            String imgUrl = param.optString("imgUrl");
            String url = param.optString("url");
            String parType = parameter.optString("type");
            // For chats, only desc gets a fallback; an empty title or imgUrl is passed through as
            // it is.
            if (type.equals("wx")) {
                EventBus.getDefault().post(new DataMessageBean("微信"));
                if (parType.equals("url")) {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    UMImage imageurl = new UMImage(activity, imgUrl);//网络图片
                    web.setThumb(imageurl);  //缩略图
                    // An empty description is replaced with a single space.
                    web.setDescription(StringUtils.isEmpty(desc) ? " " : desc);//描述
                    new ShareAction(activity)
                            .setCallback(umShareListener)//回调监听器

                            .withText("waterTheGreat")
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)//传入平台
                            .share();
                }
            } else if (type.equals("pyq")) {
                EventBus.getDefault().post(new DataMessageBean("朋友圈"));
                if (parType.equals("url")) {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(StringUtils.isEmpty(title) ? " " : title);//标题
                    // Moments falls back to the bundled share logo when imgUrl is empty, and an
                    // empty title becomes a single space.
                    if (StringUtils.isEmpty(imgUrl))
                        web.setThumb(new UMImage(activity, R.mipmap.icon_share_logo));  //缩略图
                    else
                    web.setThumb(new UMImage(activity, imgUrl));  //缩略图
                    web.setDescription(StringUtils.isEmpty(desc) ? " " : desc);//描述
                    new ShareAction(activity)
                            .withText("waterTheGreat")
                            .withMedia(web)

                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    private IWXAPI wxApi;

    /**
     * wx sends to a chat session and pyq to the Moments timeline; other values do nothing. The
     * bitmap is sent whole with transaction img, without going through compressForWeChat.
     */
    public void shareImage(Bitmap bitmap, String shareType) {
        if (shareType.equals("wx")) {
            EventBus.getDefault().post(new DataMessageBean("微信"));
            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);

        } else if (shareType.equals("pyq")) {
            EventBus.getDefault().post(new DataMessageBean("朋友圈"));
            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            wxApi.sendReq(req);

        }


    }


}

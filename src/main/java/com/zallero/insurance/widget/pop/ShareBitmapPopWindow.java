/*
 * Shows a share popup for a bitmap. The friend button sends it as an image to a WeChat chat, and
 * the circle button sends it to the WeChat Moments timeline, both through the WeChat OpenSDK api
 * rather than Umeng. Each first posts a DataMessageBean naming the channel on the EventBus.
 * Afterwards it logs a broker event through CommonApi unless the title contains "贺报", and marks
 * agenda task 4 when the title is exactly "分享了海报". setUrl has to supply the bitmap and title
 * first.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.datapush.DataMessageBean;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.api.CommonApi;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 分享弹窗
 */
public class ShareBitmapPopWindow extends BasePopupWindow {
    private Bitmap bitmap;
    /**
     * Start empty so the title checks in the share methods work before setUrl; a null title passed
     * to setUrl makes those checks throw.
     */
    private String title = "";
    private String description = "";
    private CommonApi publicModel = new CommonApi();
    /**
     * One map reused for every broker log; each share overwrites the same note and action keys.
     */
    private Map<String, String> params = new HashMap<>();
    private String id;
    private IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);

    public ShareBitmapPopWindow(Activity context, int anim) {
        super(context, anim);
    }


    @Override
    int getContentId() {
        return R.layout.pop_share;
    }

    @Override
    void bindView() {

        findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat();

            }
        });
        findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareWeCircle();

            }
        });
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void showProgressDialog() {
    }

    /**
     * Closes the popup itself; every shareListener callback except onStart uses it.
     */
    public void dismissProgressDialog() {
        dismiss();
    }

    /**
     * Forwards activity results to UMShareAPI so the Umeng SDK receives them; the host Activity
     * has to call it from its own onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the bitmap and title used by both share buttons; description and id are left as they
     * were.
     */
    public void setUrl(Bitmap bitmap, String title, String description) {
        this.bitmap = bitmap;
        this.title = title;
    }

    //分享本地图片
    public void shareBitmap(Bitmap bitmap) {
        // Wraps the bitmap in a WXMediaMessage and sends it to the Moments timeline
        // (WXSceneTimeline); transaction is the fixed label "img", so every request carries the
        // same one.
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public void shareWeCircle() {
        EventBus.getDefault().post(new DataMessageBean("朋友圈"));
        shareBitmap(bitmap);
        // Worked example: the title "分享了海报" contains no "贺报", so it is logged as action 12 and
        // also marks task 4; a title containing "贺报" skips the broker log.
        if (!title.contains("贺报")) {
            params.put("note", title);
            params.put("action", "12");
            publicModel.logBrokerEvent(params);
            LogUtils.d(title + "被分享");
        }
        if ("分享了海报".equals(title)) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", 4);
            publicModel.updateAgendaTaskStatus(map);
        }
    }

    /**
     * Same message as shareBitmap, sent to a chat (WXSceneSession) instead of the timeline, then
     * the same logging rules as shareWeCircle.
     */
    public void shareWechat() {
        EventBus.getDefault().post(new DataMessageBean("微信"));
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        if (!title.contains("贺报")) {
            params.put("note", title);
            params.put("action", "12");
            publicModel.logBrokerEvent(params);
            LogUtils.d(title + "被分享");
        }
        if ("分享了海报".equals(title)) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", 4);
            publicModel.updateAgendaTaskStatus(map);
        }

    }

    /**
     * Full overload: description and id supply the note and extId that shareQA posts.
     */
    public void setUrl(Bitmap bitmap, String title, String description, String id) {
        this.bitmap = bitmap;
        this.title = title;
        this.description = description;
        this.id = id;
    }

    /**
     * Success toasts, error logs and toasts the throwable's message, and cancel only closes; each
     * of these three closes the popup.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
            dismissProgressDialog();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareUM", " error Message:" + t.getMessage());
            ToastUtils.showShort(t.getMessage());
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }
    };

    /**
     * Posts a broker log only for the question and answer titles: "分享了问题" maps to action 200 and
     * "分享了回答" to 201, with description as note and id as extId.
     */
    private void shareQA() {
        if (title.equals("分享了问题") || title.equals("分享了回答")) {
            Map<String, String> params = new HashMap<>();
            params.put("note", description);
            params.put("action", title.equals("分享了问题") ? "200" : "201");
            params.put("extId", id);
            PostRequestHelper.postWithProposalCode(ApiConstants.ProblemUrls.brokerLogUrl, new StringCallback() {


                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.i(response);
                    JSONObject json = JSON.parseObject(response);
                    // Codes 200 and 10000 need nothing; 50001 forces logout with an empty message
                    // and 50005 with the server's msg; any other code is ignored.
                    if (json.getIntValue("code") == 200 || json.getIntValue("code") == 10000) {

                    } else if (json.getIntValue("code") == 50001) {
                        AppCommonUtils.forceLogout("");
                    } else if (json.getIntValue("code") == 50005) {
                        AppCommonUtils.forceLogout(json.getString("msg"));
                    }
                }
            }, params);

        }


    }
}

/*
 * Shows a share sheet that sends a web page to WeChat chat or Moments through the Umeng share SDK,
 * choosing the thumbnail from a type string. A setUrl overload must run before a tap, since the
 * click handlers read url, title, desc, imageUrl and type at that moment. On a successful share,
 * type "birthday" posts a bless state for the stored birthdayID and type "news" posts the stored
 * articleId. Other types only show the toast before the popup closes.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zallero.insurance.R;
import com.zallero.insurance.api.RemindDataApi;
import com.zallero.insurance.api.ApiRequest;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SharePopWindow2 extends BasePopupWindow {
    private String title;
    private String desc;
    private String url;
    private String imageUrl;
    /**
     * "birthday" selects the bundled birthday icon and the bless-state post, "news" selects
     * imageUrl and the article post, and any other value, including null, keeps the launcher icon
     * and posts nothing.
     */
    private String type;
    private RemindDataApi mode;
    /**
      * @param context  上下文去
     * @param widthStyle
     */
    public SharePopWindow2(Activity context, int widthStyle) {
        super(context, widthStyle);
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

                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                // The launcher icon is set first and replaced only for the two known types.
                web.setThumb(new UMImage( mContext, R.mipmap.ic_launcher));
                if ("birthday".equals(type)){
                    web.setThumb(new UMImage( mContext, R.mipmap.icon_birthday_sha));
                }else if ("news".equals(type)){
                    web.setThumb(new UMImage( mContext, imageUrl));
                }
                web.setDescription(desc);
                new ShareAction(mContext )
                        .withText("waterTheGreat")
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                        .setCallback(shareListener).share();
                // Only the chat handler closes the popup right after starting the share; the
                // Moments handler leaves that to the listener.
                dismissProgressDialog();
            }
        });
        findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setThumb(new UMImage( mContext, R.mipmap.ic_launcher));
                if ("birthday".equals(type)){
                    web.setThumb(new UMImage( mContext, R.mipmap.icon_birthday_sha));
                }else if ("news".equals(type)){
                    web.setThumb(new UMImage( mContext, imageUrl));
                }
                web.setDescription(desc);
                new ShareAction(mContext )
                        .withMedia(web)
                        .withText("waterTheGreat")
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                        .setCallback(shareListener).share();
            }
        });
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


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
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext,"分享成功",Toast.LENGTH_LONG).show();
            dismissProgressDialog();
            // The id comes from the birthdayID stored in SPUtils, not from this popup, so it must
            // be stored before the share completes.
            if ("birthday".equals(type)){
                mode = new RemindDataApi();
                Map<String, String> params = new HashMap<>();
                params.put("id", SPUtils.getInstance().getString("birthdayID"));
                params.put("state", "0");
                mode.postBlessState(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.i(e.getMessage());
                    }
                    @Override
                    public void onResponse(String s) {
                        LogUtils.i(s);
                    }
                }, params);
            }

            if ("news".equals(type)){
                ApiRequest request = new ApiRequest();
                Map<String, String> params = new HashMap<>();
                // As with birthday, the id is the articleId stored in SPUtils rather than a value
                // given to setUrl.
                params.put("id", SPUtils.getInstance().getString("articleId"));
                request.postUserJsonWithCallback(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.i(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        LogUtils.i(s);
                    }
                }, params);
            }
            dismissProgressDialog();

        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareUM"," error Message:" + t.getMessage());
            Toast.makeText(mContext,"分享失败",Toast.LENGTH_LONG).show();

        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
            Toast.makeText(mContext,"取消了",Toast.LENGTH_LONG).show();
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get( mContext ).onActivityResult( requestCode, resultCode, data);
    }


    /**
     * Appends userId, so url should already contain a query string; imageUrl keeps any earlier
     * value, which matters only for type "news".
     */
    public void setUrl(String url, String title, String description,String type) {
        this.url=url+"&userId="+ SPUtils.getInstance().getString("userId");
        this.title=title;
        this.desc=description;
        this.type=type;
    }
    public void setUrl(String url, String title, String description,String imageUrl,String type) {
        this.url=url+"&userId="+ SPUtils.getInstance().getString("userId");
        this.title=title;
        this.desc=description;
        this.imageUrl=imageUrl;
        this.type=type;
    }
}

/*
 * Shows a share popup for one web page, using the url, title, description and imageUrl stored by
 * setUrl. The friend and circle buttons each build a Umeng UMWeb card from those values and send
 * it to a WeChat chat or to WeChat Moments. The tv_eva button passes the same values, plus type
 * and id, as Intent extras to EvaFriendActivity. setUrl has to be called before the share or
 * tv_eva buttons are tapped. shareListener receives each share's outcome, toasts it and closes the
 * popup.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.eva.EvaFriendActivity;

/**
 * @Description: 分享弹窗
 */
public class EVASharePopWindow extends BasePopupWindow {
    private String url;
    private String title;
    private String description;
    private String imageUrl;
    private String type;
    private String id;
    public EVASharePopWindow(Activity context, int anim) {
        super(context, anim);
    }


    /**
     * Layout resource id returned to BasePopupWindow; every id looked up in bindView has to exist
     * in it, or findViewById returns null and setOnClickListener throws.
     */
    @Override
    int getContentId() {
        return R.layout.pop_share_eva;
    }

    @Override
    void bindView() {

        findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same card that shareWebURL builds, but sent to a WeChat chat (WEIXIN) instead of
                // Moments; the popup is closed right after share() is called rather than waiting
                // for shareListener.
                UMWeb web = new UMWeb(url);
                LogUtils.d("friend", url);
                web.setTitle(title);
                // When StringUtils.isEmpty(imageUrl) is true, the bundled share logo is the thumbnail. Otherwise
                // the thumbnail is loaded from imageUrl.
                if (StringUtils.isEmpty(imageUrl)) {
                    web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
                } else {
                    web.setThumb(new UMImage(mContext, imageUrl));
                }
                web.setDescription(description);
                new ShareAction(mContext)
                        .withText("waterTheGreat")
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                        .setCallback(shareListener)
                        .share();
                dismissProgressDialog();
            }
        });
        findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareWebURL();

            }
        });

        findViewById(R.id.tv_eva).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys differ from the field names: imageUrl travels as "imgUrl" and
                // description as "content"; the popup closes once the activity is started.
                Intent intent=new Intent(mContext, EvaFriendActivity.class) ;
                intent.putExtra("url",url);
                intent.putExtra("type",type);
                intent.putExtra("title",title);
                intent.putExtra("imgUrl",imageUrl);
                intent.putExtra("content",description);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
                dismissProgressDialog();
            }
        });

        // The dismiss area and the cancel text both just close the popup without sharing.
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
     * Closes the popup itself; shareListener and the friend and tv_eva buttons use it as their way
     * to close.
     */
    public void dismissProgressDialog() {
        dismiss();
    }

    /**
     * Hands activity results to UMShareAPI so the Umeng SDK receives what the share flow returns;
     * the host Activity has to forward its own onActivityResult here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    public void setUrl(String url, String title, String description, String imageUrl, String type,String id) {
        // Concatenating "" turns a null url into the string "null", so UMWeb and the log below
        // always get a non-null value.
        this.url = url + "";
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.type = type;
        this.id = id;
        Log.e("url", this.url);
    }
    /**
     * Shares the card to WeChat Moments (WEIXIN_CIRCLE); unlike the friend button it leaves the
     * popup open until shareListener reacts.
     */
    public void shareWebURL() {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        if (StringUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
        } else {
            web.setThumb(new UMImage(mContext, imageUrl));
        }
        web.setDescription(description);//描述
        new ShareAction(mContext)
                .withText("waterTheGreat")
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }
    /**
     * Success, error and cancel each toast a message and close the popup, while onStart only calls
     * showProgressDialog.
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
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }
    };
}

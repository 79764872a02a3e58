/*
 * Binds each shared post in a feed: author name, avatar cropped to a circle, share count,
 * expandable text, and the post's images. Several images go into a nested grid; one image goes
 * into one of two single-image views chosen by the item's type. Tapping any image opens a
 * full-screen browser over the whole image list. The share button reports the share to the server,
 * copies the post text to the clipboard and downloads the first image into the external cache.
 * Only after that download succeeds does the adapter open a share chooser pointing at the file.
 */
package com.zallero.insurance.adapter;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.extextview.ExpandTextView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.zallero.insurance.R;
import com.zallero.insurance.api.AccountRequests;
import com.zallero.insurance.entity.FriendEntity;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.widget.PicassoImageEngine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FriendsAdapter extends BaseQuickAdapter<FriendEntity.ResultBeanX.ResultBean, BaseViewHolder> {

    /**
     * Used only for the avatar and single-image Glide loads; the grid, image browser, clipboard
     * and share steps use the base adapter's mContext instead.
     */
    private Context appContext;
    /**
     * Replaced with a new instance on every reportShare call.
     */
    private AccountRequests requestClient;

    public FriendsAdapter(int layoutResId, Context appContext) {
        super(layoutResId);
        this.appContext = appContext;
    }

    /**
     * Runs for every bound row, so any view whose state differs by item must be set here. Each
     * image branch below sets all three image containers, but a type other than "vertical" or
     * "horizontal" with at most one image leaves them as the recycled view had them.
     */
    @Override
    protected void convert(BaseViewHolder helper, final FriendEntity.ResultBeanX.ResultBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        // Wraps the count in a fixed label, so a count of 5 shows as 已分享5次.
        helper.setText(R.id.tv_count, "已分享" + item.getShareTimes() + "次");
        ExpandTextView etvContent = helper.getView(R.id.etv_content);
        etvContent.setText(item.getContent());

        final ImageView ivShared = helper.getView(R.id.iv_shared);
        Glide.with(appContext).load(item.getUserImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_headimage));

        final RecyclerView recyclerView = helper.getView(R.id.recycler);
        final ImageView ivOne = helper.getView(R.id.iv_one);
        final ImageView ivOneH = helper.getView(R.id.iv_one_horizontal);
        // Two or more images use the nested grid; zero or one fall through to the type checks,
        // which read index 0.
        if (item.getContentImgs().size() > 1) {
            recyclerView.setVisibility(View.VISIBLE);
            // Exactly four images get 2 columns (a 2×2 block); any other count above one gets 3
            // columns, so 5 images fill a row of 3 and a row of 2.
            if (item.getContentImgs().size() == 4) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            // A new NineGridAdapter is built on every bind, so a recycled row never shows the
            // previous item's images.
            BaseQuickAdapter<String, BaseViewHolder> adapter = new NineGridAdapter(R.layout.image_item, item.getContentImgs());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The browser opens at the tapped cell's position over the full list and
                    // starts from that cell's image view. The cast requires the entity's list to
                    // be an ArrayList at runtime, or the tap throws ClassCastException.
                    MNImageBrowser.with(mContext)
                            .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Circle)
                            .setFullScreenMode(false)
                            .setCustomShadeView(null)
                            .setCurrentPosition(position)
                            .setImageEngine(new PicassoImageEngine())
                            .setImageList((ArrayList<String>) item.getContentImgs())
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                            .show((ImageView) view.findViewById(R.id.image));
                }
            });
            ivOne.setVisibility(View.GONE);
            ivOneH.setVisibility(View.GONE);
        } else if (item.getType().equals("vertical")) {
            recyclerView.setVisibility(View.GONE);
            ivOneH.setVisibility(View.GONE);
            ivOne.setVisibility(View.VISIBLE);
            // Appends a fixed query string to the first image's URL for this view only; the
            // browser still gets the unmodified list.
            Glide.with(appContext).load(item.getContentImgs().get(0) + "?imageView2/0/w/680/h/360")
                    .into((ImageView) helper.getView(R.id.iv_one));

            helper.getView(R.id.iv_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens at index 0 over the whole list, starting from the single image view.
                    MNImageBrowser.with(mContext)
                            .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Circle)
                            .setFullScreenMode(false)
                            .setCustomShadeView(null)
                            .setCurrentPosition(0)
                            .setImageEngine(new PicassoImageEngine())
                            .setImageList((ArrayList<String>) item.getContentImgs())
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                            .show((ImageView) helper.getView(R.id.iv_one));
                }
            });
        } else if (item.getType().equals("horizontal")) {
            recyclerView.setVisibility(View.GONE);
            ivOne.setVisibility(View.GONE);
            ivOneH.setVisibility(View.VISIBLE);
            // Same as the vertical case, but with a different query string and the horizontal
            // image view.
            Glide.with(appContext).load(item.getContentImgs().get(0) + "?imageView2/0/w/360/h/680")
                    .into((ImageView) helper.getView(R.id.iv_one_horizontal));

            helper.getView(R.id.iv_one_horizontal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MNImageBrowser.with(mContext)
                            .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Circle)
                            .setFullScreenMode(false)
                            .setCustomShadeView(null)
                            .setCurrentPosition(0)
                            .setImageEngine(new PicassoImageEngine())
                            .setImageList((ArrayList<String>) item.getContentImgs())
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                            .show((ImageView) helper.getView(R.id.iv_one_horizontal));
                }
            });

        }


        // Replaced on each bind so the listener captures the current item.
        ivShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fire-and-forget: the report's result is only logged, and the copy and download
                // below run whether it succeeds or not.
                reportShare(item.getId());
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(item.getContent());
                ToastUtils.showShort("文本已复制成功，可直接粘贴");
                // The file name is the current time in milliseconds plus ".png", so taps at
                // different milliseconds write different files.
                downloadImage(item.getContentImgs().get(0), TimeUtils.getNowMills() + ".png");
            }
        });
    }

    /**
     * Downloads url into the external cache directory under fileName. On success it passes the
     * file to shareToWeChat; on error it logs and shows a toast.
     */
    private void downloadImage(String url, final String fileName) {
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        // Sends the headers from DeviceScreenUtils.getDeviceInfo() and saves into the external
        // cache directory. The share step rebuilds this same path from fileName.
        getBuilder.headers(DeviceScreenUtils.getDeviceInfo()).build().execute(
                new FileCallBack(mContext.getExternalCacheDir() + "/", fileName) {
                    @Override
                    public void inProgress(float v, long l) {
                        // Scales v by 100 before logging, so a v of 0.25 logs 25.0.
                        LogUtils.d("" + 100 * v);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d("onError :" + e.getMessage());
                        // Nothing is shared on failure, but the clipboard copy made before the
                        // download stays.
                        ToastUtils.showShort("图片下载失败，无法分享");
                    }

                    @Override
                    public void onResponse(File file) {
                        LogUtils.d("onResponse :" + file.getAbsolutePath());
                        // Passes only the name, because the share step rebuilds the path from
                        // getExternalCacheDir(); both places must keep using the same directory.
                        shareToWeChat(fileName);
                    }
                }
        );
    }

    /**
     * Posts the item id under the key "id" through AccountRequests.postWithBodyJC; both outcomes
     * are only logged.
     */
    private void reportShare(String id) {
        requestClient = new AccountRequests();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        requestClient.postWithBodyJC(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
            }
        }, params);
    }

    private void shareToWeChat(String fileName) {
        // Builds a file-scheme Uri from the cache path the download wrote to.
        Uri uri = Uri.fromFile(new File(mContext.getExternalCacheDir() + "/" + fileName));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Pins the send intent to one fixed activity in another app's package; the chooser below
        // wraps it under the title 分享.
        shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(Intent.createChooser(shareIntent, "分享"));
    }

}

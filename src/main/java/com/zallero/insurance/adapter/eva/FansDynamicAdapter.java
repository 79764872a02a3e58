/*
 * Binds FansEntity.ResultBean posts; three view types get layouts, but only the personal type is
 * filled, by bindMineItem, while the others get only convert's follow-button handling. convert
 * pads the shared imageGroups list to one slot per item, and bindImages stores under the row's
 * layout position the ImageViews it filled, each tagged with picture index and URL, for
 * getImageViews to return. A tap on like updates the view and item first; postPraise then sends a
 * like or cancel request whose reply is only logged.
 */
package com.zallero.insurance.adapter.eva;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.FansEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.ImageLoader3;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Rows are reused, so binds set both states of the follow style, like icon, more marker and
 * picture cells.
 */
public class FansDynamicAdapter extends BaseMultiItemQuickAdapter<FansEntity.ResultBean, BaseViewHolder> {

    private final int itemTypeMine = 1;
    private final int itemTypeOther = 3;
    private final int itemTypeLink = 2;
    /**
     * Per layout position, the ImageViews that got a picture on the latest bind of that row;
     * created lazily in convert.
     */
    private List<List<ImageView>> imageGroups;
    private int imageRowCount;
    private int imageColumnCount;
    /**
     * Off by default, so the follow button is hidden on every row unless this is set true before
     * binding; convert never shows it again once hidden.
     */
    private boolean showAttend = false;


    public void setShowAttend(boolean showAttend) {
        this.showAttend = showAttend;
    }
    public FansDynamicAdapter(List<FansEntity.ResultBean> data ) {

        super(data);

        addItemType(itemTypeMine, R.layout.item_trends_mine);

        addItemType(itemTypeOther, R.layout.item_trends_other);

        addItemType(itemTypeLink, R.layout.item_trends_link);

    }



    /**
     * Type "2" posts to the like URL and any other type (the toggle passes "1") to the cancel URL,
     * with the post id as the only field. Failures are only logged and leave the already changed
     * view as it is.
     */
    private void postPraise(String dynamicId, String type) {


        String url = "2".equals(type) ? ApiUrls.DynamicUrls.praiseDynamicPath :
                ApiUrls.DynamicUrls.cancelPraisePath;

        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);

        PostRequestHelper.postWithProposalCode(url, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);

                JSON.parseObject(response);

            }

        }, map);

    }

    private List<String> splitPictures(String url) {
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            String[] urlArr = url.split(";");
            for (int i = 0; i < urlArr.length; i++) {
                strings.add(urlArr[i]);
            }
        }
        return strings;
    }

    //字符串空判断


    private String emptyIfNull(String str) {
        // null and "" both give "", and any other string is returned as is.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * A null view or empty URL returns with the cell still hidden. No click listener is added
     * here; the tags hold the picture's list index and URL for whatever handles the clicks
     * registered in bindMineItem.
     */
    private void loadImage(ImageView iv, String url, final BaseViewHolder helper, int pos, List<ImageView> imageViews) {
        if (iv == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        iv.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(url)) {
            ImageLoader3.loadImage(url, iv);
        }
        iv.setTag(R.string.ivTag, pos);
        iv.setTag(R.string.urlTag, url);
        imageViews.add(iv);

    }

    /**
     * No pictures (null too) hides both areas, one picture goes to ll_iv, and two or more go to
     * the ll_imgs grid. Each case stores the filled views at this row's layout position.
     */
    private void bindImages(final BaseViewHolder helper, List<String> images, List<ImageView> imageViews) {

        LinearLayout ivLayout = helper.getView(R.id.ll_imgs);

        // Hidden first so a recycled one-picture row drops it; loadImage shows it again when this
        // post has exactly one.
        helper.setGone(R.id.ll_iv,false);

        //判断图片
        if (images == null || images.size() == 0) {
            ivLayout.setVisibility(View.GONE);
            if (imageGroups.size() > helper.getLayoutPosition()) {
                imageGroups.set(helper.getLayoutPosition(), imageViews);
            } else {
                imageGroups.add(helper.getLayoutPosition(), imageViews);
            }
            return;
        }
        if(images.size()==1){

            helper.setGone(R.id.ll_imgs,false);

                ImageView iv=helper.getView(R.id.ll_iv);
                loadImage(iv, images.get(0), helper, 0, imageViews);
                // Relies on convert having padded imageGroups past this position.
                imageGroups.set(helper.getLayoutPosition(), imageViews);

            return;
        }

        ivLayout.setVisibility(View.VISIBLE);
        // All nine cells and three rows go GONE before use, so an earlier post's pictures never
        // show. ll_imgs must hold three rows of three RelativeLayouts with the ImageView first, or
        // the casts fail.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                RelativeLayout v = (RelativeLayout) ((LinearLayout) ivLayout.getChildAt(i)).getChildAt(j);
                if (v.getChildAt(0).getVisibility() != View.GONE) {
                    v.getChildAt(0).setVisibility(View.GONE);
                }
            }
            ivLayout.getChildAt(i).setVisibility(View.GONE);
        }


        // 2–3 pictures give 1×3. 4 pictures give 2×2 with pos = i * 2 + j. 5–6 pictures give
        // 2×3. 7–9 give 3×3, and pictures past the ninth are not shown.
        imageRowCount = 3;
        imageColumnCount = 3;
        if (images.size() < 4) {
            imageRowCount = 1;
        } else if (images.size() == 4) {
            imageColumnCount = 2;
            imageRowCount = 2;
        } else if (images.size() <= 6) {
            imageRowCount = 2;
        }
        // Example, 7 pictures (3×3): rows 0 and 1 fill pos 0 to 5, row 2 fills pos 6 and breaks at
        // 7, leaving two cells hidden.
        for (int i = 0; i < imageRowCount; i++) {
            LinearLayout linearLayout = (LinearLayout) ivLayout.getChildAt(i);
            linearLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < imageColumnCount; j++) {
                int pos = i * imageColumnCount + j;
                if (pos < images.size()) {
                    ImageView v = (ImageView) ((RelativeLayout) linearLayout.getChildAt(j)).getChildAt(0);
                    loadImage(v, images.get(i * imageColumnCount + j), helper, pos, imageViews);
                } else {
                    break;
                }
            }
        }

        if (imageGroups.size() < getItemCount()) {
            for (int i = 0, j = getItemCount() - imageGroups.size(); i < j; i++) {
                imageGroups.add(new ArrayList<>());
            }
        }
        imageGroups.set(helper.getLayoutPosition(), imageViews);
    }

    /**
     * Binds a personal post: avatar, texts, clickable picture ids, a like toggle, a title clipped
     * to a line limit with a more marker on overflow, follow and like state, then the pictures.
     */
    private void bindMineItem(final BaseViewHolder helper, final FansEntity.ResultBean item) {

        if(!StringUtils.isEmpty(item.getHeadUrl())){
            ImageLoader3.loadCircleImage(item.getHeadUrl(), (ImageView)helper.getView(R.id.iv));
        }else{
            // A null path makes Picasso cancel any earlier load into this recycled view.
            Picasso.get().load((String) null).into((ImageView)helper.getView(R.id.iv));
        }

        // ll_iv and img_01 to img_09 are registered for child clicks here, because loadImage in
        // this class adds none.
        helper.setText(R.id.name, emptyIfNull(item.getFinancialName()))
                .setText(R.id.company_position, emptyIfNull(item.getCompany()) + " | " + emptyIfNull(item.getPosition()))
                .setText(R.id.tv_like, emptyIfNull(item.getPraiseAmount() + ""))
                .setText(R.id.tv_transmit, item.getTransmitAmount() + "")
                .setText(R.id.tv_comment, emptyIfNull(item.getCommentAmount() + ""))
                .setText(R.id.time, emptyIfNull(item.getCreateTime()))
                .addOnClickListener(R.id.like)
                .addOnClickListener(R.id.transmit)
                .addOnClickListener(R.id.comment)
                .addOnClickListener(R.id.attend)
                .addOnClickListener(R.id.attend)
                .addOnClickListener(R.id.ll_iv)
                .addOnClickListener(R.id.img_01)
                .addOnClickListener(R.id.img_02)
                .addOnClickListener(R.id.img_03)
                .addOnClickListener(R.id.img_04)
                .addOnClickListener(R.id.img_05)
                .addOnClickListener(R.id.img_06)
                .addOnClickListener(R.id.img_07)
                .addOnClickListener(R.id.img_08)
                .addOnClickListener(R.id.img_09)
                .addOnClickListener(R.id.jubao)
                .addOnClickListener(R.id.iv);







        //点赞


        helper.setOnClickListener(R.id.like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Anything but "1" means not yet liked: a tap likes and counts up (5 becomes 6).
                // Otherwise it unlikes and counts down. The view and the item change before the
                // request is sent.
                if (!"1".equals(item.getPraiseStatus())) {
                    helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like);
                    helper.setText(R.id.tv_like, "" + (item.getPraiseAmount() + 1));
                    item.setPraiseStatus("1");
                    item.setPraiseAmount(item.getPraiseAmount() + 1);
                    // In postPraise, type "2" selects the like URL and type "1" the cancel URL.
                    postPraise("" + item.getDynamicId(), "2");
                } else {
                    helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like_no);
                    helper.setText(R.id.tv_like, "" + (item.getPraiseAmount() - 1));
                    item.setPraiseStatus("2");
                    item.setPraiseAmount(item.getPraiseAmount() - 1);
                    postPraise("" + item.getDynamicId(), "1");
                }
            }
        });



        // tv_hide gets the full title so that its line count after layout shows whether tv,
        // clipped to maxLines, cut it off.
        final TextView tv = helper.getView(R.id.tv);
        final TextView hideTv = helper.getView(R.id.tv_hide);

        // an empty picture list allows 7 lines, anything else (also a missing list) 2
        List<String> list = item.getPictures();
        int lines = 2;
        if (list != null && list.size() <= 0) {
            lines = 7;
        }
        hideTv.setText(emptyIfNull(item.getTitle()));
        final int maxLines = lines;
        // Runs once after layout and removes itself first. Both branches set more, because nothing
        // earlier in this bind resets it; for example, 3 lines against a limit of 2 shows it, and
        // 3 against 7 hides it.
        hideTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hideTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (hideTv.getLineCount() > maxLines) {
                    helper.setGone(R.id.more, true);
                }else{
                    helper.setGone(R.id.more, false);
                }
            }
        });
        tv.setMaxLines(maxLines);
        tv.setText(emptyIfNull(item.getTitle()));


        //关注
        if ("1".equals(item.getConcernStatus())) {
            // Only "1" counts as followed; null or anything else gets the follow style.
            helper.setImageResource(R.id.iv_attend, R.mipmap.ic_selectfollow)
                    .setText(R.id.tv_attend, "已关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.color_333333))
                    .setBackgroundRes(R.id.attend, R.mipmap.dy_attend_no);
        } else {
            helper.setImageResource(R.id.iv_attend, R.mipmap.dy_add)
                    .setText(R.id.tv_attend, "关注")
                    .setTextColor(R.id.tv_attend, mContext.getResources().getColor(R.color.white))
                    .setBackgroundRes(R.id.attend, R.mipmap.dy_attend);
        }

        //点赞
        if ("1".equals(item.getPraiseStatus())) {
            helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like);
        } else {
            helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like_no);
        }


        // A null list goes to the no-pictures branch; the fresh list keeps an earlier item's views
        // out of this slot.
        bindImages(helper, list, new ArrayList<>());

    }

    /**
     * Padding lets bindImages set by layout position; for example, 10 items on an empty list add
     * 10 empty entries. After that only the personal view type is bound.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final FansEntity.ResultBean item) {

        if (imageGroups == null) {
            imageGroups = new ArrayList<>();
        }
        if (imageGroups.size() < getItemCount()) {
            for (int i = 0, j = getItemCount() - imageGroups.size(); i < j; i++) {
                imageGroups.add(new ArrayList<>());
            }
        }

        if (!showAttend) {
            helper.setGone(R.id.attend, false);
        }

        int itemType = helper.getItemViewType();
        switch (itemType) {
            case itemTypeLink:

                break;
            case itemTypeOther:

                break;
            case itemTypeMine:

                bindMineItem(helper, item);


                break;


            default:
                break;
        }
    }

    /**
     * Returns the recorded views, an empty list for a row without pictures, or null past the end.
     * convert must have run once so that imageGroups exists.
     */
    public List<ImageView> getImageViews(int pos) {
        if (imageGroups.size() > pos) {
            return imageGroups.get(pos);
        }
        return null;
    }

}

/*
 * Binds HotDynamicEntity.ResultBean posts into three row layouts chosen by view type, filling
 * avatar, names, counts, follow and like state and, for personal posts, a picture area. convert
 * first pads the shared imageGroups list to one slot per item, then calls the bind method for the
 * row's type. bindMineItem ends in bindImages, which shows one picture in a single view or two to
 * nine in a grid, and stores the filled ImageViews under the row's layout position for
 * getImageViews. A tap on like updates the view and the item at once, then sends a like or cancel
 * request through postPraise.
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
import com.zallero.insurance.entity.eva.HotDynamicEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Row views are reused, so each bind sets both states of what it touches (follow style, like icon,
 * picture cells) instead of only the one that applies.
 */
public class DynamicAdapter extends BaseMultiItemQuickAdapter<HotDynamicEntity.ResultBean, BaseViewHolder> {

    private final int itemTypeMine = 1;//个人
    private final int itemTypeOther = 3;//其他
    private final int itemTypeLink = 2;//关联
    /**
     * Per layout position, the ImageViews given a picture on the latest bind of that row; an empty
     * list means none. Created lazily in convert.
     */
    private List<List<ImageView>> imageGroups;
    private int imageRowCount;
    private int imageColumnCount;
    /**
     * convert only hides the follow button when this is false and never shows it, so a row hidden
     * earlier stays hidden after switching back to true.
     */
    private boolean showAttend = true;


    public void setShowAttend(boolean showAttend) {
        this.showAttend = showAttend;
    }

    public DynamicAdapter(List<HotDynamicEntity.ResultBean> data) {

        super(data);

        addItemType(itemTypeMine, R.layout.item_trends_mine);

        addItemType(itemTypeOther, R.layout.item_trends_other);

        addItemType(itemTypeLink, R.layout.item_trends_link);

    }


    /**
     * Type "2" posts to the like URL and any other type (the like toggle passes "1") to the cancel
     * URL, with the post id as the only field. The caller has already changed the view, and both
     * callbacks only log, so a failed request leaves that state in place.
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


    //字符串空判断


    private String emptyIfNull(String str) {
        // TextUtils.isEmpty is true for null and "", so null becomes "" and setText never receives
        // null; any other string comes back unchanged.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * A null view or empty URL returns before any change, so a cell that bindImages reset to GONE
     * stays hidden. The tags hold the picture's index and URL, and the view is registered for
     * child clicks by its id, so a click handler can tell which picture was tapped.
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
            Picasso.get().load(url).into(iv);
        }
        iv.setTag(R.string.ivTag, pos);
        iv.setTag(R.string.urlTag, url);
        imageViews.add(iv);
        helper.addOnClickListener(iv.getId());

    }

    /**
     * Three cases: no pictures, one picture shown in ll_iv, or two or more shown in the ll_imgs
     * grid. Each ends by storing the filled views at this row's layout position, replacing what an
     * earlier item left there.
     */
    private void bindImages(final BaseViewHolder helper, List<String> images, List<ImageView> imageViews) {

        LinearLayout ivLayout = helper.getView(R.id.ll_imgs);
        // Hidden first so a recycled row that last showed one picture drops it; the one-picture
        // branch makes it visible again through loadImage.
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
                imageGroups.set(helper.getLayoutPosition(), imageViews);

            return;
        }

        ivLayout.setVisibility(View.VISIBLE);
        // Reset all nine cells and three rows to GONE, since a recycled grid may still show an
        // earlier post's pictures. ll_imgs must hold three rows of three RelativeLayouts, each
        // with its ImageView first, or the casts fail.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                RelativeLayout v = (RelativeLayout) ((LinearLayout) ivLayout.getChildAt(i)).getChildAt(j);
                if (v.getChildAt(0).getVisibility() != View.GONE) {
                    v.getChildAt(0).setVisibility(View.GONE);
                }
            }
            ivLayout.getChildAt(i).setVisibility(View.GONE);
        }


        // 2–3 pictures give one row of three. 4 pictures give two rows of two with pos = i * 2 + j,
        // so the fourth picture sits at row 1, column 1. 5 or 6 pictures give two rows of three. 7
        // or more give three by three, and pictures past the ninth are not shown.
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
        // Example with 5 pictures (2×3): row 0 takes pos 0, 1, 2; row 1 takes 3 and 4 and breaks
        // at pos 5, so its third cell stays hidden.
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

    private void bindOtherItem(BaseViewHolder helper, HotDynamicEntity.ResultBean item) {


    }

    /**
     * Fills a link-type row: a round image from getPicturesColumn when non-empty, a fixed icon in
     * iv, texts, counts, and follow and like state. No like listener of its own and no picture
     * grid is set here.
     */
    private void bindLinkItem(final BaseViewHolder helper, final HotDynamicEntity.ResultBean item) {

        if (!StringUtils.isEmpty(item.getPicturesColumn())) {
            Picasso.get().load(item.getPicturesColumn()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.link_iv));
        }
        ImageView iv = helper.getView(R.id.iv);
        iv.setImageResource(R.mipmap.lcxt_icon);


        helper.setText(R.id.name, emptyIfNull(item.getFinancialName()))
                .setText(R.id.company_position, emptyIfNull(item.getCompany()))
                .setText(R.id.link_tittle, emptyIfNull(item.getTitle()))
                .setText(R.id.link_info, emptyIfNull(item.getContent()))
                .setText(R.id.tv_like, ""+item.getPraiseAmount())
                .setText(R.id.tv_transmit, ""+item.getTransmitAmount())
                .setText(R.id.tv_comment, ""+item.getCommentAmount())
                .setText(R.id.time, emptyIfNull(item.getCreateTime()))
                .addOnClickListener(R.id.like)
                .addOnClickListener(R.id.transmit)
                .addOnClickListener(R.id.comment)
                .addOnClickListener(R.id.attend)
                .addOnClickListener(R.id.bot)
                .addOnClickListener(R.id.iv);


        //关注
        if ("1".equals(item.getConcernStatus())) {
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


    }

    /**
     * Binds a personal post: avatar, texts, a title clipped to a line limit with a more marker on
     * overflow, follow and like state, its own like toggle, and last the pictures.
     */
    private void bindMineItem(final BaseViewHolder helper, final HotDynamicEntity.ResultBean item) {
        if (!StringUtils.isEmpty(item.getHeadUrl())) {
            ImageLoader3.loadCircleImage(item.getHeadUrl(), (ImageView) helper.getView(R.id.iv));
        } else {
            // Loading a null path makes Picasso cancel any earlier request into this view, so a
            // recycled row does not receive the previous item's avatar later.
            Picasso.get().load((String) null).into((ImageView) helper.getView(R.id.iv));
        }
        helper.setText(R.id.name, emptyIfNull(item.getFinancialName()))
                .setText(R.id.company_position, emptyIfNull(item.getCompany()) + " | " + emptyIfNull(item.getPosition()))
                .setText(R.id.tv_like, "" + item.getPraiseAmount())
                .setText(R.id.tv_transmit, "" + item.getTransmitAmount())
                .setText(R.id.tv_comment, "" + item.getCommentAmount())
                .setText(R.id.time, emptyIfNull(item.getCreateTime()))
                .setGone(R.id.more, false)
                .addOnClickListener(R.id.like)
                .addOnClickListener(R.id.transmit)
                .addOnClickListener(R.id.comment)
                .addOnClickListener(R.id.attend)
                .addOnClickListener(R.id.jubao)
                .addOnClickListener(R.id.iv);



        // tv_hide gets the full title so that its line count after layout shows whether tv,
        // clipped to maxLines, cut text off.
        final TextView tv = helper.getView(R.id.tv);
        final TextView hideTv = helper.getView(R.id.tv_hide);

        int lines;
        if (item.getPictures() != null && item.getPictures().size() > 0) {
            lines = 2;
        } else {
            lines = 7;
        }


        hideTv.setText(emptyIfNull(item.getTitle()));
        final int maxLines = lines;
        // Line counts exist only after layout, so they are read in a callback that removes itself
        // on its first call. Example: a 4-line title with pictures gives 4 > 2 and shows more;
        // without pictures 4 is within 7 and more stays hidden.
        hideTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hideTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (hideTv.getLineCount() > maxLines) {
                    helper.setGone(R.id.more, true);
                }
            }
        });
        tv.setMaxLines(maxLines);
        tv.setText(emptyIfNull(item.getTitle()));


        //关注
        if ("1".equals(item.getConcernStatus())) {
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

        // Anything but "1" likes: icon on, count up (5 becomes 6), status "1", request type "2".
        // "1" unlikes: count down, status "2", type "1". The item itself changes, so a later
        // rebind of this row shows the new state.
        helper.setOnClickListener(R.id.like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!"1".equals(item.getPraiseStatus())) {
                    helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like);
                    helper.setText(R.id.tv_like, "" + (item.getPraiseAmount() + 1));
                    item.setPraiseStatus("1");
                    item.setPraiseAmount(item.getPraiseAmount() + 1);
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


        bindImages(helper, item.getPictures(), new ArrayList<>());


    }

    /**
     * Padding first lets bindImages set by layout position; for example, 10 items and an empty
     * list give 10 empty entries. The holder's view type then picks the bind method, and other
     * types bind nothing.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final HotDynamicEntity.ResultBean item) {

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

                bindLinkItem(helper, item);

                break;
            case itemTypeOther:

                bindOtherItem(helper, item);

                break;
            case itemTypeMine:

                bindMineItem(helper, item);


                break;


            default:
                break;
        }
    }

    /**
     * Returns the recorded views, an empty list for a row without pictures, or null when pos is
     * past the end; imageGroups exists only after convert has run once.
     */
    public List<ImageView> getImageViews(int pos) {
        if (imageGroups.size() > pos) {
            return imageGroups.get(pos);
        }
        return null;
    }

}

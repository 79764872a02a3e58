/*
 * Binds a feed of posts into a RecyclerView through the BaseMultiItemQuickAdapter base, with one
 * layout per item type, and fills views only for type 1 items. convert runs for each row: it keeps
 * imageViewGroups at least as long as getItemCount(), hides the follow view when attendVisible is
 * false, then hands type 1 rows to bindItem. bindItem fills the author, counters, text and the
 * follow and like states, and ends in bindImages. bindImages lays out no picture, one picture or a
 * grid of up to nine, and stores the ImageViews it showed under the row's layout position for
 * getImageViews to return. Tapping like updates the item and the row at once, then posts the
 * change through requestPraise.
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
import com.zallero.insurance.entity.eva.MyDynamicEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.ImageLoader3;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 动态adapter
 */
public class MyDynamicAdapter extends BaseMultiItemQuickAdapter<MyDynamicEntity.ResultBean.ListBean, BaseViewHolder> {
    /**
     * View-type keys matched in convert: 1 for mine, 3 for other and 2 for link, each mapped to
     * its own layout in the constructor.
     */
    private final int typeMine = 1;
    private final int typeOther = 3;
    private final int typeLink = 2;
    /**
     * Grid shape of the latest bindImages call with two or more pictures; rewritten on every such
     * call, so these fields keep nothing per row.
     */
    private int rows;
    private int columns;
    /**
     * One list per adapter position holding the ImageViews bindImages made visible, in picture
     * order; created lazily in convert and padded there so set() at a layout position has a slot.
     */
    private List<List<ImageView>> imageViewGroups;
    /**
     * When false, convert hides the follow view on every bound row; changed through
     * setAttendVisible.
     */
    private boolean attendVisible = false;

    public MyDynamicAdapter(List<MyDynamicEntity.ResultBean.ListBean> data) {
        super(data);
        addItemType(typeMine, R.layout.item_trends_mine);
        addItemType(typeOther, R.layout.item_trends_other);
        addItemType(typeLink, R.layout.item_trends_link);
    }

    /**
     * Posts a like or an unlike for one post, sending the post id as dynamicId: flag "2" picks the
     * praise path and any other value picks the cancel path. The response is only logged, and the
     * caller has already updated the row and the item before this runs.
     */
    private void requestPraise(String dynamicId, String flag) {
        String path;
        if ("2".equals(flag)) {
            //点赞
            path = ApiUrls.DynamicUrls.praiseDynamicPath;
        } else {
            //取消点赞
            path = ApiUrls.DynamicUrls.cancelPraisePath;
        }

        Map<String, String> map = new HashMap<>();

        map.put("dynamicId", dynamicId);

        PostRequestHelper.postWithProposalCode(path, new StringCallback() {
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

    /**
     * Null or empty input gives an empty list. String.split drops trailing empty pieces but keeps
     * leading ones, so "a;b;" gives [a, b] while ";a" gives ["", a].
     */
    private List<String> splitPictures(String pictures) {
        List<String> ls = new ArrayList<>();
        if (!TextUtils.isEmpty(pictures)) {
            String[] splits = pictures.split(";");
            for (int i = 0; i < splits.length; i++) {
                ls.add(splits[i]);
            }
        }
        return ls;
    }

    /**
     * Maps null and "" to "" so setText never receives null; any other text passes through
     * unchanged.
     */
    private String emptyIfNull(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Shows one picture and records it: the view gets the picture's grid index under ivTag and its
     * URL under urlTag, then joins ls. A null view or an empty URL is skipped, which leaves the
     * view as bindImages left it and keeps it out of ls. For example, if picture 1 of three has no
     * URL, ls holds only the views tagged 0 and 2.
     */
    private void loadImage(ImageView img, String url, BaseViewHolder helper, int position, List<ImageView> ls) {
        if (img == null) return;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        img.setVisibility(View.VISIBLE);
        ImageLoader3.loadImage(url, img);
        img.setTag(R.string.ivTag, position);
        img.setTag(R.string.urlTag, url);
        ls.add(img);
    }

    /**
     * Lays out one row's pictures and stores the views it shows for that row's layout position.
     * The single-image view is hidden first and stays hidden unless exactly one picture is loaded
     * into it.
     */
    private void bindImages(final BaseViewHolder helper, List<String> pictures, List<ImageView> list) {
        LinearLayout llImgs = helper.getView(R.id.ll_imgs);
        helper.setGone(R.id.ll_iv, false);
        // With no pictures the whole grid is hidden, and the empty list replaces this position's
        // old entry, or is inserted when the list is too short.
        if (pictures == null || pictures.size() == 0) {
            llImgs.setVisibility(View.GONE);
            if (imageViewGroups.size() > helper.getLayoutPosition()) {
                imageViewGroups.set(helper.getLayoutPosition(), list);
            } else {
                imageViewGroups.add(helper.getLayoutPosition(), list);
            }
            return;
        }
        // Exactly one picture goes into the separate ll_iv view rather than the grid.
        if (pictures.size() == 1) {
            helper.setGone(R.id.ll_imgs, false);
            loadImage((ImageView) helper.getView(R.id.ll_iv), pictures.get(0), helper, 0, list);
            imageViewGroups.set(helper.getLayoutPosition(), list);
            return;
        }
        // Two or more pictures use the grid. A recycled row may still show cells from an earlier
        // item, so all nine cells and the three row containers are hidden before the needed ones
        // are shown again.
        llImgs.setVisibility(View.VISIBLE);
        //将九宫格图片全部隐藏
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LinearLayout llParent = (LinearLayout) llImgs.getChildAt(i);
                RelativeLayout swivParent = (RelativeLayout) llParent.getChildAt(j);
                View iv = swivParent.getChildAt(0);
                if (iv.getVisibility() != View.GONE) {
                    iv.setVisibility(View.GONE);
                }
            }
            llImgs.getChildAt(i).setVisibility(View.GONE);
        }
        // Grid shape by count: 2 or 3 give one row of three, 4 fill two rows of two, 5 or 6 give
        // two rows of three, and 7 to 9 fill three rows of three. Pictures past the ninth are never
        // shown.
        rows = 3;
        columns = 3;
        if (pictures.size() < 4) {
            rows = 1;
        } else if (pictures.size() == 4) {
            columns = 2;
            rows = 2;
        } else if (pictures.size() <= 6) {
            rows = 2;
        }
        // Fills row by row using index = i * columns + j. With 5 pictures (two rows of three), row
        // 0 takes indices 0 to 2, row 1 takes 3 and 4, and index 5 breaks out, so the last cell
        // stays hidden. With 4 pictures columns is 2, so each row uses only its first two cells.
        for (int i = 0; i < rows; i++) {
            LinearLayout llParent = (LinearLayout) llImgs.getChildAt(i);
            llParent.setVisibility(View.VISIBLE);
            for (int j = 0; j < columns; j++) {
                int index = i * columns + j;
                if (index < pictures.size()) {
                    RelativeLayout swivParent = (RelativeLayout) llParent.getChildAt(j);
                    ImageView iv = (ImageView) swivParent.getChildAt(0);
                    loadImage(iv, pictures.get(index), helper, index, list);
                } else {
                    break;
                }
            }
        }
        // Pads the list up to getItemCount() so that set() at the layout position stays inside it.
        if (imageViewGroups.size() < getItemCount()) {
            int addCount = getItemCount() - imageViewGroups.size();
            for (int i = 0; i < addCount; i++) {
                imageViewGroups.add(new ArrayList<ImageView>());
            }
        }
        imageViewGroups.set(helper.getLayoutPosition(), list);
    }

    /**
     * Fills a type 1 row from its item. It finishes with bindImages on a fresh list, so the views
     * stored for this position come from this bind alone.
     */
    private void bindItem(final BaseViewHolder helper, final MyDynamicEntity.ResultBean.ListBean item) {

        // Passing a null path to Picasso starts no request and leaves the avatar view to Picasso's
        // placeholder handling.
        if (!StringUtils.isEmpty(item.getHeadUrl())) {
            ImageLoader3.loadCircleImage(item.getHeadUrl(), (ImageView) helper.getView(R.id.iv));
        } else {
            Picasso.get().load((String) null).into((ImageView) helper.getView(R.id.iv));
        }

        // Counters become text through + "". The ids passed to addOnClickListener are reported to
        // the adapter's item-child click handling, where screens react to the taps.
        helper.setText(R.id.name, emptyIfNull(item.getFinancialName()))
                .setText(R.id.company_position, emptyIfNull(item.getCompany()) + " | " + emptyIfNull(item.getPosition()))
                .setText(R.id.tv_like, emptyIfNull(item.getPraiseAmount() + ""))
                .setText(R.id.tv_transmit, emptyIfNull(item.getTransmitAmount() + ""))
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

        // This listener is set after addOnClickListener(R.id.like), and a View keeps only one
        // click listener, so this is the one the like view uses. A null or "2" status counts as
        // not liked. For example, from "2" with 5 likes the row shows 6, the item stores "1" and
        // 6, and requestPraise gets "2" (praise); a second tap shows 5, stores "2" and sends "1"
        // (cancel).
        helper.setOnClickListener(R.id.like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getPraiseStatus() == null || "2".equals(item.getPraiseStatus())) {
                    helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like);
                    helper.setText(R.id.tv_like, (item.getPraiseAmount() + 1) + "");
                    item.setPraiseStatus("1");
                    item.setPraiseAmount(item.getPraiseAmount() + 1);

                    //请求网络
                    requestPraise(item.getDynamicId() + "", "2");
                } else {
                    helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like_no);
                    helper.setText(R.id.tv_like, (item.getPraiseAmount() - 1) + "");
                    item.setPraiseStatus("2");
                    item.setPraiseAmount(item.getPraiseAmount() - 1);

                    //取消点赞
                    requestPraise(item.getDynamicId() + "", "1");
                }
            }
        });

        final TextView tvContent = helper.getView(R.id.tv);
        final TextView tvHide = helper.getView(R.id.tv_hide);
        // Collapsed height is 2 lines when the item has pictures and 7 when its picture list is
        // empty; a null picture list stays at 2.
        int lines = 2;
        if (item != null && item.getPictures() != null && item.getPictures().size() <= 0) {
            lines = 7;
        }
        final int collapsedLines = lines;
        tvHide.setText(emptyIfNull(item.getTitle()));
        // tvHide holds the full title. After it is laid out, its line count decides whether the
        // more view shows, and the listener removes itself so it runs once per bind.
        tvHide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvHide.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (tvHide.getLineCount() > collapsedLines) {
                    helper.setGone(R.id.more, true);
                } else {
                    helper.setGone(R.id.more, false);
                }
            }
        });
        tvContent.setMaxLines(collapsedLines);
        tvContent.setText(emptyIfNull(item.getTitle()));

        //如果关注
        if ("1".equals(item.getConcernStatus())) {
            // Status "1" shows the followed state (已关注, darker text, dy_attend_no background); any
            // other value, null included, shows the follow button.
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

        //如果点赞
        if ("1".equals(item.getPraiseStatus())) {
            // Only status "1" draws the liked icon, which matches the "1" that the like handler
            // stores.
            helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like);
        } else {
            helper.setBackgroundRes(R.id.iv_like, R.mipmap.dy_like_no);
        }

        bindImages(helper, item.getPictures(), new ArrayList<ImageView>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDynamicEntity.ResultBean.ListBean item) {
        // Created on the first bind, then padded to getItemCount() so every position that
        // bindImages may set already exists.
        if (imageViewGroups == null) {
            imageViewGroups = new ArrayList<>();
        }
        //保证每个位置都有对应的图片列表
        if (imageViewGroups.size() < getItemCount()) {
            int addCount = getItemCount() - imageViewGroups.size();
            for (int i = 0; i < addCount; i++) {
                imageViewGroups.add(new ArrayList<ImageView>());
            }
        }
        // When attendVisible is true, the follow view keeps whatever visibility it already has.
        if (!attendVisible)
            helper.setGone(R.id.attend, false);
        // Only type 1 rows are filled; rows of types 3 and 2 keep their layouts as inflated.
        switch (helper.getItemViewType()) {
            case typeMine:
                bindItem(helper, item);
                break;
            case typeOther:
                break;
            case typeLink:
                break;
        }
    }

    /**
     * 返回该位置的图片控件列表
     *
     * @param position
     * @return
     */
    public List<ImageView> getImageViews(int position) {
        // Returns the views stored for this position by bindImages, or null when the position is
        // past the end of the list.
        if (imageViewGroups.size() > position) {
            return imageViewGroups.get(position);
        } else {
            return null;
        }
    }

    public void setAttendVisible(boolean b) {
        attendVisible = b;
    }
}

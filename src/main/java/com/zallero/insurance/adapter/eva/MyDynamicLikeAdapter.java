/*
 * Binds a list of like notifications into a RecyclerView, with one layout per item type. convert
 * creates imageViewGroups lazily and pads it. It then sends type 1 rows to bindMineItem, which
 * shows who liked and the liked post with its text and pictures, and type 2 rows to
 * bindCommentItem, which shows who liked and the liked comment; type 3 rows keep their layout as
 * inflated. Post pictures come from a ;-separated string and pass through bindImages, which lays
 * them out and stores the shown ImageViews for the row's layout position, read back through
 * getImageViews.
 */
package com.zallero.insurance.adapter.eva;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.eva.PraiseEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ImageLoader3;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicLikeAdapter extends BaseMultiItemQuickAdapter<PraiseEntity.ResultBean.ListBean, BaseViewHolder> {
    /**
     * View-type keys matched in convert: 1 for a liked post, 2 for a liked comment and 3 for link,
     * each mapped to a layout in the constructor.
     */
    private final int typeMine = 1;
    private final int typeComment = 2;
    private final int typeLink = 3;
    private int rows;
    private int columns;
    /**
     * Per-position lists of the grid ImageViews that were shown, filled by bindImages and read by
     * getImageViews.
     */
    private List<List<ImageView>> imageViewGroups;

    public MyDynamicLikeAdapter(List<PraiseEntity.ResultBean.ListBean> data) {
        super(data);
        addItemType(typeMine, R.layout.item_trends_like_mine);
        addItemType(typeComment, R.layout.item_trends_like_pinglun);
        addItemType(typeLink, R.layout.item_trends_link);
    }

    /**
     * Null or empty input gives an empty list, which bindMineItem reads as no pictures; "a;b"
     * gives [a, b], and a trailing ";" adds nothing.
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

    private String emptyIfNull(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * A null view or an empty URL is skipped: the view stays hidden and stays out of ls. Views
     * that are added carry their picture index, so a list position and a tag index can differ.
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
     * Hides the single-image view first. No pictures hide the grid, one picture uses ll_iv, and
     * two or more reset all nine grid cells and then show only the rows needed.
     */
    private void bindImages(final BaseViewHolder helper, List<String> pictures, List<ImageView> list) {
        LinearLayout llImgs = helper.getView(R.id.ll_imgs);
        helper.setGone(R.id.ll_iv, false);
        if (pictures == null || pictures.size() == 0) {
            llImgs.setVisibility(View.GONE);
            if (imageViewGroups.size() > helper.getLayoutPosition()) {
                imageViewGroups.set(helper.getLayoutPosition(), list);
            } else {
                imageViewGroups.add(helper.getLayoutPosition(), list);
            }
            return;
        }
        if (pictures.size() == 1) {
            helper.setGone(R.id.ll_imgs, false);
            loadImage((ImageView) helper.getView(R.id.ll_iv), pictures.get(0), helper, 0, list);
            imageViewGroups.set(helper.getLayoutPosition(), list);
            return;
        }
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
        // Counts 2 or 3 give one row of three, 4 give two rows of two, 5 or 6 give two rows of
        // three, and 7 to 9 give three rows of three; a tenth picture is never shown.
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
        // With 7 pictures, for example, there are three rows of three: indices 0 to 6 fill rows 0
        // and 1 and one cell of row 2, which then breaks at index 7.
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
        // Padding to getItemCount() keeps set() at the layout position inside the list.
        if (imageViewGroups.size() < getItemCount()) {
            int addCount = getItemCount() - imageViewGroups.size();
            for (int i = 0; i < addCount; i++) {
                imageViewGroups.add(new ArrayList<ImageView>());
            }
        }
        imageViewGroups.set(helper.getLayoutPosition(), list);
    }

    /**
     * The top part shows the liker (pic1, username1, time1). The rest shows the liked post from
     * getVcZanAnchorVo(), which is read many times here without a null check.
     */
    private void bindMineItem(final BaseViewHolder helper, final PraiseEntity.ResultBean.ListBean item) {
        ImageLoader3.loadCircleImage(item.getPic1(), (ImageView) helper.getView(R.id.zan_iv));
        ImageLoader3.loadCircleImage(item.getVcZanAnchorVo().getHeadurl(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.zan_name, emptyIfNull(item.getUsername1()))
                .setText(R.id.zan_time, emptyIfNull(item.getTime1()))
                .setText(R.id.zan_tv, emptyIfNull("赞了这个动态"))
                .setText(R.id.name, emptyIfNull(item.getVcZanAnchorVo().getUsername()))
                .setText(R.id.company_position, emptyIfNull(item.getVcZanAnchorVo().getCompany()) + " | " + emptyIfNull(item.getVcZanAnchorVo().getPosition()))
                .setText(R.id.time, emptyIfNull(item.getVcZanAnchorVo().getTime()))
                .addOnClickListener(R.id.content_main)
                .addOnClickListener(R.id.ll_iv)
                .addOnClickListener(R.id.img_01)
                .addOnClickListener(R.id.img_02)
                .addOnClickListener(R.id.img_03)
                .addOnClickListener(R.id.img_04)
                .addOnClickListener(R.id.img_05)
                .addOnClickListener(R.id.img_06)
                .addOnClickListener(R.id.img_07)
                .addOnClickListener(R.id.img_08)
                .addOnClickListener(R.id.img_09);

        final TextView tvContent = helper.getView(R.id.tv);
        final TextView tvHide = helper.getView(R.id.tv_hide);
        // The post's picture string decides both the collapsed height, 2 lines with pictures and 7
        // without, and the images bound at the end.
        List<String> list = splitPictures(item.getVcZanAnchorVo().getPicture());
        int lines;
        if (list.size() > 0) {
            lines = 2;
        } else {
            lines = 7;
        }
        final int collapsedLines = lines;
        tvHide.setText(emptyIfNull(item.getVcZanAnchorVo().getTitle()));
        // The hidden copy holds the whole title. After its first layout the listener removes
        // itself and shows the more view only if the title needs more than collapsedLines lines.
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
        tvContent.setText(emptyIfNull(item.getVcZanAnchorVo().getTitle()));
        bindImages(helper, list, new ArrayList<ImageView>());
    }

    /**
     * Shows the liker, then the liked comment: setTwoColorText draws the commenter's name plus a
     * colon in color_00a0e9 and the comment text in color_666666.
     */
    private void bindCommentItem(final BaseViewHolder helper, final PraiseEntity.ResultBean.ListBean item) {
        ImageLoader3.loadCircleImage(item.getPic1(), (ImageView) helper.getView(R.id.zan_iv));
        helper.setText(R.id.zan_name, emptyIfNull(item.getUsername1()))
                .setText(R.id.zan_time, emptyIfNull(item.getTime1()))
                .setText(R.id.zan_tv, emptyIfNull("赞了这个评论"));
        TextView tv = helper.getView(R.id.zan_value);
        AppCommonUtils.setTwoColorText(tv, item.getUsername2()+":",
                mContext.getResources().getColor(R.color.color_00a0e9),
                item.getTcontent(),
                mContext.getResources().getColor(R.color.color_666666));
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseEntity.ResultBean.ListBean item) {
        // Created on the first bind and padded so every adapter position has a list before
        // bindImages sets one.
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
        // Type 1 and type 2 each get their own binder; type 3 rows are left as inflated.
        switch (helper.getItemViewType()) {
            case typeMine:
                bindMineItem(helper, item);
                break;
            case typeComment:
                bindCommentItem(helper, item);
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
        // Returns null for a position past the end of the list.
        if (imageViewGroups.size() > position) {
            return imageViewGroups.get(position);
        } else {
            return null;
        }
    }
}

/*
 * Binds comment rows whose layout depends on the item's ztype: type 1 shows a quoted post with its
 * pictures, while types 2 and 3 show an info block instead. Pictures fill a fixed three-by-three
 * grid in the row layout, or a separate single image view when there is only one. For each row
 * position, imageLists records the ImageViews that were filled, and getImageList exposes that
 * list.
 */
package com.zallero.insurance.adapter.eva;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.eva.CommentEntity;
import com.zallero.insurance.utils.ImageLoader3;

import java.util.ArrayList;
import java.util.List;

public class ComListAdapter extends BaseQuickAdapter<CommentEntity.ResultBean.ListBean, BaseViewHolder> {
    private int columns;
    private int visibleRows;
    /**
     * One list per adapter position holding the ImageViews shown in that row. It is created lazily
     * in convert and padded with empty lists up to getItemCount.
     */
    private List<List<ImageView>> imageLists;

    public ComListAdapter() {
        super(R.layout.item_comment);
    }

    /**
     * Requires that a type 1 row with a picture field has been bound, since imageLists is created
     * only then.
     */
    public List<ImageView> getImageList(int position){
        return imageLists.get(position);
    }

    private void bindImage(ImageView imageView, String url, BaseViewHolder helper,int i, List<ImageView> ivs){
        // Null views and empty URLs are skipped, so the view stays as it was and is not recorded
        // in the list.
        if(imageView == null)
            return;
        if(TextUtils.isEmpty(url))
            return;
        imageView.setVisibility(View.VISIBLE);
        ImageLoader3.loadImage(url,imageView);
        // The index and URL are stored as tags keyed by string resource ids, so they can be read
        // back from the view passed to a click handler.
        imageView.setTag(R.string.ivTag,i);
        imageView.setTag(R.string.urlTag,url);
        ivs.add(imageView);
        // Registers the view id as a child click target, so the adapter's item child click
        // listener receives taps on it.
        helper.addOnClickListener(imageView.getId());
    }

    private void bindImages(BaseViewHolder helper, List<String> urls,List<ImageView> ivs){
        LinearLayout ll_imgs = helper.getView(R.id.ll_imgs);
        // The single image view starts hidden; only the one-picture branch shows it again through
        // bindImage.
        helper.setGone(R.id.ll_iv,false);
        if(urls == null || urls.size() == 0){
            ll_imgs.setVisibility(View.GONE);
            // With no pictures the row still records its empty list, replacing any earlier entry
            // for this position.
            if(imageLists.size() > helper.getLayoutPosition()){
                imageLists.set(helper.getLayoutPosition(),ivs);
            }else{
                imageLists.add(helper.getLayoutPosition(),ivs);
            }
            return;
        }
        // One picture uses the separate single image view and hides the grid.
        if(urls.size() == 1){
            helper.setGone(R.id.ll_imgs, false);
            ImageView imageView = helper.getView(R.id.ll_iv);
            bindImage(imageView, urls.get(0), helper,0,ivs);
            imageLists.set(helper.getLayoutPosition(),ivs);
            return;
        }
        ll_imgs.setVisibility(View.VISIBLE);
        // 先隐藏所有image
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // 拿到每一行中的每一列，并设置隐藏
                // getChild(i) -- Image的父容器ViewGroup
                // (ViewGroup)getChild(i)-- row的索引--隐藏时：先根据列数for循环把row的child全部置为GONE, 然后再把Row全部置为GONE
                RelativeLayout rl = (RelativeLayout) ((LinearLayout) ll_imgs.getChildAt(i)).getChildAt(j);
                // Clearing every cell first matters because holders are reused: a row that once
                // showed nine pictures would otherwise keep stale images when bound with fewer.
                View childAt = rl.getChildAt(0);
                if (childAt.getVisibility() != View.GONE) {
                    childAt.setVisibility(View.GONE);
                }
            }
            // 拿到最外层row的容器，隐藏整行
            LinearLayout child = (LinearLayout) ll_imgs.getChildAt(i);
            child.setVisibility(View.GONE);
        }

        // 根据当前ImageView集合的数量自动分配行列
        visibleRows = 3;// 可见行数，默认是3
        columns = 3;// 列数，默认是3

        // 根据图片数量调整可见行数或列数
        if (urls.size() < 4) {
            // Up to three pictures fit in one row of three, e.g. two pictures fill cells 0 and 1
            // and the third cell stays hidden.
            visibleRows = 1;
        } else if (urls.size() == 4) {
            // 4张图片时只用2列
            columns = 2;
            // With columns 2 the index is 2*r+c, giving 0 and 1 in row 0 and 2 and 3 in row 1,
            // while the third cell of each row stays hidden.
            visibleRows = 2;
        } else if (urls.size() <= 6) {
            // Five or six pictures use two rows of three. Seven or more keep three rows, so at
            // most 9 pictures are shown.
            visibleRows = 2;
        }

        // for循环，显示imageView
        for (int r = 0; r < visibleRows; r++) {
            LinearLayout rowLayout = (LinearLayout) ll_imgs.getChildAt(r);
            rowLayout.setVisibility(View.VISIBLE);
            for (int c = 0; c < columns; c++) {
                // 每一行的存储位置，行是根据当前的r值，列是根据每一行的每一个col通过columns * r + c 算出出目前有多少个图片，然后小于总体的值
                int currentLength = columns * r + c;
                // For five pictures in two rows of three, the indices run 0 to 5; index 5 fails
                // this check, so the last cell stays hidden.
                if (currentLength < urls.size()) {
                    RelativeLayout rl = (RelativeLayout) rowLayout.getChildAt(c);
                    ImageView imageView = (ImageView) rl.getChildAt(0);
                    bindImage(imageView,urls.get(currentLength),helper,currentLength,ivs);
                    // 显示图片
                }
            }
        }

        // Pads imageLists up to the current item count so the set below has an index to replace.
        if(imageLists.size() < getItemCount()){
            int diff = getItemCount() - imageLists.size();
            for(int i=0;i<diff;i++){
                imageLists.add(new ArrayList<>());
            }
        }
        imageLists.set(helper.getLayoutPosition(),ivs);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity.ResultBean.ListBean item) {
        LinearLayout ll_incomment = helper.getView(R.id.ll_incomment);
        LinearLayout ll_typeict = helper.getView(R.id.ll_typeict);
        LinearLayout ll_typeoneict = helper.getView(R.id.ll_typeoneict);
        TextView tv_answerdict = helper.getView(R.id.tv_answerdict);
        TextView tv_contentict = helper.getView(R.id.tv_contentict);
        TextView tv_infobelowict = helper.getView(R.id.tv_infobelowict);
        TextView tv_infoict = helper.getView(R.id.tv_infoict);
        ImageLoader3.loadCircleImage(item.getPic1(),helper.getView(R.id.iv_headurlict));
        // null2Length0 turns missing names and dates into empty text; the answer button and the
        // head image become child click targets.
        helper.setText(R.id.tv_nameict, StringUtils.null2Length0(item.getUsername1())).setText(R.id.tv_dataict, StringUtils.null2Length0(item.getTime1()))
                .addOnClickListener(R.id.tv_answerdict).addOnClickListener(R.id.iv_headurlict);
        // Values other than 1, 2 and 3 leave every section's visibility as the holder last had it.
        switch (item.getZtype()) {
            case "1":
                ll_incomment.setVisibility(View.VISIBLE);
                tv_answerdict.setVisibility(View.VISIBLE);
                ll_typeict.setVisibility(View.GONE);
                ll_typeoneict.setVisibility(View.VISIBLE);
                tv_contentict.setText(StringUtils.null2Length0(item.getContent()));
                ImageLoader3.loadCircleImage(item.getVcZanAnchorVo().getHeadurl(),helper.getView(R.id.iv_inheadurlict));
                // The company line reads "(company | position)", e.g. "(A | B)".
                helper.setText(R.id.tv_innameict, StringUtils.null2Length0(item.getVcZanAnchorVo().getUsername()))
                        .setText(R.id.tv_incompanyict, "(" + StringUtils.null2Length0(item.getVcZanAnchorVo().getCompany()) +" | "+  StringUtils.null2Length0(item.getVcZanAnchorVo().getPosition()) + ")")
                        .setText(R.id.tv_intimeict, StringUtils.null2Length0(item.getVcZanAnchorVo().getTime()))
                        .setText(R.id.tv_incontentict, StringUtils.null2Length0(item.getVcZanAnchorVo().getTitle()));
                helper.addOnClickListener(R.id.iv_inheadurlict);
                if(item.getVcZanAnchorVo().getPicture() != null){
                    // The picture field holds URLs joined by semicolons, e.g. "a.jpg;b.jpg" gives
                    // two URLs.
                    String[] temp = item.getVcZanAnchorVo().getPicture().split(";");
                    List<String> urls = new ArrayList<>();
                    for(int j=0;j<temp.length;j++){
                        urls.add(temp[j]);
                    }
                    if(imageLists == null){
                        imageLists = new ArrayList<>();
                    }

                    // The padding must come before bindImages, because its zero- and one-picture
                    // branches set or add at the layout position without padding first.
                    if(imageLists.size() < getItemCount()){
                        int diff = getItemCount() - imageLists.size();
                        for(int i=0;i<diff;i++){
                            imageLists.add(new ArrayList<>());
                        }
                    }
                    // A fresh list on each bind, so this row's entry holds only the views filled
                    // this time.
                    List<ImageView> ivs = new ArrayList<ImageView>();
                    bindImages(helper,urls, ivs);
                }else{
                    helper.setGone(R.id.ll_imgs, false).setGone(R.id.ll_iv, false);
                }
                break;
            case "2":
                ll_incomment.setVisibility(View.GONE);
                tv_answerdict.setVisibility(View.VISIBLE);
                ll_typeict.setVisibility(View.VISIBLE);
                ll_typeoneict.setVisibility(View.GONE);
                tv_infobelowict.setVisibility(View.VISIBLE);
                tv_infoict.setText("");
                break;
            case "3":
                ll_incomment.setVisibility(View.GONE);
                tv_answerdict.setVisibility(View.GONE);
                ll_typeict.setVisibility(View.VISIBLE);
                ll_typeoneict.setVisibility(View.GONE);
                tv_infobelowict.setVisibility(View.GONE);
                // Type 3 hides the reply button and the line below, and shows the content after a
                // fixed label.
                helper.setText(R.id.tv_infoict,"视频咨询评价:"+item.getContent());
                break;
        }

    }
}

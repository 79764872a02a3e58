/*
 * Builds a two-group home list on GroupedRecyclerViewAdapter. Group 0 has a header with a
 * horizontal row of product-type chips and a single child that lays out up to five product cards
 * from productListItems. Group 1 has an image carousel header and one child row for each entry in
 * storeItems. Both groups have a footer that shows an empty-state image when that group's list is
 * null or empty. Header, footer and child view types are picked by whether the group index is even
 * or odd. selectProductType is shared by header binding and chip clicks, so a rebind keeps the
 * chosen chip highlighted. Chip and card taps go out through onListener_productType, and carousel
 * taps start activities.
 */
package com.zallero.insurance.adapter.home_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.datapush.DataType;
import com.zallero.insurance.datapush.ParamMaker;
import com.zallero.insurance.entity.home.Banner;
import com.zallero.insurance.entity.home.ProductEntiy;
import com.zallero.insurance.streaming.mvp.XiaoETActivity2;
import com.zallero.insurance.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种adapter
 */
public class VariousAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Used to convert dp, create tag TextViews, resolve resources, load logos and start activities
     * from carousel taps.
     */
    private Context mContext;
    /**
     * Passed to the image loader for carousel pages.
     */
    private Fragment mFragment;
    /**
     * Products behind the group 0 child and footer; null and empty both hide the card rows and
     * show the group 0 empty image. The constructor does not set it.
     */
    List<Home2StoreEntity.DataBean.DataListBean> productListItems;
    List<Banner.DataBean> entity;//轮播图
    /**
     * Each item's select flag is rewritten on every group 0 header bind, so these objects carry
     * the current chip selection.
     */
    List<ProductEntiy.DataBean.ChildListBean> productItems;//产品
    /**
     * Group 1 gets one child per entry here; null gives zero children.
     */
    List<Home2StoreEntity.DataBean.DataListBean> storeItems;//相关保险公司
    /**
     * Receives chip clicks and product-card clicks without a null check, so it must be set through
     * setOnListener_productType before the user can tap.
     */
    private OnListener_productType onListener_productType;
    /**
     * These six view-type values only need to differ from each other; getHeaderLayout and
     * getChildLayout test for the _1 value and treat anything else as the _2 layout.
     */
    private static final int TYPE_HEADER_1 = 1;         // 产品类型的头布局
    private static final int TYPE_HEADER_2 = 2;         // banner的头布局
    private static final int TYPE_FOOTER_1= 3;         // 底布局
    private static final int TYPE_FOOTER_2 = 4;         // 底布局

    private static final int TYPE_CHILD_1 = 5;         // 某个产品的详情部布局
    private static final int TYPE_CHILD_2 = 6;         // 某个保险公司内的详情部分布局


    /**
     * Chip row from the latest group 0 header bind; moveToPosition reads its children and scrolls
     * it.
     */
    RecyclerView mRvProductType;
    /**
     * Index into productItems of the highlighted chip; it starts at 0, so the first chip is
     * selected until the user taps another.
     */
    int selectProductType;
    /**
     * The list references are stored as given, so later changes to those lists show after the next
     * notify; productListItems and the listener are set separately.
     */
    public VariousAdapter(Context context, Fragment fragment, List<Banner.DataBean> entity, List<ProductEntiy.DataBean.ChildListBean> productItems, List<Home2StoreEntity.DataBean.DataListBean> storeItems) {
        super(context);
        this.mContext = context;
        this.mFragment = fragment;
        this.entity = entity;
        this.productItems = productItems;
        this.storeItems = storeItems;
    }

    /**
     * Always two groups, whatever the data: 0 for product types and cards, 1 for the carousel and
     * stores.
     */
    @Override
    public int getGroupCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 always has exactly one child, because that single row holds all product cards
        // itself; group 1 has one child per store, so three stores give three rows, and null gives
        // none.
        int childIn = 1;

        if(groupPosition==0){
            childIn = 1;
        }else {
            if(storeItems == null){
                childIn = 0;
            }else {
                childIn = storeItems.size();
            }
        }
        return childIn;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Headers and footers exist even when lists are null, which lets the footer show the
        // empty-state image.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderViewType(int groupPosition) {

        // With only groups 0 and 1, parity is the same as testing for index 0: group 0 gets the
        // chip header and group 1 the carousel header.
        if(groupPosition%2 == 0){
            return TYPE_HEADER_1;
        }else {
            return TYPE_HEADER_2;
        }
    }


    @Override
    public int getFooterViewType(int groupPosition) {

        // Group 0's footer reflects productListItems and group 1's footer reflects storeItems.
        if(groupPosition%2 == 0){
            return TYPE_FOOTER_1;
        }else {
            return TYPE_FOOTER_2;
        }
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Group 0 children use the five-slot product card layout; group 1 children use the store
        // row layout.
        if(groupPosition%2 == 0){
            return TYPE_CHILD_1;
        }else {
            return TYPE_CHILD_2;
        }
    }

    @Override
    public int getHeaderLayout(int viewType) {

        if(viewType == TYPE_HEADER_1){
            return R.layout.header_store_view1;
        }else {
            return R.layout.header_store_view;
        }
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Both footers share one layout; the bind step decides which of its three images are
        // visible.
        return R.layout.footer_store_view;
    }

    @Override
    public int getChildLayout(int viewType) {

        if(viewType == TYPE_CHILD_1){
            return R.layout.home_product_list_item1;
        }else {
            return R.layout.home_product_list_item;
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {


        // The type is recomputed from the group index, so this must agree with getHeaderViewType.
        int viewType = getHeaderViewType(groupPosition);

        if(viewType == TYPE_HEADER_1){
            // When productItems is null the chip header's views are left as they are.
            if (productItems != null) {
                mRvProductType = (RecyclerView)holder.get(R.id.rv_product_type);

                // A new horizontal layout manager and chip adapter are made on every header bind,
                // replacing the previous ones.
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                mRvProductType.setLayoutManager(linearLayoutManager);

                ProductTypeAdapter productTypeAdapter=new ProductTypeAdapter(R.layout.recycler_product_type_item);
                mRvProductType.setAdapter(productTypeAdapter);
                // The copy marks only the entry at selectProductType: with four types and
                // selectProductType 2, items 0, 1 and 3 are cleared and item 2 is set. The flags
                // are written on the shared objects, so productItems changes too.
                ArrayList<ProductEntiy.DataBean.ChildListBean> data = new ArrayList<>();

                for (int i = 0; i < productItems.size(); i++){
                    ProductEntiy.DataBean.ChildListBean childListBean = productItems.get(i);
                    if(i == selectProductType){
                        childListBean.setSelect(true);
                    }else {
                        childListBean.setSelect(false);
                    }
                    data.add(childListBean);
                }

                mRvProductType.setAdapter(productTypeAdapter);
                productTypeAdapter.setNewData(data);
                productTypeAdapter.notifyDataSetChanged();
                // The handler captures this bind's data list and adapter, so a tap updates the
                // chips currently on screen.
                productTypeAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    onProductTypeClick(data,productTypeAdapter,adapter,view1,position);
                });
                // Brings the selected chip back into view after the new data is set.
                moveToPosition(mRvProductType,selectProductType);

            }
        }else {
            // A null entity leaves the carousel untouched; an empty list still binds an adapter
            // but hides the carousel.
            if (entity != null){
                BannberAdber bannberAdberdapter = new BannberAdber(entity);
                com.youth.banner.Banner banner = holder.get(R.id.advert_banner);
                banner.setAdapter(bannberAdberdapter);
                // Pages turn automatically every 5000 ms.
                banner.setLoopTime(5000);
                if (entity.size()>0){
                    banner.setVisibility(View.VISIBLE);
                }else{
                    banner.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {


        int viewType = getFooterViewType(groupPosition);
        if(viewType== TYPE_FOOTER_1){

            // Group 0 footer: the two store-related images are hidden, and iv_nodata_one shows
            // only when productListItems is null or empty.
            ImageView ivNoDataOne = holder.get(R.id.iv_nodata_one);
            ImageView ivNoData = holder.get(R.id.iv_nodata);
            ImageView ivWenzi = holder.get(R.id.iv_wenzi);

            ivNoData.setVisibility(View.GONE);
            ivWenzi.setVisibility(View.GONE);
            if(productListItems != null){
                if(!productListItems.isEmpty()){
                    ivNoDataOne.setVisibility(View.GONE);
                }else {
                    ivNoDataOne.setVisibility(View.VISIBLE);
                }
            }else {
                ivNoDataOne.setVisibility(View.VISIBLE);
            }


        }else if(viewType== TYPE_FOOTER_2) {

            // Group 1 footer: iv_wenzi always shows, and iv_nodata shows only when storeItems is
            // null or empty.
            ImageView ivNoDataOne = holder.get(R.id.iv_nodata_one);
            ImageView ivNoData = holder.get(R.id.iv_nodata);
            ImageView ivWenzi = holder.get(R.id.iv_wenzi);

            ivNoDataOne.setVisibility(View.GONE);
            ivWenzi.setVisibility(View.VISIBLE);

            if(storeItems != null){
                if(!storeItems.isEmpty()){
                    ivNoData.setVisibility(View.GONE);
                }else {
                    ivNoData.setVisibility(View.VISIBLE);
                }
            }else {
                ivNoData.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        int viewType = getChildViewType(groupPosition,childPosition);
        if(viewType == TYPE_CHILD_1){

            // Product child: five fixed slots, rl_one to rl_five, filled from the first five
            // entries of productListItems; any later entries are not shown.
            LinearLayout rlView = holder.get(R.id.rl_view);
            LinearLayout llTop = holder.get(R.id.ll_top);
            LinearLayout llBottom = holder.get(R.id.ll_bottom);
            RelativeLayout rlOne = holder.get(R.id.rl_one);
            RelativeLayout rlTwo = holder.get(R.id.rl_two);
            RelativeLayout rlThree = holder.get(R.id.rl_three);
            RelativeLayout rlFour = holder.get(R.id.rl_four);
            RelativeLayout rlFive = holder.get(R.id.rl_five);

            // Every slot is reset before filling because a reused holder keeps the visibility from
            // its previous bind. The fifth slot is INVISIBLE, not GONE, so it still takes up its
            // space.
            rlOne.setVisibility(View.GONE);
            rlTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            rlFour.setVisibility(View.GONE);
            rlFive.setVisibility(View.INVISIBLE);

            // Default bottom padding of 10dp, which is 30 px at density 3.0; it drops to 0 when
            // there are no products.
            rlView.setPadding(0,0,0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, mContext.getResources().getDisplayMetrics()));

            if(productListItems != null){

                // llTop shows for one to three products and llBottom is added from four on: size 2
                // shows only llTop, size 5 shows both.
                if(productListItems.size() > 3){
                    llTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                }else if(productListItems.size() > 0){
                    llTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }else {
                    llTop.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    rlView.setPadding(0,0,0,0);
                }



                // Slot i is filled only when size > i, so size 2 fills rl_one and rl_two and keeps
                // the other slots hidden.
                if(productListItems.size() > 0){
                    rlOne.setVisibility(View.VISIBLE);
                    Home2StoreEntity.DataBean.DataListBean dataListBean = productListItems.get(0);

                    holder.setText(R.id.product_title_one,dataListBean.getGoodsName());
                    // toString() is called on the feature and tab values, so both must be non-null
                    // for any product shown.
                    holder.setText(R.id.product_content_one,dataListBean.getGoodsFeature().toString());
                    holder.setText(R.id.product_label_one,dataListBean.getGoodsTab().toString());
                    TagLayout productTagsOne = holder.get(R.id.product_tags_one);
                    addTagLayoutView(productTagsOne,dataListBean);

                    // The label view shows only when the tab text has at least one character.
                    if(dataListBean.getGoodsTab().toString() != null){
                        if(dataListBean.getGoodsTab().toString().length() > 0){
                            holder.get(R.id.product_label_one).setVisibility(View.VISIBLE);
                        }else {
                            holder.get(R.id.product_label_one).setVisibility(View.GONE);
                        }
                    }else {
                        holder.get(R.id.product_label_one).setVisibility(View.GONE);
                    }

                }

                // Same fill and label rules as the first slot, for entry 1.
                if(productListItems.size() > 1){
                    rlTwo.setVisibility(View.VISIBLE);
                    Home2StoreEntity.DataBean.DataListBean dataListBean = productListItems.get(1);

                    holder.setText(R.id.product_title_two,dataListBean.getGoodsName());
                    holder.setText(R.id.product_content_two,dataListBean.getGoodsFeature().toString());
                    holder.setText(R.id.product_label_two,dataListBean.getGoodsTab().toString());
                    TagLayout productTagsTwo = holder.get(R.id.product_tags_two);
                    addTagLayoutView(productTagsTwo,dataListBean);

                    if(dataListBean.getGoodsTab().toString() != null){
                        if(dataListBean.getGoodsTab().toString().length() > 0){
                            holder.get(R.id.product_label_two).setVisibility(View.VISIBLE);
                        }else {
                            holder.get(R.id.product_label_two).setVisibility(View.GONE);
                        }
                    }else {
                        holder.get(R.id.product_label_two).setVisibility(View.GONE);
                    }

                }



                // Same rules for entry 2, the last slot that can show with three or fewer
                // products.
                if(productListItems.size() > 2){
                    rlThree.setVisibility(View.VISIBLE);
                    Home2StoreEntity.DataBean.DataListBean dataListBean = productListItems.get(2);

                    holder.setText(R.id.product_title_three,dataListBean.getGoodsName());
                    holder.setText(R.id.product_content_three,dataListBean.getGoodsFeature().toString());
                    holder.setText(R.id.product_label_three,dataListBean.getGoodsTab().toString());
                    TagLayout productTagsThree = holder.get(R.id.product_tags_three);
                    addTagLayoutView(productTagsThree,dataListBean);

                    if(dataListBean.getGoodsTab().toString() != null){
                        if(dataListBean.getGoodsTab().toString().length() > 0){
                            holder.get(R.id.product_label_three).setVisibility(View.VISIBLE);
                        }else {
                            holder.get(R.id.product_label_three).setVisibility(View.GONE);
                        }
                    }else {
                        holder.get(R.id.product_label_three).setVisibility(View.GONE);
                    }

                }

                // Entry 3 only exists from four products on, the same size at which llBottom
                // appears.
                if(productListItems.size() > 3){
                    rlFour.setVisibility(View.VISIBLE);
                    Home2StoreEntity.DataBean.DataListBean dataListBean = productListItems.get(3);

                    holder.setText(R.id.product_title_four,dataListBean.getGoodsName());
                    holder.setText(R.id.product_content_four,dataListBean.getGoodsFeature().toString());
                    holder.setText(R.id.product_label_four,dataListBean.getGoodsTab().toString());
                    TagLayout productTagsThree = holder.get(R.id.product_tags_four);
                    addTagLayoutView(productTagsThree,dataListBean);

                    if(dataListBean.getGoodsTab().toString() != null){
                        if(dataListBean.getGoodsTab().toString().length() > 0){
                            holder.get(R.id.product_label_four).setVisibility(View.VISIBLE);
                        }else {
                            holder.get(R.id.product_label_four).setVisibility(View.GONE);
                        }
                    }else {
                        holder.get(R.id.product_label_four).setVisibility(View.GONE);
                    }

                }

                // Entry 4 turns the INVISIBLE fifth slot VISIBLE.
                if(productListItems.size() > 4){
                    rlFive.setVisibility(View.VISIBLE);
                    Home2StoreEntity.DataBean.DataListBean dataListBean = productListItems.get(4);

                    holder.setText(R.id.product_title_five,dataListBean.getGoodsName());
                    holder.setText(R.id.product_content_five,dataListBean.getGoodsFeature().toString());
                    holder.setText(R.id.product_label_five,dataListBean.getGoodsTab().toString());
                    TagLayout productTagsThree = holder.get(R.id.product_tags_five);
                    addTagLayoutView(productTagsThree,dataListBean);

                    if(dataListBean.getGoodsTab().toString() != null){
                        if(dataListBean.getGoodsTab().toString().length() > 0){
                            holder.get(R.id.product_label_five).setVisibility(View.VISIBLE);
                        }else {
                            holder.get(R.id.product_label_five).setVisibility(View.GONE);
                        }
                    }else {
                        holder.get(R.id.product_label_five).setVisibility(View.GONE);
                    }

                }



            }else {
                // With a null list both rows and the padding are removed; the slots stay hidden
                // from the reset above.
                llTop.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                rlView.setPadding(0,0,0,0);
            }



            // Listeners go on all five slots whatever the data, but hidden and invisible slots get
            // no taps, and at bind time each visible slot i has entry i behind it.
            rlOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListener_productType.Listener_productItem(productListItems.get(0));
                }
            });

            rlTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListener_productType.Listener_productItem(productListItems.get(1));
                }
            });

            rlThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListener_productType.Listener_productItem(productListItems.get(2));
                }
            });

            rlFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListener_productType.Listener_productItem(productListItems.get(3));
                }
            });

            rlFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListener_productType.Listener_productItem(productListItems.get(4));
                }
            });

        }else if(viewType== TYPE_CHILD_2){
                // childPosition stays below storeItems.size() because getChildrenCount returns
                // that size for this group.
                if(storeItems != null){

                    Home2StoreEntity.DataBean.DataListBean dataListBean = storeItems.get(childPosition);
                    holder.setText(R.id.store_title,dataListBean.getCompanyName());
                    // Company feature and tab values must be non-null because toString() is called
                    // on them.
                    holder.setText(R.id.store_content,dataListBean.getCompanyFeature().toString());
                    holder.setText(R.id.store_label,dataListBean.getCompanyTab().toString());
                    ImageView ivLogo = holder.get(R.id.iv_logo);
                    // A null logo sets the placeholder icon directly instead of going through the
                    // loader.
                    if(dataListBean.getLogo()!=null){
                        ImageLoader.loadRoundedImageWithPlaceholder(mContext, dataListBean.getLogo().toString(), ivLogo, 4, R.mipmap.icon_share_logo);
                    }else {
                        ivLogo.setImageResource(R.mipmap.icon_share_logo);
                    }

                    // Store tags come from the same getLabels list that product cards use.
                    TagLayout storeTags = holder.get(R.id.store_tags);
                    addTagLayoutView(storeTags,dataListBean);

                    if(dataListBean.getCompanyTab().toString() != null){
                        if(dataListBean.getCompanyTab().toString().length() > 0){
                            holder.get(R.id.store_label).setVisibility(View.VISIBLE);
                        }else {
                            holder.get(R.id.store_label).setVisibility(View.GONE);
                        }
                    }else {
                        holder.get(R.id.store_label).setVisibility(View.GONE);
                    }

                }

        }
    }


    /**
     * 动态添加标签
     */
    public void addTagLayoutView(TagLayout parentView,Home2StoreEntity.DataBean.DataListBean dataListBean) {

        // Tags from an earlier bind are removed first, so a reused view does not pile up
        // duplicates.
        parentView.removeAllViews();

        // The raw List is read without a generic type and each element is cast to CharSequence, so
        // every label must be a CharSequence or the cast throws; a null list leaves the layout
        // empty.
        List tags = (List) dataListBean.getLabels();
        if(tags != null){
            for (int i = 0; i < tags.size(); i++) {
                // Each tag is a new TextView: 10sp text in the rgb_FF720E colour resource, padding
                // of 5 and 3 px, and a 5 px margin on every side.
                TextView storeTv = new TextView(mContext);
                storeTv.setText((CharSequence) tags.get(i));
                storeTv.setTextColor(mContext.getResources().getColor(R.color.rgb_FF720E));
                storeTv.setTextSize(10f);
                storeTv.setPadding(5,3,5,3);
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                flp.setMargins(5,5,5,5);
                storeTv.setLayoutParams(flp);
                // Max width is half of ScreenUtils.getScreenWidth() minus 18dp. With ScreenUtils.getScreenWidth() at 1080 and density 3.0,
                // that is 540 - 54 = 486 px.
                storeTv.setMaxWidth(ScreenUtils.getScreenWidth()/2 - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, mContext.getResources().getDisplayMetrics()));
                // The bordered background is what makes each label look like a tag.
                storeTv.setBackgroundResource(R.drawable.text_tags_border);
                parentView.addView(storeTv);
            }
        }

    }


    /**
     * 移动到指定位置
     *
     * @param mRecyclerView mRecyclerView
     * @param position      position
     */
    public void moveToPosition(RecyclerView mRecyclerView, int position) {
        // Layout managers other than LinearLayoutManager get no scrolling at all.
        RecyclerView.LayoutManager mgr = mRecyclerView.getLayoutManager();
        if (mgr instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mgr;
            // The visible range comes from the passed view, but the scroll calls use
            // mRvProductType; the header bind passes that same view.
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            // For an on-screen target the child index is position minus firstItem: with chips 2 to
            // 6 visible and position 4, child 2 is read and scrolled by its top offset.
            if (position >= firstItem && position <= lastItem) {
                int top = mRvProductType.getChildAt(position - firstItem).getTop();
                mRvProductType.scrollBy(0, top);
            } else {
                // An off-screen target is jumped to directly, with no animation.
                mRvProductType.scrollToPosition(position);
            }
        }
    }

    /**
     * 选中产品类型
     */
    private void onProductTypeClick(ArrayList<ProductEntiy.DataBean.ChildListBean> list, ProductTypeAdapter productTypeAdapter, BaseQuickAdapter adapter, View view, int position) {


        // The old selection is cleared through the stored index, so selectProductType must be less
        // than list's size. Example: previous 0 and tap 3 clear item 0, set item 3 and store 3.
        list.get(selectProductType).setSelect(false);
        ProductEntiy.DataBean.ChildListBean bean = list.get(position);
        bean.setSelect(true);
        selectProductType = position;

        // Redraws every chip with the new flags before the listener is told.
        productTypeAdapter.setNewData(list);
        productTypeAdapter.notifyDataSetChanged();
        // The listener gets both the tapped type and its index in the chip row.
        onListener_productType.Listener_productType(bean,position);
    }

    public void setOnListener_productType(OnListener_productType onListener_productType) {
        // Call this before any chip or card can be tapped, since both paths call the listener
        // without a null check.
        this.onListener_productType = onListener_productType;
    }


    /**
     * 产品类型的item布局
     */
    class ProductTypeAdapter extends BaseQuickAdapter<ProductEntiy.DataBean.ChildListBean, com.chad.library.adapter.base.BaseViewHolder> {
        public ProductTypeAdapter(int layoutResId) {
            super(layoutResId);
        }
        /**
         * The look of each chip comes only from its select flag, which the header bind and
         * onProductTypeClick set: selected chips get the first text colour and the blue1 corner
         * shape, others the second colour and the gray1 shape.
         */
        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder baseViewHolder, ProductEntiy.DataBean.ChildListBean item) {
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_bg);

            tvTitle.setText(item.getChildValue());

            if(item.getSelect()){
                tvTitle.setTextColor(Color.parseColor("#1967F6"));
                linearLayout.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_blue1));
            }else {
                tvTitle.setTextColor(Color.parseColor("#5F6471"));
                linearLayout.setBackground(mContext.getDrawable(R.drawable.shape_corners_5_gray1));
            }
        }
    }

    /**
     * 轮播
     */
    class BannberAdber extends BannerImageAdapter<Banner.DataBean> {
        public BannberAdber(List<Banner.DataBean> mDta) {
            super(mDta);
        }

        /**
         * Each page loads data.getUrl() through the fragment with two placeholder drawables, then
         * sets its own tap handler.
         */
        @Override
        public void onBindView(BannerImageHolder holder, Banner.DataBean data, int position, int size) {
            ImageLoader.loadRoundImageFragment(mFragment, data.getUrl(), holder.imageView, R.drawable.ic_placeholder_classroom_second, R.mipmap.ic_placeholder_home_banner);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages with an empty image URL do nothing when tapped.
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        // When StringUtils.isEmpty is false for the "token" value, the tap is reported and the
                        // target page opens. Otherwise the password login screen opens instead.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            //自动布点
                            DataKeyBean dataKeyBean = ParamMaker.getNoDataTypeBean(DataType.PRODUCT_FACTORY_INDEX_VISIT_ACTIVITY_IMG);
                            // The tap is reported under the DataType constant with the banner's id
                            // and name before navigating.
                            dataKeyBean.setBusiness_code(data.getId());
                            dataKeyBean.setBusiness_name(data.getName());
                            DataPushUtils.doSendMessageWithData(mContext, dataKeyBean);

                            // getJumpUrl must be non-null here. URLs holding the marker string
                            // open XiaoETActivity2; all others open H5Activity.
                            if(data.getJumpUrl().contains("appzefirriv2156")){
                                Intent intent = new Intent(mContext, XiaoETActivity2.class);
                                intent.putExtra("url", data.getJumpUrl());
                                mContext.startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, H5Activity.class);
                                intent.putExtra("download", true);
                                intent.putExtra("url", data.getJumpUrl());
                                // The share URL appends &isShow= and the stored isShow value, or
                                // "1" if none is stored: jump URL x?id=7 with stored 0 gives
                                // x?id=7&isShow=0.
                                intent.putExtra("shareUrl", data.getJumpUrl() + "&isShow=" + SPUtils.getInstance().getString("isShow","1"));
                                mContext.startActivity(intent);
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, PwdLoginActivity.class));
                        }
                    }

                }
            });

        }
    }



}

/*
 * Shows a vertical list of recommended insurance products for one product type, fetched from the
 * network, and opens a tapped product in a web page after logging an analytics event. newInstance
 * stores the type as an argument, initData reads it into productType, and lazyLoadData sends it as
 * prdType with request code 1002. responseData matches that code, parses the JSON with Gson and
 * fills the adapter. A tap checks the stored token: with one, it builds the product URL and a copy
 * without its token parameter for sharing, then starts NewWebViewActivity; without one, it starts
 * the password login screen. Scroll state changes are posted on EventBus as FloatWindowShowBean
 * values.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.beans.FloatWindowShowBean;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseFragment;
import com.zallero.insurance.base.ApiPresenter;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.datapush.DataKeyBean;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.datapush.DataType;
import com.zallero.insurance.datapush.ParamMaker;
import com.zallero.insurance.entity.home.HomeProductEntity;
import com.zallero.insurance.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(presenter = ApiPresenter.class)
public class ProductRecommendFragment extends BaseFragment<ApiPresenter> implements BaseView {


    /**
     * Filled by ProductRecommendFragment_ViewBinding from the view with id rv_recommend; init
     * dereferences it, so it must be bound before init runs.
     */
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;




    /**
     * Created in init; responseData replaces its data, and the click listener reads tapped items
     * back from it.
     */
    private RecommendAdapter adapter;
    /**
     * Comes from the "type" argument and is sent as prdType in lazyLoadData; it stays null if the
     * fragment has no arguments.
     */
    private String productType;


    /**
     * Stores type under the "type" key that initData reads back, so the value lives in the
     * fragment's arguments rather than in a field.
     */
    public static ProductRecommendFragment newInstance(String type) {
        ProductRecommendFragment fragment = new ProductRecommendFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvRecommend.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so updates need not
        // relayout the list's parent.
        rvRecommend.setHasFixedSize(true);
        // 自定义滑动监听, 可以监听拖着滚和惯性滚
        rvRecommend.addOnScrollListener(new CustomScrollListener());


        adapter = new RecommendAdapter(R.layout.item_recommend);
        // Inflated with attachToRoot false so that only the adapter adds it, as the last row below
        // all products.
        View footView = getLayoutInflater().inflate(R.layout.footer_product_recommend, rvRecommend, false);
        adapter.setFooterView(footView);
        rvRecommend.setAdapter(adapter);
        adapter.openLoadAnimation(2);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The product opens only when StringUtils.isEmpty returns false for the stored "token" value;
                // otherwise the password login screen opens instead.
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // The adapter here is the callback parameter, not the field, and position
                    // indexes its current data list.
                    HomeProductEntity.DataBean item = (HomeProductEntity.DataBean) adapter.getItem(position);

                    //数据埋点
                    DataKeyBean dataKeyBean = ParamMaker.getNoDataTypeBean(DataType.INDEX_VIEW_PRODUCT);
                    dataKeyBean.setCompany_name(item.getCompanyName());
                    dataKeyBean.setProduct_code(item.getCompanyCode());
                    dataKeyBean.setProduct_name(item.getProductName().toString());
                    dataKeyBean.setProduct_type(item.getProductType());
                    dataKeyBean.setProduct_channel(item.getProductInsurType());
                    DataPushUtils.doSendMessageWithData(ProductRecommendFragment.this.getActivity(), dataKeyBean);

                    String mUrl = item.getGoodsInsureUrl();
                    // When directInsure is "1", the goods detail page on UrlConfig.mBaseUrl
                    // replaces goodsInsureUrl; for goodsCode G1 the URL is mBaseUrl +
                    // "procedure/insurance/goodsDetail?goodsCode=G1&videoCode=insure".
                    if (item.getDirectInsure().equals("1")){
                        mUrl = UrlConfig.mBaseUrl + "procedure/insurance/goodsDetail?goodsCode="+item.getGoodsCode() + "&videoCode=insure";
                    }
                    // Only goodsInsureUrl can be null here because the built URL never is; turning
                    // null into "" keeps the contains calls below from throwing.
                    if (mUrl == null) {
                        mUrl = "";
                    }
                    // 分享链接去掉 token 参数
                    String shareUrl = "";
                    // Splits on "token". For "h/p?token=abc&a=1&b=2", split[0] is "h/p?" and
                    // split[1] "=abc&a=1&b=2" splits on & into "=abc", "a=1", "b=2"; the rest are
                    // rejoined to give "h/p?a=1&b=2". With nothing after the token, "h/p?" is
                    // left.
                    if (mUrl.contains("?token")) {
                        String[] split = mUrl.split("token");
                        shareUrl = split[0];
                        if (split.length > 1) {
                            String[] split1 = split[1].split("&");
                            if (split1.length > 1) {
                                shareUrl = shareUrl + split1[1];
                                if (split1.length > 1) {
                                    for (int i = 2; i < split1.length; i++) {
                                        shareUrl = shareUrl + "&" + split1[i];
                                    }
                                }
                            }
                        }
                    } else if (mUrl.contains("&token")) {
                        // Here the token follows another parameter. "h/p?a=1&token=abc&b=2" splits
                        // on & into three pieces, and every piece after the first that contains
                        // "token" is dropped, giving "h/p?a=1&b=2".
                        String[] split = mUrl.split("&");
                        shareUrl = split[0];
                        if (split.length > 1) {
                            for (int i = 1; i < split.length; i++) {
                                if (!split[i].contains("token")) {
                                    shareUrl = shareUrl + "&" + split[i];
                                }
                            }
                        }
                    } else {
                        // With no token parameter, the shared link is the page URL itself.
                        shareUrl = mUrl;
                    }
                    Intent intent = new Intent(ProductRecommendFragment.this.mActivity, NewWebViewActivity.class);
                    // The page still loads mUrl with its token; only shareUrl has the token
                    // removed.
                    intent.putExtra("url", mUrl);
                    intent.putExtra("title", item.getGoodsName());
                    intent.putExtra("isShare", true);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("contentId", item.getId());
                    intent.putExtra("imageUrl", item.getThumbnail());
                    intent.putExtra("subtitle", item.getGoodsSubtitle());
                    startActivity(intent);

                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments()!=null){
            productType = getArguments().getString("type","");
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        Map<String, String> map = new HashMap<>();
        map.put("prdType",productType);
        // 1002 is the request code that responseData checks, which ties this request to its
        // handler.
        getPresenter().requestData(LoginApi.HomeUrls.goodsListUrl, map, 1002);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_recommend;
    }

    @Override
    public void responseData(String result, int requestCode) {
        if (requestCode == 1002) {
            LogUtils.e(result);
            HomeProductEntity informationListEntity = new Gson().fromJson(result, HomeProductEntity.class);

            // Null or empty data leaves the adapter's current list in place rather than clearing
            // it.
            if (informationListEntity.getData()!=null && informationListEntity.getData().size()!=0){
                adapter.setNewData(informationListEntity.getData());
            }
        }
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

    }



    /**
     * Posts FloatWindowShowBean(false) when the user starts dragging and FloatWindowShowBean(true)
     * once scrolling stops. A fling after a drag posts nothing, so the last posted value stays
     * false until the list is idle.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        public CustomScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    LogUtils.d("子Fragment事件  没有滚");
                    EventBus.getDefault().post(new FloatWindowShowBean(true));
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    LogUtils.d("子Fragment事件  正在拖着滚");
                    EventBus.getDefault().post(new FloatWindowShowBean(false));
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    LogUtils.d("子Fragment事件  正在惯性滑动");
                    break;
                default:
                    break;
            }
        }

        // 参数 dx表示x方向上面的变化量， dy表示竖直方向上面的变化量，手指上滑的时候，dy>0，手指下滑的时候，dy<0
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

    }



    /**
     * Binds each product row. Because the class is static it holds no fragment reference, and it
     * uses the mContext that BaseQuickAdapter provides.
     */
    static class RecommendAdapter extends BaseQuickAdapter<HomeProductEntity.DataBean, BaseViewHolder> {

        public RecommendAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeProductEntity.DataBean item) {
            helper.setText(R.id.tv_title_recommend, item.getGoodsName());
            helper.setText(R.id.tv_content_recommend, item.getGoodsSubtitle());
            // Appending "" turns the premium into a string, so it is shown as text.
            helper.setText(R.id.tv_money_recommend, item.getMinPremium()+"");
            // Without a thumbnail a fixed default icon is shown; with one, the image loads rounded
            // and shows a placeholder until it arrives.
            if (item.getThumbnail() != null) {
                ImageLoader.loadRoundedImageWithPlaceholder(mContext,  item.getThumbnail(),  (ImageView) helper.getView(R.id.iv_recommend),20,
                        R.drawable.ic_placeholder_home_product);
            } else {
                helper.setImageResource(R.id.iv_recommend, R.mipmap.icon_default);
            }
        }
    }
}

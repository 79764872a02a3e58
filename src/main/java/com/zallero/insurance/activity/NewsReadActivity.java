/*
 * Shows a read article above a list of entries for it: the news id from the intent is posted as a
 * form field, and a successful response supplies the article's info and a list of rows. With rows,
 * a header built from the info sits above them; tapping it opens a web editor for that article,
 * and tapping a row opens that row's customer detail. With no rows, an empty view is shown and, if
 * the list never held data, pull-to-refresh is turned off. Pulling to refresh repeats the same
 * request.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.NewReadAdapter;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.NewsReadEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;

/**
 * 头条阅读
 */
public class NewsReadActivity extends XActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    ApiRequest presenter7;
    NewReadAdapter adapter;
    /**
     * Last list received; replaced on each successful non-empty response, not appended to.
     */
    List<NewsReadEntity.ResultBean.ListBean> articleList;
    int pageIndex = 1;
    /**
     * Read from the "id" extra in bindView before the first request and sent as the "id" form
     * field on every load.
     */
    private String newsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }
    /**
     * Every reply or error path stops the refresh spinner, so the pull gesture is not left
     * spinning.
     */
    private void initData(boolean isFrist) {
        Map<String, String> map = new HashMap<>();
        map.put("id", newsId);
        presenter7.postFormBodyAlt(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                // Failures show a generic toast and leave the current list as it is.
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                NewsReadEntity entity = new Gson().fromJson(response, NewsReadEntity.class);
                if (entity.getCode() == 200) {
                    articleList = entity.getResult().getList();
                    NewsReadEntity.ResultBean.InfoBean info = entity.getResult().getInfo();
                    // info is read only on this branch, where the list has at least one row.
                    if (articleList != null && articleList.size() >= 1) {
                        // Inflated with the recycler's parent for layout params but not attached,
                        // since the adapter adds it as its header.
                        View headerView = getLayoutInflater().inflate(R.layout.head_news_read, (ViewGroup) recycler.getParent(), false);
                        RelativeLayout relativeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_base);
                        ImageView imageView = (ImageView) headerView.findViewById(R.id.iv_img);
                        TextView tv_desc = (TextView) headerView.findViewById(R.id.tv_desc);
                        tv_desc.setText(info.getTitle());
                        // The image is loaded only for a non-empty URL, so an article without one
                        // keeps the header image as laid out.
                        if (!StringUtils.isEmpty(info.getImageUrl())){
                            Picasso.get().load(info.getImageUrl()).into(imageView);
                        }
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is built at click time, so the brokerId saved in
                                // preferences at that moment is used; brokerId 12 and article 34
                                // give appApiUrl followed by
                                // "editArticle.html?brokerId=12&articleId=34".
                                String url = UrlConfig.appApiUrl + "editArticle.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&articleId=" + info.getId();
                                startActivity(new Intent(NewsReadActivity.this, NewWebViewActivity.class)
                                        .putExtra("url", url)
                                        .putExtra("title", "编辑文章")
                                        .putExtra("newtitle", info.getTitle())
                                        .putExtra("subtitle", info.getSubtitle())
                                        .putExtra("imageUrl", info.getImageUrl())
                                );
                            }
                        });
                        // Header, rows and load-more are set together so a refresh shows the new
                        // info above the new rows.
                        adapter.setHeaderView(headerView);
                        adapter.setNewData(articleList);
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // The adapter shows this empty view only while it holds no data.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // After an earlier non-empty load the old rows remain, since setNewData is
                        // not called here, and swipe stays enabled; only a list that never held
                        // data disables refresh and turns the background white.
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // Marks that no more rows follow, so load-more stops asking.
                        adapter.loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);

    }

    @Override
    public void bindView() {
        tvTitle.setText("头条阅读");
        presenter7 = new ApiRequest();
        adapter = new NewReadAdapter(R.layout.item_news_read);
        newsId = getIntent().getStringExtra("id");
        adapter.openLoadAnimation(2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to the row type, and its customer id goes to the detail screen
                // as "cid".
                NewsReadEntity.ResultBean.ListBean listBean = (NewsReadEntity.ResultBean.ListBean) adapter.getItem(position);

                startActivity(new Intent(NewsReadActivity.this, CustomerDetail2Activity.class).putExtra("cid", listBean.getCustomerId()));
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));

        recycler.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Starts a reload of the same newsId, with the spinner shown until the response
                // or an error stops it.
                pageIndex = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                initData(true);
            }
        });

        // The first load starts only after the adapter and refresh listener are in place, so the
        // response always finds the adapter on the recycler.
        initData(true);
    }

    @Override
    public Object newP() {
        return null;
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

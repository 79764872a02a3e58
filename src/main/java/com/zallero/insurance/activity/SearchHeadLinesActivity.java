/*
 * Searches headline articles by title and pages through the results in a list. Tapping tv_search
 * resets pageNo to 1 and runs initData(true), which posts the page request. Scrolling to the end
 * of the list raises pageNo and runs initData(false), and that reply is appended to the list
 * instead of replacing it. Each new search increments searchSeq, and every callback compares its
 * captured sequence number against it, so replies from an earlier search are dropped. Tapping a
 * row opens H5Activity on the article page.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.HeadLinesEntity;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 头条搜索
 */

public class SearchHeadLinesActivity extends XActivity {

    /**
     * These fields are filled by SearchHeadLinesActivity_ViewBinding, so they cannot be private.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sear)
    ImageView ivSear;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    AppApi searchHelper;
    SearchHeadLinesAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_insur;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * pageNo is the 1-based page last requested; searchSeq counts the searches started so far.
     */
    int pageNo = 1, totalCount, searchSeq;

    @Override
    public void bindView() {
        super.bindView();
        etContent.setHint("搜索头条标题");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        searchHelper = new AppApi();
        adapter = new SearchHeadLinesAdapter(R.layout.item_news);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HeadLinesEntity.ResultBean item = (HeadLinesEntity.ResultBean) adapter.getItem(position);
                String brokerId = SPUtils.getInstance().getString("brokerId");
                // The title is "文章详情" only when the stored brokerId differs from the article's and
                // the article is not a system one (isSystem != 1); otherwise it is "编辑文章". For
                // example, stored "7", article "9" and isSystem 0 gives the first; isSystem 1
                // gives the second.
                SearchHeadLinesActivity.this.startActivity(new Intent(SearchHeadLinesActivity.this,H5Activity.class)
                        .putExtra("url", UrlConfig.appApiUrl + "editArticle.html?brokerId=" + brokerId + "&articleId=" + item.getId())
                        .putExtra("title", !brokerId.equals(item.getBrokerId()) && item.getIsSystem() != 1 ? "文章详情"
                                : "编辑文章")
                );
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is raised before the request is sent; the failure paths in initData lower
                // it again so that a retry asks for the same page.
                pageNo++;
                initData(false);
            }
        }, mRecyclerView);
        adapter.openLoadAnimation(2);
    }

    private void initData(final boolean isRefresh) {
        // A new search takes a fresh number, while load-more reuses the current one. Example: a
        // page-2 request made under 3 is still in flight when a new search raises searchSeq to 4;
        // its reply no longer matches and is ignored, so it cannot append to the new results.
        final int seq = isRefresh ? ++searchSeq : searchSeq;
        Map map = new HashMap();
        map.put("pageNo", pageNo + "");
        // The value 10 must stay in step with the list.size() < 10 checks below, which treat a
        // short page as the last one.
        map.put("pageSize", "10");
        map.put("title", etContent.getText().toString());
        PostRequestHelper.postWithProposalCode(ApiUrls.HeadlineUrls.headlineScreenListPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                if (seq != searchSeq) {
                    return;
                }
                // A failed new search leaves the list as it was; only load-more rolls back pageNo
                // and shows the retry footer.
                if (!isRefresh) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                if (seq != searchSeq) {
                    return;
                }
                HeadLinesEntity headLinesEntity = new Gson().fromJson(response, HeadLinesEntity.class);
                // Only code 200 counts as success. Any other code passes the server's msg to
                // ToastUtils.showShort.
                if (headLinesEntity.getCode() == 200) {
                    List<HeadLinesEntity.ResultBean> list = headLinesEntity.getResult();
                    // A null or empty result replaces the adapter data on a new search, shows the
                    // empty_insur layout and ends load-more. The background turns white only when
                    // the adapter holds no rows at all.
                    if (list == null || list.size() < 1) {
                        if (isRefresh) {
                            adapter.setNewData(list);
                        }
                        // Inflated with the RecyclerView's parent for layout params but not
                        // attached, because setEmptyView takes ownership of the view.
                        View view = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size() < 1) {
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    } else {
                        if (isRefresh) {
                            adapter.setNewData(list);
                            // Load-more is switched back on for the new result set after an
                            // earlier search may have ended it.
                            adapter.setEnableLoadMore(true);
                        } else {
                            if (list.size() > 0) {
                                adapter.addData(list);
                            }
                        }
                        // Fewer than 10 rows means no further page. Example: page 1 with 4 rows
                        // calls loadMoreEnd(true), which in BaseQuickAdapter hides the end footer.
                        // Page 3 with 4 rows shows that footer. A full page of 10 calls
                        // loadMoreComplete, so the next scroll asks for page 4.
                        if (pageNo == 1 && list.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // The keyboard is hidden only after a reply that contains rows.
                        KeyboardUtils.hideSoftInput(SearchHeadLinesActivity.this);
                    }
                } else {
                    ToastUtils.showShort(headLinesEntity.getMsg());
                    if (!isRefresh) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    /**
     * Invoked through the binding class's debouncing listeners for these two ids.
     */
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // a new search starts again from the first page
                pageNo = 1;
                initData(true);
                break;
        }
    }

    /**
     * Binds one HeadLinesEntity.ResultBean to an item_news row.
     */
    public class SearchHeadLinesAdapter extends BaseQuickAdapter<HeadLinesEntity.ResultBean, BaseViewHolder> {

        public SearchHeadLinesAdapter(int item_news) {
            super(item_news);
        }

        @Override
        protected void convert(BaseViewHolder helper, HeadLinesEntity.ResultBean news) {
            helper.setText(R.id.tv_desc, news.getTitle());
            helper.setText(R.id.tv_auther, news.getAuthor());
            Picasso.get()
                    .load(news.getImageUrl()).into((ImageView) helper.getView(R.id.iv_photo));
            // With no author image, loading a null path makes Picasso cancel any pending load for
            // the view and clear it, so a recycled row does not keep a previous author's avatar.
            if (!StringUtils.isEmpty(news.getAuthorImage())) {
                Picasso.get()
                        .load(news.getAuthorImage())
                        .transform(new CircleTransform())
                        .into((ImageView) helper.getView(R.id.iv_headimage));
            } else {
                Picasso.get().load((String) null).into((ImageView) helper.getView(R.id.iv_headimage));
            }
            // Appending "" passes a String, so a numeric count is not taken as a string resource
            // id by setText.
            helper.setText(R.id.tv_share_new, news.getShareNum() + "");
            helper.setText(R.id.tv_read_new, news.getBrowseNum() + "");
        }
    }
}

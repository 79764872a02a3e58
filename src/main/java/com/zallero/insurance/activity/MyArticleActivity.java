/*
 * Shows the user's articles as a paged list of ten rows per page. bindView sets up the adapter,
 * load-more and pull-to-refresh, then calls initData(true) for page 1. initData's callback
 * replaces the rows on a refresh, appends them on a load-more, or hands failures to onPageFailed.
 * pageIndex is the state shared by the load-more listener, that callback and onPageFailed. Tapping
 * a row opens its edit page in a web view; its delete button removes the row from the adapter and
 * then posts the delete.
 */
package com.zallero.insurance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.NewsEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ImageLoader3;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyArticleActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private List<String> tagList;
    /**
     * Replaced on every initData call; deleteArticle reuses whichever instance is current, so it
     * depends on initData having run at least once, which bindView guarantees.
     */
    ApiRequest articleApi;
    /**
     * Holds only the latest page from the server; the adapter owns the accumulated rows.
     */
    private List<NewsEntity.DataBean.DataListBean> articleList;
    MyAdapter adapter;
    /**
     * 1-based page number. Load-more increments it before fetching and steps back if that fails; a
     * refresh asks for page 1 and resets this to 1 once it is answered.
     */
    int pageIndex = 1;

    /**
     * 我的文章列表
     */
    private void initData(boolean nofresh) {
        articleApi = new ApiRequest();
        Map<String, String> map = new HashMap<>();
        // Example: after two full pages pageIndex is 2, a bottom scroll makes it 3 and this sends
        // currentPage=3, while a refresh sends 1 whatever pageIndex holds.
        map.put("currentPage", (nofresh ? 1 : pageIndex) + "");
        // The size 10 here must match the "< 10" checks in the callback that detect the last page.
        map.put("pageSize", 10 + "");
        articleApi.postJsonSilent(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                // Transport errors and non-success codes both end in onPageFailed, which releases
                // the spinner or the load-more footer.
                onPageFailed(nofresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Only a code of 10000 counts as success; any other code shows the server's msg as
                // a toast.
                NewsEntity myArticleEntity = new Gson().fromJson(response, NewsEntity.class);
                if (myArticleEntity.getCode() == 10000) {
                    articleList = myArticleEntity.getData().getDataList();
                    // An empty page stops paging. A refresh clears the rows, while an empty later
                    // page keeps the rows already shown. The swipe gesture stays on, so an empty
                    // list can be pulled again.
                    if (null == articleList || articleList.size() < 1) {
                        if (nofresh) {
                            pageIndex = 1;
                            adapter.setNewData(null);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Reached on every empty answer, refresh or load-more, and the white
                        // background is applied only when the adapter holds no rows at all.
                        View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size() < 1) {
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    } else {
                        if (nofresh) {
                            // Resetting to 1 makes the next load-more ask for page 2;
                            // setEnableLoadMore(true) undoes the switch-off done in onRefresh.
                            pageIndex = 1;
                            adapter.setNewData(articleList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (articleList.size() > 0) {
                                adapter.addData(articleList);
                            }
                        }
                        // A short page ends paging. Worked: a refresh returning 7 rows gives
                        // loadMoreEnd(true); page 3 returning 4 rows gives loadMoreEnd(); exactly
                        // 10 rows gives loadMoreComplete, so the next scroll asks for another
                        // page, which may come back empty and end through the branch above.
                        if (pageIndex == 1 && articleList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (articleList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                    // Called after every success-coded reply, empty or not, and never from the
                    // error paths.
                    AppCommonUtils.showAdPopup(MyArticleActivity.this, "3");
                } else {
                    ToastUtils.showShort(myArticleEntity.getMsg());
                    onPageFailed(nofresh);
                }
            }
        }, map);
    }

    /**
     * 删除文章
     */
    private void deleteArticle(String id) {
        // The result is only logged: the row is already gone from the adapter, and an error or
        // failure code does not put it back.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        articleApi.postJsonLogAlt(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("Personal", response);
            }
        }, map);
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("我的文章");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; the first initData(true) fills it through setNewData.
        adapter = new MyAdapter(R.layout.item_my_article, null);
        recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This increment and the decrement in onPageFailed must stay paired, or a retried
                // page would be skipped or repeated.
                pageIndex++;
                initData(false);
            }
        }, recycler);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while page 1 reloads so a bottom-scroll cannot append
                // a later page into the list being replaced; the refresh's answer or failure
                // switches it back on.
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        // The first load takes the refresh path, so it asks for page 1 and replaces the adapter's
        // data without starting the spinner.
        initData(true);
        // A missing key reads as false, so the tip shows only after "isFirst" has been stored as
        // true; showDeleteTipDialog then stores false.
        if (SPUtils.getInstance().getBoolean("isFirst"))
            showDeleteTipDialog();//显示滑动删除tipDialog
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_article;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * An inner (non-static) class so its row listeners can call the activity's startActivity and
     * deleteArticle and reach its adapter field.
     */
    public class MyAdapter extends BaseQuickAdapter<NewsEntity.DataBean.DataListBean, BaseViewHolder> {
        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<NewsEntity.DataBean.DataListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, NewsEntity.DataBean.DataListBean item) {
            holder.setText(R.id.tv_desc, item.getTitle());
            holder.setText(R.id.tv_auther, item.getAuthor());
            Picasso.get().load(item.getImageUrl()).into((ImageView) holder.getView(R.id.iv_photo));
            // Passing a null path to Picasso makes no request and cancels any load still pending
            // on the recycled avatar view.
            if (null != item.getAuthorImage())
                ImageLoader3.loadCircleImage(item.getAuthorImage(), (ImageView) holder.getView(R.id.iv_headimage));
            else
                Picasso.get().load((String) null).into((ImageView) holder.getView(R.id.iv_headimage));
            holder.setText(R.id.tv_share_new, "" + item.getShareNum());
            holder.setText(R.id.tv_read_new, "" + item.getBrowseNum());
            // Listeners are set again on every bind, replacing those of the item the view showed
            // before, and each captures the current item.
            holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // userId is read at tap time, so the URL carries the value stored when the row
                    // is tapped, not when it was bound.
                    String userId = SPUtils.getInstance().getString("userId");
                    String url = UrlConfig.appApiUrl + "editArticle.html?articleId=" + item.getId() + "&userId=" + userId;
                    String title = "编辑文章";
                    Intent intent = new Intent(MyArticleActivity.this, NewWebViewActivity.class).putExtra("url", url).putExtra("title", title);
                    startActivity(intent);
                }
            });
            holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EasySwipeMenuLayout) holder.getView(R.id.es)).resetStatus();
                    // getLayoutPosition is read at click time, so after earlier deletions have
                    // shifted rows the current position is removed.
                    adapter.remove(holder.getLayoutPosition());
                    deleteArticle(item.getId());
                }
            });
        }
    }

    /**
     * 滑动删除提示dialog
     */
    protected void showDeleteTipDialog() {
        // Inflated without a parent, so the layout's root params are dropped; setContentView
        // therefore supplies MATCH_PARENT by WRAP_CONTENT.
        View view = getLayoutInflater().inflate(R.layout.dialog_article_del, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The flag is written when the dialog is shown, not when it is dismissed, so leaving
        // without tapping OK still counts.
        SPUtils.getInstance().put("isFirst",false);
    }

    /** A failed page: the spinner stops; a refresh switches load-more back on, a load-more steps
     * its page back and offers a retry. */
    private void onPageFailed(boolean nofresh) {
        if (nofresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            // Worked: a failed load of page 3 sets pageIndex back to 2, and the retry from the
            // footer raises it to 3 again.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }
}

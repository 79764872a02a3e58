/*
 * Shows the visit records of the customer whose cid is in SPUtils, ten per page, running its own
 * pull-to-refresh and load-more without a presenter. initView wires the adapter and listeners and
 * then loads page 1. loadData posts one page, and its callback either replaces the rows on a
 * refresh or appends them on a load more, then sets the load-more footer from the row count. The
 * listeners and the callback share the pageNo field: load more raises it before the request,
 * refresh resets it to 1, and onPageFailed lowers it after a failed load more.
 */
package com.zallero.insurance.activity.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.VisitRecordEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fragment holding the visit list; its list and refresh views are bound by id from the
 * fragment_study layout.
 */
@SuppressLint("ValidFragment")
public class VisitRecordFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    VisitRecordAdapter adapter;
    /**
     * Page last requested; it starts at 1 and is changed only by the load-more listener, the
     * refresh listener and onPageFailed.
     */
    int pageNo = 1;
    int counter;
    /**
     * Holds the rows of the most recent successful page only, not the whole list.
     */
    private List<VisitRecordEntity.ResultBeanX.ResultBean> records;
    ApiRequest helper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        helper = new ApiRequest();
        adapter = new VisitRecordAdapter(R.layout.item_visit_record2);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record id goes to EditVisitRecord2Activity as the string extra "id".
                VisitRecordEntity.ResultBeanX.ResultBean bean = (VisitRecordEntity.ResultBeanX.ResultBean) adapter.getItem(position);
                //跳详细信息
                startActivity(new Intent(getActivity(), EditVisitRecord2Activity.class).putExtra("id", "" + bean.getId()));

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent, so the callback and any retry see
                // the new value.
                pageNo++;
                loadData(false);
            }
        }, mRecyclerView);
        adapter.openLoadAnimation(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));//设置进度条的颜色
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新的时候，加载下一页的监听不可用，等刷新结束再设为可用
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // With load more off, no next-page request can start while page 1 is replacing the
                // data. It is switched back on once the refresh request finishes.
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });
        // The first load runs as a refresh, so the rows are replaced and load more is switched on
        // from the callback.
        loadData(true);
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void loadData(boolean refresh) {
        Map<String, String> maps = new HashMap<>();
        maps.put("cid", SPUtils.getInstance().getString("cid"));
        maps.put("pageNo", "" + pageNo);
        maps.put("pageSize", "10");
        // The callback runs all the list updates below, and both failure paths end in
        // onPageFailed.
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerVisitListUrl, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                onPageFailed(refresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Code 200 is the only success; any other code shows the server's msg and counts
                // as a failed page.
                VisitRecordEntity enity = new Gson().fromJson(response, VisitRecordEntity.class);
                if (enity.getCode() == 200) {
                    records = enity.getResult().getResult();// 获取列表数据
                    // On an empty later page, rows already shown are kept and load more just ends;
                    // an empty refresh clears them. With no rows before this page, pull-to-refresh
                    // is turned off and the list background is set white.
                    if (records == null || records.size() < 1) {
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);

                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (refresh) {
                            adapter.setNewData(null);
                            mSwipeRefreshLayout.setRefreshing(false);
                            adapter.setEnableLoadMore(true);
                        }
                        // Load more ends after an empty page whether or not that page came from a
                        // refresh.
                        adapter.loadMoreEnd();
                    } else {
                        //刷新
                        if (refresh) {
                            // A refresh replaces the rows and re-enables load more, which
                            // onRefresh had switched off.
                            adapter.setNewData(records);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (records.size() > 0) {
                                adapter.addData(records);
                            }
                        }
                        // Footer choice, for example: page 1 with 6 rows hides the footer through
                        // loadMoreEnd(true); page 2 with 6 rows shows the end footer; any page
                        // with 10 rows calls loadMoreComplete so the next page can load.
                        if (pageNo == 1 && records.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (records.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(enity.getMsg());
                    onPageFailed(refresh);
                }
            }
        }, maps);

    }

    /**
     * Binds one visit record: the event tag, remark and time as text, plus a row of thumbnails
     * built from the comma-separated img field.
     */
    public class VisitRecordAdapter extends BaseQuickAdapter<VisitRecordEntity.ResultBeanX.ResultBean, BaseViewHolder> {
        public VisitRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, VisitRecordEntity.ResultBeanX.ResultBean item) {
            // The remark gets two leading spaces as an indent. Its view is hidden when StringUtils.isEmpty holds
            // for the remark.
            helper.setText(R.id.tv_tag, item.getVisitEvent()).setText(R.id.tv_remark, "  " + item.getRemark())
                    .setText(R.id.tv_date, item.getVisitTime());
            TextView tv = helper.getView(R.id.tv_remark);
            if (StringUtils.isEmpty(item.getRemark()))
                tv.setVisibility(View.GONE);
            else
                tv.setVisibility(View.VISIBLE);

            LinearLayout hlView = helper.getView(R.id.ll_images);
            // img is a comma-separated list. When StringUtils.isEmpty holds for its first entry, the image row is
            // hidden. Otherwise entries for which StringUtils.isEmpty holds are skipped.
            String[] ids = item.getImg().split(",");

            // Rows are recycled, so the thumbnails and visibility left by an earlier item are
            // reset first; without this, images from another record would stay in the row.
            hlView.removeAllViews();
            hlView.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(ids[0])) {
                hlView.setVisibility(View.GONE);
            } else
                for (int i = 0; i < ids.length; i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each thumbnail gets equal width and height from ConvertUtils.dp2px(86) and is
                    // center-cropped.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(86), ConvertUtils.dp2px(86)));
                    if (!StringUtils.isEmpty(ids[i])) {
                        // Each non-empty entry is handed to Picasso as a load path, and only then
                        // is its view added; for example, "a,,b" yields two thumbnails.
                        Picasso.get()
                                .load(ids[i])
                                .into(imageView);
                        hlView.addView(imageView);
                    }
                }
        }
    }

    /** A failed page: the spinner stops; a refresh switches load-more back on, a load-more steps
     * its page back and offers a retry. */
    private void onPageFailed(boolean refresh) {
        // A failed refresh keeps the rows already shown; only the spinner and the load-more state
        // are reset.
        if (refresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            // For example, load more had raised the page to 3; it goes back to 2, and the retry
            // offered by loadMoreFail raises it to 3 again.
            pageNo--;
            adapter.loadMoreFail();
        }
    }
}

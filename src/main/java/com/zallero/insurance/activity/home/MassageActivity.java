/*
 * Shows the user's messages about who viewed which item, as a paged list. init wires
 * pull-to-refresh and load-more to requestData, which asks for page currentPage with 10 items
 * under request code 100. responseData appends the parsed rows, gives the list to the adapter, and
 * shows the booth view only when no rows are loaded. Tapping a row's come_details view opens
 * BrowseActivity with that row's type and relation id. Tapping booth asks for page 1 again.
 */
package com.zallero.insurance.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.ApiPresenter;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.entity.home.MassageEntity;
import com.zallero.insurance.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = ApiPresenter.class)
public class MassageActivity extends BaseActivity<ApiPresenter> implements BaseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recuclerview)
    RecyclerView recuclerview;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.booth)
    LinearLayout booth;
    /**
     * This is a 1-based page index. Load-more raises it before requesting, and refresh and a booth
     * tap reset it to 1.
     */
    private int currentPage = 1;
    private TargetAdapter adapter;
    /**
     * After the first response this is the same list the adapter shows, because setNewData
     * receives it directly.
     */
    private ArrayList<MassageEntity.DataBean.DataListBean> dataList;

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("我的消息");
        dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recuclerview.setLayoutManager(manager);
        adapter = new TargetAdapter(R.layout.massage_recy);
        adapter.addData(dataList);
        recuclerview.setAdapter(adapter);
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage++;
                requestData();
            }
        });
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // dataList is the list handed to setNewData, so clearing it and notifying the
                // adapter blanks the screen before page 1 reloads.
                dataList.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                requestData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.booth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.booth:
                // booth is shown only when a response left dataList empty, so no rows need
                // clearing before page 1 is requested again.
                currentPage = 1;
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_massage;
    }

    @Override
    protected void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "10");
        getPresenter().requestData(LoginApi.HomeUrls.messagesUrl, params, 100);
    }

    public class TargetAdapter extends BaseQuickAdapter<MassageEntity.DataBean.DataListBean, BaseViewHolder> {

        public TargetAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MassageEntity.DataBean.DataListBean item) {
            TextView title = (TextView) holder.getView(R.id.title);
            // Through font tags, the reader name is shown in gray and the rest of the line in
            // black.
            title.setText(Html.fromHtml("<font color='gray'>" + item.getReaderName() + " </font><font color= 'black'>查看了 " + item.getRelationName()+"</font>"));
            holder.setText(R.id.tiem_text, DateTimeUtils.formatTimestamp(item.getAccessTime() + ""));
            item.getType();
            // A new listener is set on each bind, so a recycled row always opens the item it
            // currently shows.
            holder.getView(R.id.come_details).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MassageActivity.this, BrowseActivity.class);
                    // These extras use the keys "type" and "pantheon" that BrowseActivity reads in
                    // init.
                    intent.putExtra("type", item.getType());
                    intent.putExtra("pantheon", item.getRelationId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void responseData(String response, int requestCode) {
        if (requestCode == 100) {
            LogUtils.e(response);
            // The reply must parse into MassageEntity with a non-null data object, because the
            // getters are chained without checks.
            MassageEntity massageEntity = new Gson().fromJson(response, MassageEntity.class);
            List<MassageEntity.DataBean.DataListBean> data = massageEntity.getData().getDataList();
            dataList.addAll(data);
            adapter.setNewData(dataList);

            // Checked after appending, so booth stays hidden as long as any page has returned
            // rows.
            if (dataList.size() == 0) {
                booth.setVisibility(View.VISIBLE);
            } else {
                booth.setVisibility(View.GONE);

            }

        }
        // Whatever the request code, finishLoadMore() and finishRefresh() are always called on the
        // refresh layout.
        smartLayout.finishLoadMore();
        smartLayout.finishRefresh();

    }
}

/*
 * Shows a paged, three-column grid of list entries fetched from the server, with pull-to-refresh
 * and load-more. initData posts currentPage and a fixed page size of 12. On a successful response
 * it either replaces the adapter data (refresh) or appends to it (load-more), then tells the
 * adapter whether more pages can follow. currentPage is shared state: refresh and onStart reset it
 * to 1, load-more raises it before the request, and a failed load-more lowers it again. Tapping an
 * entry opens HBDetailctivity with the entry's fields as extras, and a date picker built in
 * bindView is shown from tv_edit.
 */
package com.zallero.insurance.activity.hb;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import c.k.a.a.d_2;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.entity.HBListEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HBListActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Page number sent with the next request. It starts at 1 and is stepped back by one when a
     * load-more request fails.
     */
    int currentPage = 1;
    /**
     * Created in bindView. The network callback and all the listeners act on this one instance.
     */
    MyHBdAdapter adapter;
    LinearLayout linearLayout;
    /**
     * Built once by showDatePicker during bindView, and only shown from the tv_edit click.
     */
    private TimePickerView pickerView;

    /**
     * When isRefresh is true, the callback replaces the data and stops the refresh spinner. When
     * it is false, the callback appends the data and reports load-more status.
     */
    private void initData(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage+"");
        // This page size must agree with the 12 used in the response checks. For example, 12
        // returned items means another page may exist, while 7 means the list has ended.
        params.put("pageSize", "12");
        HttpRequester httpRequester = new HttpRequester();
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                swipeLayout.setRefreshing(false);
                // Only load-more raises currentPage before the request, so only that case lowers
                // it. For example, a failed load of page 3 leaves currentPage at 2, and the next
                // scroll asks for page 3 again.
                if (!isRefresh) {
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("CommissionRecord", response);
                HBListEntity entity = JSON.parseObject(response, HBListEntity.class);
                // Only code 10000 counts as success. Any other code shows the server message and
                // is handled like a network error.
                if (entity.getCode() == 10000) {
                    List<HBListEntity.DataBean.DataListBean> dataList = entity.getData().getDataList();
                    if (dataList != null && dataList.size() >= 1) {
                        if (isRefresh) {
                            adapter.setNewData(dataList);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else if (dataList.size() > 0) {
                            adapter.addData(dataList);
                        }
                        // A short first page, such as 5 items on page 1, ends loading with true,
                        // which hides the load-more footer in BaseQuickAdapter. A short later page
                        // ends with the footer's end view. A full page of 12 lets the next
                        // load-more fire.
                        if (currentPage == 1 && dataList.size() < 12) {

                            adapter.loadMoreEnd(true);
                        } else if (dataList.size() < 12) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // A null or empty list installs the empty layout as the adapter's empty
                        // view, inflated against the recycler's parent without being attached.
                        View view = getLayoutInflater().inflate(
                                R.layout.empty_commission, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(view);
                        // Checks the data already held, so an empty later page does not disable
                        // refresh while earlier pages are on screen.
                        if (adapter.getData().size() < 1) {
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (isRefresh) {
                            adapter.setNewData(null);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        }
                        // Every empty page ends load-more, whether it came from a refresh or a
                        // scroll.
                        adapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                    swipeLayout.setRefreshing(false);
                    if (!isRefresh) {
                        currentPage--;
                        adapter.loadMoreFail();
                    }
                }
            }
        };
        // Posted as JSON to the list endpoint. The callback above runs when the response or the
        // error arrives.
        httpRequester.doPostJson(LoginApi.InsuranceUrls.congratsListUrl, stringCallback,params);
    }


    /**
     * Prepares the picker but does not show it. The range runs from the start of 1940 to the
     * current moment and opens on now. The chosen date is written to tv_edit in yyyy-MM form, a
     * four-digit year and a two-digit month.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so 0 here is the first month of the year.
        startDate.set(1940, 0, 1);
        Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);
        endDate.setTime(date);
        // The setType array enables only the first two columns, year and month, so day and time
        // are never picked.
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM"));
                tvEdit.setText(time);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCyclic(false)
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setContentTextSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setSubCalSize(18)
                .setTextColorCenter(getResources().getColor(R.color.colorAccentNew))
                .build();
    }

    /**
     * Runs the base setup first, then configures the title, the grid, the listeners and the
     * picker. The first data load happens in onStart, not here.
     */
    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("预收贺报");
        tvEdit.setVisibility(View.GONE);
        // Three items per row in a grid, despite the variable name.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new MyHBdAdapter(R.layout.item_hb_list);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast back to the list entry type. The like list travels as a JSON
                // string because it is passed as a text extra.
                HBListEntity.DataBean.DataListBean teamBean = (HBListEntity.DataBean.DataListBean) adapter.getItem(position);
                ActivityUtils.startActivity(new Intent(activity,HBDetailctivity.class)
                        .putExtra("id",teamBean.getId())
                        .putExtra("url",teamBean.getUrl())
                        .putExtra("count",teamBean.getCount())
                        .putExtra("time",teamBean.getTime())
                        .putExtra("name",teamBean.getName())
                        .putExtra("isLike",teamBean.getIsLikes())
                        .putExtra("list", JSON.toJSONString(teamBean.getLikeList())
                        ));

            }
        });
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and switches off load-more while it runs, so a
                // scroll cannot start a second request against the reset page number.
                // initData(true) switches load-more back on.
                currentPage = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, and initData's failure paths undo this.
                currentPage++;
                initData(false);
            }
        }, recycler);
        adapter.openLoadAnimation(2);
        showDatePicker();
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentPage = 1;
        initData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_hb;
    }

    /**
     * No presenter is used here, because requests go straight through HttpRequester.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Binds each entry to a grid cell: the image (only when a URL is present), the time, and the
     * like count followed by a fixed label.
     */
    public class MyHBdAdapter extends BaseQuickAdapter<HBListEntity.DataBean.DataListBean, BaseViewHolder> {


        public MyHBdAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, HBListEntity.DataBean.DataListBean item) {
            if (!StringUtils.isEmpty(item.getUrl())) {
                // Skipped when the url is null or empty, as StringUtils.isEmpty treats both cases
                // the same way.
                d_2.d().h(item.getUrl()).g(holder.getView(R.id.iv_image));
            }

            holder.setText(R.id.tv_date, item.getTime());
            holder.setText(R.id.tv_desc, item.getCount() + "人点赞");
        }
    }

    /**
     * Reached through HBListActivity_ViewBinding. The view id picks the action: back closes the
     * screen, and tv_edit shows the picker built in bindView.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                pickerView.show();
                break;
        }
    }
}

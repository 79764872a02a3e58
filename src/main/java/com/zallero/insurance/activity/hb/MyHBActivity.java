/*
 * Shows a paged list of entries from InsuranceUrls.congratsMyListUrl in a three-column grid,
 * twelve per page. The shared page counter drives every request. onStart and pull-to-refresh reset
 * it to 1 and call initData(true). The adapter's load-more listener increments it and calls
 * initData(false), and a failed load-more steps it back. initData relies on presenter11, adapter
 * and swipeLayout, which bindView sets up, so bindView must run before the first onStart. Tapping
 * a cell opens HBDetailctivity with the row's fields as extras, and each cell's delete control
 * posts the id and reloads from page 1.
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

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi.InsuranceUrls;
import com.zallero.insurance.entity.MYHBEntity;
import com.zallero.insurance.utils.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的贺报
 */

public class MyHBActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Created in bindView and shared by initData, the delete callback in each cell and the
     * listeners registered in bindView.
     */
    MyHBdAdapter adapter;
    LinearLayout linearLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Built once by showTimePicker during bindView; onViewClicked only shows it.
     */
    private TimePickerView timePicker;
    /**
     * The single requester used for both the list and the delete posts; created in bindView.
     */
    private HttpRequester presenter11;

    /**
     * 1-based page number sent as currentPage. onStart, pull-to-refresh and a delete reply reset
     * it to 1. Load-more increments it before the request, and the error paths of a load-more
     * decrement it so a retry asks for the same page again.
     */
    int page = 1;
    /**
     * isRefresh true means the reply replaces the adapter's rows and ends the spinner; false means
     * the rows are appended after a load-more. Example: a refresh answered with 12 rows calls
     * loadMoreComplete, so scrolling to the end can request page 2.
     */
    private void initData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", page + "");
        map.put("pageSize", 12 + "");
        presenter11.doPostJson(InsuranceUrls.congratsMyListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure always stops the spinner. Only a load-more rolls back page and
                // marks the footer as failed, so the adapter's retry asks for the same page.
                LogUtils.d(e.getMessage());
                swipeLayout.setRefreshing(false);
                if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("CommissionRecord", response);
                MYHBEntity entity = JSON.parseObject(response, MYHBEntity.class);
                // Code 10000 is handled as success. Any other code shows msg as a toast and is
                // then handled like a network error.
                if (entity.getCode() == 10000) {
                    List<MYHBEntity.DataBean.DataListBean> dataList = entity.getData().getDataList();
                    // An empty page sets the empty view and stops load-more. If the adapter also
                    // holds no rows, pull-to-refresh is turned off until a refresh brings rows,
                    // and the list gets a white background. A refresh clears the existing rows; a load-more leaves them.
                    if (dataList == null || dataList.size() < 1) {
                        View emptyview = getLayoutInflater().inflate(R.layout.empty_commission, (ViewGroup) (recycler.getParent()), false);
                        adapter.setEmptyView(emptyview);
                        if (adapter.getData().size() < 1) {
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (isRefresh) {
                            adapter.setNewData(null);
                            swipeLayout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    // A refresh with rows replaces the list and re-enables load-more, which the
                    // refresh and delete paths turned off. It also turns swipe-refresh back on in
                    // case an earlier empty reply disabled it.
                    if (isRefresh) {
                        adapter.setNewData(dataList);
                        adapter.setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                    } else {
                        if (dataList.size() > 0) {
                            adapter.addData(dataList);
                        }
                    }
                    // A page shorter than 12 means there is nothing more to load. On page 1 the
                    // footer is hidden entirely; on later pages the end footer shows. A full page
                    // keeps load-more armed. Example: page 3 returning 5 rows calls loadMoreEnd().
                    if (page == 1 && dataList.size() < 12) {
                        adapter.loadMoreEnd(true);
                    } else {
                        if (dataList.size() < 12) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }else {
                    // For a non-success code the server message is shown and the spinner stops,
                    // and a load-more undoes its page increment as in onError.
                    ToastUtils.showShort(entity.getMsg());
                    swipeLayout.setRefreshing(false);
                    if (!isRefresh) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    /**
     * Fills item_hb_my with each row's image, time and like count, and wires the row's delete
     * control. As an inner class it reaches the activity's presenter11, page, swipeLayout and
     * initData.
     */
    public class MyHBdAdapter extends BaseQuickAdapter<MYHBEntity.DataBean.DataListBean, BaseViewHolder> {

        public MyHBdAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MYHBEntity.DataBean.DataListBean item) {
            // The image is requested only when StringUtils.isEmpty returns false for the url; otherwise the
            // recycled cell's old picture is cleared.
            if (!StringUtils.isEmpty(item.getUrl())) {
                ImageLoader.loadSlimImage(activity,item.getUrl(),helper.getView(R.id.iv_image));
            } else {
                ((ImageView) helper.getView(R.id.iv_image)).setImageDrawable(null);
            }
            helper.setText(R.id.tv_date,item.getTime());
            // Shows the like count followed by a fixed suffix.
            helper.setText(R.id.tv_desc,item.getCount()+"人点赞");
            // The listener is replaced on every bind, so a recycled cell always deletes the item
            // it currently shows.
            helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", item.getId() + "");
                    // Only the id is posted. Any reply, whatever its code, reloads from page 1
                    // with load-more paused, the same steps as pull-to-refresh. A failed request
                    // changes nothing on screen.
                    presenter11.doPostJson(InsuranceUrls.congratsDelUrl, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }
                        @Override
                        public void onResponse(String response) {
                            page = 1;
                            swipeLayout.setRefreshing(true);
                            adapter.setEnableLoadMore(false);
                            initData(true);
                        }
                    }, map);
                }
            });
        }
    }

    /**
     * Builds the picker but does not show it. It offers only year and month columns, covers the
     * range from the start of 1940 up to the current moment, and opens on today. Calendar months
     * are zero-based, so set(1940, 0, 1) is the first month.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1940, 0, 1);
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        selectedDate.setTime(date);
        endDate.setTime(date);
        // The chosen date is formatted as yyyy-MM and only written into tv_edit; this callback
        // does not request the list again.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                String string = TimeUtils.date2String(date, simpleDateFormat);
                tvEdit.setText(string);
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

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("我的贺报");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so month+1 is the calendar month. For example, MONTH 8
        // gives -09 and MONTH 10 gives -11.
        int month = calendar.get(Calendar.MONTH);
        presenter11 = new HttpRequester();
        // yyyy-MM, month padded to two digits
        tvEdit.setText(year+"-"+(month+1<10?"0":"")+(month+1));
        tvEdit.setTextColor(getResources().getColor(R.color.colorAccentNew));
        // Three cells per row.
        recycler.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new MyHBdAdapter(R.layout.item_hb_my);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MYHBEntity.DataBean.DataListBean mDataListBean = (MYHBEntity.DataBean.DataListBean) adapter.getItem(position);
                // The detail screen gets the row's fields as extras, with the like list passed as
                // a fastjson JSON string under "list".
                ActivityUtils.startActivity(
                        new Intent(activity, HBDetailctivity.class)
                                .putExtra("id", mDataListBean.getId())
                                .putExtra("url", mDataListBean.getUrl())
                                .putExtra("count",mDataListBean.getCount() )
                                .putExtra("time", mDataListBean.getTime())
                                .putExtra("name", mDataListBean.getName())
                                .putExtra("isLike", mDataListBean.getIsLikes())
                                .putExtra("list", JSON.toJSONString(mDataListBean.getLikeList()))
                );
            }
        });

        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Load-more is paused so it cannot fire while page 1 is being fetched; initData(true)
        // re-enables it once rows arrive.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });

        // The counter is bumped before the request, and initData undoes it if the load fails.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData(false);
            }
        }, recycler);
        // onViewClicked calls timePicker.show() on tv_edit clicks, so the picker has to be built
        // here.
        showTimePicker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_hb;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs each time the screen becomes visible, including on return from another screen.
        // It re-fetches page 1 and replaces every row loaded so far.
        page = 1;
        initData(true);
    }
    @OnClick({R.id.iv_back,  R.id.tv_edit})
    public void onViewClicked(View view) {
        // Back finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                timePicker.show();
                break;
        }
    }
}

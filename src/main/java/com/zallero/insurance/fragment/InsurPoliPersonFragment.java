/*
 * Shows a paged list of orders filtered by a type code, fetched ten per page through
 * PostRequestHelper.postWithProposalCode at the order-list URL. initView sets up the adapter, row
 * taps, load-more and pull-to-refresh. It adds a horizontal header of tabs when surrenderList has
 * items, maps type "40" and "20" to "4001" and "2001", then loads page one. loadData and both
 * inner adapters share type, pageNo and surrenderList: tapping a header tab rewrites type, resets
 * pageNo and reloads. Each row shows an order with a status icon and a contact button that offers
 * to call the row's getTbrMobile number.
 */
package com.zallero.insurance.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.InsurDetailActivity;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.InsurPersonList;
import com.zallero.insurance.entity.InsurPersonStateEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class InsurPoliPersonFragment extends XFragment {
    /**
     * Sent as the "type" parameter. It is set by the constructor, remapped once in initView, and
     * replaced by the code of any tab tapped in the header.
     */
    String type;
    /**
     * Must be set through setSurrenderList before initView runs, because initView decides then
     * whether to build the header.
     */
    private List<InsurPersonStateEntity.ResultBean.SurrenderBean> surrenderList;
    int pageNo = 1;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    InsurPoliPersonAdapter adapter;
    AppApi httpApi;

    public InsurPoliPersonFragment() {
    }

    /**
     * type is kept only in this field; no arguments bundle is set here.
     */
    @SuppressLint("ValidFragment")
    public InsurPoliPersonFragment(String type) {
        this.type = type;
    }

    /**
     * The list is stored as given, so the setCheck calls made later change the caller's items.
     */
    public void setSurrenderList(List<InsurPersonStateEntity.ResultBean.SurrenderBean> surrenderList) {
        this.surrenderList = surrenderList;
    }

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
        httpApi = new AppApi();
        adapter = new InsurPoliPersonAdapter(R.layout.item_insur_poli_person);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order id is sent as a string, together with which=1 and the apply date.
                // Unlike the policy list, every row opens details whatever its status.
                InsurPersonList.ResultBean resultBean = (InsurPersonList.ResultBean) adapter.getItem(position);
                ActivityUtils.startActivity(new Intent(getActivity(), InsurDetailActivity.class)
                        .putExtra("insureId", resultBean.getOrderId() + "")
                        .putExtra("which",1)
                        .putExtra("applyDate",  resultBean.getApplyDate()));

            }
        });
        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // pageNo moves forward before the request; onError steps it back if the page
                // fails.
                pageNo++;
                loadData(false);
            }
        }, mRecyclerView);
        //缩放效果
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // 下拉刷新
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more stays off while page 1 loads. A refresh reply with rows, an error and
                // a non-200 reply each turn it back on.
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });

        // With a null or empty tab list no header is added, and the list starts right at the first
        // order.
        if (surrenderList != null && surrenderList.size() > 0) {
            // 头部
            View headView = getLayoutInflater().inflate(R.layout.head_que_tag, null);
            final RecyclerView recyclerView1 = (RecyclerView) headView.findViewById(R.id.recycler);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(OrientationHelper.HORIZONTAL);
            recyclerView1.setLayoutManager(manager);

            for (int i = 0; i < surrenderList.size(); i++) {
                // Every tab is unchecked and then the first is checked, so the header opens with
                // the first tab highlighted.
                surrenderList.get(i).setCheck(false);
            }
            surrenderList.get(0).setCheck(true);
            BaseQuickAdapter adapter1 = new HeadTypeAdapter(R.layout.tv2);
            // The header adapter holds the same list object as surrenderList, so the flags changed
            // by HeadTypeAdapter's clicks are the ones it draws.
            List<InsurPersonStateEntity.ResultBean.SurrenderBean> list = surrenderList;
            adapter1.setNewData(list);
            recyclerView1.setAdapter(adapter1);
            adapter.addHeaderView(headView);
        }

        // Only "40" and "20" are remapped, and only here, before the first request. Other values,
        // and codes later taken from tabs, are sent as they are.
        if ("40".equals(type)) {
            type = "4001";
        } else if ("20".equals(type)) {
            type = "2001";
        }
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        Map<String, String> map = new HashMap<>();
        // type + "" sends the field as a string. A pageSize of 10 is the full-page threshold
        // checked in onResponse, and param is sent empty.
        map.put("type", type + "");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("param", "");
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.orderListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error is logged and the spinner stops; a failed page keeps its number.
                LogUtils.e(e.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                if (refresh) {
                    // On refresh, load-more is turned back on, undoing onRefresh's switch-off so
                    // paging can resume.
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.json(response);
                // The reply is parsed with Gson, and only code 200 counts as success.
                InsurPersonList entity = new Gson().fromJson(response, InsurPersonList.class);
                if (entity.getCode() == 200) {
                    List<InsurPersonList.ResultBean> resultBeanList = entity.getResult();
                    // On refresh, an empty result stops the spinner, clears the rows shown before
                    // and shows the no-data view. So switching from a tab with orders to one
                    // without leaves no old rows behind. On load-more it ends paging.
                    if (resultBeanList == null || resultBeanList.size() < 1) {
                        if (!refresh) {
                            adapter.loadMoreEnd();
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            adapter.setNewData(resultBeanList);
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {//有数据
                        // Hides the no-data view that an earlier empty refresh may have shown, for
                        // example on another tab.
                        ll_no_data.setVisibility(View.GONE);
                        if (refresh) {
                            adapter.setNewData(resultBeanList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else if (resultBeanList.size() > 0) {
                            adapter.addData(resultBeanList);
                        }
                        //设置显示加载更多
                        if (pageNo == 1 && resultBeanList.size() < 10) {
                            // Example: page 1 with 4 rows ends paging with the end footer hidden.
                            // Page 2 with 4 rows ends it with the footer shown. A full 10 rows
                            // calls loadMoreComplete, so the next scroll to the bottom asks for
                            // the next page.
                            adapter.loadMoreEnd(true);
                        } else if (resultBeanList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // On load-more only the toast and the spinner change here; pageNo keeps the
                    // value set before the request.
                    ToastUtils.showShort(entity.getMsg());
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (refresh) {
                        adapter.setEnableLoadMore(true);
                    }
                }
            }
        }, map);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    /**
     * Fills each order row with the name, the premium prefixed with ¥, and the applicant, mobile
     * and apply-date texts under fixed labels. It then picks a status icon and wires the contact
     * button.
     */
    public class InsurPoliPersonAdapter extends BaseQuickAdapter<InsurPersonList.ResultBean, BaseViewHolder> {

        public InsurPoliPersonAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final InsurPersonList.ResultBean item) {
            helper.setText(R.id.tv_name, item.getInsName());
            helper.setText(R.id.tv_money, "¥" + item.getPrem());
            helper.setText(R.id.tv_insur_person, "投保人：" + item.getTbrName());
            helper.setText(R.id.tv_insur_number, "手机号：" + item.getTbrMobile());
            helper.setText(R.id.tv_insur_date, "投保时间：" + item.getApplyDate());
            ImageView imageView = helper.getView(R.id.iv_state);
            // Only statuses "10", "20" and "40" set an icon; any other value leaves the image as
            // it was.
            switch (item.getStatus()) {
                case "10":
                    imageView.setImageResource(R.mipmap.icon_insur_dsx);
                    break;
                case "20":
                    imageView.setImageResource(R.mipmap.icon_yishengxiao);
                    break;
                case "40":
                    imageView.setImageResource(R.mipmap.icon_insur_ytb);
                    break;
            }

            // The listener is set on every bind and captures this row's item, so the dialog shows
            // the number of the row that was tapped.
            helper.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog(item.getTbrMobile());
                }
            });
        }

        /**
         * Builds a confirm dialog with the number as its message: the positive button tries to
         * call and the negative one only dismisses.
         */
        private void showCallDialog(final String phone) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
            normalDialog.setTitle("拨打电话");
            normalDialog.setMessage(phone);
            normalDialog.setPositiveButton("呼叫",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //动态申请权限
                            if (ContextCompat.checkSelfPermission(mContext,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                //申请CALL_PHONE权限
                                ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        1);
                                // Without CALL_PHONE granted, it asks the top activity to request
                                // the permission with request code 1 and returns without calling,
                                // leaving the dialog open.
                                return;
                            }
                            // Reached only with the permission granted: it places the call, then
                            // closes the dialog.
                            PhoneUtils.call(phone);
                            dialog.dismiss();
                        }
                    });
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // 显示
            normalDialog.show();
        }
    }

    /**
     * Draws each header tab's name in the accent colour when checked and in another colour
     * otherwise. It also turns a tap into a reload of the order list.
     */
    public class HeadTypeAdapter extends BaseQuickAdapter<InsurPersonStateEntity.ResultBean.SurrenderBean, BaseViewHolder> {

        public HeadTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final InsurPersonStateEntity.ResultBean.SurrenderBean item) {
            helper.setText(R.id.tv, item.getName());
            if (item.isCheck()) {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.colorAccentNew));
            } else {
                helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.read_detail2));
            }

            helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every tab's flag before checking the tapped one, so exactly one tab
                    // is highlighted after the redraw.
                    for (int i = 0; i < surrenderList.size(); i++) {
                        surrenderList.get(i).setCheck(false);
                    }
                    item.setCheck(true);
                    notifyDataSetChanged();
                    pageNo = 1;
                    // The tab's code is used as the type directly, without the "40"/"20" mapping
                    // that initView applies.
                    type = item.getCode();
                    // Unlike onRefresh, this request neither starts the spinner nor switches
                    // load-more off before it is sent.
                    loadData(true);
                }
            });


        }
    }
}

/*
 * Loads one status bucket of team-entry applications from the server and shows it in a
 * pull-to-refresh list, with a different row layout per status. initView wires the RecyclerView,
 * adapter, refresh listener and row click, and then calls initData. onStart calls initData again,
 * and so does each pull. initData posts applyState to the query endpoint, tags every returned row
 * with an item type chosen from applyState, and hands the shared items list back to the adapter.
 * TMVAdapter.convert picks the binding by that item type, and for type 1 it also reads applyState
 * to tell the pending-review and rejected tabs apart. Tapping a row saves its id in
 * SharedPreferences and opens a web preview of that application.
 */
package com.zallero.insurance.activity.xsrs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zallero.insurance.utils.ImageLoader;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.TMVH5Activity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants.CustomerUrls;
import com.zallero.insurance.config.ApiConstants.EnterApplyUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.TMVEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.TMBPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One tab of the team-entry list, showing only the applications whose status equals applyState.
 * The no-arg constructor leaves applyState null; initView takes it back from the arguments.
 */
@SuppressLint("ValidFragment")
public class TMVListFragment extends XFragment {
    /**
     * Both views are filled by TMVListFragment_ViewBinding when ButterKnife binds the layout, so
     * they are null until then.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initView; initData and its callback use it, so initView must run before any load.
     */
    TMVAdapter adapter;
    int page = 1;
    /**
     * One list shared with the adapter: it is passed to the constructor and again to setNewData,
     * and it is cleared on each successful reply, so every load replaces the rows instead of
     * appending to them.
     */
    List<TMVEntity.ResultBean.ListBean> items = new ArrayList<>();
    /**
     * Status code sent to the server and used to choose the row type; TeamMembersActivity passes
     * "2" to "6".
     */
    String applyState;

    public TMVListFragment() {
    }

    /**
     * Sends one query per call with applyState as the only form field; the reply arrives later on
     * the callback, which is why the callback first checks that the fragment is still attached.
     */
    private void initData() {
        LogUtils.d(applyState);
        Map<String, String> map = new HashMap<>();
        map.put("applyState", applyState);
        PostRequestHelper.postWithProposalCode(EnterApplyUrls.queryListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged: the list keeps its previous rows and no message
                // is shown.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                // getActivity() is null once the fragment is detached; returning here keeps the
                // callback from touching views and resources of a fragment that is gone.
                if (getActivity() == null) {
                    return;
                }
                LogUtils.i(s);
                TMVEntity bean = new Gson().fromJson(s, TMVEntity.class);
                // Only code 200 changes the list; any other code shows the server's msg as a toast
                // and leaves the rows as they were.
                if (bean.getCode() == 200) {
                    // Cleared before refilling so that a refresh replaces the rows; because this
                    // is the adapter's own list, the adapter also sees it as empty until the rows
                    // are added back.
                    items.clear();
                    // Tells the adapter there is no further page, so each load is treated as the
                    // whole list.
                    adapter.loadMoreEnd();
                    String userType = bean.getResult().getUserType();
                    // Saved under "userType" on every successful load, overwriting the earlier
                    // value.
                    SPUtils.getInstance().put("userType", userType);
                    List<TMVEntity.ResultBean.ListBean> list = bean.getResult().getList();
                    // A null or empty list goes to the else branch, which sets up the empty view
                    // instead of adding rows.
                    if (list != null && bean.getResult().getList().size() >= 1) {
                            // The item type chosen here selects the row layout in TMVAdapter: "5"
                            // gives 2, "6" gives 3, "2" gives 4, and anything else, including "3",
                            // "4" and null, gives 1. For example, three rows returned on the "6"
                            // tab become three items of type 3, each drawn with item_tmv3.
                            if ("5".equals(applyState)) {
                                for (int i = 0; i < bean.getResult().getList().size(); i++) {
                                    TMVEntity.ResultBean.ListBean listBean = bean.getResult().getList().get(i);
                                    listBean.setItemType(2);
                                    items.add(listBean);
                                }
                            } else if ("6".equals(applyState)) {
                                for (int i = 0; i < bean.getResult().getList().size(); i++) {
                                    TMVEntity.ResultBean.ListBean listBean = bean.getResult().getList().get(i);
                                    listBean.setItemType(3);
                                    items.add(listBean);
                                }
                            } else if ("2".equals(applyState)) {
                                for (int i = 0; i < bean.getResult().getList().size(); i++) {
                                    TMVEntity.ResultBean.ListBean listBean = bean.getResult().getList().get(i);
                                    listBean.setItemType(4);
                                    items.add(listBean);
                                }
                            } else {
                                for (int i = 0; i < bean.getResult().getList().size(); i++) {
                                    TMVEntity.ResultBean.ListBean listBean = bean.getResult().getList().get(i);
                                    listBean.setItemType(1);
                                    items.add(listBean);
                                }
                            }

                    }else {
                        // Inflated against the RecyclerView's parent for layout params but not
                        // attached; the adapter shows it once it has no rows.
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // getData() is the items list cleared above, so this is true whenever the
                        // reply's list was empty.
                        if(adapter.getData().size()<1){
                        // Nothing in this class turns pull-to-refresh back on, so after an empty
                        // reply only onStart reloads this tab.
                        mSwipeRefreshLayout.setEnabled(false);//不可用，下拉不显示
                        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));

                        }
                    }
                    // Called even when items is empty, which redraws the list and lets the empty
                    // view appear.
                    adapter.setNewData(items);
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }

            }
        }, map);
        // This runs as soon as the request is handed off and does not wait for the callback, so
        // the spinner stops independently of when the new rows arrive.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    /**
     * No presenter: the fragment calls PostRequestHelper directly.
     */
    @Override
    public Object newP() {
        return null;
    }


    /**
     * applyState is also kept in the arguments, so that it survives the system recreating the
     * fragment.
     */
    @SuppressLint("ValidFragment")
    public TMVListFragment(String index) {
        applyState = index;
        Bundle bundle = new Bundle();
        bundle.putString("applyState", index);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        // Must be set before the first initData, which sends applyState, and before binding, since
        // convert reads it too.
        applyState = getArguments().getString("applyState");
        //垂直线性布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps items itself, so the later clear, fill and setNewData all act on the
        // same list.
        adapter = new TMVAdapter(items);
        mRecyclerView.setAdapter(adapter);
        //设置刷新颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //设置刷新监听事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });

        // Saves the tapped application's id under "applyId" and opens TMVH5Activity on the preview
        // page. The title, applyState as "code", and a URL carrying the stored token and the id
        // are all passed in the extras.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TMVEntity.ResultBean.ListBean listBean = (TMVEntity.ResultBean.ListBean) adapter.getItem(position);
                SPUtils.getInstance().put("applyId", listBean.getId() + "");
                Intent intent = new Intent(getActivity(), TMVH5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "入司信息预览");
                bundle.putString("code", applyState);
                // For example, token t1 and id 42 give appApiUrl followed by
                // intoPreview.html?token=t1&applyId=42.
                bundle.putString("url", UrlConfig.appApiUrl + "intoPreview.html?token=" + SPUtils.getInstance().getString("token") + "&applyId=" + listBean.getId());
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
            }
        });

        // First load, once the views and the adapter exist.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the fragment starts, so coming back from the preview page shows fresh
        // statuses. On first display this load follows the one started from initView.
        initData();

    }

    /**
     * Multi-type adapter whose row layout comes from the itemType set in initData. reviewNameView
     * only holds a view briefly while the review lines are hidden.
     */
    public class TMVAdapter extends BaseMultiItemQuickAdapter<TMVEntity.ResultBean.ListBean, BaseViewHolder> {
        TextView extraTextView;
        TextView reviewNameView;

        public TMVAdapter(List<TMVEntity.ResultBean.ListBean> data) {
            super(data);
            // These four types are the only ones initData assigns, one layout each.
            addItemType(1, R.layout.item_tmv);
            addItemType(2, R.layout.item_tmv2);
            addItemType(3, R.layout.item_tmv3);
            addItemType(4, R.layout.item_tmv4);
        }

        @SuppressLint("NewApi")
        @Override
        protected void convert(BaseViewHolder helper, final TMVEntity.ResultBean.ListBean item) {
            // This equals the itemType set in initData, so the tab the fragment belongs to decides
            // the branch.
            int itemViewType = helper.getItemViewType();
            switch (itemViewType) {
                case 1:
                    // Type 1 serves the "3" and "4" tabs and any other code. applyState chooses
                    // the status text and extras, and for any code other than those two only the
                    // avatar below is bound.
                    if ("3".equals(applyState)) {
                        helper.setText(R.id.tv_states, "待审核");
                        helper.setText(R.id.tv_name, item.getBrokerName())
                                .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                                .setText(R.id.tv_years, item.getCreateTime())
                                .setText(R.id.tv_qrr, "确认人：" + item.getConfirmName())
                                .setText(R.id.tv_qrd, "确认时间：" + item.getConfirmTime());
                        // The explicit false matters because row views are recycled and may still
                        // show the badge from an earlier item.
                        if ("3".equals(item.getBrokerType())) {
                            helper.setVisible(R.id.iv_thrid, true);
                        } else {
                            helper.setVisible(R.id.iv_thrid, false);
                        }
                    } else if ("4".equals(applyState)) {
                        helper.setText(R.id.tv_states, "未通过");
                        // Rejected rows get red status text with an icon on its right, 10 px from
                        // the text; tapping the status opens TMBPopup with this row's reason.
                        TextView textView = (TextView) helper.getView(R.id.tv_states);
                        textView.setTextColor(getActivity().getResources().getColor(R.color.red));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.icon_tmv_wtg), null);
                        textView.setCompoundDrawablePadding(10);
                        helper.setText(R.id.tv_name, item.getBrokerName())
                                .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                                .setText(R.id.tv_years, item.getCreateTime())
                                .setText(R.id.tv_qrr, "确认人：" + item.getConfirmName())
                                .setText(R.id.tv_qrd, "确认时间：" + item.getConfirmTime());
                        // With no reviewer name, both review lines are hidden; the else branch
                        // makes them visible again because a recycled view may have been hidden by
                        // an earlier row.
                        if (StringUtils.isEmpty(item.getReviewName())) {
                            reviewNameView =helper.getView(R.id.tv_shr);
                            reviewNameView.setVisibility(View.GONE);
                            reviewNameView =helper.getView(R.id.tv_sht);
                            reviewNameView.setVisibility(View.GONE);
                        } else {
                            helper.setVisible(R.id.tv_shr, true);
                            helper.setVisible(R.id.tv_sht, true);
                            helper.setText(R.id.tv_shr, "审核人：" + item.getReviewName())
                                    .setText(R.id.tv_sht, "审核时间：" + item.getReviewTime());
                        }
                        // Read once while binding, so the popup shows the reason the row had when
                        // it was last bound.
                        String reason=item.getReason();
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Built on the top activity rather than the fragment's, and a tap
                                // outside does not close it.
                                TMBPopup advertisePopup = new TMBPopup(ActivityUtils.getTopActivity(), reason);
                                advertisePopup.setOutSideDismiss(false)
                                        .showPopupWindow();
                            }
                        });
                    }
                    // With no head image, the pending or shown Glide load is cleared so that a
                    // recycled view does not keep the previous row's picture.
                    if (!StringUtils.isEmpty(item.getHeadImg())) {
                        ImageLoader.getInstance().load(item.getHeadImg())
                                .radius(200f).into(helper.getView(R.id.iv_headimage));
                    } else {
                        ImageView headImage = helper.getView(R.id.iv_headimage);
                        Glide.with(headImage).clear(headImage);
                    }
                    break;
                case 2:
                    // Pending-signing rows show the inviter, confirm and review details together
                    // with a fixed status label.
                    helper.setText(R.id.tv_name, item.getBrokerName())
                            .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                            .setText(R.id.tv_years, item.getCreateTime())
                            .setText(R.id.tv_qrr, "确认人：" + item.getConfirmName())
                            .setText(R.id.tv_qrd, "确认时间：" + item.getConfirmTime())
                            .setText(R.id.tv_shr, "审核人：" + item.getReviewName())
                            .setText(R.id.tv_states, "待签约")
                            .setText(R.id.tv_sht, "审核时间：" + item.getReviewTime());
                    if (!StringUtils.isEmpty(item.getHeadImg())) {
                        ImageLoader.getInstance().load(item.getHeadImg())
                                .radius(200f).into(helper.getView(R.id.iv_headimage));
                    } else {
                        ImageView headImage = helper.getView(R.id.iv_headimage);
                        Glide.with(headImage).clear(headImage);
                    }
                    break;
                case 3:
                    helper.setText(R.id.tv_name, item.getBrokerName())
                            .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                            .setText(R.id.tv_years, item.getCreateTime())
                            .setText(R.id.tv_qrr, "确认人：" + item.getConfirmName())
                            .setText(R.id.tv_qrd, "确认时间：" + item.getConfirmTime())
                            .setText(R.id.tv_shr, "审核人：" + item.getReviewName())
                            .setText(R.id.tv_sht, "审核时间：" + item.getReviewTime())
                            .setText(R.id.tv_states, "已签约")
                            .setText(R.id.tv_qyt, "签约时间：" + item.getReviewTime());
                    if (!StringUtils.isEmpty(item.getHeadImg())) {
                        ImageLoader.getInstance().load(item.getHeadImg())
                                .radius(200f).into(helper.getView(R.id.iv_headimage));
                    } else {
                        ImageView headImage = helper.getView(R.id.iv_headimage);
                        Glide.with(headImage).clear(headImage);
                    }
                    // Signed rows get a contract button with a rounded accent background of radius
                    // 40; it is made visible on every bind.
                    TextView button = helper.getView(R.id.tv_hetong);
                    button.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 40));
                    helper.setVisible(R.id.tv_hetong, true);
                    helper.getView(R.id.tv_hetong).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicking posts the row's contractId to the contract view endpoint.
                            // On code 200 the reply's msg is used as the page URL for H5Activity
                            // with an empty title; otherwise msg is shown as a toast.
                            Map<String, String> map = new HashMap<>();
                            map.put("contractId", item.getContractId());
                            PostRequestHelper.postWithProposalCode(CustomerUrls.contractViewUrl, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    LogUtils.d(e.getMessage());
                                }

                                @Override
                                public void onResponse(String s) {
                                    LogUtils.i(s);
                                    JSONObject jobj = com.alibaba.fastjson.JSON.parseObject(s);
                                    int code = jobj.getIntValue("code");
                                    if (code == 200) {
                                        String msg = jobj.getString("msg");
                                        // mContext is the adapter's own context from
                                        // BaseQuickAdapter, not the fragment's activity.
                                        ActivityUtils.startActivity(new Intent(mContext, H5Activity.class)
                                                .putExtra("url", msg)
                                                .putExtra("title", "")
                                        );
                                    } else {
                                        ToastUtils.showShort(jobj.getString("msg"));
                                    }
                                }
                            }, map);
                        }
                    });

                    break;
                case 4:
                    // Pending-confirmation rows bind only the name, the inviter and the creation
                    // time, and they follow the same iv_thrid rule as type 1.
                    helper.setText(R.id.tv_states, "待确认");
                    helper.setText(R.id.tv_name, item.getBrokerName())
                            .setText(R.id.tv_tjr, "推荐人：" + item.getInviterName())
                            .setText(R.id.tv_years, item.getCreateTime());
                    if (!StringUtils.isEmpty(item.getHeadImg())) {
                        ImageLoader.getInstance().load(item.getHeadImg())
                                .radius(200f).into(helper.getView(R.id.iv_headimage));
                    } else {
                        ImageView headImage = helper.getView(R.id.iv_headimage);
                        Glide.with(headImage).clear(headImage);
                    }
                    if ("3".equals(item.getBrokerType())) {
                        helper.setVisible(R.id.iv_thrid, true);
                    } else {
                        helper.setVisible(R.id.iv_thrid, false);
                    }
                    break;
            }
        }
    }
}

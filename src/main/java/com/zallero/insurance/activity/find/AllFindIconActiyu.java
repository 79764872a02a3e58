/*
 * Shows a four-column grid of feature icons and opens the screen, login page or web page that each
 * tapped icon's url selects. SFUtils, created in init with this activity, is asked to load data on
 * first open, pull-to-refresh, retry taps and later resumes, while setData rebuilds allData from
 * the mine and default lists and refreshes the adapter, swapping the list for the placeholder when
 * input is missing. allData is the single list shared by the adapter, the span lookup and the
 * click handler, so positions index the same items in all three.
 */
package com.zallero.insurance.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.CalculatorActivity;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.hb.HBListActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.poster.PosterListActivity;
import com.zallero.insurance.activity.target.PlannedActivity;
import com.zallero.insurance.adapter.find.FunctionAdapter;
import com.zallero.insurance.adapter.find.FunctionItem;
import com.zallero.insurance.adapter.find.SFUtils;
import com.zallero.insurance.mvp.BaseView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.ApiPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.datapush.DataPushUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Destricption 全部发现功能
 */
@RequiresPresenter(presenter = ApiPresenter.class)
public class AllFindIconActiyu extends BaseActivity<ApiPresenter> implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.booth)
    LinearLayout booth;
    private SFUtils mSfUtils;
    private FunctionAdapter mFunctionAdapter;
    private List<FunctionItem> allData;
    private boolean isOne = false;

    /**
     * Reports an opened icon as its numeric id in decimal text under resourceId with request code
     * 100; responseData is empty, so the reply is not used here.
     */
    private void clickIcon(int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("resourceId", id + "");
        getPresenter().requestData(LoginApi.CommunityUrls.clickIconUrl, params, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_find_actiyu;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("全部应用");
        mSfUtils = new SFUtils(this, 1);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title items take all four columns and every other item one, so with a title at 0
                // and icons at 1 to 5, row one is the title and the icons fill four then one
                // cells. allData is assigned a few lines later, which works because this lookup
                // runs only once the grid lays out items.
                return allData.get(position).isTitle ? 4 : 1;
            }
        });
        allData = new ArrayList<>();
        // The adapter receives allData itself, so setData's in-place clear and addAll are what it
        // displays after notifyDataSetChanged.
        mFunctionAdapter = new FunctionAdapter(this, allData, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mFunctionAdapter);
        mFunctionAdapter.setOnItemListener(new FunctionAdapter.OnItemListener() {
            @Override
            public void itemLister(boolean isEdit, int postion) {
                // isEdit true goes to UseActivity without a tracking push; otherwise the item's
                // title is pushed first and its url picks the destination.
                if (isEdit) {
                    startActivity(new Intent(AllFindIconActiyu.this, UseActivity.class));
                } else {
                    DataPushUtils.makeParamsAndSendData(AllFindIconActiyu.this, allData.get(postion).getTitle());
                    // Concatenating with an empty string yields the text form of the url for the
                    // web page extra.
                    String url = "" + allData.get(postion).getUrl();
                    switch (allData.get(postion).getUrl()) {
                        case "calculator":
                            ActivityUtils.startActivity(CalculatorActivity.class);
                            break;
                        case "poster":
                            // An empty stored token counts as logged out, so the login page opens
                            // in place of the requested screen; the next two cases use the same
                            // check.
                            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                startActivity(new Intent(AllFindIconActiyu.this, PwdLoginActivity.class));
                            } else {
                                ActivityUtils.startActivity(PosterListActivity.class);
                            }
                            break;
                        case "plaza":
                            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                // Unlike the other cases, login here is started for a result with
                                // request code 1.
                                AllFindIconActiyu.this.startActivityForResult(new Intent(AllFindIconActiyu.this, PwdLoginActivity.class), 1);
                            } else {
                                ActivityUtils.startActivity(HBListActivity.class);
                            }
                            break;
                        case "target"://计划目标
                            if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                startActivity(new Intent(AllFindIconActiyu.this, PwdLoginActivity.class));
                            } else {
                                startActivity(new Intent(AllFindIconActiyu.this, PlannedActivity.class));
                            }
                            break;
                        default:
                            startActivity(new Intent(AllFindIconActiyu.this, H5Activity.class)
                                    .putExtra("url", url)
                                    .putExtra("isShare", false).putExtra("title", allData.get(postion).getTitle()));
                            // Only icons that fall through to the web page are reported with
                            // clickIcon; the named native screens are not.
                            clickIcon(allData.get(postion).getId());
                            break;
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mSfUtils.initData();
            }
        });
        // First load; onResume skips its own reload on the first resume so this request is not
        // repeated.
        mSfUtils.initData();
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void responseData(String routeUrl, int requestCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isOne is false only on the first resume after init, so the data reloads on every later
        // return to this screen, such as coming back from UseActivity or a launched feature.
        if (isOne) {
            mSfUtils.initData();
        } else {
            isOne = true;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Items are ordered as mine list, then one added entry titled 编辑, then default list, so
     * defaultList positions are shifted by mineList's size plus one. If either list is null
     * nothing is replaced, the grid is hidden and the booth view shows, where a tap asks SFUtils
     * to load again.
     */
    public void setData(List<FunctionItem> defaultList, List<FunctionItem> mineList) {
        if (mineList != null && defaultList != null) {
            allData.clear();
            allData.addAll(mineList);
            allData.add(new FunctionItem("编辑", false, "promote_icon_edit","#86c751"));
            allData.addAll(defaultList);
            mFunctionAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            refreshLayout.setVisibility(View.VISIBLE);
            booth.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            booth.setVisibility(View.VISIBLE);
            booth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSfUtils.initData();
                }
            });
        }
        // Called on both branches so the refresh indicator also stops when the lists are missing.
        refreshLayout.finishRefresh();
    }
}

/*
 * Shows a customer's dynamics entries, handed in through the constructor, in a RecyclerView and
 * opens a page in NewWebViewActivity when one is tapped. initView sets up a CusDynamicsAdapter and
 * fills it with the list, or gives it an empty view when there is nothing to show. It also
 * installs a click listener that picks a URL and title from the tapped item's type and id. Most
 * URLs also carry the brokerId stored in SPUtils.
 */
package com.zallero.insurance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.CusDynamicsAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.CustomerDetailEntity;

import java.util.List;

/** 客户详情-动态列表 */
@SuppressLint("ValidFragment")
public class CusDynamicsFragment extends XFragment {

    /**
     * Set by CusDynamicsFragment_ViewBinding from R.id.recycler and cleared again on unbind, so it
     * can only be used while the view is bound.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private int tabIndex;
    private String customerKey;
    /**
     * Set only by the three-argument constructor; the no-argument constructor leaves it null, and
     * the fragment then shows the empty view.
     */
    List<CustomerDetailEntity.ResultBean.CusDynamicBean> dynamics;
    CusDynamicsAdapter adapter;

    public CusDynamicsFragment() {
    }

    @SuppressLint("ValidFragment")
    public CusDynamicsFragment(List<CustomerDetailEntity.ResultBean.CusDynamicBean> dynamics, int tabIndex, String customerKey) {
        // The caller's list is stored as given, and initView later hands that same list to the
        // adapter.
        this.dynamics = dynamics;
        this.tabIndex = tabIndex;
        this.customerKey = customerKey;
    }

    @Override
    protected void initView() {
        // The layout manager and adapter are set before any data is added, so the rows can be laid
        // out once data arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CusDynamicsAdapter(R.layout.item_interactive_customer3);

        mRecyclerView.setAdapter(adapter);

        // A null list and an empty list both lead to the empty view; only a list with at least one
        // entry is added to the adapter.
        if (dynamics!=null&&dynamics.size()>0) {
            adapter.addData(dynamics);
        }else {
            // The parent is passed only so the layout params are resolved; attachToRoot is false
            // because the adapter places the empty view itself.
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is taken from the adapter rather than from dynamics, so it is the entry
                // that was drawn at that position.
                CustomerDetailEntity.ResultBean.CusDynamicBean item = (CustomerDetailEntity.ResultBean.CusDynamicBean) adapter.getItem(position);

                // Items for which StringUtils.isEmpty returns true on the id open nothing, whatever their type.
                if (StringUtils.isEmpty(item.getId()))return;

                // Types with no case here, such as 5, 7 or 8, match nothing and open no page.
                switch (item.getType()) {
                    case 1:

                        Intent intent = new Intent(getActivity(), NewWebViewActivity.class);

                        // insType 2 opens the team plan page and any other value opens the
                        // individual one; both pass the id as planId plus brokerId from SPUtils.getInstance().getString.
                        if (item.getInsType() == 2) {
                            //团队计划书
                            intent.putExtra("url", UrlConfig.appApiUrl+"groupBusiness.html?planId=" + item.getId() + "&platCode=Android&brokerId=" + SPUtils.getInstance().getString("brokerId"));

                        } else {
                            //非团队计划书
                            intent.putExtra("url", UrlConfig.appApiUrl+"prospresult.html?planId=" + item.getId() + "&platCode=Android&brokerId=" + SPUtils.getInstance().getString("brokerId"));

                        }
                        // Type 1 and type 9 use the item's own title; types 2, 3, 4 and 6 use
                        // fixed titles.
                        intent.putExtra("title", item.getTitle());
                        startActivity(intent);
                        break;
                    case 2:
                        // With brokerId "b1" and id "42", the URL becomes appApiUrl +
                        // "editArticle.html?brokerId=b1&articleId=42".
                        startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                                .putExtra("url", UrlConfig.appApiUrl + "editArticle.html?brokerId=" +
                                        SPUtils.getInstance().getString("brokerId") + "&articleId=" + item.getId())
                                .putExtra("title", "文章详情"));

                        break;
                    case 3:
                        if (!StringUtils.isEmpty(item.getId())){
                            // The id is not part of this URL, so every type-3 entry opens the same
                            // page.
                            String url = UrlConfig.riskApiUrl + "index.html?from=singlemessage&isappinstalled=0";

                            startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                                    .putExtra("url", url)
                                    .putExtra("title", "风险评测"));
                        }

                        break;
                    case 4:
                        // Unlike the other cases, this URL is built on riskApiUrl and carries the
                        // id plus type=app, and it sends no brokerId.
                        String url = UrlConfig.riskApiUrl + "result.html?id=" + item.getId() + "&type=app";

                        startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                                .putExtra("url", url)
                                .putExtra("title", "风险评测结果"));
                        break;
                    case 6:
                        // Sends the id, the Android platCode and the stored brokerId to the wish
                        // page.
                        String url1 = UrlConfig.appApiUrl + "wish.html?id="+item.getId()+"&platCode=Android&brokerId="+SPUtils.getInstance().getString("brokerId");
                        startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                                .putExtra("url", url1).putExtra("title","生日祝福"));
                        break;
                    case 9:
                        // Checked with StringUtils.isTrimEmpty, not StringUtils.isEmpty; the id is sent as the time parameter.
                        if (!StringUtils.isTrimEmpty(item.getId())){
                            String url2 = UrlConfig.appApiUrl+"game_easy.html?brokerId="+SPUtils.getInstance().getString("brokerId")+"&time="+item.getId();
                            Intent intent1 = new Intent(getActivity(), NewWebViewActivity.class);
                            intent1.putExtra("url",url2);
                            intent1.putExtra("title",item.getTitle());
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with CusFollowFragment, and that layout supplies the R.id.recycler
        // view.
        return R.layout.fragment_birthday_remind;
    }

    @Override
    public Object newP() {
        // Returns no presenter object.
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        // Always returns false and takes no action of its own on back.
        return false;
    }
}

/*
 * List screen on top of BaseActivity. The shared layout holds a toolbar, a swipe-refresh container
 * and a recycler, and the subclass supplies the adapter and extra setup through initOther. mPageNo
 * drives paging: pull-to-refresh resets it to 1, load-more increments it, and both then call
 * requestData. The responseData callbacks either replace the rows (page 1) or append them. A page
 * shorter than 10 rows ends load-more, and a null or empty result shows the empty view.
 */
package com.zallero.insurance.base;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.entity.HBModelEntity;
import com.zallero.insurance.widget.WrapContentLinearLayoutManager;

import java.util.List;

public abstract class BaseListActivity extends BaseActivity<CustomerPresenter> implements DataView {

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolBar)
    public androidx.appcompat.widget.Toolbar mToolBar;
    @BindView(R.id.tv_center)
    public TextView tvCenter;
    /**
     * Page number counting from 1; 1 means the rows are replaced rather than appended.
     */
    public int mPageNo = 1;

    public BaseQuickAdapter mAdapter;

    /**
     * Read after initOther, so subclasses set it there. Any value other than "vertical" gives a
     * 2-column grid.
     */
    public String orientation = "vertical";


    public abstract BaseQuickAdapter getAdapter();
    public abstract void initOther();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }




    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);

        if (mRecyclerView.getRecycledViewPool() != null) {
            // Keeps up to 10 recycled views of view type 0.
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        }


        // 下拉刷新颜色设置，可添加
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo=1;
                // Shows the spinner, which the responseData callbacks hide again.
                mSwipeRefreshLayout.setRefreshing(true);
                requestData();
            }
        });

        // 开启上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number is set before the request so the response is appended.
                mPageNo++;
                requestData();
            }
        }, mRecyclerView);

        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initOther();
        if (orientation.equals("vertical")){
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        }else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void responseData(String bean, int position) {
        Log.i("tag",bean);
        // Only position 0 is parsed, as HBModelEntity; other positions are ignored.
        switch (position) {
            case 0:
                HBModelEntity  model = new Gson().fromJson(bean, HBModelEntity.class);
                List<HBModelEntity.DataBean> mList = model.getData();

                if (mList != null && mList.size() >= 1) {
                    // Example: page 1 with 7 rows replaces the data and calls loadMoreEnd(true).
                    // Page 3 with 4 rows appends and calls loadMoreEnd(). Page 3 with 10 rows
                    // appends and calls loadMoreComplete. Page 1 with 10 or more rows touches
                    // neither.
                    if (mPageNo == 1) {
                        mAdapter.setNewData(mList);
                        if (mList.size() < 10) {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        mAdapter.addData(mList);
                        if (mList.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // A null or empty result shows the empty view and stops further loading; on
                    // page 1 it also clears the old rows and stops the spinner.
                    if (mPageNo == 1) {
                        mAdapter.setNewData(null);
                    }
                    // Inflated against the recycler's parent for layout params, but not attached
                    // to it.
                    View noBalanceView= BaseListActivity.this.getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent(),false);
                    mAdapter.setEmptyView(noBalanceView);
                    mAdapter.loadMoreEnd();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                break;
        }

    }

    @Override
    public void responseData(List<?> bean, int position) {

        // Applies the same paging rules as the String overload, to rows that arrive already
        // parsed.
        if (bean!=null&&bean.size()>=1){

            if (mPageNo == 1) {
                mAdapter.setNewData(bean);
                if (bean.size() < 10) {
                    mAdapter.loadMoreEnd(true);
                }
            } else {
                mAdapter.addData(bean);
                if (bean.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }else {
            if (mPageNo == 1) {
                mAdapter.setNewData(null);
            }
            View noBalanceView= BaseListActivity.this.getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent(),false);
            mAdapter.setEmptyView(noBalanceView);
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}

/*
 * Searches the user's insurance policies by a typed keyword and lists them page by page in a
 * RecyclerView through InsurPoliAdapter; tapping a row opens InsurDetailActivity. bindView sets up
 * the adapter and its listeners, the search button resets currentPage to 1 and calls
 * initData(true), and load-more raises currentPage and calls initData(false). currentPage and
 * searchSeq are shared by both paths, and each new search bumps searchSeq so replies to older
 * requests are ignored.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.InsurPoliAdapter;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.InsurPoliEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchInsurActivity extends XActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sear)
    ImageView ivSear;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    AppApi policyService;
    /**
     * One-based page number sent as pageNo; lowered again when a page load fails so a retry asks
     * for the same page.
     */
    int currentPage = 1;
    /**
     * Count of searches started; callbacks holding an older number return without touching the
     * list.
     */
    int searchSeq;
    int position;
    InsurPoliAdapter adapter;
    /**
     * isDel true starts a new search that replaces the list; false appends the next page. The
     * request goes through AppApi.postProfile with state, pageNo, pageSize 10 and the search text
     * as condition.
     */
    private void initData(boolean isDel) {
        AppApi policyService1 =new AppApi();
        // A page load reuses the current number, so it is dropped too when a newer search starts
        // before it returns.
        final int seq = isDel ? ++searchSeq : searchSeq;
        Map<String, String> mapDefault = new HashMap<>();
        mapDefault.put("state", "");
        mapDefault.put("pageNo", currentPage + "");
        mapDefault.put("pageSize", "10");
        mapDefault.put("condition", etContent.getText().toString());
        policyService1.postProfile(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                        if (seq != searchSeq) {
                            return;
                        }
                        // Only a failed page load is undone; a failed search keeps the current
                        // list.
                        if (!isDel) {
                            currentPage -= 1;
                            adapter.loadMoreFail();
                        }
                    }
        
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        if (seq != searchSeq) {
                            return;
                        }
                        InsurPoliEntity entity = new Gson().fromJson(response, InsurPoliEntity.class);
                        // 200 is the success code checked here; other codes show the server's
                        // message.
                        if (entity.getCode() == 200) {
                            List<InsurPoliEntity.ResultBean> result=entity.getResult();
                            if(result != null&&result.size()>=1){
                                if(isDel){
                                    adapter.setNewData(result);
                                    adapter.setEnableLoadMore(true);
        
                                }else{
                                   if (result.size()>0) {
                                        adapter.addData(result);
                                    }
                                }
        
                                // Fewer than 10 rows means the last page: page 1 hides the end
                                // footer, later pages show it. Example: 10 rows on page 2 keeps
                                // loading enabled.
                                if(currentPage==1&&result.size()<10){
                                    adapter.loadMoreEnd(true);
                                }else{
                                    if(result.size()<10){
                                        adapter.loadMoreEnd();
                                    }else{
                                        adapter.loadMoreComplete();
                                    }
                                }
                            }else{
                                // A new search with no results passes that empty or null result to
                                // setNewData, clearing the list so the empty view shows.
                                if (isDel) {
                                    adapter.setNewData(result);
                                }
                                View view = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                                adapter.setEmptyView(view);
                                if(adapter.getData().size()<1){
                                    mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                                }
                                adapter.loadMoreEnd();
                            }
                        }else{
                            ToastUtils.showShort(entity.getMsg());
                            if (!isDel) {
                                currentPage -= 1;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                }, mapDefault);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_insur;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        //适配器
        policyService = new AppApi();
        adapter = new InsurPoliAdapter(R.layout.item_insur_poli);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InsurPoliEntity.ResultBean ResultBean = (InsurPoliEntity.ResultBean) adapter.getItem(position);
                // The policy id goes as a string under "insureId", with which set to 1 and the
                // apply date.
                ActivityUtils.startActivity(new Intent(SearchInsurActivity.this, InsurDetailActivity.class)
                        .putExtra("insureId", ResultBean.getId() + "")
                        .putExtra("which", 1)
                        .putExtra("applyDate", ResultBean.getApplyDate())
                );
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Raised before the request; initData(false) lowers it again on failure.
                        currentPage+=1;
                        initData(false);
                    }
                }
                , mRecyclerView);
        adapter.openLoadAnimation(2);
    }
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Page 1 first, so the reply replaces the list.
                currentPage = 1;
                initData(true);
                break;
        }
    }
}

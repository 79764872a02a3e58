/*
 * Shows a titled list screen for combination plans and asks the presenter for its data. init sets
 * the title and a vertical RecyclerView backed by CombinationAdapter, using the
 * item_combination_project row layout. requestData sends the stored token to the presenter's
 * requestList with request code 1004. The back button finishes the activity.
 */
package com.zallero.insurance.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class CombinationProjectActivity extends BaseActivity<CustomerPresenter> implements DataView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_combination_project)
    RecyclerView rvCombinationProject;

    private CombinationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combination_project;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("组合方案");
        rvCombinationProject.setLayoutManager(new LinearLayoutManager(mContext));
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it
        // can skip re-measuring itself. With nested scrolling off, an enclosing scroll container
        // handles scrolling.
        rvCombinationProject.setHasFixedSize(true);
        rvCombinationProject.setNestedScrollingEnabled(false);
        adapter = new CombinationAdapter(R.layout.item_combination_project);
        rvCombinationProject.setAdapter(adapter);

    }

    @Override
    protected void requestData() {
        Map<String, String> paramsMap = new HashMap<>();
        // SPUtils returns an empty string when no token is stored, and that value is sent as is.
        paramsMap.put("token", SPUtils.getInstance().getString("token"));
        // requestList is the list-returning call, and 1004 tags this request for the responseData
        // overloads.
        getPresenter().requestList(ApiUrls.PageUrls.composeSpecialListPath, paramsMap, 1004);
    }

    @Override
    public void responseData(String response, int requestCode) {

    }

    @Override
    public void responseData(List<?> response, int requestCode) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The static nested adapter holds plain String items and takes its row layout as a constructor
     * argument.
     */
    static class CombinationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CombinationAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }
}

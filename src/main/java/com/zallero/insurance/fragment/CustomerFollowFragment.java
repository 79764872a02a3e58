/*
 * Loads a customer list from the server through MainApiRequests.postTokenOnlyB and shows it with a
 * CustomerFollowAdapter. Tapping a row starts CustomerDetail2Activity for a result with the row's
 * cid. If that activity returns RESULT_OK under request code 0, the list is loaded again. Each
 * response is parsed with Gson. Code 200 fills the list or shows an empty view, and any other code
 * shows the server's msg in a toast.
 */
package com.zallero.insurance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.adapter.CustomerFollowAdapter;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.CustomerFollowEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CustomerFollowFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Holds the result of the last response with code 200; each such response replaces it.
     */
    List<CustomerFollowEntity.ResultBean> results;

    MainApiRequests presenter16;
    CustomerFollowAdapter adapter;

    int pageNum = 1;

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created in initView, so initData can only run once initView has done so.
        presenter16 = new MainApiRequests();

        adapter = new CustomerFollowAdapter(R.layout.item_cutomer_follow);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerFollowEntity.ResultBean bean = (CustomerFollowEntity.ResultBean) adapter.getItem(position);

                // Request code 0 here must match the check in onActivityResult, or the list will
                // not reload on return.
                startActivityForResult(new Intent(getContext(), CustomerDetail2Activity.class).putExtra("cid", "" + bean.getCid()), 0);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.setAdapter(adapter);
        // First load, made once the adapter is attached so the callback can fill it.
        initData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            initData();
        }
    }


    private void initData() {
        presenter16.postTokenOnlyB(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Errors are only logged, so the list keeps whatever it showed before.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                CustomerFollowEntity bean = new Gson().fromJson(response, CustomerFollowEntity.class);

                if (bean.getCode() == 200) {
                    results = bean.getResult();
                    // A null or empty result shows the empty_planstatistivs view, and
                    // setNewData(null) removes the rows left from an earlier load.
                    if (results == null || results.size() < 1) {
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);

                        adapter.setEmptyView(emptyView);
                        adapter.setNewData(null);
                    } else {
                        adapter.setNewData(results);
                    }
                } else {
                    // Any code other than 200 shows the server message and leaves the adapter's
                    // data unchanged.
                    ToastUtils.showShort(bean.getMsg());
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_birthday_remind2;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

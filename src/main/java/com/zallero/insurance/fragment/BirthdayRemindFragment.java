/*
 * Lists birthday reminders from RemindDataApi in a RecyclerView and opens a birthday-greeting web
 * page for a tapped entry. initView sets up the list and adapter, creates the API object, starts
 * the request and then registers the item click. The response callback fills the adapter or shows
 * an empty view. resultList, saved on success, is the list the click handler indexes.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.BirthdayRemindAdapter;
import com.zallero.insurance.api.RemindDataApi;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.BirthdayRemindEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class BirthdayRemindFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    RemindDataApi remindApi;
    BirthdayRemindAdapter adapter;
    private List<BirthdayRemindEntity.ResultBean> resultList;

    private void initData() {
        // A network error is only logged; the list stays empty with no empty view.
        remindApi.postWithToken(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                BirthdayRemindEntity entity = new Gson().fromJson(response, BirthdayRemindEntity.class);
                // Only code 200 counts as success; any other code shows the server's msg as a
                // toast. A null or empty result shows the empty layout instead of items.
                if (entity.getCode() == 200) {
                    resultList = entity.getResult();
                    if (resultList == null || resultList.size() < 1) {
                        View viewEmpty = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(viewEmpty);
                    } else {
                        // The adapter gets the same list kept in resultList, so an adapter
                        // position is also an index into resultList.
                        adapter.setNewData(resultList);
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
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
    public void showErrorDialog(String msg) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BirthdayRemindAdapter(R.layout.item_birthday_reminder_new);
        mRecyclerView.setAdapter(adapter);
        remindApi = new RemindDataApi();
        initData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With cid "c1" the page opened is appApiUrl + "wishOper.html?token=<saved
                // token>&brokerId=<saved brokerId>&cid=c1", titled "生日祝福".
                String cid = resultList.get(position).getCid();
                String url = UrlConfig.appApiUrl + "wishOper.html";
                startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                        .putExtra("url",
                                url +
                                        "?token=" + SPUtils.getInstance().getString("token") +
                                        "&brokerId=" + SPUtils.getInstance().getString("brokerId") +
                                        "&cid=" + cid)
                        .putExtra("title", "生日祝福"));
            }
        });
    }

}

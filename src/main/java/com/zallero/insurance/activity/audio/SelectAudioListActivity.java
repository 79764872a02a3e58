/*
 * Shows a customer's audio recordings in a pull-to-refresh list and returns RESULT_OK when the
 * done text is tapped. bindView sets the title, reads the customerId extra, installs the adapter
 * and refresh listener, then makes the first request as a refresh. initData sends customerId
 * through BirthdayRemindApi.deleteBirthdayRemind and parses the reply as AudioListEntity. It then
 * replaces or appends adapter data and sets the load-more state from the result size. Both the
 * page field and the adapter's enable-load-more flag are shared between the refresh listener and
 * the response callbacks.
 */
package com.zallero.insurance.activity.audio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.SelectAudioListAdapter;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.AudioListEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SelectAudioListActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    SelectAudioListAdapter adapter;
    /**
     * Overwritten with the result list of each successful response; it is not an accumulated list
     * of all pages.
     */
    List<AudioListEntity.ResultBean> audioList;
    /**
     * Set to 1 on refresh and compared with 1 to choose between loadMoreEnd(true) and
     * loadMoreEnd().
     */
    int page = 1;
    private boolean loading;
    private String customerId;
    private int pageCount;

    /**
     * When refresh is true the adapter's data is replaced and the refresh spinner is stopped. When
     * it is false, the rows are appended.
     */
    private void initData(final boolean refresh) {
        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        // customerId comes from the intent extra read in bindView, so bindView must run before the
        // first request.
        map.put("customerId", customerId);
        birthdayRemindApi.deleteBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("AudioList", e.getMessage());
                // A failed refresh still turns load-more back on, since onRefresh turned it off
                // before calling here.
                if (refresh) {
                    swipeLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                }
                ToastUtils.showShort("加载失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("AudioList", response);
                if (refresh) {
                    swipeLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                }
                AudioListEntity audioListEntity = new Gson().fromJson(response, AudioListEntity.class);
                if (audioListEntity.getCode() == 200) {
                    audioList = audioListEntity.getResult();
                    // A null or empty result goes to the empty-view branch below instead.
                    if (audioList != null && audioList.size() >= 1) {
                        if (refresh) {
                            adapter.setNewData(audioList);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            if (audioList.size() > 0) {
                                adapter.addData(audioList);
                            }
                        }
                        // Ten rows count as a full page. Page 1 with 7 rows calls
                        // loadMoreEnd(true). A later response with 7 rows calls loadMoreEnd().
                        // Exactly 10 rows calls loadMoreComplete, which leaves more loading
                        // possible.
                        if (page == 1 && audioList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (audioList.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // The recycler's parent is passed only for layout params; attachToRoot is
                        // false because the adapter takes the view through setEmptyView.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        TextView tvDesc = emptyView.findViewById(R.id.tv_desc);
                        tvDesc.setText("暂无录音");
                        adapter.setEmptyView(emptyView);
                        // Pull-to-refresh is turned off only when the adapter holds no rows at
                        // all. If earlier rows exist they stay shown and refresh stays enabled.
                        if (adapter.getData().size() < 1) {
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A code other than 200 leaves the list as it is and only shows the server's
                    // message.
                    ToastUtils.showShort(audioListEntity.getMsg());
                }
            }
        }, map);
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("选择录音");
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit.setText("完成");
        customerId = getIntent().getStringExtra("customerId");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the item_audio_record layout.
        adapter = new SelectAudioListAdapter(R.layout.item_audio_record);
        recycler.setAdapter(adapter);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled during a refresh so the two requests do not overlap. It is
                // enabled again when the refresh request completes.
                page = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        // The first load goes through the refresh path, so its data replaces the adapter's
        // contents and load-more is turned on.
        initData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. With request code 0 the list is only redrawn from its current
        // data, not fetched again.
        if (resultCode == -1 && requestCode == 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler through
        // SelectAudioListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_refresh;
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // No data Intent is attached, so the caller receives only the result code.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}

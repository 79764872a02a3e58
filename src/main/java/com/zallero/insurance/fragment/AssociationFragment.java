/*
 * Lists audio records in a pull-to-refresh list and lets the user rename one. initView sets up the
 * adapter, the rename dialog on child taps and the refresh handler, then loads the list.
 * loadAudioList fetches the records, replaces or appends them, and drives the adapter's load-more
 * footer from how many came back. renameAudio saves a new name and, on success, patches the
 * matching entry in audioList and redraws the list. audioList holds the last loaded batch, and
 * renameAudio indexes it by adapter position.
 */
package com.zallero.insurance.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.AssociationAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.AudioListEntity;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.widget.dialog.InputDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AssociationFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    AssociationAdapter adapter;
    /**
     * Page counter; it is reset to 1 on refresh and used to tell a short first page from a short
     * later one.
     */
    int pageIndex = 1;
    /**
     * The last batch returned by the server; renameAudio changes entries in it by adapter
     * position.
     */
    List<AudioListEntity.ResultBean> audioList;

    @Override
    public int getLayoutId() {
        return R.layout.list_no_title;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Posts the id and the new name. Only a code of 200 updates the local entry; any other code
     * toasts the server's msg, and a network error only logs.
     */
    private void renameAudio(String id, String newName, int position) {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        params.put("audioName", newName);
        api.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        // position is the adapter position captured when the item was tapped, so
                        // it indexes audioList only while that list still matches the adapter's
                        // data.
                        audioList.get(position).setAudioName(newName);
                        adapter.setNewData(audioList);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    @Override
    public void showToast() {
    }

    @Override
    public void showErrorDialog(String errorMsg) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AssociationAdapter(R.layout.item_audio_record2);
        recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with "" turns the id into the string the request map needs.
                final String id = "" + ((AudioListEntity.ResultBean) adapter.getItem(position)).getId();
                final InputDialog inputDialog = new InputDialog(mContext);
                inputDialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Sends whatever text the dialog holds, including empty text, then closes
                        // the dialog.
                        renameAudio(id, inputDialog.getInput(), position);
                        inputDialog.dismiss();
                    }
                });
                inputDialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        inputDialog.dismiss();
                    }
                });
                inputDialog.show();
            }
        });
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled while the refresh runs; the response and error handlers
                // below decide when to turn it back on.
                pageIndex = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadAudioList(true);
            }
        });
        loadAudioList(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * With refresh true, the adapter data is replaced with the reply; with false, the reply is
     * appended.
     */
    public void loadAudioList(final boolean refresh) {

        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();

        birthdayRemindApi.queryRemindTypes(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // When a refresh fails, the code only stops the spinner and re-enables load-more,
                // and the rows already shown stay.
                LogUtils.e("AudioList", e.getMessage());
                if (refresh) {
                    swipeLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("AudioList", response);
                AudioListEntity entity = new Gson().fromJson(response, AudioListEntity.class);
                if (entity.getCode() == 200) {
                    audioList = entity.getResult();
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
                        // Ten items are taken as a full page, so fewer means there are no more
                        // pages. For example, 7 items on page 1 calls loadMoreEnd(true), which
                        // also hides the end footer; 7 items on a later page shows the end footer;
                        // 10 items keeps load-more open with loadMoreComplete.
                        if (pageIndex == 1 && audioList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (audioList.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // An empty or missing result shows the empty view. If the adapter also has
                        // no rows, pull-to-refresh is turned off and the list background is made
                        // white.
                        View noData = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(noData);
                        if (adapter.getData().size() < 1) {
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                        swipeLayout.setRefreshing(false);
                    }
                } else {
                    // A code other than 200 toasts the server's msg and, for a refresh, resets the
                    // spinner and load-more the same way onError does.
                    ToastUtils.showShort(entity.getMsg());
                    if (refresh) {
                        swipeLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }
                }
            }
        });
    }
}

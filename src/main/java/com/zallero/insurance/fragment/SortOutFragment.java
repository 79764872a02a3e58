/*
 * Shows the user's audio records from the server in a pull-to-refresh list, and lets the user
 * rename a record or link it to a customer. loadAudioList sends the device's Android ID as appKey,
 * parses the reply with Gson into AudioListEntity and fills the adapter. Load-more state is set
 * from the size of the reply. initView wires the list, the item buttons and the refresh listener,
 * then loads. It also subscribes to topic "a", whose notifications run initView again. onDestroy
 * removes that subscription, and each return from RelationCustomerActivity reloads the list.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.RelationCustomerActivity;
import com.zallero.insurance.adapter.SortOutAdapter;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.AudioListEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.widget.dialog.InputDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SortOutFragment extends XFragment {



    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    SortOutAdapter adapter;
    /**
     * Reset to 1 on pull-to-refresh and read only when choosing how to end load-more; the request
     * itself sends no page number.
     */
    int pageIndex = 1;

    /**
     * Holds the result of the latest successful reply; updateAudioName indexes into it by adapter
     * position.
     */
    List<AudioListEntity.ResultBean> audioList;



    /**
     * refresh true replaces the adapter data and false appends to it; every call in this class
     * passes true.
     */
    private void loadAudioList(final boolean refresh){
        BirthdayRemindApi bapi = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("appKey", DeviceUtils.getAndroidID());

        bapi.queryBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("AudioList",e.getMessage());
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("AudioList", response);
                Gson gson = new Gson();
                AudioListEntity audioListEntity = gson.fromJson(response,AudioListEntity.class);
                // Only code 200 fills the list; any other code shows the server's msg.
                if (audioListEntity.getCode() == 200) {
                    audioList = audioListEntity.getResult();
                    if (audioList != null && audioList.size() >= 1) {
                        if (refresh) {
                            adapter.setNewData(audioList);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            if(audioList.size()>0){
                                adapter.addData(audioList);
                            }
                        }
                        // Treats 10 as a full page. For example, 7 items with pageIndex 1 call
                        // loadMoreEnd(true), whose gone flag hides the end footer. 7 items on a
                        // later page show the end footer instead, and 10 items keep load-more
                        // open.
                        if (pageIndex == 1 && audioList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if(audioList.size() < 10){
                            adapter.loadMoreEnd();
                        }else{
                            adapter.loadMoreComplete();

                        }

                    }else{
                        // Inflated against the recycler's parent only for layout params and not
                        // attached, because the adapter places it itself.
                        View empty =  getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);

                        adapter.setEmptyView(empty);
                        // When the adapter has no rows at all, pull-to-refresh is switched off and
                        // the list background set to white behind the empty view.
                        if(adapter.getData().size()<1){
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));

                        }
                        adapter.loadMoreEnd();
                        swipeLayout.setRefreshing(false);

                    }
                } else {
                    ToastUtils.showShort(audioListEntity.getMsg());
                }
                // Runs for every parsed reply, whatever the branch, so the spinner stops once an
                // answer arrives.
                swipeLayout.setRefreshing(false);
            }
        }, map);
    }
    /**
     * Sends the record Id and new name to saveRemindDetail. On code 200 it renames the local copy
     * at position and resets the adapter with audioList, so position must still match audioList
     * when the reply arrives. A reply without code or msg throws JSONException, which is only
     * printed.
     */
    private void updateAudioName(String id, final String audioName, final int position) {
        BirthdayRemindApi bapi = new BirthdayRemindApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        map.put("audioName", audioName);
        bapi.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("code") == 200) {
                        audioList.get(position).setAudioName(audioName);
                        adapter.setNewData(audioList);
                    } else {
                        ToastUtils.showShort(obj.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }



    /**
     * Each notification reruns all of initView: a new adapter, the listeners, another addObserver
     * call and a fresh load.
     */
    NotificationListener<String> notificationObserver = new NotificationListener<String>() {
        @Override
        public void onNotify(String topic, String message) {
            LogUtils.e("NotificationCenter", "class is %s,topic is %s", getClass(), topic);
            initView();

        }
    };

    @Override
    protected void initView() {
        // Paired with removeObserver in onDestroy so no notification reaches this fragment after
        // it is destroyed.
        NotificationCenter.getInstance().addObserver("a",notificationObserver);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SortOutAdapter(R.layout.item_audio_record2);
        recycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final AudioListEntity.ResultBean audioInfoEntity = (AudioListEntity.ResultBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_edit:
                        final InputDialog dialog = new InputDialog(mContext);
                        dialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The numeric id becomes a string by concatenation, and the
                                // dialog's current input becomes the new name.
                                updateAudioName("" + audioInfoEntity.getId(), dialog.getInput(), position);
                                dialog.dismiss();
                            }
                        });
                        dialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.tv_add_cus:
                        String audioId = "" + audioInfoEntity.getId();
                        Intent audioIntent = new Intent(getActivity(), RelationCustomerActivity.class);
                        audioIntent.putExtra("audioId", "" + audioInfoEntity.getId());
                        audioIntent.putExtra("audioPath", audioInfoEntity.getLocalPath());
                        audioIntent.putExtra("audioUrl", audioInfoEntity.getAudioUrl());
                        audioIntent.putExtra("audioName", audioInfoEntity.getAudioName());
                        audioIntent.putExtra("audioTime", audioInfoEntity.getAudioTime());
                        audioIntent.putExtra("startTime", audioInfoEntity.getStartTime());
                        audioIntent.putExtra("formatTime", audioInfoEntity.getFormatTime());
                        audioIntent.putExtra("fileSize", audioInfoEntity.getFileSize());
                        // Request code 0; onActivityResult reloads the list whatever the request
                        // and result codes are.
                        startActivityForResult(audioIntent, 0);
                        break;
                }
            }
        });


        //下拉刷新
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //设置下拉刷新监听器
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                loadAudioList(true);
            }
        });
        // Initial load; it runs after the adapter exists, because the response callback writes to
        // it.
        loadAudioList(true);
    }




    @Override
    public int getLayoutId() {
        return R.layout.list_no_title;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadAudioList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver("a", notificationObserver);
    }
}

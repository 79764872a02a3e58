/*
 * Lists one customer's interview recordings, chosen by the "cid" and "cusName" extras, with
 * pull-to-refresh, paged load-more, renaming and a record icon. initData posts the customer id. On
 * a code-200 reply it replaces or appends the returned audio list, sets the load-more state from
 * the list's size and installs a new customer header. Renaming goes through an input dialog to
 * updateAudioName, which changes the local item only after the server confirms. The record icon
 * runs the shared static Worker once per activity instance and saves the customer in SPUtils, and
 * leaving the screen stops AudioItemPlayer.
 */
package com.zallero.insurance.activity.audio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.InterviewRecordingAdapter;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.team.InterviewAudioEntity;
import com.zallero.insurance.listener.Worker;
import com.zallero.insurance.utils.AudioItemPlayer;
import com.zallero.insurance.widget.dialog.InputDialog;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面谈录音
 */
public class InterviewRecordingActivity extends XActivity {
    /**
     * Replaced by the list from each successful response. Item clicks and renames index into the
     * adapter's data by adapter position.
     */
    List<InterviewAudioEntity.ResultBean.AudioListBean> audioList;
    /**
     * Page counter: reset to 1 on refresh, incremented before each load-more and rolled back when
     * that load fails; the response handler compares it with 1 to choose how load-more ends.
     */
    int pageIndex = 1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    InterviewRecordingAdapter adapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private String customerId;
    private String customerName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_interview_record;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        customerId = getIntent().getStringExtra("cid");
        customerName = getIntent().getStringExtra("cusName");
        // A missing cusName extra makes the title begin with the text null, from Java string
        // concatenation.
        tvCenter.setText(customerName + "的面谈录音");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InterviewRecordingAdapter(R.layout.item_audio_record3);
        recycler.setAdapter(adapter);
        // Load-more bumps the page first and asks initData to append rather than replace.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                initData(false);
            }
        }, recycler);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and switches load-more off so a load-more cannot run
                // alongside it; a successful non-empty reply switches it back on.
                pageIndex = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                initData(true);
            }
        });
        // The first load is treated as a refresh, so its result replaces the adapter data.
        initData(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read once at tap time, and the rename later writes back to the same
                // position.
                InterviewAudioEntity.ResultBean.AudioListBean audio = InterviewRecordingActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_edit:
                        InputDialog inputDialog = new InputDialog(InterviewRecordingActivity.this);
                        inputDialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // audioId is turned into a String by concatenation because every
                                // request parameter is a string.
                                updateAudioName(audio.getAudioId() + "", inputDialog.getInput(), position);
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
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops playback on back, as the left icon does, though the left icon calls finish before
        // stop.
        AudioItemPlayer.stop();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                AudioItemPlayer.stop();
                break;
            case R.id.iv_right:
                // Nothing happens without a registered mCallback, and recordingStarted blocks a
                // second start from this instance.
                if (!recordingStarted) {
                    if (mCallback != null) {
                        mCallback.work();
                        // Stores the customer id and name under the keys recorder and recorderName
                        // in the default SPUtils store, replacing any earlier values.
                        SPUtils.getInstance().put("recorder", customerId);
                        SPUtils.getInstance().put("recorderName", customerName);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle("提示");
                        dialog.setMessage("录音已经开始，如需结束录音前往展业,点击面谈助手结束录音");
                        dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        recordingStarted = true;
                    }
                }
                break;
        }
    }

    /**
     * RefreshState true replaces the list and ends the refresh spinner; false appends one page.
     */
    private void initData(final boolean RefreshState) {
        BirthdayRemindApi remind = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("cid", customerId);
        remind.updateBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("InterviewRecording", e.getMessage());
                swipeLayout.setRefreshing(false);
                // Only a failed load-more rolls the page back, so the next scroll asks for the
                // same page again; a failed refresh just stops the spinner.
                if (!RefreshState) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                ToastUtils.showShort("加载失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("InterviewRecording", response);
                InterviewAudioEntity interviewAudioEntity = new Gson().fromJson(response, InterviewAudioEntity.class);
                if (interviewAudioEntity.getCode() == 200) {
                    audioList = interviewAudioEntity.getResult().getAudioList();
                    if (audioList != null && audioList.size() >= 1) {
                        if (RefreshState) {
                            adapter.setNewData(audioList);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);

                        } else {
                            if (audioList.size() > 0) {
                                adapter.addData(audioList);
                            }
                        }
                        // Page size is taken as 10. Page 1 with 7 items calls loadMoreEnd(true),
                        // which hides the end footer; page 3 with 4 items calls loadMoreEnd(),
                        // which shows it; a full 10 items calls loadMoreComplete so another page
                        // can be requested.
                        if (pageIndex == 1 && audioList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (audioList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty result shows the empty view and switches off pull-to-refresh
                        // only when nothing is listed yet.
                        if (RefreshState) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Disabling the SwipeRefreshLayout here means an empty first load cannot
                        // be retried by pulling.
                        if (adapter.getData().size() < 1) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    }
                    // A new header is inflated on every code-200 reply, load-more replies
                    // included. Passing the parent with attachToRoot false gives it layout params
                    // without attaching it there, and setHeaderView then installs it in the
                    // adapter.
                    View headView = getLayoutInflater().inflate(R.layout.head_interview_recording, (ViewGroup) recycler.getParent(), false);
                    ImageView imageView = headView.findViewById(R.id.iv_head);
                    TextView name = headView.findViewById(R.id.tv_name);
                    TextView state = headView.findViewById(R.id.tv_state);
                    name.setText(interviewAudioEntity.getResult().getCname());
                    state.setText(interviewAudioEntity.getResult().getState());
                    // The default customer image shows while the avatar loads, and the loaded
                    // image is cropped to a circle.
                    Picasso.get().load(interviewAudioEntity.getResult().getCimg())
                            .placeholder(R.mipmap.default_customer)
                            .transform(new CircleTransform()).into(imageView);
                    adapter.setHeaderView(headView);
                } else {
                    // A non-200 code shows the server's msg and stops the spinner, but leaves the
                    // load-more state unchanged.
                    swipeLayout.setRefreshing(false);
                    ToastUtils.showShort(interviewAudioEntity.getMsg());
                }

            }
        }, params);
    }


    /**
     * 修改音频名称
     */
    private void updateAudioName(String id, final String audioName, final int position) {
        // Sends the audio id as Id together with the new name; the list changes only when the
        // reply's code is 200, so a failed rename leaves the old name on screen.
        BirthdayRemindApi birthdayRemindApi = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        params.put("audioName", audioName);
        birthdayRemindApi.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network errors are only logged; the user sees no message.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        // Updates the item in place at the position captured on tap, then redraws
                        // the whole list rather than that one row.
                        adapter.getData().get(position).setAudioName(audioName);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks code or msg is only printed.
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Per instance, so leaving and reopening the screen allows one more start.
     */
    private boolean recordingStarted = false;
    /**
     * Static: one Worker for every instance of this activity, set through setCallback.
     */
    public static Worker mCallback;

    public void setCallback(Worker callback) {
        this.mCallback = callback;
    }
}

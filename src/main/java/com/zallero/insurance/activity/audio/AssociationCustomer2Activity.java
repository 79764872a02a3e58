/*
 * Screen that lets the user pick a customer and link a recorded audio to that customer. The audio
 * details arrive as intent extras. bindView shows a blocking popup and loads the customer list,
 * grouped A to Z and then "#", into userList for the indexed adapter; both request callbacks
 * dismiss the popup. Tapping a customer opens its details, and a successful return reloads the
 * list. "Next" either just returns RESULT_OK (flag 1) or calls submitAudio. submitAudio links the
 * audio to the customer stored in SPUtils, uploads the file when audioUrl is empty, then continues
 * either through the "guanlian" notification or by restarting InterviewAssistantActivity. The two
 * notification listeners are registered on demand and removed in onDestroy.
 */
package com.zallero.insurance.activity.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.AddCustomerInfoActivity;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.adapter.AssocCustomerAdapter;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.UserEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zallero.insurance.widget.pop.UploadAudioPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociationCustomer2Activity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    MainApiRequests repository;
    private AssocCustomerAdapter adapter;
    /**
     * The same list object is passed to adapter.setDatas and later refilled in place, so each
     * refill is followed by notifyDataSetChanged.
     */
    List<UserEntity> userList = new ArrayList<>();
    RelativeLayout emptyLayout;
    IndexableLayout indexableLayout;
    UploadAudioPopup uploadPopup;
    private String audioId;
    private String audioName;
    private String audioTime;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    private String audioUrl;
    /**
     * Read from the intent with default 0; only the value 1 makes "next" return RESULT_OK without
     * submitting.
     */
    private int flag;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Set only from the result of request code 1; until then it is null, so the "create".equals
     * checks take their else branches.
     */
    private String sourceType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assoc_customer;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        indexableLayout = findViewById(R.id.indexableLayout);
        emptyLayout = findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);

        // 关闭显示所有索引字母
        indexableLayout.showAllLetter(false);

        // The adapter is attached before any data is loaded; the list fills later in initData's
        // response callback.
        adapter = new AssocCustomerAdapter(this);
        // 设置数据源
        adapter.setDatas(userList);
        // 设置适配器
        indexableLayout.setAdapter(adapter);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // Non-negative original positions open the detail screen; negative ones only show
                // a toast.
                if (originalPosition >= 0) {
                    // Request code 0; when it returns RESULT_OK, onActivityResult clears and
                    // reloads the list.
                    startActivityForResult(new Intent(AssociationCustomer2Activity.this, CustomerDetail2Activity.class).putExtra("cid", entity.getId()), 0);
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });
        tv_next.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));

        tvCenter.setText("关联客户");
        ivRight.setVisibility(View.GONE);
        // Any missing extra stays null and is passed on unchanged to submitAudio, the upload and
        // the next screen.
        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = getIntent().getStringExtra("audioUrl");
        flag = getIntent().getIntExtra("flag", 0);

        repository = new MainApiRequests();
        uploadPopup = new UploadAudioPopup(this);
        // Outside taps cannot close the popup, so it blocks the screen until a list callback
        // dismisses it.
        uploadPopup.setOutSideDismiss(false);
        uploadPopup.showPopupWindow();
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");

        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                uploadPopup.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);

                // Cleared before parsing, so reloading after the detail screen does not duplicate
                // entries.
                userList.clear();
                try {
                    // 拿到真正的json数据
                    String result = new JSONObject(response).getString("result");
                    LogUtils.i(result);
                    // 按字母 A-Z 分组，之后是 "#" 分组
                    JSONObject main = new JSONObject(result);
                    // b holds the character code of the current group key: 65 gives "A" on the
                    // first pass, and after 25 increments, 90 gives "Z". getJSONArray throws if
                    // any letter key is absent, which jumps to the catch block and skips the
                    // remaining groups.
                    int b = 65;
                    for (int a = 0; a < 26; a++) {
                        JSONArray array = main.getJSONArray(String.valueOf((char) b));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject rowss = array.getJSONObject(i);
                            String name = rowss.getString("name");
                            String state = rowss.getString("state");
                            String time = rowss.getString("time");
                            String headImg = rowss.getString("headImg");
                            String id = rowss.getString("id");
                            // Letter-group entries pass the name as both the first and the last
                            // constructor argument.
                            UserEntity user = new UserEntity(name, state, headImg, time, id, name);
                            userList.add(user);

                        }
                        // Casting to char and widening back to int just adds one, moving to the
                        // next letter.
                        b = (char) (b + 1);
                    }
                    JSONArray array = main.getJSONArray("#");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject rowss = array.getJSONObject(i);
                        String name = rowss.getString("name");
                        String state = rowss.getString("state");
                        String time = rowss.getString("time");
                        String headImg = rowss.getString("headImg");
                        String id = rowss.getString("id");
                        // Unlike the letter groups, the first argument here is the literal "#";
                        // the name is still passed as the last argument.
                        UserEntity user = new UserEntity("#", state, headImg, time, id, name);
                        userList.add(user);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view is shown only while the list is empty.
                    if (userList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both a parse and a JSONException, so the popup never stays open
                // once a response arrives.
                uploadPopup.dismiss();
            }
        }, map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    userList.clear();
                    initData();
                    break;
                case 1:
                    // submitAudio's callbacks run only after its request completes, so they see
                    // the sourceType set on the next line. That line needs a non-null data intent.
                    submitAudio();
                    sourceType = data.getStringExtra("type");
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Registered before the add-customer screen opens, so a later "guanlian" post from
                // submitAudio or uploadAudioListener reaches guanlianListener.
                NotificationCenter.getInstance().register("guanlian", guanlianListener);
                // Request code 1; on RESULT_OK, onActivityResult submits the audio and records the
                // returned "type".
                startActivityForResult(new Intent(activity, AddCustomerInfoActivity.class).putExtra("type", "add"), 1);
                break;
            case R.id.tv_next:
                if (flag == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    submitAudio();
                }
                break;
        }
    }

    /**
     * 将录音关联到所选客户，录音未上传时先上传
     */
    private void submitAudio() {
        // The selected customer's id and name are read from SPUtils keys written elsewhere, not
        // from this screen's list.
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", audioId);
        params.put("audioName", audioName);
        params.put("customerId", SPUtils.getInstance().getString("selectCustoerID"));
        params.put("customerName", SPUtils.getInstance().getString("selectCustoerName"));
        api.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("关联失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 counts as success; any other code shows the server's msg text.
                    if (jsonObject.getInt("code") == 200) {
                        //上传录音到服务器
                        if (StringUtils.isEmpty(audioUrl)) {
                            // An empty audioUrl means the audio is not on the server yet. The
                            // listener is registered before the upload starts, so the
                            // "uploadAudio" notification continues the flow in
                            // uploadAudioListener.
                            NotificationCenter.getInstance().register("uploadAudio", uploadAudioListener);
                            AppCommonUtils.uploadAudio(AssociationCustomer2Activity.this, audioPath, audioName, audioTime, startTime, formatTime, fileSize);
                        } else {
                            if ("create".equals(sourceType)) {
                                // In the "create" case this screen is not finished;
                                // guanlianListener opens the visit-record screen on top of it.
                                NotificationCenter.getInstance().post("guanlian", null);
                            } else {
                                setResult(RESULT_OK);
                                // The existing InterviewAssistantActivity is finished and a new
                                // one is started with type 1, instead of returning to the old
                                // instance.
                                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                                ActivityUtils.startActivity(new Intent(AssociationCustomer2Activity.this, InterviewAssistantActivity.class).putExtra("type", 1));
                                finish();
                            }
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON, or lacks "code", ends here with a retry
                    // toast.
                    ToastUtils.showShort("提交失败，请重试");
                }
            }
        }, params);
    }

    /**
     * Opens the visit-record screen with the selected customer's name and mobile from SPUtils,
     * plus the audio details from this screen's intent.
     */
    NotificationListener<String> guanlianListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String data) {
            ActivityUtils.startActivity(new Intent(AssociationCustomer2Activity.this, AddVisitRecordActivity.class)
                    .putExtra("name", SPUtils.getInstance().getString("selectCustoerName"))
                    .putExtra("mobile", SPUtils.getInstance().getString("selectCustoerPhone"))
                    .putExtra("audioId", audioId)
                    .putExtra("audioTime", audioTime)
                    .putExtra("startTime", startTime)
                    .putExtra("formatTime", formatTime)
                    .putExtra("fileSize", fileSize)
                    .putExtra("audioPath", audioPath)
                    .putExtra("audioUrl", audioUrl));
        }
    };
    /**
     * Runs after the upload finishes and takes the same two paths as the already-uploaded case in
     * submitAudio. Unlike that case, it also finishes this screen after posting "guanlian".
     */
    NotificationListener<String> uploadAudioListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String data) {
            if ("create".equals(sourceType)) {
                NotificationCenter.getInstance().post("guanlian", null);
                finish();
            } else {
                setResult(RESULT_OK);
                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                ActivityUtils.startActivity(new Intent(AssociationCustomer2Activity.this, InterviewAssistantActivity.class).putExtra("type", 1));
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering removes the center's references to these listeners, each of which holds
        // this activity.
        NotificationCenter.getInstance().unregister("guanlian", guanlianListener);
        NotificationCenter.getInstance().unregister("uploadAudio", uploadAudioListener);
    }

}

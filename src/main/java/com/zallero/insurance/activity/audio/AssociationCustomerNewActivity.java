/*
 * Lists customers fetched from the server in an alphabetically indexed list so one can be linked
 * to an audio recording, and handles what follows once the link is saved. bindView wires the list
 * to the customers list, reads the recording details from the intent and calls initData, which
 * fetches the customers and refills that list. The next button saves the link through submitAudio.
 * If the recording has no server URL yet it is uploaded first and the "uploadAudio" notification
 * finishes the flow; otherwise the flow finishes at once. Creating a new customer goes through
 * AddCustomerInfoActivity2 and the "guanlian" notification, which opens the visit-record screen.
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

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.AddCustomerInfoActivity2;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;
import com.zallero.insurance.adapter.AssocCustomerAdapter;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.UserEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociationCustomerNewActivity extends XActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_next)
    TextView tv_next;
    RelativeLayout emptyLayout;
    IndexableLayout indexableLayout;

    private String audioId, audioName, mode, audioTime, audioUrl;
    private int flag;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    private AssocCustomerAdapter customerAdapter;

    /**
     * initData clears and refills this list and then notifies the adapter that was given it in
     * bindView.
     */
    List<UserEntity> customers = new ArrayList<>();
    MainApiRequests customerApi;

    @Override
    public void bindView() {
        super.bindView();
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);
        customerAdapter = new AssocCustomerAdapter(this);
        customerAdapter.setDatas(customers);
        indexableLayout.setAdapter(customerAdapter);
        customerAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // A negative original position marks a header or footer row. Only real customer
                // rows open the detail screen, with request code 0, so a RESULT_OK return reloads
                // the list.
                if (originalPosition >= 0) {
                    startActivityForResult(new Intent(AssociationCustomerNewActivity.this, CustomerDetail2Activity.class)
                            .putExtra("cid", entity.getId()), 0);
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });
        tv_next.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));
        tvCenter.setText("关联客户");
        ivRight.setVisibility(View.GONE);
        tvRight.setText("新建客户");
        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        mode = getIntent().getStringExtra("mode");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = getIntent().getStringExtra("audioUrl");
        // flag 1 turns the next button into a plain RESULT_OK return with no server call.
        flag = getIntent().getIntExtra("flag", 0);
        customerApi = new MainApiRequests();
        initData();
    }

    /**
     * Posts type "0" and rebuilds customers from the reply. The reply's result field holds the
     * JSON object as a string, so it is parsed a second time. That object must have an array under
     * every letter key A to Z and under "#".
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        customerApi.postWithParamsH(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Clearing before parsing makes each reply replace the list. A reply that fails to
                // parse leaves the list holding only the rows read before the error.
                customers.clear();
                try {
                    JSONObject object = new JSONObject(response);
                    String result = object.getString("result");
                    LogUtils.i(result);
                    JSONObject resultObj = new JSONObject(result);
                    // 65 is 'A' and each pass adds 1, so j = 0 reads key "A" and j = 25 reads key
                    // "Z".
                    char i = 65;
                    for (int j = 0; j < 26; j++) {
                        // getJSONArray throws if a letter key is absent, which skips every later
                        // group, the adapter refresh and the empty-view update.
                        JSONArray array = resultObj.getJSONArray(String.valueOf(i));
                        for (int k = 0; k < array.length(); k++) {
                            JSONObject object1 = array.getJSONObject(k);
                            String name = object1.getString("name");
                            String state = object1.getString("state");
                            String recordTime = object1.getString("time");
                            String headImg = object1.getString("headImg");
                            String id = object1.getString("id");
                            UserEntity customer = new UserEntity(name, state, headImg, recordTime, id, name);
                            customers.add(customer);
                        }
                        i = (char) (i + 1);
                    }
                    JSONArray array1 = resultObj.getJSONArray("#");
                    for (int m = 0; m < array1.length(); m++) {
                        JSONObject object1 = array1.getJSONObject(m);
                        String name = object1.getString("name");
                        String state = object1.getString("state");
                        String recordTime = object1.getString("time");
                        String headImg = object1.getString("headImg");
                        String id = object1.getString("id");
                        // Rows under "#" get "#" as the first constructor argument where letter
                        // rows get the name, while the name is still passed last.
                        UserEntity customer = new UserEntity("#", state, headImg, recordTime, id, name);
                        customers.add(customer);
                    }
                    customerAdapter.notifyDataSetChanged();
                    // The empty view is shown only while the list is empty.
                    if (customers.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assoc_customer;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The "guanlian" listener is added only here, so that notification opens the
                // visit-record screen only after the new-customer button was tapped on this
                // screen.
                NotificationCenter.getInstance().addListener("guanlian", addVisitListener);
                // Request code 1: a RESULT_OK return from the new-customer form closes this screen
                // with RESULT_OK as well.
                startActivityForResult(new Intent(activity, AddCustomerInfoActivity2.class).putExtra("type", "add"), 1);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are removed so notifications posted after this screen is gone do not
        // reach it.
        NotificationCenter.getInstance().removeListener("guanlian", addVisitListener);
        NotificationCenter.getInstance().removeListener("uploadAudio", uploadListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Request 0 comes back from the customer detail screen, so the list is emptied
                    // and fetched again.
                    customers.clear();
                    initData();
                    break;
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;

            }

        }
    }

    NotificationListener<String> addVisitListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String data) {
            // Opens the visit-record screen for the customer stored under the selectCustoer
            // preference keys and forwards this recording's details, including audioUrl, which is
            // null when that extra was not sent.
            ActivityUtils.startActivity(new Intent(AssociationCustomerNewActivity.this, AddVisitRecordActivity.class)
                    .putExtra("name", SPUtils.getInstance().getString("selectCustoerName"))
                    .putExtra("mobile", SPUtils.getInstance().getString("selectCustoerPhone"))
                    .putExtra("audioId", audioId)
                    .putExtra("audioTime", audioTime)
                    .putExtra("startTime", startTime)
                    .putExtra("formatTime", formatTime)
                    .putExtra("fileSize", fileSize)
                    .putExtra("audioPath", audioPath)
                    .putExtra("audioUrl", audioUrl)
            );
        }
    };
    NotificationListener<String> uploadListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String data) {
            //上传录音成功
            if ("create".equals(mode)) {
                // In create mode the result is handed on through "guanlian" and this screen just
                // closes. In any other mode the caller gets RESULT_OK, and any open
                // InterviewAssistantActivity is finished and replaced by a new one started with
                // type 1.
                NotificationCenter.getInstance().post("guanlian", null);
                finish();
            } else {
                setResult(RESULT_OK);
                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                ActivityUtils.startActivity(new Intent(AssociationCustomerNewActivity.this, InterviewAssistantActivity.class).putExtra("type", 1));
                finish();

            }
        }
    };

    /**
     * Saves the link between audioId and the customer stored in preferences. It then finishes in
     * one of two ways, depending on whether the recording is already on the server.
     */
    private void submitAudio() {
        BirthdayRemindApi api = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", audioId);
        params.put("audioName", audioName);
        params.put("customerId", SPUtils.getInstance().getString("selectCustoerID"));
        params.put("customerName", SPUtils.getInstance().getString("selectCustoerName"));

        api.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Network errors are only logged, so the user sees nothing and can tap next again.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject json = new JSONObject(response);
                    // Any code other than 200 shows the server's msg and leaves the screen as it
                    // is.
                    if (json.getInt("code") == 200) {
                        // A null or empty audioUrl means the recording still has to be uploaded.
                        // The listener is registered before uploadAudio starts so it is in place
                        // when the "uploadAudio" notification arrives, and the rest of the flow
                        // runs in uploadListener.
                        if (StringUtils.isEmpty(audioUrl)) {
                            NotificationCenter.getInstance().addListener("uploadAudio", uploadListener);
                            AppCommonUtils.uploadAudio(AssociationCustomerNewActivity.this, audioPath, audioName, audioTime, startTime
                                    , formatTime, fileSize);
                        } else {
                            // With a URL already set, the same ending runs at once, except that in
                            // create mode this screen stays open after posting "guanlian".
                            if ("create".equals(mode)) {
                                NotificationCenter.getInstance().post("guanlian", null);
                            } else {
                                setResult(RESULT_OK);
                                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                                ActivityUtils.startActivity(new Intent(AssociationCustomerNewActivity.this, InterviewAssistantActivity.class).putExtra("type", 1));
                                finish();
                            }
                        }

                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }
}

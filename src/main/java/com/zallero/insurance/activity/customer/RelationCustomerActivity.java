/*
 * Lets the user pick a customer from a letter-indexed list, then either return to the caller or
 * attach an audio recording to that customer. bindView reads the audio details and flag from the
 * intent, shows a blocking popup and calls initData, which refills the shared customers list from
 * the server and hands it to CustomerAdapter. A row tap in the adapter writes the customer's id,
 * name and phone to SPUtils and sets customerPicked, and onViewClicked checks that flag before
 * returning or calling submitAudio. submitAudio reads the stored customer back from SPUtils and,
 * when audioUrl is empty, waits for the uploadAudio notification handled by relationCallback
 * before leaving.
 */
package com.zallero.insurance.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.AddCustomerInfoActivity2;
import com.zallero.insurance.activity.audio.AddVisitRecordActivity;
import com.zallero.insurance.activity.audio.InterviewAssistantActivity;
import com.zallero.insurance.api.BirthdayRemindApi;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.CustomerEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zallero.insurance.widget.pop.UploadAudioPopup;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists customers grouped by initial letter. Tapping a row stores that customer in
 * SPUtils. The next button, once a row is tapped here, then either returns RESULT_OK (flag 1) or
 * links the audio described by the intent extras to the stored customer.
 */
public class RelationCustomerActivity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_next)
    TextView tv_next;
    RelativeLayout emptyLayout;
    IndexableLayout indexableLayout;
    private CustomerAdapter adapter;
    /**
     * Shared list: bindView and initData both pass this same reference to the adapter, and
     * initData clears and refills it on every load.
     */
    List<CustomerEntity> customers = new ArrayList<>();
    private String title;
    MainApiRequests uploadHelper;
    /**
     * Audio details copied from the launching intent in bindView; submitAudio, the upload call and
     * visitRecordCallback pass them on unchanged.
     */
    private String audioId;
    private String audioName;
    private String audioTime;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    private String audioUrl;
    UploadAudioPopup uploadPopup;
    /**
     * A value of 1 makes the next button only return RESULT_OK; any other value, including the
     * default 0 when the extra is absent, makes it call submitAudio.
     */
    private int flag;
    /**
     * Compared with "create" in submitAudio and relationCallback to choose between posting the
     * guanlian notification and reopening InterviewAssistantActivity.
     */
    private String sourceType;
    /**
     * Set by a row tap on this screen; until then the customer stored in SPUtils is an earlier one.
     */
    private boolean customerPicked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assoc_customer;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        ivRight.setVisibility(View.GONE);
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_default);
        //设置列表布局
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);
        //设置适配器
        adapter = new CustomerAdapter(this);
        adapter.setDatas(customers);
        indexableLayout.setAdapter(adapter);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CustomerEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, final CustomerEntity entity) {
                // A negative original position marks a header or footer row rather than a
                // customer, so only real rows open the detail screen; request code 0 lets
                // onActivityResult reload the list when that screen returns RESULT_OK.
                if (originalPosition >= 0) {
                    startActivityForResult(new Intent(RelationCustomerActivity.this, CustomerDetail2Activity.class).putExtra("cid", entity.getId()), 0);
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }

            }
        });

        tv_next.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 10));
        ivRight.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        // Only whether the title extra is empty matters here; its text is never shown, and the
        // header uses one of two fixed strings instead.
        if (!StringUtils.isEmpty(title)) {
            tvCenter.setText("客户列表");
        } else {
            tvCenter.setText("关联客户");
        }
        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = getIntent().getStringExtra("audioUrl");
        flag = getIntent().getIntExtra("flag", 0);
        uploadHelper = new MainApiRequests();
        // The popup cannot be dismissed from outside. It is closed only when initData's request
        // ends: at the end of onResponse, after parsing finishes or throws, or in onError.
        uploadPopup = new UploadAudioPopup(this);
        uploadPopup.setOutSideDismiss(false);
        uploadPopup.showPopupWindow();
        initData();
    }

    private void initData() {
        // Posts type=0 to the customer list endpoint. The reply nests a JSON string under
        // "result", so it is parsed twice: first the envelope, then the object whose keys are the
        // group letters.
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                uploadPopup.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object1 = new JSONObject(response);
                    String string = object1.getString("result");
                    LogUtils.i(string);
                    JSONObject object = new JSONObject(string);
                    customers.clear();
                    // 依次读取 A-Z 各字母分组下的客户
                    int flag = 'A';
                    for (int i = 0; i < 26; i++) {
                        // getJSONArray throws when a letter key is missing, which jumps straight
                        // to the catch with the list only partly refilled and the adapter calls
                        // below skipped; the popup is still dismissed afterwards.
                        JSONArray array = object.getJSONArray(String.valueOf((char) flag));
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject object3 = array.getJSONObject(j);
                            String img = object3.getString("img");
                            String name = object3.getString("name");
                            String mobile = object3.getString("mobile");
                            int count = object3.getInt("count");
                            String id = object3.getString("id");


                            CustomerEntity entity = new CustomerEntity(img, name, mobile, count, id, 1, 1, 0, "");
                            customers.add(entity);
                        }
                        flag++;
                    }
                    // 再读取 "#" 分组下的客户
                    JSONArray array1 = object.getJSONArray("#");
                    for (int j = 0; j < array1.length(); j++) {
                        JSONObject object3 = array1.getJSONObject(j);
                        String img = object3.getString("img");
                        String name = object3.getString("name");
                        String mobile = object3.getString("mobile");
                        int count = object3.getInt("count");
                        String id = object3.getString("id");


                        CustomerEntity entity = new CustomerEntity(img, name, mobile, count, id, 1, 1, 0, "");
                        customers.add(entity);
                    }


                    // Passing the list again and re-setting the adapter before notifying makes the
                    // layout draw the refilled data.
                    adapter.setDatas(customers);
                    indexableLayout.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The empty view is only ever hidden here; an empty reply leaves it in
                    // whatever state it already had.
                    if (customers.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                uploadPopup.dismiss();
            }
        }, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies act. Request 0 comes from CustomerDetail2Activity and reloads the
        // list. Request 1 comes from AddCustomerInfoActivity2 and closes this screen with
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // initData clears the list again itself, and the popup is not shown again for
                    // this reload.
                    customers.clear();
                    initData();
                    break;
                case 1:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                if (!customerPicked) {
                    ToastUtils.showShort("请选择客户");
                } else if (flag == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    submitAudio();
                }

                break;
            case R.id.tv_right:
                // Registering before opening the add screen means a later guanlian post opens
                // AddVisitRecordActivity; request code 1 then closes this screen when the add
                // screen returns RESULT_OK.
                NotificationCenter.getInstance().register("guanlian", visitRecordCallback);
                startActivityForResult(new Intent(activity, AddCustomerInfoActivity2.class).putExtra("type", "add"), 1);
                break;
        }

    }

    //将音频关联到所选客户，音频未上传时先上传音频
    private void submitAudio() {
        // The customer id and name come from SPUtils, written by the last row tap, and go out
        // together with the audio id and name from the intent.
        BirthdayRemindApi remindApi = new BirthdayRemindApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", audioId);
        params.put("audioName", audioName);
        params.put("customerId", SPUtils.getInstance().getString("selectCustoerID"));
        params.put("customerName", SPUtils.getInstance().getString("selectCustoerName"));

        remindApi.saveRemindDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    // Only code 200 continues; any other code shows the server's msg and the
                    // screen stays open, while a network error is only logged.
                    if (code == 200) {
                        // When StringUtils.isEmpty(audioUrl) holds, the file is uploaded and the screen
                        // closes later, in relationCallback. Otherwise it closes right away.
                        if (StringUtils.isEmpty(audioUrl)) {
                            //上传音频文件，结果通过 uploadAudio 通知回调
                            NotificationCenter.getInstance().register("uploadAudio", relationCallback);
                            // The upload result arrives later as the uploadAudio notification;
                            // relationCallback then decides how this screen closes.
                            AppCommonUtils.uploadAudio(RelationCustomerActivity.this, audioPath, audioName, audioTime, startTime, formatTime, fileSize);
                        } else {
                            if ("create".equals(sourceType)) {
                                NotificationCenter.getInstance().post("guanlian", null);
                            } else {
                                setResult(Activity.RESULT_OK);
                                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                                ActivityUtils.startActivity(new Intent(RelationCustomerActivity.this, InterviewAssistantActivity.class).putExtra("type", 1));

                                finish();
                            }
                        }
                    } else {
                        ToastUtils.showShort(object.getString("msg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Runs when uploadAudio is posted after the upload that submitAudio started; key and msg are
     * ignored. Both branches close this screen: the "create" path after posting guanlian, the
     * other after closing any InterviewAssistantActivity and starting a fresh one with type 1.
     */
    NotificationListener<String> relationCallback = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String msg) {
            if ("create".equals(sourceType)) {
                NotificationCenter.getInstance().post("guanlian", null);
                RelationCustomerActivity.this.finish();
            } else {
                setResult(Activity.RESULT_OK);
                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                ActivityUtils.startActivity(new Intent(RelationCustomerActivity.this, InterviewAssistantActivity.class).putExtra("type", 1));

                finish();
            }

        }
    };

    /**
     * Listens on guanlian, registered by the tv_right tap; opens the visit-record screen with a
     * name and mobile read from SPUtils and every audio value taken from the intent.
     */
    NotificationListener<String> visitRecordCallback = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String msg) {

            ActivityUtils.startActivity(new Intent(RelationCustomerActivity.this, AddVisitRecordActivity.class)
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and connects the @OnClick
        // handler through the generated binding class.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners stops later posts on guanlian or uploadAudio from reaching this
        // closed screen.
        NotificationCenter.getInstance().unregister("guanlian", visitRecordCallback);
        NotificationCenter.getInstance().unregister("uploadAudio", relationCallback);
    }

    /**
     * Indexed-list adapter: title rows show a group letter and content rows show one customer with
     * an avatar and a selection icon.
     */
    public class CustomerAdapter extends IndexableAdapter<CustomerEntity> {
        private LayoutInflater inflater;
        private boolean enabled;
        private String label;

        public CustomerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new IndexViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_assoc_customer, parent, false);
            return new ContactViewHolder(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            IndexViewHolder vh = (IndexViewHolder) holder;
            vh.indexView.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder,
                                            final CustomerEntity entity) {
            ContactViewHolder vh = (ContactViewHolder) holder;
            vh.nameView.setText(entity.getName());
            // Avatars load only for a non-empty image URL, cropped round by CircleTransform;
            // otherwise nothing is set, so a recycled row keeps its previous image.
            if (!StringUtils.isEmpty(entity.getImg())) {
                Picasso.get().load(entity.getImg()).transform(new CircleTransform()).into(vh.avatarView);
            }
            // The icon follows the entity's select flag, which the click handler below sets and
            // then clears.
            if (entity.isSelect()) {
                vh.chooseView.setImageResource(R.mipmap.choose_icon);
            } else {
                vh.chooseView.setImageResource(R.mipmap.icon_choose);
            }
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the entity and stores its id, name and phone in SPUtils, where
                    // submitAudio reads the id and name back; the redraw shows the selected icon.
                    entity.setSelect(true);
                    customerPicked = true;

                    SPUtils.getInstance().put("selectCustoerID", entity.getId());
                    SPUtils.getInstance().put("selectCustoerName", entity.getName());
                    SPUtils.getInstance().put("selectCustomerPhone", entity.getMobile());
                    notifyDataSetChanged();
                    // 选中状态短暂保留后复位
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(300);
                                entity.setSelect(false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });
        }

        /**
         * Holder for a group-letter title row, showing the letter passed to onBindTitleViewHolder.
         */
        private class IndexViewHolder extends RecyclerView.ViewHolder {
            TextView indexView;

            public IndexViewHolder(View itemView) {
                super(itemView);
                indexView = (TextView) itemView.findViewById(R.id.tv_index);
            }
        }

        /**
         * Holder for a customer row; the whole container is the tap target set in
         * onBindContentViewHolder.
         */
        private class ContactViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView avatarView;
            ImageView chooseView;
            RelativeLayout container;
            TextView secondaryText;
            TextView tertiaryText;

            public ContactViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
                chooseView = (ImageView) itemView.findViewById(R.id.iv_choose);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_con);
            }
        }
    }

}

/*
 * Lists the phone's contacts in an indexed, searchable list where the user ticks rows or selects
 * all, then posts the chosen contacts as a JSON body to the customer import endpoint. init sets up
 * the list, asks for contact permissions, shows a blocking popup and calls initData. One second
 * later initData fills the contacts field and the adapter and dismisses the popup. Row taps
 * maintain the adapter's selectedContacts list and write its JSON under the "selectContact"
 * preference key; select-all fills that same list and clears the key. The tv_add click builds the
 * body from that key, the select-all state and the activity's selectedContacts, and closes the
 * screen on a success code.
 */
package com.zallero.insurance.activity.customer;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.ContactsObject;
import com.zallero.insurance.entity.UserEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ContactItem;
import com.zallero.insurance.utils.ContactUtils;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zallero.insurance.widget.pop.UploadAudioPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import okhttp3.Call;

public class ContactCustNewActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    IndexableLayout indexableLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rbtn_no)
    RadioButton rbtnNo;
    @BindView(R.id.ll_all_select)
    LinearLayout ll_all_select;

    UploadAudioPopup uploadPopup;

    MainApiRequests dataHelper;
    RelativeLayout emptyView;

    private ContactCustAdapter adapter;

    List<UserEntity> userList = new ArrayList<UserEntity>();
    /**
     * Full contact list that search and select-all read. It is filled only by initData, so it
     * stays empty for the first second even when the permission path has already filled the
     * adapter.
     */
    ArrayList<ContactItem> contacts = new ArrayList<>();
    /**
     * Reused for every search: cleared, refilled from contacts, then passed to the adapter.
     */
    ArrayList<ContactItem> filteredContacts = new ArrayList<>();
    ArrayList<ContactsObject> selectedContacts = new ArrayList<>();
    private String pendingValue;

    /**
     * Read by the adapter on every bind; while true, each bound row is ticked and its entity is
     * marked checked.
     */
    private boolean allSelected = false;

    /**
     * Waits one second on a Handler for the calling thread's looper, then loads contacts into the
     * field and the adapter and dismisses the popup. init shows the popup before calling this, so
     * the popup exists when the delayed task runs.
     */
    private void initData() {
        // 延迟加载
        new Handler().postDelayed((Runnable) () -> {
            contacts = ContactUtils.loadContacts(this);
            // Assigns the reference to ContactUtils.contactObjects, not a copy, so both names
            // refer to the same list.
            selectedContacts = ContactUtils.contactObjects;
            adapter.setDatas(contacts);
            adapter.notifyDataSetChanged();
            uploadPopup.dismiss();
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("通讯录导入客户");
        indexableLayout = findViewById(R.id.indexableLayout);
        emptyView = findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        //设置快速索引条显示为MD风格
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));

//        设置比较模式
        indexableLayout.setCompareMode(0);
//        不展示全部字母
        indexableLayout.showAllLetter(false);

        adapter = new ContactCustAdapter(this);
        // Clears any value left under this key from an earlier visit, so tv_add does not send a
        // selection made before this screen opened.
        SPUtils.getInstance().put("selectContact", "");
        // Only a negative originalPosition, the case the toast labels as header or footer, shows a
        // toast; ticking contact rows is handled by each row's own click listener in the adapter.
        adapter.setOnItemContentClickListener((IndexableAdapter.OnItemContentClickListener<ContactItem>) (v, originalPosition, currentPosition, entity) -> {
            if (originalPosition < 0) {
                ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
            }
        });

        // Both read and write permission must be held. The adapter is then filled at once, while
        // the contacts field still waits for initData.
        if (PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)) {
            adapter.setDatas(ContactUtils.loadContacts(this));
        } else {
            // On grant only the adapter is refilled, and on denial only a toast is shown; initData
            // is still called at the end of init in both cases.
            PermissionUtils permissionRequest = PermissionUtils.permission(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
            permissionRequest.request();
            permissionRequest.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onDenied() {
                    ToastUtils.showShort("请允许开启通讯录权限");
                }

                @Override
                public void onGranted() {
                    adapter.setDatas(ContactUtils.loadContacts(ContactCustNewActivity.this));
                    adapter.notifyDataSetChanged();
                }
            });

            permissionRequest.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    // again(true) lets the request go on after the rationale step instead of
                    // stopping there.
                    shouldRequest.again(true);
                }
            });

        }

        et_search.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.fatherBackColor), getResources().getColor(R.color.fatherBackColor), 100));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Matching is a case-sensitive substring test on the name, and it reads the contacts
            // field rather than the adapter's current data. An empty query matches every contact,
            // so clearing the field shows the whole list again.
            @Override
            public void afterTextChanged(Editable s) {
//                按照输入的关键字筛选姓名中包含此关键字的联系人
                filteredContacts.clear();
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getName().contains(s.toString())) {
                        filteredContacts.add(contacts.get(i));
                    }
                }
                adapter.setDatas(filteredContacts);
                adapter.notifyDataSetChanged();

            }
        });
        // The adapter is attached only after its data and listeners are set.
        indexableLayout.setAdapter(adapter);

        uploadPopup = new UploadAudioPopup(this);
        // Outside touches cannot close the popup; only initData's delayed task dismisses it.
        uploadPopup.setOutSideDismiss(false);
        uploadPopup.showPopupWindow();
        initData();
    }

    @Override
    protected void requestData() {

    }

    /**
     * tv_all and ll_all_select share one branch that flips rbtnNo and then acts on its new state;
     * tv_add builds and posts the import body.
     */
    @OnClick({R.id.iv_left, R.id.tv_add, R.id.tv_all, R.id.rbtn_no,R.id.ll_all_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_all_select:
            case R.id.tv_all:
                // Example: if rbtnNo is unchecked, a tap checks it and the select-all branch runs;
                // a second tap unchecks it and the clear branch runs.
                rbtnNo.setChecked(!rbtnNo.isChecked());
                if (rbtnNo.isChecked()) {
                    // The count comes from the contacts field; for example, 12 loaded contacts
                    // gives "已选中12项".
                    tvAllCount.setText("已选中" + contacts.size() + "项");
                    // With the key cleared, tv_add falls back to the select-all rule until a row
                    // is tapped again.
                    SPUtils.getInstance().put("selectContact", "");
                    allSelected = true;
                    // Every contact goes into the adapter's list, so a row unticked afterwards
                    // leaves the others in what the tap stores under "selectContact".
                    adapter.selectedContacts.clear();
                    for (ContactItem item : contacts) {
                        // contactObjectFor returns the same ContactsObject the row listener uses
                        // for this contact, so a later untick removes exactly this entry. As in
                        // the row listener, the mobile is taken from getAvatar.
                        ContactsObject contactObject = adapter.contactObjectFor(item);
                        contactObject.setName(item.getName());
                        contactObject.setMobile(item.getAvatar());
                        adapter.selectedContacts.add(contactObject);
                    }
                    // The rebind sees allSelected true, so every row is ticked and each entity's
                    // checked flag is set.
                    adapter.notifyDataSetChanged();
                } else {
                    tvAllCount.setText("已选中0项");
                    // Each entity's flag has to be cleared here because, with allSelected false,
                    // bind shows entity.checked.
                    for (ContactItem item : contacts) {
                        item.setChecked(false);
                    }
                    adapter.selectedContacts.clear();
                    SPUtils.getInstance().put("selectContact", "");
                    adapter.notifyDataSetChanged();
                    // RecyclerView rebinds on a later layout pass, so rows are bound after
                    // allSelected is already false.
                    allSelected = false;
                }
                break;
            case R.id.tv_add:
                String selectString;
                // There are three outcomes. The value under "selectContact" is sent when StringUtils.isEmpty does
                // not hold for it. Otherwise the JSON of selectedContacts is sent if select-all is
                // on, or an empty string if it is off. An empty body is still posted.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("selectContact"))) {
                    if (rbtnNo.isChecked()) {
                        selectString = JSON.toJSONString(selectedContacts);
                    } else {
                        selectString = "";
                    }
                } else {
                    selectString = SPUtils.getInstance().getString("selectContact");
                }

                // The chosen string is posted as the request body even when it is empty.
                PostRequestHelper.postWithBody(ApiConstants.CustomerUrls.customerImportUrl,
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // A network failure is only logged; the screen stays open and the
                                // selection is kept.
                                LogUtils.d(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                // Codes 200 and 10000 close the screen. 50001 forces logout with
                                // an empty message and 50005 with the server's msg. Any other code
                                // shows msg as a toast.
                                JSONObject jsonObject = JSON.parseObject(response);
                                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                    finish();
                                } else if (jsonObject.getIntValue("code") == 50001) {
                                    AppCommonUtils.forceLogout("");
                                } else if (jsonObject.getIntValue("code") == 50005) {
                                    AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                                }  else {
                                    ToastUtils.showShort(jsonObject.getString("msg"));
                                }
                            }
                        }, selectString);
                break;
        }
    }

    /**
     * As an inner class it reads the activity's allSelected on every bind. Its selectedContacts is
     * a separate list from the activity field with the same name, and the activity reaches it as
     * adapter.selectedContacts.
     */
    public class ContactCustAdapter extends IndexableAdapter<ContactItem> {
        private LayoutInflater inflater;
        ArrayList<ContactsObject> selectedContacts = new ArrayList<>();
        /**
         * Keyed by object identity, not equals, so two ContactItem instances with the same name
         * and number still get separate ContactsObjects.
         */
        private final IdentityHashMap<ContactItem, ContactsObject> contactObjectMap = new IdentityHashMap<>();


        public ContactCustAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Creates the object on the first request for an entity and returns the stored one
         * afterwards. No entry is ever removed, so the map keeps one object for each ContactItem
         * instance ever looked up.
         */
        private ContactsObject contactObjectFor(ContactItem entity) {
            ContactsObject contactObject = contactObjectMap.get(entity);
            if (contactObject == null) {
                contactObject = new ContactsObject();
                contactObjectMap.put(entity, contactObject);
            }
            return contactObject;
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_contact_new, parent, false);
            return new ContactItemViewHolder(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.indexView.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactItem entity) {
            ContactItemViewHolder contentHolder = (ContactItemViewHolder) holder;
            contentHolder.nameView.setText(entity.getName());
            contentHolder.checkBox.setChecked(entity.checked);
            // While allSelected is on, it overrides entity.checked on bind; otherwise the row
            // shows the entity's own checked state.
            if(allSelected){
                contentHolder.checkBox.setChecked(true);
                entity.setChecked(true);
            }else{
                contentHolder.checkBox.setChecked(entity.checked);
            }

            // One ContactsObject is kept per contact across binds, and the click listener below
            // adds and removes this same instance.
            ContactsObject contactObject = contactObjectFor(entity);

            // The listener is set again on every bind because holders are recycled; it captures
            // this bind's entity and contactObject.
            contentHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更新CheckBox状态
                    contentHolder.checkBox.setChecked(!entity.checked);
                    entity.setChecked(!entity.checked); // 取反


                    // Name and mobile are copied when the row is ticked. The same instance is then
                    // added, or removed again on untick.
                    if (entity.checked) {
                        contactObject.setName(entity.getName());
                        contactObject.setMobile(entity.getAvatar());
                        selectedContacts.add(contactObject);
                    } else {
                        selectedContacts.remove(contactObject);
                    }
                    // The whole list is serialized after every tap and stored under
                    // "selectContact", which tv_add prefers over the select-all rule.
                    String objectsJson = JSON.toJSONString(selectedContacts);
                    SPUtils.getInstance().put("selectContact", objectsJson);
                    LogUtils.d(objectsJson);

                }
            });
        }

        private class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView indexView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                indexView = (TextView) itemView.findViewById(R.id.tv_index);
            }
        }

        /**
         * Row holder: clicks are taken on container, and the RadioButton only shows the tick.
         */
        private class ContactItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            RadioButton checkBox;
            RelativeLayout container;

            public ContactItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                checkBox = (RadioButton) itemView.findViewById(R.id.rbtn_no);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            }
        }
    }
}

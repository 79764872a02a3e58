/*
 * Lets the user pick phone contacts and post them to the customer import endpoint. init sets up
 * the indexed list and search box, shows a loading popup and asks for READ_CONTACTS; once it is
 * granted, initData fills the adapter one second later. Selection lives in shared state: each
 * ContactItem's checked flag, selectedMap keyed by title, and the "selectContact" preference
 * string. Row clicks fill that preference with the JSON of the picked entries, and the select-all
 * paths overwrite it. The tv_add click reads the preference to choose the request body, and a
 * success code closes the activity with RESULT_OK.
 */
package com.zallero.insurance.activity.customer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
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
import com.zallero.insurance.utils.ContactUtils;
import com.zallero.insurance.utils.ContactItem;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zallero.insurance.widget.pop.UploadAudioPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ContactActivity extends BaseActivity {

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
    @BindView(R.id.et_search)
    EditText et_search;
    List<UserEntity> userEntities = new ArrayList<>();
    IndexableLayout indexableLayout;
    /**
     * Full loaded list, replaced as a whole by initData. The search filter and both select-all
     * paths read from it, so select-all checks every loaded contact even while a search narrows
     * what is shown.
     */
    ArrayList<ContactItem> contacts = new ArrayList<>();
    /**
     * Reused holder for search matches, cleared and refilled on each text change and handed to the
     * adapter; it is never copied back into contacts.
     */
    ArrayList<ContactItem> filteredContacts = new ArrayList<>();//过滤
    /**
     * Set from ContactUtils.contactObjects once contacts load; the tv_add branch serializes it
     * when rbtnNo is checked.
     */
    ArrayList<ContactsObject> selectedContacts = new ArrayList<>();
    private ContactAdapter2 contactAdapter;
    @BindView(R.id.rbtn_no)
    CheckBox rbtnNo;

    @BindView(R.id.ll_all_select)
    LinearLayout ll_all_select;

    /**
     * Set by the select-all paths; only the count label in row clicks reads it.
     */
    private boolean allSelected = false;

    UploadAudioPopup loadingPopup;

    int lastPosition = 0;
    RelativeLayout emptyLayout;
    MainApiRequests httpHelper;

    /**
     * Current picks keyed by contact title, so contacts sharing a title count once: three contacts
     * titled A, A and B fill it to size 2.
     */
    Map<String, ContactsObject> selectedMap = new HashMap<>();
    /**
     * Map size captured at the last select-all; a row click re-checks rbtnNo only when the map
     * grows back to this size. It starts at 0, and adding a pick leaves at least one entry, so
     * before any select-all a row click never checks the box.
     */
    int selectedTotal = 0;

    /**
     * 初始化
     */


    @Override
    public void init(Bundle savedInstanceState) {
        // Overwrites any list stored by an earlier visit, so tv_add only sees row-click picks made
        // in this one.
        SPUtils.getInstance().put("selectContact", "");
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("通讯录导入客户");
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);
        contactAdapter = new ContactAdapter2(this);
        // Only positions below zero, which the toast text labels header or footer, react here;
        // picking a contact is handled by the row listener in ContactAdapter2.
        contactAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactItem>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactItem entity) {
                if (originalPosition < 0) {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });
        et_search.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.fatherBackColor),
                getResources().getColor(R.color.fatherBackColor),
                100));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }


            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit and keeps the contacts whose name contains the typed text,
                // matched case-sensitively by String.contains, then rebinds the list from the
                // matches.
                filteredContacts.clear();
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getName().contains(s.toString())) {
                        filteredContacts.add(contacts.get(i));
                    }
                }
                contactAdapter.setDatas(filteredContacts);
                contactAdapter.notifyDataSetChanged();
            }
        });

        indexableLayout.setAdapter(contactAdapter);
        loadingPopup = new UploadAudioPopup(this);
        loadingPopup.setOutSideDismiss(false);
        // Shown before the permission check and dismissed after loading or on denial;
        // setOutSideDismiss(false) keeps outside taps from closing it meanwhile.
        loadingPopup.showPopupWindow();
        if (ContextCompat.checkSelfPermission(ContactActivity.this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            //没有授权，编写申请权限代码
            ActivityCompat.requestPermissions(ContactActivity.this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            initData();
        }

    }


    private void initData() {
        // The Handler posts to the looper of the thread running init, so the load below runs on
        // that same thread after one second, not in the background.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //需要延时执行的代码
                contacts = ContactUtils.loadContacts(ContactActivity.this);
                selectedContacts = ContactUtils.contactObjects;
                contactAdapter.setDatas(contacts);
                contactAdapter.notifyDataSetChanged();
                loadingPopup.dismiss();
            }
        }, 1000); //延时1秒执行
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with READ_CONTACTS as the first permission is handled; other codes,
        // or an empty permissions array, leave the popup showing.
        switch (requestCode) {
            case 1:
                switch (permissions.length > 0 ? permissions[0] : "") {
                    case Manifest.permission.READ_CONTACTS:
                        // Granted loads the contacts; denied closes the popup and shows a toast
                        // asking for the permission, and the list stays empty.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            initData();
                        } else {
                            // Permission Denied
                            loadingPopup.dismiss();
                            Toast.makeText(ContactActivity.this, "请允许开启通讯录权限", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.iv_left, R.id.tv_add, R.id.tv_all, R.id.ll_all_select, R.id.rbtn_no})
    public void onViewClicked(View view) {
        // Request body, filled only by the tv_add branch.
        String arr = "";
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rbtn_no:
                rbtnNo.setChecked(rbtnNo.isChecked());
                if (rbtnNo.isChecked()) {
                    // Passes "" under the same "selectContact" key that the tv_add branch hands to
                    // StringUtils.isEmpty to choose its request body.
                    SPUtils.getInstance().put("selectContact", "");
                    allSelected = true;
                    // Marks every loaded contact and adds one entry per title, so entries from
                    // earlier row clicks under the same title are replaced, not duplicated.
                    for (int i = 0; i < contacts.size(); i++) {
                        contacts.get(i).setChecked(true);
                        ContactsObject object = new ContactsObject();
                        object.setName(contacts.get(i).getName());
                        object.setMobile(contacts.get(i).getAvatar());
                        selectedMap.put(contacts.get(i).getTitle(), object);
                    }
                    tvAllCount.setText("已选中" + selectedMap.size() + "项");
                    selectedTotal = selectedMap.size();
                } else {
                    tvAllCount.setText("已选中0项");
                    for (int i = 0; i < contacts.size(); i++) {
                        contacts.get(i).setChecked(false);
                    }
                    allSelected = false;
                    // Drops every pick, including row clicks made before select-all, and the
                    // preference is overwritten so no earlier row-click list remains for tv_add.
                    selectedMap.clear();
                    SPUtils.getInstance().put("selectContact", "");
                }
                lastPosition = 0;
                // Redraws the rows so each holder rebinds its RadioButton from the updated checked
                // flags.
                contactAdapter.notifyDataSetChanged();
                break;
            // Same steps as the rbtn_no case, driven by the box's state after toggling it. Changes
            // here must be mirrored there.
            case R.id.tv_all:
                rbtnNo.setChecked(!rbtnNo.isChecked());
                if (rbtnNo.isChecked()) {
                    SPUtils.getInstance().put("selectContact", "");
                    allSelected = true;
                    for (int i = 0; i < contacts.size(); i++) {
                        contacts.get(i).setChecked(true);
                        ContactsObject object = new ContactsObject();
                        object.setName(contacts.get(i).getName());
                        object.setMobile(contacts.get(i).getAvatar());
                        selectedMap.put(contacts.get(i).getTitle(), object);
                    }
                    tvAllCount.setText("已选中" + selectedMap.size() + "项");
                    selectedTotal = selectedMap.size();
                } else {
                    tvAllCount.setText("已选中0项");
                    for (int i = 0; i < contacts.size(); i++) {
                        contacts.get(i).setChecked(false);
                    }
                    allSelected = false;
                    selectedMap.clear();
                    SPUtils.getInstance().put("selectContact", "");
                }
                lastPosition = 0;
                contactAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_add:
                // If StringUtils.isEmpty accepts the stored "selectContact" value, the body is selectedContacts
                // as JSON when the box is checked, and "" otherwise. If not, the stored value
                // itself, the JSON list written by row clicks, is posted.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("selectContact"))) {
                    if (rbtnNo.isChecked()) {
                        arr = JSON.toJSONString(selectedContacts);
                    } else {
                        arr = "";
                    }
                } else {
                    arr = SPUtils.getInstance().getString("selectContact");
                }
                String finalArr = arr;
                // Posts the body to the customer import URL; onError only logs, so a failed
                // request leaves the activity open with nothing shown to the user.
                PostRequestHelper.postWithBody(ApiConstants.CustomerUrls.customerImportUrl, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtils.d(e.getMessage());
                            }

                            @Override
                            public void onResponse(String result) {
                                LogUtils.i(result);
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Both 200 and 10000 count as success, and RESULT_OK tells the
                                // caller the import went through before the activity closes. 50001
                                // forces logout with no message, 50005 forces it with the server's
                                // msg, and any other code shows msg as a toast.
                                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (jsonObject.getIntValue("code") == 50001) {
                                    AppCommonUtils.forceLogout("");
                                } else if (jsonObject.getIntValue("code") == 50005) {
                                    AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                                } else {
                                    ToastUtils.showShort(jsonObject.getString("msg"));
                                }

                            }
                        },
                        finalArr);
                break;
        }
    }


    /**
     * Binds ContactItem rows and index titles for the IndexableLayout. As an inner class it writes
     * straight into the activity's selectedMap, rbtnNo, tvAllCount and preference, so row clicks
     * and the select-all paths share one selection state.
     */
    public class ContactAdapter2 extends IndexableAdapter<ContactItem> {
        private LayoutInflater inflater;
        /**
         * Rebuilt from selectedMap's values on every row click, so its order follows HashMap
         * iteration, not list order.
         */
        ArrayList<ContactsObject> selectedList = new ArrayList<>();

        public ContactAdapter2(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_contact_new, parent, false);
            return new ContactContentViewHolder(view);
        }


        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new ContactTitleViewHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final ContactItem entity) {
            final ContactContentViewHolder viewHolder = (ContactContentViewHolder) holder;

            viewHolder.nameView.setText(entity.getName());
            // Set from the model on each bind, since a recycled holder may still show another
            // row's state.
            viewHolder.checkBox.setChecked(entity.checked);

            // A new listener is attached on every bind and captures this bind's entity, so a
            // recycled holder toggles the contact it currently shows.
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactsObject object = new ContactsObject();
                    // Flips the view and the model together; the entity.checked read below already
                    // sees the new value.
                    viewHolder.checkBox.setChecked(!entity.checked);
                    entity.setChecked(!entity.checked);
                    if (entity.checked) {
                        object.setName(entity.getName());
                        object.setMobile(entity.getAvatar());
                        // The key is the title made into a string, so a null title is stored under
                        // "null". With selectedTotal 5 after select-all, unchecking one row drops
                        // the map to 4 and unchecks the box, and checking it again brings the map
                        // back to 5 and re-checks it.
                        selectedMap.put(entity.getTitle() + "", object);
                        if (selectedMap.size() == selectedTotal) {
                            rbtnNo.setChecked(true);
                        }

                    } else {
                        // Removes the whole title entry and clears rbtnNo, even when another
                        // contact shares that title.
                        selectedMap.remove(entity.getTitle() + "");
                        entity.checked = false;
                        rbtnNo.setChecked(false);
                    }
                    selectedList.clear();
                    for (Map.Entry<String, ContactsObject> entry : selectedMap.entrySet()) {
                        System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
                        selectedList.add(entry.getValue());

                    }
                    // Replaces the preference with the JSON array of current picks on every click,
                    // including when the last pick is removed.
                    String s = JSON.toJSONString(selectedList);
                    // The tv_add branch passes this same key to StringUtils.isEmpty and may post this JSON.
                    SPUtils.getInstance().put("selectContact", s);
                    LogUtils.d(s);
                    // Both branches show the same number, since selectedList was just rebuilt from
                    // selectedMap.
                    if (allSelected) {
                        tvAllCount.setText("已选中" + selectedMap.size() + "项");
                    } else {
                        tvAllCount.setText("已选中" + selectedList.size() + "项");
                    }

                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, final String indexTitle) {
            ContactTitleViewHolder viewHolder = (ContactTitleViewHolder) holder;

            viewHolder.indexView.setText(indexTitle);
        }

        private class ContactContentViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            /**
             * The item layout's own rbtn_no view, separate from the activity's CheckBox with the
             * same id.
             */
            RadioButton checkBox;
            RelativeLayout mainLayout;


            public ContactContentViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                checkBox = itemView.findViewById(R.id.rbtn_no);

                // Clicks are taken on this whole row layout; the listener is set in
                // onBindContentViewHolder.
                mainLayout = itemView.findViewById(R.id.rl_main);
            }
        }

        private class ContactTitleViewHolder extends RecyclerView.ViewHolder {
            TextView indexView;

            public ContactTitleViewHolder(View itemView) {
                super(itemView);
                indexView = itemView.findViewById(R.id.tv_index);
            }
        }
    }


}

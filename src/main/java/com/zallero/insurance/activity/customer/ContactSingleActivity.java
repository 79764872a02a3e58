/*
 * Shows the phone's contacts in an indexed, searchable list from which the user picks one person
 * for the calling screen. init sets up the list and asks for READ_CONTACTS. Once that permission
 * is held, either at start or through onRequestPermissionsResult, initData loads the contacts
 * behind a popup after a one-second delay. A row tap stores that contact's name and the value of
 * getAvatar in SPUtils under "selectCustoerName" and "selectCustoerPhone". tv_add then returns
 * RESULT_OK with no data, so the caller reads the choice from those keys.
 */
package com.zallero.insurance.activity.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.entity.ContactsObject;
import com.zallero.insurance.entity.UserEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ContactItem;
import com.zallero.insurance.utils.ContactUtils;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zallero.insurance.widget.pop.UploadAudioPopup;

import java.util.ArrayList;
import java.util.List;

public class ContactSingleActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    IndexableLayout indexableLayout;
    @BindView(R.id.et_search)
    EditText et_search;

    UploadAudioPopup uploadPopup;

    MainApiRequests dataHelper;

    private ContactSingleAdapter adapter;

    List<UserEntity> userList = new ArrayList<UserEntity>();
    /**
     * Filled only by initData; search filters this list.
     */
    ArrayList<ContactItem> contacts = new ArrayList<>();
    ArrayList<ContactItem> filteredContacts = new ArrayList<>();
    /**
     * Replaced in initData by a reference to ContactUtils.contactObjects itself.
     */
    ArrayList<ContactsObject> selectedContacts = new ArrayList<>();
    private String pendingValue;
    RelativeLayout emptyView;

    private boolean allSelected = false;

    /**
     * Shows the popup, then after one second on the calling thread's looper loads contacts into
     * the field and the adapter and dismisses the popup. It is called only when READ_CONTACTS is
     * held.
     */
    private void initData(){
        uploadPopup.showPopupWindow();
        // 延迟加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contacts = ContactUtils.loadContacts(ContactSingleActivity.this);
                selectedContacts =ContactUtils.contactObjects;
                adapter.setDatas(contacts);
                adapter.notifyDataSetChanged();
                uploadPopup.dismiss();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_single;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("通讯录导入客户");
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        emptyView = (RelativeLayout) findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        //设置快速索引条显示为MD风格
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));

//        设置比较模式
        indexableLayout.setCompareMode(0);
//        不展示全部字母
        indexableLayout.showAllLetter(false);

        adapter = new ContactSingleAdapter(this);
        adapter.setOnItemContentClickListener((IndexableAdapter.OnItemContentClickListener<ContactItem>) (v, originalPosition, currentPosition, entity) -> {
            if (originalPosition < 0) {
                ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
            }
        });

        indexableLayout.setAdapter(adapter);

        uploadPopup = new UploadAudioPopup(this);
        // Outside touches cannot close the popup; initData shows it and dismisses it.
        uploadPopup.setOutSideDismiss(false);

        // Only READ_CONTACTS is requested. When it is missing, loading waits for the result
        // callback with REQUEST_CONTACTS_PERMISSION_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION_CODE);
        } else {
            initData();
        }


        et_search.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.fatherBackColor), getResources().getColor(R.color.fatherBackColor), 100));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Case-sensitive substring match on names; an empty query matches every contact and
            // restores the full list.
            @Override
            public void afterTextChanged(Editable s) {
                filteredContacts.clear();
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getName().contains(s.toString())) {
                        filteredContacts.add(contacts.get(i));
                    }
                }

                // When nothing matches, the adapter keeps its previous data and only the empty
                // view is made visible; a later matching query hides it again.
                if (filteredContacts.size() > 0) {
                    adapter.setDatas(filteredContacts);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                } else {

                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CONTACTS_PERMISSION_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACTS_PERMISSION_CODE:
                // 请求被取消时结果数组为空
                if (permissions.length == 0) {
                    break;
                }
                // Only the first permission is examined, because READ_CONTACTS is the only one
                // requested.
                switch (permissions[0]) {
                    case Manifest.permission.READ_CONTACTS:
                        // Loading starts only on grant; after a denial a toast is shown and the
                        // list stays empty.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            initData();
                        } else {
                            Toast.makeText(this, "请允许开启通讯录权限", Toast.LENGTH_SHORT).show();
                        }
                    break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void requestData() {

    }


    @OnClick({R.id.iv_left, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add:
                // No Intent is attached. The selection reaches the caller through the SPUtils keys
                // written by the last row tap, which this screen never clears.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    public class ContactSingleAdapter extends IndexableAdapter<ContactItem> {
        private LayoutInflater inflater;
        ArrayList<ContactsObject> selectedContacts = new ArrayList<>();


        public ContactSingleAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_contact_new_single, parent, false);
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
            // A checked entity shows the red icon, and any other shows the white one.
            if (entity.isChecked()) {
                contentHolder.chooseIcon.setImageResource(R.drawable.icon_base_red);
            } else {
                contentHolder.chooseIcon.setImageResource(R.drawable.icon_base_white);
            }

            contentHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更新选中状态
                    entity.setChecked(true);
                     // Stores the picked contact's phone and name. notifyDataSetChanged then
                     // redraws the row with the red icon, because its flag is now set.
                     SPUtils.getInstance().put("selectCustoerPhone", entity.getAvatar());
                    SPUtils.getInstance().put("selectCustoerName", entity.getName());

                    notifyDataSetChanged();
                    // After 300 ms a background thread clears the flag without notifying the
                    // adapter, so the row stays red until it is bound again.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(300);
                                entity.setChecked(false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    // The soft keyboard is hidden after each pick.
                    KeyboardUtils.hideSoftInput(ContactSingleActivity.this);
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
         * Row holder: a pick is shown by swapping chooseIcon's drawable, and clicks are taken on
         * container.
         */
        private class ContactItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView chooseIcon;
            RelativeLayout container;

            public ContactItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                chooseIcon = (ImageView) itemView.findViewById(R.id.iv_choose);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            }
        }
    }
}

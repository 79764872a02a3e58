/*
 * Edits one customer's family list and saves it in a single request. initData loads the members,
 * puts the customer at data index 0 and adds a title header, so adapter positions run one ahead of
 * data indexes. While editing, row deletes add ids to deletedIds and the add button appends blank
 * members. The save button then reads values back from the on-screen row views into a customer
 * JSON and a member JSON array and posts both with deletedIds. A successful save sets RESULT_OK
 * and finishes the screen.
 */
package com.zallero.insurance.activity;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.FamilyMedEditAdapter;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.FamilyMemberEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FamMemEditActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private List<String> optionLabels = new ArrayList<>();
    private ArrayList<ArrayList<String>> optionLists = new ArrayList<>();
    /**
     * Holds the loaded members with the customer inserted at index 0; this same list is handed to
     * the adapter.
     */
    private List<FamilyMemberEntity.ResultBean.FamilyBean> familyList;
    private TimePickerView pickerView;
    private String customerId;
    FamilyMedEditAdapter familyAdapter;
    MainApiRequests familyApi;
    private RecyclerView recyclerView;
    /**
     * Comma-separated ids of removed rows, each followed by a comma; two deletes of ids 12 and 34
     * give "12,34,". The whole string is sent as the "id" parameter on save.
     */
    private String deletedIds = "";


    /**
     * Loads the family for customerId. On code 200 it builds the list and header; any other code
     * shows the server message.
     */
    private void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("cid", customerId);
        familyApi.postWithParamsF(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                FamilyMemberEntity entity = new Gson().fromJson(response, FamilyMemberEntity.class);

                if (entity.getCode() == 200) {
                    familyList = entity.getResult().getFamily();
                    FamilyMemberEntity.ResultBean.CustomerBean c = entity.getResult().getCustomer();
                    // Copies the customer's name, WeChat name, age and gender into a FamilyBean so
                    // the customer can show as the first editable row. No id is copied.
                    FamilyMemberEntity.ResultBean.FamilyBean customerBean = new FamilyMemberEntity.ResultBean.FamilyBean();
                    customerBean.setName(c.getName());
                    customerBean.setWeChatName(c.getWebchatName());
                    customerBean.setAge(c.getAge());
                    customerBean.setGender(c.getGender());
                    familyList.add(0, customerBean);

                    // The header goes in after the data, which shifts every row down by one
                    // adapter position: the customer row sits at position 1 and member k at
                    // position k+1.
                    familyAdapter.addData(familyList);
                    TextView header = new TextView(getApplicationContext());
                    header.setHeight(SizeUtils.dp2px(88.0F));
                    header.setGravity(Gravity.CENTER);
                    header.setBackground(getResources().getDrawable(R.mipmap.family_mem_bg));
                    // Picks the header title in order: the real name, then the WeChat name, then a
                    // generic "家庭成员" when both are empty.
                    if (StringUtils.isEmpty(c.getName())) {
                        if (StringUtils.isEmpty(c.getWebchatName())) {
                            header.setText("家庭成员");
                        } else {
                            header.setText(c.getWebchatName() + "的家庭成员");
                        }
                    } else {
                        header.setText(c.getName() + "的家庭成员");
                    }

                    familyAdapter.addHeaderView(header);


                } else {
                    ToastUtils.showShort(entity.getMsg());
                }

            }
        }, param);

    }

    /**
     * Reads the customer row, at adapter position 1 just below the header, into a JSON object with
     * "age" and "gender". Only these two fields are sent for the customer.
     */
    private String buildCustomerJson() {
        // getViewByPosition returns null when that row has no view in the list at the moment,
        // which is why the code checks for null below.
        TextView tv = (TextView) familyAdapter.getViewByPosition(recyclerView, 1, R.id.tv_sex);
        TextView tv1 = (TextView) familyAdapter.getViewByPosition(recyclerView, 1, R.id.tv_age);
        TextView tv3 = (TextView) familyAdapter.getViewByPosition(recyclerView, 1, R.id.tv_name);
        Map<String, String> cmap = new HashMap<>();
        if (tv != null) {
            // A sex label of "男" gives 0, and any other text, including an empty one, gives 1.
            int sex = tv.getText().equals("男") ? 0 : 1;
            LogUtils.i(tv.getText().toString());
            LogUtils.i(tv3.getText().toString());
            cmap.put("age", tv1.getText().toString());
            cmap.put("gender", sex + "");
        } else {
            // If the row view can't be found, age and sex come from the stored preferences
            // "familyAge" and "familySex" instead of the screen.
            cmap.put("age", SPUtils.getInstance().getString("familyAge") + "");
            cmap.put("gender", SPUtils.getInstance().getInt("familySex") + "");
        }
        Gson cgson = new Gson();

        return cgson.toJson(cmap);
    }

    /**
     * Builds the member array. Data index 0, the customer, is skipped, and each data item i+1 is
     * matched with its row at adapter position i+2 to make one map. With three data items, size
     * becomes 2 and positions 2 and 3 are read.
     */
    private String buildFamilyJson() {
        int size = familyAdapter.getData().size();

        size -= 1;//排除第一项

        List<Map<String, Object>> fmaps = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Any of these lookups can return null for a row with no view; each field below is
                // then left out, except the name.
                TextView tv = (TextView) familyAdapter.getViewByPosition(recyclerView, i + 2, R.id.tv_sex);
                EditText edt = (EditText) familyAdapter.getViewByPosition(recyclerView, i + 2, R.id.tv_name);
                TextView tv1 = (TextView) familyAdapter.getViewByPosition(recyclerView, i + 2, R.id.tv_age);
                TextView tv2 = (TextView) familyAdapter.getViewByPosition(recyclerView, i + 2, R.id.tv_relationship);
                Map<String, Object> map = new HashMap<>();
                FamilyMemberEntity.ResultBean.FamilyBean f = null;
                if (familyAdapter.getData().size() > 1) {
                    f = familyAdapter.getItem(i + 1);
                    // The id is taken from the data item, so rows added with the add button carry
                    // whatever id a new FamilyBean holds.
                    map.put("id", f.getId());
                }
                if (tv1 != null) {
                    map.put("age", tv1.getText().toString());
                }

                if (tv != null) {
                    int sex = tv.getText().toString().equals("男") ? 0 : 1;
                    map.put("gender", sex + "");
                }

                if (edt != null) {
                    map.put("name", edt.getText().toString());
                } else {
                    // When the name field has no view, the stored name is used instead, and null
                    // becomes an empty string.
                    map.put("name", StringUtils.null2Length0(f.getName()));
                }
                if (tv2 != null) {
                    map.put("relation", tv2.getText().toString());
                }

                fmaps.add(map);
            }
        }


        Gson fgson = new Gson();
        return fgson.toJson(fmaps);
    }

    /**
     * Posts the customer id, the customer JSON ("customer"), the member array ("save") and the
     * deleted-id string ("id") together in one call.
     */
    private void saveFamilyMembers(String cjson, String fjson) {

        Map<String, String> param = new HashMap<>();
        param.put("cid", customerId);
        param.put("customer", cjson);
        param.put("save", fjson);
        param.put("id", deletedIds);
        familyApi.postWithParamsAndLogK(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("保存失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);

                FamilyMemberEntity entity = new Gson().fromJson(response, FamilyMemberEntity.class);
                if (entity.getCode() == 200) {
                    // RESULT_OK tells the calling screen the family changed before this one
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(entity.getMsg());

                }

            }
        }, param);


    }


    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("家庭成员");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("保存");
        // The customer id comes from the launching intent extra "cid" and is used by both the load
        // and the save requests.
        customerId = getIntent().getStringExtra("cid");
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        familyAdapter = new FamilyMedEditAdapter(R.layout.item_family_member_edit);
        recyclerView.setAdapter(familyAdapter);
        familyApi = new MainApiRequests();

        // Any child view click registered by the adapter counts as a delete: the item's id is
        // added to deletedIds, then the row is removed.
        familyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyMemberEntity.ResultBean.FamilyBean item = (FamilyMemberEntity.ResultBean.FamilyBean) adapter.getItem(position);
                deletedIds += (item.getId() + ",");
                familyAdapter.remove(position);
                LogUtils.i(deletedIds);
            }
        });
        // The add button gets a blue rounded background with a radius argument of 10, built in
        // code rather than in the layout.
        tvAdd.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.blue),getResources().getColor(R.color.blue),10));
        initData();
    }

    /**
     * One handler serves the back, save and add buttons and switches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Both JSON strings are read from the row views at the moment of the tap, so they
                // capture unsaved edits shown on screen.
                String customerJson = buildCustomerJson();
                String familyJson = buildFamilyJson();

                saveFamilyMembers(customerJson, familyJson);
                break;
            case R.id.tv_add:
                FamilyMemberEntity.ResultBean.FamilyBean f = new FamilyMemberEntity.ResultBean.FamilyBean();
                // A new blank member starts with age 999 and gender 3 and is appended after the
                // existing rows.
                f.setAge(999);
                f.setGender(3);

                familyAdapter.addData(f);

                // Asks for the soft keyboard to show and pans the window, so the new row's input
                // stays visible.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member_edit;
    }

    @Override
    public Object newP() {
        return null;
    }

}

/*
 * Lets the user pick honor tags from a server list, add free-text custom tags, and post the
 * choice. init splits the comma-separated preset and custom names from the intent, sets up the tag
 * list and its click handling, then calls loadHonorTags. That load checks presets whose names
 * match the passed names, appends one checked row per custom name, and fills the adapter. Two maps
 * keyed by adapter position track the selection: checkedIdMap holds ids of checked presets and
 * customHonorMap holds names of checked custom rows, with presetCount splitting the two ranges.
 * Saving joins both maps into comma-terminated strings and posts them through saveHonors.
 */
package com.zallero.insurance.activity.eva;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.CustomEditHonor;
import com.zallero.insurance.entity.eva.PlannerEditTagEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PlannerEditHonorActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_new)
    LinearLayout add_new;
    int type;

    /**
     * Split from the intent extras in init; each stays null when its extra is empty.
     */
    private String[] sysHonorNames;
    private String[] cusHonorNames;
    /**
     * selectedHonorIds and cusHonorName are rebuilt from the two maps each time save is tapped.
     */
    private String sysHonorName, cusHonorName, selectedHonorIds = "";
    /**
     * After a load this is the adapter's own data: server tags first, then custom rows appended
     * behind them.
     */
    public List<PlannerEditTagEntity.ResultBean> list;
    /**
     * Number of server tags, taken before custom rows are appended. With 5 server tags and 2
     * custom names, positions 0 to 4 are presets and 5 and 6 are custom.
     */
    private int presetCount;
    EditText honorInput;
    EditTagAdapter tagAdapter;
    //将已选择的标签的id存入map，用于请求接口将所有选中id传给后台
    Map<String, String> checkedIdMap = new HashMap<>();
    ///将自定义名称保存到map中，便于来回切换选择过程中保存自定义数据，用于保存传给后台
    Map<String, String> customHonorMap = new HashMap<>();


    /**
     * 加载预设标签
     */
    private void loadHonorTags() {
        PlannerRequests requests = new PlannerRequests();
        requests.postTokenOnly(ApiUrls.AnchorUrls.honorListPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                PlannerEditTagEntity entity = new Gson().fromJson(response, PlannerEditTagEntity.class);

                if (entity.getCode() == 200) {
                    // list is the same object as entity.getResult(), so the loop below walks only
                    // the server tags, since custom rows are added afterwards.
                    list = entity.getResult();
                    presetCount = list.size();
                    // Each server tag is compared with every passed name. If tag 2 is named "X"
                    // and "X" was passed, row 2 is checked and checkedIdMap gets "2" mapped to its
                    // id.
                    for (int i = 0; i < entity.getResult().size(); i++) {
                        if (null != sysHonorNames && sysHonorNames.length > 0) {
                            for (int j = 0; j < sysHonorNames.length; j++) {
                                if (entity.getResult().get(i).getHonorName()
                                        .equals(sysHonorNames[j])) {
                                    entity.getResult().get(i).setChecked(true);  //标签名称与传入的荣誉名称相等，即为已选标签
                                    // The position is used as the key so a later click on that row
                                    // can remove the same entry.
                                    checkedIdMap.put("" + i, "" + entity.getResult().get(i).getId());

                                    LogUtils.d("getData-Mapposition" + i);
                                }
                            }
                        }
                    }
                    if (null != cusHonorNames && cusHonorNames.length > 0) {//有自定义标签
                        for (int i = 0; i < cusHonorNames.length; i++) {//遍历自定义标签名称，生成新标签

                            PlannerEditTagEntity.ResultBean b = new PlannerEditTagEntity.ResultBean();
                            b.setHonorName(cusHonorNames[i]);
                            b.setChecked(true);
                            // list.size() is read before the add, so the key is the new row's
                            // position; with 5 presets, the first custom name gets key "5".
                            customHonorMap.put(list.size() + "", cusHonorNames[i]);
                            list.add(b);
                        }
                    }
                    // The adapter receives the list with presets and custom rows already marked,
                    // so the first draw shows the saved selection.
                    tagAdapter.setNewData(list);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    /**
     * 弹出自定义标签的dialog对话框
     */
    private void showCustomHonorDialog() {
        honorInput = new EditText(PlannerEditHonorActivity.this);
        // 输入框逻辑
        honorInput.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(30)});
        AlertDialog.Builder customHonorAlert = new AlertDialog.Builder(PlannerEditHonorActivity.this);
        customHonorAlert.setTitle("请输入荣誉称号")
                .setView(honorInput);
        customHonorAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The value sent on save is rebuilt from customHonorMap, so the map entry below is
                // what the server gets.
                cusHonorName += (honorInput.getText().toString() + ",");
                // The adapter's item count is read before addData, so the key is the position the new tag will
                // occupy.
                customHonorMap.put(tagAdapter.getData().size() + "", honorInput.getText().toString());
                PlannerEditTagEntity.ResultBean d = new PlannerEditTagEntity.ResultBean();
                d.setHonorName(honorInput.getText().toString());
                d.setChecked(true);
                // The new row is appended checked, at a position of at least presetCount, so
                // clicks on it are treated as custom.
                tagAdapter.addData(d);

            }
        }).show();
    }

    /**
     * 保存所选荣誉及自定义字段
     *
     * @param cusName 自定义所有标签的名称集合
     */
    private void saveHonors(String cusName) {
        PlannerRequests requests = new PlannerRequests();
        Map<String, String> params = new HashMap<>();
        // The server gets the checked preset ids and the custom names as two separate comma-joined
        // strings.
        params.put("honorName", selectedHonorIds);
        params.put("customName", cusName);
        requests.postWithBodyAndLog(ApiUrls.AnchorUrls.updateHonorNamePath,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                        ToastUtils.showShort("保存失败，请检查网络后重试");

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        CustomEditHonor entity = new Gson().fromJson(response, CustomEditHonor.class);
                        // Only code 200 closes the screen; otherwise the server message is shown
                        // and the selection stays.
                        if (entity.getCode() == 200) {
                            finish();
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                }, params);
    }

    /**
     * 添加自定义标签
     *
     * @param honorName 自定义标签的名称
     */
    private void addCustomHonor(String honorName) {
        PlannerRequests requests = new PlannerRequests();
        Map<String, String> params = new HashMap<>();
        params.put("honorName", selectedHonorIds);
        params.put("customName", honorName);
        requests.postWithBodyAndLog(ApiUrls.AnchorUrls.updateHonorNamePath,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        list = new ArrayList<>();
                        CustomEditHonor entity = new Gson().fromJson(response, CustomEditHonor.class);
                        if (entity.getCode() == 200) {

                            PlannerEditTagEntity.ResultBean bean = new PlannerEditTagEntity.ResultBean();
                            bean.setHonorName(honorInput.getText().toString());//自定义标签的字段赋值
                            bean.setChecked(true);//自定义新增标签默认是新增后即选中
                            tagAdapter.addData(bean);
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                }, params);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        sysHonorName = getIntent().getStringExtra("sysHonorName");
        cusHonorName = getIntent().getStringExtra("cusHonorName");
        // The arrays stay null when the StringUtils.isEmpty check is true. loadHonorTags tolerates null arrays.
        if (!StringUtils.isEmpty(sysHonorName)) {
            sysHonorNames = sysHonorName.split(",");
        }
        if (!StringUtils.isEmpty(cusHonorName)) {
            cusHonorNames = cusHonorName.split(",");
        }
        tvCenter.setText(title);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tagAdapter = new EditTagAdapter(R.layout.item_edit_tag);
        mRecyclerView.setAdapter(tagAdapter);


        // Each tap flips the row's checked flag and then updates the map for that position.
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                PlannerEditTagEntity.ResultBean data = (PlannerEditTagEntity.ResultBean) adapter.getItem(position);
                data.setChecked(!data.isCheck());
                // Redraws every row; convert reads the flag again to set the checkbox, color and
                // icon.
                tagAdapter.notifyDataSetChanged();

                if (data.isCheck()) {//选中
                    // The position decides which map is used. With presetCount 5, a tap on row 6
                    // stores its name, and a tap on row 3 stores its id.
                    if (position >= presetCount) {//为自定义标签，将标签名称存入map中
                        customHonorMap.put(position + "", data.getHonorName() + "");
                    } else {
                        //将已选择标签的id存入map中，点击保存时，取出map中的id一起传给后台
                        checkedIdMap.put(position + "", data.getId() + "");
                    }
                } else {//取消选中
                    // Both maps are cleared for the position. The key lives in at most one of
                    // them, and removing a missing key does nothing.
                    checkedIdMap.remove(position + "");
                    customHonorMap.remove(position + "");
                }
                LogUtils.d("onItemClick-Mapposition" + position);
            }
        });

        // Called after tagAdapter exists, because the response callback fills it.
        loadHonorTags();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planner_edit_tag;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.add_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                //保存荣誉时，判断是否选中标签，选中则保存
                selectedHonorIds = "";
                for (String key : checkedIdMap.keySet()) {
                    selectedHonorIds += (checkedIdMap.get(key) + ",");
                }
                cusHonorName = "";
                for (String keyCus : customHonorMap.keySet()) {
                    cusHonorName += (customHonorMap.get(keyCus) + ",");
                }
                // The request is sent only when at least one preset is checked; with only custom
                // rows checked, the tap does nothing.
                if (!StringUtils.isEmpty(selectedHonorIds)) {
                    saveHonors(cusHonorName);
                }
                break;
            case R.id.add_new:
                showCustomHonorDialog();//弹出自定义荣誉的输入框
                break;
        }
    }

    /**
     * Draws one tag row from its checked flag. Clicks are handled by the listener set in init, not
     * here.
     */
    public class EditTagAdapter extends BaseQuickAdapter<PlannerEditTagEntity.ResultBean, BaseViewHolder> {

        public EditTagAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PlannerEditTagEntity.ResultBean bean) {
            int nameColor;
            int colorSelected = mContext.getResources().getColor(R.color.color_ff4338);

            if (!bean.isCheck()) {
                nameColor = mContext.getResources().getColor(R.color.color_333333);
            } else {
                // Checked rows use color_ff4338 for the name; unchecked rows use color_333333.
                nameColor = colorSelected;
            }
            // setGone with true shows the iv view and with false removes it from layout, so the
            // icon appears only on checked rows.
            baseViewHolder.setChecked(R.id.check, bean.isCheck())
                    .setTextColor(R.id.tv, nameColor)
                    .setText(R.id.tv, bean.getHonorName())
                    .setGone(R.id.iv, bean.isCheck());

        }
    }
}

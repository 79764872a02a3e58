/*
 * Lets the user pick certificates from a list loaded from the server, add custom ones, and save
 * the selection. init reads the title and the comma-separated names of already chosen system and
 * custom certificates from the intent, sets up the list, then requests the server list. When the
 * list arrives, entries whose name matches a chosen system name are pre-checked, and each custom
 * name is appended as a checked entry. The selection lives in two maps keyed by list position as a
 * string. Saving joins their values into comma-terminated strings and posts them, and the screen
 * closes only when the reply code is 200.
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

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.CustomEditCer;
import com.zallero.insurance.entity.eva.PlannerEditTagCer;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 类描述：规划师编辑资格证  证书
 */

public class PlannerEditCerActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.add_new)
    LinearLayout add_new;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Comma-separated custom names from the intent. The save path rebuilds this from
     * checkedNameMap before sending, so the value read here is never sent as is.
     */
    private String cusCerName;
    private String sysCerName;
    EditTagAdapter adapter;
    /**
     * The server's result list with the custom entries appended, handed to the adapter through
     * setNewData.
     */
    public List<PlannerEditTagCer.ResultBean> list;
    int type;
    private String certIds="";
    /**
     * Keys are adapter positions as strings ("0", "1", ...) and values are the entry's id in
     * string form. The code treats the value "null" as an entry without a server id.
     */
    Map<String, String> checkedIdMap=new HashMap<>();
    /**
     * Uses the same position keys, holding names for entries without a server id. One position can
     * appear in both maps.
     */
    Map<String, String> checkedNameMap=new HashMap<>();
    private String[] sysCerNames;
    private String[] cusCerNames;
    @Override
    public void init(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        sysCerName = getIntent().getStringExtra("sysCerName");
        cusCerName = getIntent().getStringExtra("cusCerName");
        // A missing or empty extra leaves the matching array null, and loadCertList checks for
        // that before matching. For example, sysCerName "A,B" gives {"A", "B"}.
        if(!StringUtils.isEmpty(sysCerName)){
            sysCerNames=sysCerName.split(",");
        }
        if(!StringUtils.isEmpty(cusCerName)){
            cusCerNames=cusCerName.split(",");
        }
        tvCenter.setText(title);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new EditTagAdapter(R.layout.item_edit_tag);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlannerEditTagCer.ResultBean item = (PlannerEditTagCer.ResultBean) adapter.getItem(position);
                item.setChecked(!item.isCheck());
                adapter.notifyDataSetChanged();
                // Example: checking the entry at position 2 with id 15 stores "2" -> "15" in
                // checkedIdMap. If the id's string form is "null", the name also goes into
                // checkedNameMap under "2". Unchecking removes the position from both maps, and
                // removing an absent key does nothing.
                if(item.isCheck()){
                    checkedIdMap.put(position+"",item.getId()+"");
                    if("null".equals(item.getId()+"")){
                        checkedNameMap.put(position+"",item.getName()+"");
                    }
                }else{
                    checkedIdMap.remove(position+"");
                    checkedNameMap.remove(position+"");
                }
                LogUtils.d("onItemClick-Mapposition" + position);
            }
        });
        loadCertList();
    }

    private void loadCertList() {
        PlannerRequests requests = new PlannerRequests();
        requests.postTokenOnly(ApiUrls.AnchorUrls.certListPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                PlannerEditTagCer blogPost = new Gson().fromJson(response, PlannerEditTagCer.class);
                if (blogPost.getCode() == 200) {
                    list = blogPost.getResult();
                    // Pre-checks each server entry whose name exactly equals one of the passed-in
                    // names and records its id under its index. Index i matches the entry's later
                    // adapter position, because custom entries are only appended after all server
                    // entries.
                    for (int i = 0; i < blogPost.getResult().size(); i++) {
                        if(sysCerNames!=null&& sysCerNames.length>0){
                            for (int j = 0; j < sysCerNames.length; j++) {
                                if(blogPost.getResult().get(i).getName().equals(sysCerNames[j])){
                                    blogPost.getResult().get(i).setChecked(true);
                                    checkedIdMap.put(i+"",blogPost.getResult().get(i).getId()+"");
                                    LogUtils.d("getData-Mapposition"+i);
                                }
                            }
                        }
                    }
                    //添加自定义的证书
                    if(cusCerNames!=null&& cusCerNames.length>0){
                        for (int i = 0; i < cusCerNames.length; i++) {
                            PlannerEditTagCer.ResultBean cusBean=new PlannerEditTagCer.ResultBean();
                            cusBean.setName(cusCerNames[i]);
                            cusBean.setChecked(true);
                            checkedNameMap.put(list.size()+"",cusCerNames[i]);
                            list.add(cusBean);
                        }
                    }
                    // setNewData runs only after the checked flags are set, so the first draw
                    // already shows the preselection.
                    adapter.setNewData(list);
                } else {
                    // On a non-200 code the server's message is shown and the adapter is not given
                    // any data.
                    ToastUtils.showShort(blogPost.getMsg());
                }
            }
        });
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
                // certIds is reset on each tap, so repeated saves don't pile up ids from earlier
                // taps.
                certIds="";
                // HashMap iteration does not follow position order, so ids may be joined in any
                // order. Each id is followed by a comma: {"0":"12","3":"7"} can give "12,7," or
                // "7,12,". Values equal to "null" are skipped; those entries are sent by name in
                // customName.
                for (String key:checkedIdMap.keySet()
                     ) {
                    if(!"null".equals(checkedIdMap.get(key))){
                        certIds+=checkedIdMap.get(key) + ",";
                    }
                }
                 // Custom names are rebuilt the same way, each followed by a comma. With none
                 // checked, the string stays empty.
                 cusCerName="";
                for (String key:checkedNameMap.keySet()
                        ) {
                    cusCerName+=checkedNameMap.get(key)+",";
                }
                if (!StringUtils.isEmpty(certIds) || !StringUtils.isEmpty(cusCerName)) {
                    // Nothing is sent unless certIds or the custom names are non-empty.
                    submitCustomCert(cusCerName);
                } else {
                    // When both strings are empty, the user only sees a toast and no request is
                    // made.
                    ToastUtils.showShort("请选择证书");
                }
                break;
            case R.id.add_new:
                showAddCustomDialog();
                break;
            default:
        }
    }
    EditText editText;
    //点击添加自定义的证书，显示对话框进行输入
    private void showAddCustomDialog() {
        // A new EditText is made for each dialog, and the field keeps the latest one so the
        // confirm listener reads its text.
        editText = new EditText(this);
        // Input passes through the filter from AppCommonUtils and is capped at 30 characters by
        // LengthFilter.
        InputFilter[] filters = {AppCommonUtils.createNoSpaceFilter(),new InputFilter.LengthFilter(30)};
        editText.setFilters(filters);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
        inputDialog.setTitle("请输入证书").setView(editText);
        inputDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This append does not reach the server, because saving rebuilds
                        // cusCerName from checkedNameMap.
                        cusCerName +=editText.getText().toString()+",";
                        //只有特定位置对应的才有名称，其他位置的都是null
                        checkedNameMap.put("" + adapter.getData().size(), editText.getText().toString());
                        PlannerEditTagCer.ResultBean resultBean = new PlannerEditTagCer.ResultBean();
                        resultBean.setName(editText.getText().toString());
                        resultBean.setChecked(true);
                        adapter.addData(resultBean);
                    }
                }).show();
    }
    /**
     * Sends the selected ids as certName and the custom names as customName, both
     * comma-terminated. Only a 200 code closes the screen; otherwise the server's message is shown
     * and the selection is kept.
     */
    private void submitCustomCert(String cerName) {
        PlannerRequests requests = new PlannerRequests();
        Map<String, String> map = new HashMap<>();
        map.put("certName", certIds);
        map.put("customName", cerName);
        requests.postWithBodyAndLog(ApiUrls.AnchorUrls.updateCertNamePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }
            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                CustomEditCer blogPost = new Gson().fromJson(response, CustomEditCer.class);
                if (blogPost.getCode() == 200) {
                    finish();
                } else {
                    ToastUtils.showShort(blogPost.getMsg());
                }
            }
        }, map);
    }
    /**
     * Posts the same two fields to the same path as submitCustomCert, using the current certIds.
     * On any response it replaces list with a new empty ArrayList before checking the code, and it
     * never closes the screen.
     */
    private void queryCustomCert(String cerName) {
        PlannerRequests requests = new PlannerRequests();
        Map<String, String> map = new HashMap<>();
        map.put("certName", certIds);
        map.put("customName", cerName);
        requests.postWithBodyAndLog(ApiUrls.AnchorUrls.updateCertNamePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }
            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                list=new ArrayList<>();
                CustomEditCer blogPost = new Gson().fromJson(response, CustomEditCer.class);
                if (blogPost.getCode() != 200) {
                    ToastUtils.showShort(blogPost.getMsg());
                }
            }
        }, map);
    }

    /**
     * Row adapter whose convert runs for each bound row, including after every
     * notifyDataSetChanged.
     */
    public class EditTagAdapter extends BaseQuickAdapter<PlannerEditTagCer.ResultBean, BaseViewHolder> {
        public EditTagAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder helper, PlannerEditTagCer.ResultBean item) {
            // Colours are read from resources per row: the first for the text of checked entries,
            // the second for the rest.
            int selectedColor=mContext.getResources().getColor(R.color.color_ff4338);
            int unselectedColor=mContext.getResources().getColor(R.color.color_333333);
            // The checkbox, text colour and the iv view's visibility all follow isCheck, so
            // flipping the flag and refreshing is enough to update a row.
            helper.setChecked(R.id.check, item.isCheck())
                    .setTextColor(R.id.tv,item.isCheck()?selectedColor:unselectedColor)
                    .setText(R.id.tv, item.getName())
            .setGone(R.id.iv,item.isCheck()?true:false);
        }
    }
}

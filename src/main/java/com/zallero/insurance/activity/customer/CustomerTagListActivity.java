/*
 * Shows the current customer's labels in a three-column grid grouped under section headers, and
 * lets the user pick labels, add a custom one and save the choice. requestData posts the customer
 * id, flattens the returned groups into one list of header and tag rows in sections, and records
 * preselected tags in selectedIds and groupNames, keyed by list position. The item click handler
 * changes those two maps and each tag's checked and isSelect flags. onViewClicked joins the ids in
 * selectedIds into one comma list and posts it. Because the keys are list positions, sections must
 * be rebuilt from empty whenever the list is reloaded.
 */
package com.zallero.insurance.activity.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.CustomerTagListEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.dialog.InputDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements DataView but leaves both responseData callbacks empty; every server reply is handled
 * in the StringCallback given to PostRequestHelper.
 */
public class CustomerTagListActivity extends BaseActivity implements DataView {


    /**
     * Built over sections in init; each change to sections or to a tag's flags is followed by
     * notifyDataSetChanged on it.
     */
    AddVisitedAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Flat row list shared with the adapter: each group adds one header row followed by its tag
     * rows, and a final '+添加标签' row ends the list. A row's index here is the position used as a
     * key in selectedIds and groupNames.
     */
    private List<EventSection> sections = new ArrayList<>();
    /**
     * Comma list built from selectedIds on each save tap.
     */
    private String joinedIds;

    /**
     * Sets up only the grid and its click handler; the rows themselves are loaded by requestData.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Three tags per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AddVisitedAdapter(R.layout.item_tag, R.layout.item_tag_title, sections);
        mRecyclerView.setAdapter(adapter);
        tvTitle.setText("客户标签");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows return at once, so the code below only sees tag rows, whose bean is
                // in t.
                SectionEntity<CustomerTagListEntity.ResultBean.LaberListBean> eventSectionSectionEntity = (EventSection) adapter.getItem(position);
                if (eventSectionSectionEntity.isHeader) {
                    return;
                }

                // The add row is told apart from real tags by its display name only.
                if (eventSectionSectionEntity.t.getName().equals("+添加标签")) {

                    InputDialog dialog = new InputDialog(CustomerTagListActivity.this);
                    dialog.setMessage("添加标签");
                    dialog.setNoText("取消");
                    dialog.setYesText("确定");
                    dialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Type '1' and the typed text are posted; the new tag appears only
                            // after the whole list is reloaded on success.
                            Map<String, String> params = new HashMap<>();
                            params.put("type", "1");
                            params.put("name", dialog.getInput());
                            dialog.getInput();
                            // Errors are only logged, and the dialog stays open.
                            PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitAddUrl, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    LogUtils.d(e.getMessage());
                                }

                                @Override
                                public void onResponse(String s) {
                                    LogUtils.i(s);
                                    JSONObject jb = JSON.parseObject(s);
                                    if (jb.getIntValue("code") == 200 || jb.getIntValue("code") == 10000) {
                                        // requestData appends to sections and keys both maps by
                                        // position, so all three are emptied first; otherwise the
                                        // reloaded rows would follow the old ones and every key
                                        // would be off by the old list length.
                                        sections.clear();
                                        selectedIds.clear();
                                        groupNames.clear();
                                        requestData();
                                        dialog.dismiss();
                                    } else if (jb.getIntValue("code") == 50001) {
                                        // Code 50001 forces a logout with no message and 50005
                                        // with the server's msg; any other code keeps the dialog
                                        // open and shows msg in a toast.
                                        AppCommonUtils.forceLogout("");
                                    } else if (jb.getIntValue("code") == 50005) {
                                        AppCommonUtils.forceLogout(jb.getString("msg"));
                                    } else {
                                        ToastUtils.showShort(jb.getString("msg"));
                                    }

                                }
                            }, params);

                        }
                    });

                    dialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
                    // Multi-select tags (isSingle false) toggle on their own without touching
                    // other tags of their group.
                    if (!eventSectionSectionEntity.t.isSingle()) {
                        eventSectionSectionEntity.t.setChecked(!eventSectionSectionEntity.t.isChecked());
                        // Clear the server's preselect flag: convert re-checks any tag whose
                        // isSelect is '1' on every bind, so without this a deselected preselected
                        // tag would show as checked again after notifyDataSetChanged.
                        if (eventSectionSectionEntity.t.getIsSelect().equals("1")) {
                            eventSectionSectionEntity.t.setIsSelect("0");
                        }
                        if (eventSectionSectionEntity.t.isChecked()) {
                            // Keyed by position, so tapping the same tag twice adds and then
                            // removes the same entry.
                            selectedIds.put(position + "", eventSectionSectionEntity.t.getId() + "");
                        } else {
                            selectedIds.remove(position + "");
                        }

                    } else {
                        // Single-select tags track their state through isSelect; tapping the
                        // selected one clears it and leaves the group with no choice.
                        if (eventSectionSectionEntity.t.getIsSelect().equals("1")) {
                            eventSectionSectionEntity.t.setChecked(false);
                            eventSectionSectionEntity.t.setIsSelect("0");

                            selectedIds.remove(position + "");
                        } else {
                            // Clear every position recorded for this tag's group before checking
                            // the new tag. Example: if row 3 is the chosen tag of a group and row
                            // 4 of that group is tapped, the entry '3' matches, so row 3 is
                            // unchecked and key '3' leaves selectedIds; then row 4 is checked and
                            // stored under '4'.
                            for (Map.Entry<String, String> map : groupNames.entrySet()) {
                                System.out.println("Key: " + map.getKey() + " Value: " + map.getValue());
                                if (map.getValue().equals(eventSectionSectionEntity.t.getGroupName())) {
                                    EventSection eventSectionSectionEntity1 = (EventSection) adapter.getItem(Integer.parseInt(map.getKey()));
                                    eventSectionSectionEntity1.t.setChecked(false);
                                    eventSectionSectionEntity1.t.setIsSelect("0");

                                    selectedIds.remove(map.getKey() + "");

                                }
                            }
                            eventSectionSectionEntity.t.setChecked(true);
                            eventSectionSectionEntity.t.setIsSelect("1");
                            groupNames.put(position + "", eventSectionSectionEntity.t.getGroupName() + "");
                            selectedIds.put(position + "", eventSectionSectionEntity.t.getId() + "");

                        }
                    }
                }
                // One full refresh redraws both the tapped row and any rows cleared in its group.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Position key to group name for preselected tags and single-select picks; used to find a
     * single-select group's current choice.
     */
    Map<String, String> groupNames = new HashMap<>();
    /**
     * Position key to tag id; its values are the ids sent on save.
     */
    Map<String, String> selectedIds = new HashMap<>();
    ArrayList<String> tagNames = new ArrayList<>();

    @Override
    public void responseData(String json, int tag) {

    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:

                // Ids are joined in HashMap iteration order, not in grid order.
                joinedIds = "";
                for (Map.Entry<String, String> map : selectedIds.entrySet()) {
                    System.out.println("Key: " + map.getKey() + " Value: " + map.getValue());
                    joinedIds = joinedIds + "," + map.getValue();

                }

                Map<String, String> postMap = new HashMap<>();
                // brokerId and cid come from SPUtils default storage; cid is the same customer id
                // that requestData sends.
                postMap.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                postMap.put("cid", SPUtils.getInstance().getString("cid"));
                // With no selection the string stays empty and laberId is left out of the request;
                // otherwise substring(1) drops the leading comma, e.g. ',12,7' becomes '12,7'.
                if (!StringUtils.isEmpty(joinedIds)) {
                    postMap.put("laberId", joinedIds.substring(1));
                }


                PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.setCustomerLabelUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        LogUtils.i(s);
                        JSONObject jb = JSON.parseObject(s);
                        // Code 200 or 10000 returns RESULT_OK to the caller and closes the screen;
                        // the logout and toast branches keep it open.
                        if (jb.getIntValue("code") == 200 || jb.getIntValue("code") == 10000) {
                            setResult(RESULT_OK);
                            finish();

                        } else if (jb.getIntValue("code") == 50001) {
                            AppCommonUtils.forceLogout("");
                        } else if (jb.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(jb.getString("msg"));
                        } else {
                            ToastUtils.showShort(jb.getString("msg"));
                        }
                    }
                }, postMap);


                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_customer_tag_list;
    }

    @Override
    protected void requestData() {
        // Only the customer id is sent; the reply lists each group with its tags and marks the
        // ones already selected.
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("cid"));


        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitLabelListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                // Parsed with Gson into the typed entity, while the add and save replies are read
                // as plain JSONObjects.
                CustomerTagListEntity customerTagListEntity = new Gson().fromJson(s, CustomerTagListEntity.class);
                // Only code 200 counts as success here; a null or empty result leaves sections
                // unchanged, without even the add row.
                if (customerTagListEntity.getCode() == 200) {
                    if (customerTagListEntity.getResult() != null && customerTagListEntity.getResult().size() > 0) {

                        List<EventSection> responseBeans = new ArrayList<>();
                        for (int i = 0; i < customerTagListEntity.getResult().size(); i++) {

                            // Header row for the group; its text is what convertHead matches to
                            // pick the single or multi hint.
                            responseBeans.add(new EventSection(true, customerTagListEntity.getResult().get(i).getGroupName(), true));

                            if (customerTagListEntity.getResult().get(i).getLaberList() != null && customerTagListEntity.getResult().get(i).getLaberList().size() > 0) {

                                for (int j = 0; j < customerTagListEntity.getResult().get(i).getLaberList().size(); j++) {
                                    CustomerTagListEntity.ResultBean.LaberListBean laberListBean = customerTagListEntity.getResult().get(i).getLaberList().get(j);
                                    if ("1".equals(laberListBean.getIsSelect())) {
                                        // The tag's row index in the adapter: rows already in
                                        // sections plus rows built so far. Example: with sections
                                        // empty, the first group's header is row 0 and its first
                                        // tag gets key '1'.
                                        String key = (sections.size() + responseBeans.size()) + "";
                                        selectedIds.put(key, laberListBean.getId() + "");
                                        groupNames.put(key, customerTagListEntity.getResult().get(i).getGroupName() + "");
                                    }
                                    // Each row gets a new bean holding the tag's id, name and
                                    // isSelect plus its group's name and the group's getIsSingle()
                                    // == 0 result.
                                    responseBeans.add(new EventSection(new CustomerTagListEntity.ResultBean.LaberListBean(laberListBean.getId(), laberListBean.getName(), customerTagListEntity.getResult().get(i).getIsSingle() == 0, customerTagListEntity.getResult().get(i).getGroupName(), laberListBean.getIsSelect())));
                                }
                            }

                        }
                        //加一个添加按钮
                        responseBeans.add(new EventSection(new CustomerTagListEntity.ResultBean.LaberListBean(1, "+添加标签", false, "自定义标签", "0")));
                        // The add row, with id 1, group '自定义标签' and isSelect '0', is appended
                        // after all groups so it ends the grid.
                        sections.addAll(responseBeans);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(customerTagListEntity.getMsg());
                }


            }
        }, params);

    }

    @Override
    public void responseData(List<?> data, int tag) {

    }

    /**
     * Binds tag rows with convert and header rows with convertHead, and writes to the activity's
     * selection maps while binding.
     */
    public class AddVisitedAdapter extends BaseSectionQuickAdapter<EventSection, BaseViewHolder> {


        private boolean selectable = true;

        public AddVisitedAdapter(int layoutResId, int sectionHeadResId, List data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventSection item) {
            CustomerTagListEntity.ResultBean.LaberListBean laberListBean = item.t;
            ImageView ivDelete = helper.getView(R.id.iv_delete);
            // The delete icon removes nothing; it only tells the adapter this row moved one step
            // down.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //不做删除操作
                    notifyItemMoved(helper.getAdapterPosition(), helper.getAdapterPosition() + 1);
                }
            });
            TextView tvDesc = helper.getView(R.id.tv_desc);


            helper.setText(R.id.tv_desc, laberListBean.getName());

            // Checked tags use the icon_add_tag drawable; unchecked ones get a rounded drawable
            // made from white and colorControlNormal with 15.
            if (laberListBean.isChecked()) {
                tvDesc.setBackgroundResource(R.drawable.icon_add_tag);
            } else {
                tvDesc.setBackground(AppCommonUtils.createRoundedDrawable(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.colorControlNormal), 15));
            }

            // A preselected tag is entered into selectedIds and groupNames when its cell is bound,
            // under the bound position. requestData has already entered it under the same position.
            if (laberListBean.getIsSelect().equals("1")) {
                // Marking the bean checked keeps it in step with what is drawn, so the next tap on
                // it starts from checked.
                item.t.setChecked(true);
                tvDesc.setBackgroundResource(R.drawable.icon_add_tag);
                //默认已选中的选上
                selectedIds.put(helper.getAdapterPosition() + "", laberListBean.getId() + "");
                groupNames.put(helper.getAdapterPosition() + "", item.t.getGroupName() + "");
            }
        }

        @Override
        protected void convertHead(BaseViewHolder helper, EventSection item) {
            helper.setText(R.id.header, item.header);
            // The hint comes from the header text alone: three named groups show '(多选)', the other
            // five listed show '(单选)', and any other group shows none.
            switch (item.header) {
                case "客户家庭收入":
                case "客户来源":
                case "客户兴趣爱好":
                case "客户年龄":
                case "职业":
                case "家庭状况":
                case "保险配置情况":
                case "负债状况":
                    helper.setText(R.id.tv_select_type, item.header.equals("保险配置情况") || item.header.equals("负债状况") || item.header.equals("客户兴趣爱好") ? "(多选)" : "(单选)");
                    break;
                default:
                    helper.setText(R.id.tv_select_type, "");
                    break;
            }

        }
    }

    /**
     * Row type of the list: header rows carry the group name, and tag rows carry a tag bean in t.
     */
    public class EventSection extends SectionEntity<CustomerTagListEntity.ResultBean.LaberListBean> {
        /**
         * True for the header rows that requestData builds.
         */
        private boolean isMore;

        public EventSection(boolean isHeader, String header, boolean isMore) {
            super(isHeader, header);
            this.isMore = isMore;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        public EventSection(CustomerTagListEntity.ResultBean.LaberListBean laberListBean) {
            super(laberListBean);
        }
    }

}

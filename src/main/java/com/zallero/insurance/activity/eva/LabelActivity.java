/*
 * Lets the user pick up to three business labels from a server-supplied grid grouped under
 * headings, shows the picks in a header grid, and saves them from the right title button. bindView
 * sets up both adapters over the shared sections and selectedSections lists. loadBusinessList then
 * fills sections through buildSections and attaches the main adapter. Checkbox clicks in rows edit
 * selectedSections and refresh the header adapter. saveSelectedTags joins the chosen ids and
 * finishes the screen when the server accepts them.
 */
package com.zallero.insurance.activity.eva;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.eva.BusinessListAdapter;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.eva.BusinessListBeanNew;
import com.zallero.insurance.entity.eva.BusinessListSection;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LabelActivity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private BusinessListAdapter adapter;
    private LabelHeadAdapter headAdapter;

    private RecyclerView recyclerView;
    private View headView;
    /**
     * Flat list of heading and label entries in display order. The main adapter receives this
     * exact list in bindView, and buildSections appends into it.
     */
    private List<BusinessListSection> sections;

    private RecyclerView labelRecyclerView;
    /**
     * Shared by the header adapter and the save request; it holds at most three entries after each
     * click is handled.
     */
    private List<BusinessListSection> selectedSections;

    private boolean isSelecting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout.
        ButterKnife.bind(this);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        tvCenter.setText("选择能力标签");
        tvRight.setText("保存");
        ivRight.setVisibility(View.GONE);
        sections = new ArrayList<>();
        selectedSections = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        adapter = new BusinessListAdapter(R.layout.item_x2_topic,R.layout.item_bussines_paarent_section,sections);

        // The header holding the selected-label grid is inflated without a parent and added before
        // any data arrives.
        headView = View.inflate(activity, R.layout.head_label_activity, null);
        adapter.addHeaderView(headView);
        labelRecyclerView = headView.findViewById(R.id.rv_label_head);
        labelRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        headAdapter = new LabelHeadAdapter(selectedSections);
        labelRecyclerView.setAdapter(headAdapter);

        setListener();
        loadBusinessList();

    }

    /**
     * 从接口中获取业务标签
     */
    private void loadBusinessList() {
        PostRequestHelper.postWithBrokerId(ApiUrls.AnchorUrls.businessTagListPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                BusinessListBeanNew beanNew = JSON.parseObject(response, BusinessListBeanNew.class);
                // The layout manager and adapter are attached only after the response, so a
                // network error leaves the list without them.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                // buildSections appends to the list the adapter already holds and returns that
                // same list, so the assignment keeps the reference unchanged.
                sections = buildSections(beanNew.getResult());
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Flattens each group into one heading entry followed by one entry per code. Example: group A
     * with 2 codes and group B with 1 give A, a1, a2, B, b1.
     */
    private List<BusinessListSection> buildSections(List<BusinessListBeanNew.ResultBean> result) {
        for (int i = 0; i < result.size(); i++) {
            sections.add(new BusinessListSection(true, result.get(i).getBusName()));
            for (int j = 0; j < result.get(i).getCBusinessCodeVos().size(); j++) {
                sections.add(new BusinessListSection(result.get(i).getCBusinessCodeVos().get(j)));
            }
        }
        return sections;
    }

    /**
     * 保存选中的标签
     */
    private void saveSelectedTags() {
        Map<String, String> params = new HashMap<>();
        String str = "";
        // Each id is followed by a comma, so ids 5 and 9 send "5,9,", and no selection sends an
        // empty string.
        for (int i = 0; i < selectedSections.size(); i++) {
            str += selectedSections.get(i).t.getId()+",";
        }
        params.put("buessTag", str );
        PostRequestHelper.postWithProposalCode(ApiUrls.AnchorUrls.updateBusinessTagPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("保存失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject parentObj = (JSONObject) JSON.parse(response);
                // The screen closes only on 200 or 10000. 50001 and 50005 force a logout, and
                // other codes leave the screen open with no message.
                if (parentObj.getIntValue("code") == 200 || parentObj.getIntValue("code") == 10000) {
                    finish();
                } else if (parentObj.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (parentObj.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(parentObj.getString("msg"));
                }
            }
        }, params);
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                saveSelectedTags();
                break;
        }
    }

    public void setListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child view is the row's checkbox. The tap has already toggled it when this
                // runs, so its checked state is the new state.
                CheckBox cb = (CheckBox) view;
                if (!cb.isChecked()) {
                    selectedSections.remove(sections.get(position));
                } else {
                    selectedSections.add(sections.get(position));
                }

                // A fourth pick is undone at once. For example, with three labels chosen, checking
                // another makes the size 4, so it is removed, the box is unchecked, and the header
                // is not refreshed since its list ends unchanged.
                if (selectedSections.size() > 3) {
                    ToastUtils.showShort("最多选择三项");
                    selectedSections.remove(sections.get(position));
                    cb.setChecked(false);
                    return;
                }
                // The header adapter shares selectedSections, so a refresh is enough to show the
                // change.
                headAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Shows each selected label's name in the four-column header grid, reading the shared
     * selectedSections list directly.
     */
    private class LabelHeadAdapter extends BaseQuickAdapter<BusinessListSection, BaseViewHolder> {

        public LabelHeadAdapter(@Nullable List<BusinessListSection> data) {
            super(R.layout.item_label_headview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessListSection item) {
            helper.setText(R.id.tv_item_label_headview, item.t.getBusName());

        }
    }

}

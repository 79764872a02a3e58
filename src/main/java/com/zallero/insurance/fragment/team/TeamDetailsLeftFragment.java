/*
 * Member-list page of the team details: an XListFragment of TeamDetailsLeftEntity rows. Every
 * request shares the single queryParams map, which the filter-option fetch, the sort headers, the
 * filter popup and getParams all write into. initView fetches the filter groups from
 * api/team/memberListFilter, marks the first option of each group, and wires the filter button and
 * three sort headers. Sorting or confirming a filter updates the map and calls loadData, and
 * getParams then points it at api/team/memberlist. Tapping a row opens TeamPersonInfoActivity for
 * that broker.
 */
package com.zallero.insurance.fragment.team;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.entity.FilterEntity;
import com.zallero.insurance.entity.team.TeamDetailsLeftEntity;
import com.zallero.insurance.fragment.XListFragment;
import com.zallero.insurance.utils.network.ApiResponseCallback;
import com.zallero.insurance.widget.pop.PublicPopWindow;
import com.zallero.insurance.widget.recycler.BaseViewHolder;
import com.zallero.insurance.widget.transform.picasso.FrameCircleTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TeamDetailsLeftFragment extends XListFragment<TeamDetailsLeftEntity> implements View.OnClickListener {
    /**
     * Keys stay in this map between requests, so a chosen filter, orderby and sc remain in effect
     * until they are overwritten.
     */
    private Map<String, String> queryParams;
    private PublicPopWindow filterPopup;
    private TextView descText, descText2, descText3, descText4;
    private ImageView descTopImg, descTopImg2, descTopImg3, descTopImg4;
    private List<FilterEntity> filterList;
    private String filterJson;

    /**
     * Creating the map in the constructor ensures it exists before initView or getParams writes to
     * it.
     */
    public TeamDetailsLeftFragment() {
        queryParams = new HashMap<>();
    }

    @Override
    protected void initView() {
        super.initView();
        // This first request uses the filter-options endpoint; getParams later overwrites URL with
        // the member-list endpoint.
        queryParams.put("URL", "api/team/memberListFilter");
        queryParams.put("type", getArguments().getString("type"));
        // When brokerType is "99", type becomes "99" and brokerId is taken from brokerId_other;
        // getParams repeats the same override for list requests.
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            queryParams.put("type", "99");
            queryParams.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }
        getP().loadData(queryParams, new ApiResponseCallback() {
            @Override
            public void handleResult(String code, String msg, String response) {
                filterJson = response;
                // The response is parsed as a JSON array of FilterEntity groups.
                filterList = new Gson().fromJson(response, new TypeToken<List<FilterEntity>>() {
                }.getType());
                // Marks the first option of each group as clicked, which requires every group to
                // have at least one option, since get(0) is used.
                for (int i = 0; i < filterList.size(); i++) {
                    FilterEntity filterEntity = filterList.get(i);
                    List<FilterEntity.Filters> filters = filterEntity.getFilters();
                    FilterEntity.Filters filters1 = filters.get(0);
                    filters1.setClick(true);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
        findViewById(R.id.filterButton).setOnClickListener(this);
        descText = findViewById(R.id.desc);
        descText2 = findViewById(R.id.desc2);
        descText3 = findViewById(R.id.desc3);
        descText4 = findViewById(R.id.desc4);
        descTopImg = findViewById(R.id.descTop);
        descTopImg2 = findViewById(R.id.descTop2);
        descTopImg3 = findViewById(R.id.descTop3);
        descTopImg4 = findViewById(R.id.descTop4);
        findViewById(R.id.descFatherOne).setOnClickListener(this);
        findViewById(R.id.descFatherTwo).setOnClickListener(this);
        findViewById(R.id.descFatherThree).setOnClickListener(this);
    }

    /**
     * Each flag tracks one sort column: false means the next tap sorts descending, and true means
     * ascending.
     */
    private boolean orderToggle = false;
    private boolean orderToggle2 = false;
    private boolean orderToggle3 = false;
    /**
     * Becomes true on the first sort tap and never resets, which stops getParams from restoring
     * the default orderby 1 / desc.
     */
    private boolean dropDownFlag = false;

    /**
     * 切换为降序还是升序
     */
    public void onSortClick(View view) {
        dropDownFlag = true;
        if (view == descText) {
            descText.setTextColor(Color.parseColor("#FF5DB0F4"));
            queryParams.put("orderby", "1");
            if (!orderToggle) {
                descTopImg.setImageResource(R.mipmap.sort_pre_down);
                queryParams.put("sc", "desc");
            } else {
                descTopImg.setImageResource(R.mipmap.sort_pre_up);
                queryParams.put("sc", "asc");
            }
            orderToggle = !orderToggle;

            descText2.setTextColor(Color.parseColor("#000000"));
            descTopImg2.setImageResource(R.mipmap.sort_nor);
            descText3.setTextColor(Color.parseColor("#000000"));
            descTopImg3.setImageResource(R.mipmap.sort_nor);
        } else if (view == descText2) {
            descText2.setTextColor(Color.parseColor("#FF5DB0F4"));
            queryParams.put("orderby", "2");
            if (!orderToggle2) {
                descTopImg2.setImageResource(R.mipmap.sort_pre_down);
                queryParams.put("sc", "desc");
            } else {
                descTopImg2.setImageResource(R.mipmap.sort_pre_up);
                queryParams.put("sc", "asc");
            }
            orderToggle2 = !orderToggle2;

            descText.setTextColor(Color.parseColor("#000000"));
            descTopImg.setImageResource(R.mipmap.sort_nor);
            descText3.setTextColor(Color.parseColor("#000000"));
            descTopImg3.setImageResource(R.mipmap.sort_nor);
        } else if (view == descText3) {
            descText3.setTextColor(Color.parseColor("#FF5DB0F4"));
            queryParams.put("orderby", "3");
            if (!orderToggle3) {
                descTopImg3.setImageResource(R.mipmap.sort_pre_down);
                queryParams.put("sc", "desc");
            } else {
                descTopImg3.setImageResource(R.mipmap.sort_pre_up);
                queryParams.put("sc", "asc");
            }
            orderToggle3 = !orderToggle3;

            descText.setTextColor(Color.parseColor("#000000"));
            descTopImg.setImageResource(R.mipmap.sort_nor);
            descText2.setTextColor(Color.parseColor("#000000"));
            descTopImg2.setImageResource(R.mipmap.sort_nor);
        }
        // Reloads the list with the updated orderby and sc values.
        loadData();
    }

    @Override
    protected void convertItem(BaseViewHolder helper, final TeamDetailsLeftEntity detailsLeftEntity) {
        helper.setText(R.id.name, detailsLeftEntity.getBrokerName());
        if (!StringUtils.isEmpty(detailsLeftEntity.getBrokeGrade())){
            helper.getView(R.id.grade).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.grade).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(detailsLeftEntity.getGeneral())){
            helper.getView(R.id.general).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.general).setVisibility(View.GONE);
        }
        //1:活跃
        ImageView iv_huoyue=helper.getView(R.id.iv_huoyue);
        if ("1".equals(detailsLeftEntity.getIsActive())){
            helper.setVisible(R.id.iv_huoyue,View.VISIBLE);
            iv_huoyue.setImageResource(R.mipmap.icon_team_hu);
        }else {
            helper.setVisible(R.id.iv_huoyue,View.GONE);
        }
        helper.setText(R.id.grade, detailsLeftEntity.getBrokeGrade());
        helper.setText(R.id.general, detailsLeftEntity.getGeneral());
        helper.setText(R.id.premTotal, detailsLeftEntity.getPremTotal());
        // The counts are shown with fixed prefixes and units around the raw values from the
        // entity.
        helper.setText(R.id.addCount, "增员：" + detailsLeftEntity.getAddCount() + "人");
        helper.setText(R.id.saleCount, "销量：" + detailsLeftEntity.getSaleCount() + "份");
        helper.setImageTransformationUrl(R.id.headImgView, detailsLeftEntity.getHeadImg(), new FrameCircleTransform());
        // The call button dials this row's mobile number, captured through the final parameter.
        helper.getView(R.id.tv_tell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial(detailsLeftEntity.getMobile());
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_detiles_new;
    }

    @Override
    protected Class<TeamDetailsLeftEntity> getItemClass() {
        return TeamDetailsLeftEntity.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_deta;
    }

    /**
     * Consumes Back only to close an open filter popup; otherwise the host handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterButton:
                // filterList is null until the filter-options request has succeeded.
                if (filterList == null) {
                    Toast.makeText(mContext, "筛选条件加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A new popup is built on each tap; the field keeps the latest one so
                // onBackPressed can dismiss it.
                filterPopup = new PublicPopWindow(getActivity(), 0);
                filterPopup.createPopupWindow();
                filterPopup.initInfo(filterList);
                filterPopup.setOkClickListener(new PublicPopWindow.OkClickListener() {
                    @Override
                    public void onLick(String json) {
                        // The popup's JSON is stored under filter and stays in the map for all
                        // later loads, including sort reloads.
                        queryParams.put("filter", json);
                        loadData();
                    }
                });
                break;
            case R.id.descFatherOne:
                onSortClick(descText);
                break;
            case R.id.descFatherTwo:
                onSortClick(descText2);
                break;
            case R.id.descFatherThree:
                onSortClick(descText3);
                break;
            default:
        }
    }

    /**
     * Runs for list loads and returns the shared map itself. URL, type, the "99" override and the
     * three "全部" filters are reset on every call, while filter, orderby and sc set elsewhere are
     * kept. Until a sort header is tapped, ordering defaults to orderby 1 with sc desc.
     */
    @Override
    protected Map<String, String> getParams() {
        queryParams.put("URL", "api/team/memberlist");
        queryParams.put("type", getArguments().getString("type"));
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            queryParams.put("type", "99");
            queryParams.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }
        queryParams.put("rsFilter", "全部");
        queryParams.put("rankFilter", "全部");
        queryParams.put("timeFilter", "全部");
        if (!dropDownFlag) {
            queryParams.put("orderby", "1");
            queryParams.put("sc", "desc");
        }
        return queryParams;
    }

    @Override
    protected void onItemClicked(View view, int position) {
        // position indexes getData(), the list of rows currently loaded.
        Intent intent = new Intent(mContext, TeamPersonInfoActivity.class);
        intent.putExtra("brokerId", getData().get(position).getBrokerId());
        mContext.startActivity(intent);
    }
}

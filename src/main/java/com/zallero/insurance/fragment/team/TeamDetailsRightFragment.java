/*
 * Shows a team's product sales as a paged list, one row per product with image, name, sales count
 * and premium, and lets the user filter and sort it. All requests share one params map. initView
 * uses it first to fetch the filter options, and getParams then points it at the sales list and
 * fills in defaults. The sort buttons and the filter popup write their choices into the same map
 * before calling loadData. Sort order is column one descending until any sort column is tapped,
 * and from then on the isClick flag keeps the user's choice.
 */
package com.zallero.insurance.fragment.team;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.team.InsPolicyActivity;
import com.zallero.insurance.entity.FilterEntity;
import com.zallero.insurance.entity.team.TeamDetailsRightEntity;
import com.zallero.insurance.fragment.XListFragment;
import com.zallero.insurance.utils.network.ApiResponseCallback;
import com.zallero.insurance.widget.pop.PublicPopWindow;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TeamDetailsRightFragment extends XListFragment<TeamDetailsRightEntity> implements View.OnClickListener {


    /**
     * A new popup is built on every filter tap; onBackPressed checks this field to close the
     * current one.
     */
    private PublicPopWindow filterPopWindow;//筛选

    /**
     * Shared by the filter request and every list request, so keys set by one (filter, orderby,
     * sc, brokerId) stay in place for later loads unless they are overwritten.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Filter groups parsed from the filter request, with the first option of each group marked
     * selected; it is an empty list after a failed request and null until a response arrives.
     */
    private List<FilterEntity> listFilter;
    private String string;


    private TextView descFatherOne, descFatherTwo, descFatherThree, descFatherFour;
    private ImageView descTopOne, descTopTwo, descTopThree, descTopFour;
    /**
     * Per-column direction flags, where false means the next tap sorts descending; each flag flips
     * only on taps of its own column and is not reset when another column is chosen.
     */
    private boolean isAsc1 = false, isAsc2 = false, isAsc3 = false;
    /**
     * Set by the first sort tap; after that, getParams no longer forces the default order.
     */
    private boolean isClick = false;


    /**
     * 更新排序 按钮
     */
    public void setUiDesc(View view) {
        isClick = true;
        if (view == descFatherOne) {
            descFatherOne.setTextColor(Color.parseColor("#FF5DB0F4"));
            // Column one sends orderby 1. Example: the first tap sends sc desc and shows a down
            // arrow, and isAsc1 becomes true, so the second tap sends asc with an up arrow.
            params.put("orderby", "1");
            if (!isAsc1) {
                params.put("sc", "desc");
                descTopOne.setImageResource(R.mipmap.sort_pre_down);
            } else {
                params.put("sc", "asc");
                descTopOne.setImageResource(R.mipmap.sort_pre_up);
            }
            isAsc1 = !isAsc1;
            descFatherTwo.setTextColor(Color.parseColor("#000000"));
            descTopTwo.setImageResource(R.mipmap.sort_nor);

            descFatherThree.setTextColor(Color.parseColor("#000000"));
            descTopThree.setImageResource(R.mipmap.sort_nor);

        } else if (view == descFatherTwo) {
            descFatherTwo.setTextColor(Color.parseColor("#FF5DB0F4"));
            // only the arrow changes here; the request parameters stay as they are
            if (!isAsc2) {
                descTopTwo.setImageResource(R.mipmap.sort_pre_down);
            } else {
                descTopTwo.setImageResource(R.mipmap.sort_pre_up);
            }
            isAsc2 = !isAsc2;
            descFatherOne.setTextColor(Color.parseColor("#000000"));
            descTopOne.setImageResource(R.mipmap.sort_nor);

            descFatherThree.setTextColor(Color.parseColor("#000000"));
            descTopThree.setImageResource(R.mipmap.sort_nor);

        } else if (view == descFatherThree) {

            // Column three sends orderby 2.
            params.put("orderby", "2");
            descFatherThree.setTextColor(Color.parseColor("#FF5DB0F4"));
            if (!isAsc3) {
                params.put("sc", "desc");
                descTopThree.setImageResource(R.mipmap.sort_pre_down);
            } else {
                params.put("sc", "asc");
                descTopThree.setImageResource(R.mipmap.sort_pre_up);
            }
            isAsc3 = !isAsc3;
            descFatherOne.setTextColor(Color.parseColor("#000000"));
            descTopOne.setImageResource(R.mipmap.sort_nor);

            descFatherTwo.setTextColor(Color.parseColor("#000000"));
            descTopTwo.setImageResource(R.mipmap.sort_nor);

        }
        // Reloads with whatever orderby and sc are now in params; for column two these are the
        // values from the previous tap.
        loadData();

    }


    @Override
    protected Class<TeamDetailsRightEntity> getItemClass() {
        return TeamDetailsRightEntity.class;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, TeamDetailsRightEntity data) {
        holder.setImageUrl(R.id.insImage, data.getInsImg());
        holder.setText(R.id.insName, data.getInsName());
        holder.setText(R.id.count, "销量：" + data.getSaleCount());
        holder.setText(R.id.money, "￥" + data.getStandPrem());
    }

    @Override
    protected void initView() {
        super.initView();
        // Points the shared map at the filter-options endpoint for this one request; getParams
        // later replaces the URL for list loads.
        params.put("URL", "api/team/saleListFilter");
        params.put("type", getArguments().getString("type"));
        // Brokers of type 99 query as type 99 for the broker stored under brokerId_other, instead
        // of using the type passed in the arguments.
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            params.put("type", "99");
            params.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }
        getP().loadData(params, new ApiResponseCallback() {
            @Override
            public void handleResult(String url, String object, String isRefresh) {
                // The third callback argument carries the JSON array of filter groups; it is kept
                // raw in string and parsed into listFilter.
                string = isRefresh;
                listFilter = new Gson().fromJson(isRefresh, new TypeToken<List<FilterEntity>>() {
                }.getType());
                // preselect the first option of every filter group
                for (int i = 0; i < listFilter.size(); i++) {
                    FilterEntity.Filters filters = listFilter.get(i).getFilters().get(0);
                    filters.setClick(true);
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                // An empty list means the popup still gets a non-null list after a failed request.
                listFilter = new ArrayList<>();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "筛选条件加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.filterButton).setOnClickListener(this);

        //排序
        descFatherOne = findViewById(R.id.desc);
        descFatherTwo = findViewById(R.id.desc2);
        descFatherThree = findViewById(R.id.desc3);
        descFatherFour = findViewById(R.id.desc4);

        descTopOne = findViewById(R.id.descTop);
        descTopTwo = findViewById(R.id.descTop2);
        descTopThree = findViewById(R.id.descTop3);
        descTopFour = findViewById(R.id.descTop4);

        // Listeners go on the container views; onClick maps each one to setUiDesc with the
        // matching label view, which is what setUiDesc compares against.
        findViewById(R.id.descFatherOne).setOnClickListener(this);
        findViewById(R.id.descFatherTwo).setOnClickListener(this);
        findViewById(R.id.descFatherThree).setOnClickListener(this);

    }


    @Override
    public boolean onBackPressed() {
        // Consumes the back press (returns true) only to close an open filter popup; otherwise it
        // returns false and the back press is left unhandled here.
        if (filterPopWindow != null && filterPopWindow.isShowing()) {
            filterPopWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected void onItemClicked(View view, int position) {
        Intent intent = new Intent(getActivity(), InsPolicyActivity.class);
        // The row's entity is passed under the key entity, the same key
        // TeamInsPolicyDetailsFragment reads from its arguments to build its request.
        intent.putExtra("entity", (Serializable) getData().get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filterButton:
                // The popup is loaded with the current listFilter. Confirming stores the chosen
                // filter string in params and reloads, and that filter stays in the map for later
                // loads.
                filterPopWindow = new PublicPopWindow(getActivity(), 0);
                filterPopWindow.createPopupWindow();
                filterPopWindow.initInfo(listFilter);
                filterPopWindow.setOkClickListener(filter -> {
                    params.put("filter", filter);
                    loadData();
                });

                break;

            case R.id.descFatherOne:
                setUiDesc(descFatherOne);
                break;
            case R.id.descFatherTwo:
                setUiDesc(descFatherTwo);
                break;
            case R.id.descFatherThree:
                setUiDesc(descFatherThree);
                break;
            default:
                break;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // Switches the URL back from the filter endpoint. insFilter, insCompFilter and timeFilter
        // are reset to 全部 on every call, while filter keeps the popup's last choice.
        params.put("URL", "api/team/salelist");
        params.put("type", getArguments().getString("type"));
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            params.put("type", "99");
            params.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }
        params.put("insFilter", "全部");
        params.put("insCompFilter", "全部");
        params.put("timeFilter", "全部");
        //设置默认排序
        if (!isClick) {
            params.put("orderby", "1");
            params.put("sc", "desc");
        }

        return params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_deta_right;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_detiles_new_right;
    }

}

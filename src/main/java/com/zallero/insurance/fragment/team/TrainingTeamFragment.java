/*
 * Shows a list of training teams and builds the query parameters that the XListFragment base sends
 * on each load. Three sort headers set the sort column and direction, a filter popup sets a filter
 * string, and a broker type of "99" limits the list to another broker's id. initView requests the
 * filter options asynchronously, and the filter button refuses to open until they have arrived.
 * queryParams is one map shared by sorting, filtering and getParams, so every value stays in place
 * for all later loads.
 */
package com.zallero.insurance.fragment.team;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.FilterEntity;
import com.zallero.insurance.entity.team.TrainingTeamEntity;
import com.zallero.insurance.fragment.XListFragment;
import com.zallero.insurance.utils.network.ApiResponseCallback;
import com.zallero.insurance.widget.pop.PublicPopWindow;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TrainingTeamFragment extends XListFragment<TrainingTeamEntity> implements View.OnClickListener {
    private TextView sortTextOne;
    private TextView sortTextTwo;
    private TextView sortTextThree;
    private TextView sortTextFour;
    /**
     * Per-column direction flags; false means the next click on that column sorts descending, and
     * each column keeps its own flag when another column is chosen.
     */
    private boolean sortAscOne;
    private boolean sortAscTwo;
    private boolean sortAscThree;
    private ImageView sortIconOne;
    private ImageView sortIconTwo;
    private ImageView sortIconThree;
    private ImageView sortIconFour;
    private PublicPopWindow filterPopup;
    private String filterJson;
    private List<FilterEntity> filterList;
    /**
     * Map returned by getParams on every load; entries are only added or overwritten, never
     * removed.
     */
    private Map<String, String> queryParams = new HashMap<>();

    /**
     * Stores the given type in the arguments under "type".
     */
    public static TrainingTeamFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        TrainingTeamFragment trainingTeamFragment = new TrainingTeamFragment();
        bundle.putString("type", type);
        trainingTeamFragment.setArguments(bundle);
        return trainingTeamFragment;
    }

    /**
     * Example: the first tap on column two sets orderby "2" and sc "desc", shows the down icon and
     * flips sortAscTwo to true, so the next tap sends "asc". The chosen column is highlighted, the
     * other two are reset to the normal colour and icon, and the list reloads.
     */
    public void onSortClick(View v) {
        if (v == sortTextOne) {
            sortTextOne.setTextColor(Color.parseColor("#FF5DB0F4"));
            queryParams.put("orderby", "1");
            if (!sortAscOne) {
                sortIconOne.setImageResource(R.mipmap.sort_pre_down);
                queryParams.put("sc", "desc");
            } else {
                sortIconOne.setImageResource(R.mipmap.sort_pre_up);
                queryParams.put("sc", "asc");
            }
            sortAscOne = !sortAscOne;
            sortTextTwo.setTextColor(Color.parseColor("#000000"));
            sortIconTwo.setImageResource(R.mipmap.sort_nor);
            sortTextThree.setTextColor(Color.parseColor("#000000"));
            sortIconThree.setImageResource(R.mipmap.sort_nor);
        } else if (v == sortTextTwo) {
            sortTextTwo.setTextColor(Color.parseColor("#FF5DB0F4"));
            queryParams.put("orderby", "2");
            if (!sortAscTwo) {
                sortIconTwo.setImageResource(R.mipmap.sort_pre_down);
                queryParams.put("sc", "desc");
            } else {
                sortIconTwo.setImageResource(R.mipmap.sort_pre_up);
                queryParams.put("sc", "asc");
            }
            sortAscTwo = !sortAscTwo;
            sortTextOne.setTextColor(Color.parseColor("#000000"));
            sortIconOne.setImageResource(R.mipmap.sort_nor);
            sortTextThree.setTextColor(Color.parseColor("#000000"));
            sortIconThree.setImageResource(R.mipmap.sort_nor);
        } else if (v == sortTextThree) {
            sortTextThree.setTextColor(Color.parseColor("#FF5DB0F4"));
            queryParams.put("orderby", "3");
            if (!sortAscThree) {
                sortIconThree.setImageResource(R.mipmap.sort_pre_down);
                queryParams.put("sc", "desc");
            } else {
                sortIconThree.setImageResource(R.mipmap.sort_pre_up);
                queryParams.put("sc", "asc");
            }
            sortAscThree = !sortAscThree;
            sortTextOne.setTextColor(Color.parseColor("#000000"));
            sortIconOne.setImageResource(R.mipmap.sort_nor);
            sortTextTwo.setTextColor(Color.parseColor("#000000"));
            sortIconTwo.setImageResource(R.mipmap.sort_nor);
        }
        loadData();
    }

    @Override
    protected void convertItem(BaseViewHolder viewHolder, TrainingTeamEntity item) {

        viewHolder.setText(R.id.teamName, item.getTeamName());
        viewHolder.setText(R.id.general, item.getGeneral());
        // The director name is shown with a fixed label in front.
        viewHolder.setText(R.id.majorName, "总监：" + item.getMajorName());
        viewHolder.setText(R.id.brokerCount, item.getBrokerCount());
        viewHolder.setText(R.id.totalPrem, item.getTotalPrem());
        viewHolder.setText(R.id.saleCount, item.getSaleCount());
    }

    @Override
    protected void initView() {
        // The filter endpoint is passed in the map under "URL".
        Map<String,String> map=new HashMap<>();
        map.put("URL","api/team/growupTeamFilter");
        String brokerType = SPUtils.getInstance().getString("brokerType");
        // A broker type of "99" makes the list query another broker, using the id stored under
        // "brokerId_other".
        if (brokerType.equals("99")) {
            queryParams.put("type", "99");
            queryParams.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }
        // Asynchronous filter request; on error nothing is set, so filterList stays null and the
        // filter button only shows a toast.
        getP().loadData(map, new ApiResponseCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }
            @Override
            public void handleResult(String resultString, String code, String json) {

                filterJson=json;


                // The response is parsed into filter groups, and the first option of each group is
                // marked clicked before the list is handed to the popup.
                filterList = new Gson().fromJson(filterJson, new TypeToken<List<FilterEntity>>() {
                }.getType());
                for (int i = 0; i < filterList.size(); i++) {
                    FilterEntity.Filters f = filterList.get(i).getFilters().get(0);
                    f.setClick(true);
                }

            }
        });
        // The base setup runs after the filter request has started; recyclerView used below comes
        // from the base class.
        super.initView();
        findViewById(R.id.filterButton).setOnClickListener(this);
        sortTextOne = (TextView) findViewById(R.id.desc);
        sortTextTwo = (TextView) findViewById(R.id.desc2);
        sortTextThree = (TextView) findViewById(R.id.desc3);
        sortTextFour = (TextView) findViewById(R.id.desc4);

        sortIconOne = (ImageView) findViewById(R.id.descTop);
        sortIconTwo = (ImageView) findViewById(R.id.descTop2);
        sortIconThree = (ImageView) findViewById(R.id.descTop3);
        sortIconFour = (ImageView) findViewById(R.id.descTop4);
        findViewById(R.id.descFatherOne).setOnClickListener(this);
        findViewById(R.id.descFatherTwo).setOnClickListener(this);
        findViewById(R.id.descFatherThree).setOnClickListener(this);
        // The top padding is in pixels.
        recyclerView.setPadding(0, 20, 0, 0);
    }

    @Override
    protected Class getItemClass() {
        return TrainingTeamEntity.class;
    }

    @Override
    public boolean onBackPressed() {
        // While the filter popup is open, back closes it and the press counts as handled;
        // otherwise the base class decides.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_deta;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_training;
    }

    @Override
    protected void onItemClicked(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterButton:
                if (filterList == null) {
                    Toast.makeText(mContext, "筛选条件加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A new popup is created on every click and filled with the shared filterList, so
                // options clicked in earlier popups carry over.
                filterPopup = new PublicPopWindow(getActivity(), 0);
                filterPopup.createPopupWindow();
                filterPopup.initInfo(filterList);
                filterPopup.setOkClickListener(new PublicPopWindow.OkClickListener() {
                    @Override
                    public void onLick(String filterStr) {
                        // The chosen filter string is kept in queryParams and the list reloads
                        // with it.
                        queryParams.put("filter", filterStr);
                        loadData();
                    }
                });
                break;
            case R.id.descFatherOne:
                onSortClick(sortTextOne);
                break;
            case R.id.descFatherTwo:
                onSortClick(sortTextTwo);
                break;
            case R.id.descFatherThree:
                onSortClick(sortTextThree);
                break;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // With no sort chosen yet, the default is column 1 descending.
        if (!queryParams.containsKey("orderby")) {
            queryParams.put("orderby", "1");
            queryParams.put("sc", "desc");
        }
        // The list endpoint is written on every call, and the broker scope for type "99" is added
        // again from the current SPUtils values.
        queryParams.put("URL", "api/team/growupTeamList");
        String brokerType = SPUtils.getInstance().getString("brokerType");
        if (brokerType.equals("99")) {
            queryParams.put("type", "99");
            queryParams.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }
        return queryParams;
    }
}

/*
 * Shows the sales detail for one product: a header with its image, name, sales count and premium,
 * and a paged list of brokers with their premium, copies sold and date. The product arrives as a
 * serialized entity in the fragment arguments. getParams reads it and builds the request from its
 * insCode, and initView then fills the header from the same field. Three sort columns write
 * orderby and sc into the shared params map and reload from the first page. Raw responses arrive
 * as strings in showMessage, which pulls out the list array and hands it to showList.
 */
package com.zallero.insurance.fragment.team;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.team.SaleListDetailEntity;
import com.zallero.insurance.entity.team.TeamDetailsRightEntity;
import com.zallero.insurance.fragment.XStringListFragment;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *保单详情
 */
public class TeamInsPolicyDetailsFragment extends XStringListFragment<SaleListDetailEntity> implements View.OnClickListener {

    /**
     * Kept across loads, so the last chosen orderby and sc are reused for paging and later
     * reloads.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Assigned only in getParams; initView reads it, so getParams must have run before initView.
     */
    private TeamDetailsRightEntity teamDetailsRightEntity;
    /**
     * Holds the last parsed list. A response without list, or one that fails to parse, shows this
     * previous list again, and that list is null before the first success.
     */
    private List<SaleListDetailEntity> list;


    private TextView descFatherOne, descFatherTwo, descFatherThree;
    private ImageView descTopOne, descTopTwo, descTopThree;
    private boolean isAsc1 = false, isAsc2 = false, isAsc3 = false;


    @Override
    protected Class<SaleListDetailEntity> getItemClass() {
        return SaleListDetailEntity.class;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, SaleListDetailEntity data) {
        holder.setImageTransformationUrl(R.id.headImg, data.getHeadImg(), null);
        holder.setText(R.id.username, data.getBrokerName());
        holder.setText(R.id.positon, data.getGeneral());
        holder.setText(R.id.money, "￥" + data.getTotalPrem());
        holder.setText(R.id.count, "份数：" + data.getSaleCount());
        // Each row shows the broker's avatar, name, general field, premium, copies sold and date.
        holder.setText(R.id.teme, data.getDate());
    }

    /**
     * Rows have no click action.
     */
    @Override
    protected void onItemClicked(View view, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_policy;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_ins_policy_details;
    }

    @Override
    public void showMessage(String message) {
        // The check is on the raw text. Example: {"list":[...]} is parsed and its list field is
        // converted into entities, while a message without the word list skips parsing entirely.
        if (message.contains("list")) {
            try {
                JSONObject json = new JSONObject(message);
                list = new Gson().fromJson(json.optString("list"), new TypeToken<List<SaleListDetailEntity>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showList(list);
    }


    /**
     * Columns map to orderby 1, 2 and 3. Tapping the active column flips asc and desc, the other
     * two columns are reset to the neutral arrow, and the list is reloaded in that order.
     */
    public void toggleSortColumn(View view) {

        if (view == descFatherOne) {
            descFatherOne.setTextColor(Color.parseColor("#FF5DB0F4"));
            params.put("orderby", "1");
            if (!isAsc1) {
                descTopOne.setImageResource(R.mipmap.sort_pre_down);
                params.put("sc", "desc");
            } else {
                descTopOne.setImageResource(R.mipmap.sort_pre_up);
                params.put("sc", "asc");
            }
            // Example: the first tap on column one sends desc and sets isAsc1 to true, and the
            // next tap sends asc. The other flags keep their values, so returning to a column
            // continues that column's own alternation.
            isAsc1 = !isAsc1;
            descFatherTwo.setTextColor(Color.parseColor("#000000"));
            descTopTwo.setImageResource(R.mipmap.sort_nor);

            descFatherThree.setTextColor(Color.parseColor("#000000"));
            descTopThree.setImageResource(R.mipmap.sort_nor);

        } else if (view == descFatherTwo) {
            descFatherTwo.setTextColor(Color.parseColor("#FF5DB0F4"));
            params.put("orderby", "2");
            if (!isAsc2) {
                descTopTwo.setImageResource(R.mipmap.sort_pre_down);
                params.put("sc", "desc");
            } else {
                descTopTwo.setImageResource(R.mipmap.sort_pre_up);
                params.put("sc", "asc");
            }
            isAsc2 = !isAsc2;
            descFatherOne.setTextColor(Color.parseColor("#000000"));
            descTopOne.setImageResource(R.mipmap.sort_nor);

            descFatherThree.setTextColor(Color.parseColor("#000000"));
            descTopThree.setImageResource(R.mipmap.sort_nor);

        } else if (view == descFatherThree) {
            descFatherThree.setTextColor(Color.parseColor("#FF5DB0F4"));
            params.put("orderby", "3");
            if (!isAsc3) {
                descTopThree.setImageResource(R.mipmap.sort_pre_down);
                params.put("sc", "desc");
            } else {
                descTopThree.setImageResource(R.mipmap.sort_pre_up);
                params.put("sc", "asc");
            }
            isAsc3 = !isAsc3;
            descFatherOne.setTextColor(Color.parseColor("#000000"));
            descTopOne.setImageResource(R.mipmap.sort_nor);

            descFatherTwo.setTextColor(Color.parseColor("#000000"));
            descTopTwo.setImageResource(R.mipmap.sort_nor);

        }
        // The list is loaded again from its first page in the new order.
        loadMode = "1";
        pageNo = 0;
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through without action, since the switch has no default.
        switch (view.getId()) {
            case R.id.descFatherOne:
                toggleSortColumn(descFatherOne);
                break;
            case R.id.descFatherThree:
                toggleSortColumn(descFatherThree);
                break;
            case R.id.descFatherTwo:
                toggleSortColumn(descFatherTwo);
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        descFatherOne = findViewById(R.id.desc);
        descFatherTwo = findViewById(R.id.desc2);
        descFatherThree = findViewById(R.id.desc3);

        descTopOne = findViewById(R.id.descTop);
        descTopTwo = findViewById(R.id.descTop2);
        descTopThree = findViewById(R.id.descTop3);

        findViewById(R.id.descFatherOne).setOnClickListener(this);
        findViewById(R.id.descFatherTwo).setOnClickListener(this);
        findViewById(R.id.descFatherThree).setOnClickListener(this);


        ImageView insImageView = findViewById(R.id.insImage);
        // The header repeats the product's row from the sales list, with the same sales-count and
        // price prefixes.
        ImageLoader3.loadImage(teamDetailsRightEntity.getInsImg(), insImageView);
        TextView insNameView = findViewById(R.id.insName);
        TextView countView = findViewById(R.id.count);
        TextView moneyView = findViewById(R.id.money);

        insNameView.setText(teamDetailsRightEntity.getInsName());
        countView.setText("销量：" + teamDetailsRightEntity.getSaleCount());
        moneyView.setText("￥" + teamDetailsRightEntity.getStandPrem());

    }

    @Override
    protected Map<String, String> getParams() {
        // Re-read from the arguments on every call; insCode below comes from this entity.
        teamDetailsRightEntity = (TeamDetailsRightEntity) getArguments().getSerializable("entity");
        params.put("URL", "api/team/salelistDetail");
        params.put("insCode", teamDetailsRightEntity.getInsCode());
        // Until a sort column is tapped, loads go by column one descending; after that, by the
        // tapped column.
        if (!params.containsKey("orderby")) {
            params.put("orderby", "1");
            params.put("sc", "desc");
        }
        // Type defaults to 1; brokers of type 99 switch it to 99 and send their own stored
        // brokerId.
        params.put("type", "1");
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            params.put("type", "99");
            params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        }
        return params;
    }
}

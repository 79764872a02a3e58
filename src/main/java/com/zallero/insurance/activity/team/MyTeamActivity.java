/*
 * Shows the signed-in user's team summary: a header with name, phone, avatar and verification icon
 * read from shared preferences, followed by a list of team orders. bindView builds the header and
 * an empty adapter, then asks the presenter to load basic info. The presenter answers through
 * initSuccess, which fills the header counters and swaps in a new adapter holding the returned
 * orders, or through showErrorToast. Pull-to-refresh repeats the same load, and taps on three
 * header areas open the team, plan and income screens.
 */
package com.zallero.insurance.activity.team;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.BasicInfo;
import com.zallero.insurance.listener.contract.BasicInfoView;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.recycler.BaseLoadMoreHeaderAdapter;
import com.zallero.insurance.widget.recycler.BaseViewHolder;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends XActivity<TeamHomePresenter> implements BasicInfoView, View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The header is inflated once and attached to each new adapter, so the header text views found
     * in bindView stay valid across refreshes.
     */
    View headView;
    private ImageView photoView;
    private ImageView authView;
    private TextView userNameText;
    private TextView phoneText;
    private TextView teamText, rankingText, incomeText, planCountText, planAllCountText;
    private RecyclerView recyclerView;
    private List<String> itemList;

    @Override
    public void bindView() {
        itemList = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // attachToRoot is false, so the view takes the list's layout params but is put on screen
        // only through the adapter's header support.
        headView = LayoutInflater.from(this).inflate(R.layout.head_plan, recyclerView, false);

        teamText = headView.findViewById(R.id.teamTxt);
        incomeText = headView.findViewById(R.id.incomeTxt);
        rankingText = headView.findViewById(R.id.rankingTxt);
        planCountText = headView.findViewById(R.id.planCountTxt);
        planAllCountText = headView.findViewById(R.id.planAllCountTxt);
        headView.findViewById(R.id.team).setOnClickListener(this);
        headView.findViewById(R.id.planCount).setOnClickListener(this);
        headView.findViewById(R.id.planAllCount).setOnClickListener(this);
        userNameText = headView.findViewById(R.id.userName);
        phoneText = headView.findViewById(R.id.phone);

        userNameText.setText("" + SPUtils.getInstance().getString("teamName"));
        phoneText.setText("" + SPUtils.getInstance().getString("phone"));
        photoView = headView.findViewById(R.id.photo);
        authView = headView.findViewById(R.id.auth);
        String cardNumber = SPUtils.getInstance().getString("cardNumber");
        // An empty or missing cardNumber selects the second icon and any non-empty value selects
        // the first. The icon is set only here, so a change in the stored number shows on the next
        // bindView.
        if(StringUtils.isEmpty(cardNumber)){
            authView.setImageResource(R.mipmap.my_center_icon2);
        }else{
            authView.setImageResource(R.mipmap.my_center_icon);
        }
        ImageLoader3.loadCircleImage(SPUtils.getInstance().getString("profilePicture"), photoView);
        // The first adapter holds no orders; it exists so the header is on screen before the
        // presenter answers.
        List<BasicInfo.OrderList> list = new ArrayList<>();
        final BaseLoadMoreHeaderAdapter adapter = new OrderAdapter(this,recyclerView, list,R.layout.item_team);
        adapter.setEmptyViewData(R.mipmap.group_7,"暂无出单");
        adapter.addHeadView(headView);
        recyclerView.setAdapter(adapter);
        getPresenter().loadBasicInfo();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().loadBasicInfo();
            }
        });
    }

    /**
     * Formats a premium amount for display and sets the unit label to match. Values above 10000
     * are divided by 10000 and formatted with two decimals, rounded half up; other values are
     * returned as given. For example, "25000" becomes "2.50" with the ten-thousand label and
     * "12345.678" becomes "1.23". "10000" itself stays "10000" with the yuan label, because the
     * test is strictly greater than.
     */
    public String initDate(String data) {
        TextView danWei = findViewById(R.id.danwei);
        if(Double.parseDouble(data)>10000){
            danWei.setText("保费收入(万)");
            // Dividing by 10000 only shifts the decimal point, so the unscaled BigDecimal divide
            // always has an exact, terminating result.
            BigDecimal decimal = new BigDecimal(data);
            BigDecimal decimal1 = new BigDecimal("10000");
            BigDecimal result = decimal.divide(decimal1);
            DecimalFormat fnum = new DecimalFormat("0.00");
            fnum.setRoundingMode(RoundingMode.HALF_UP);
            return fnum.format(result);
        }else{
            danWei.setText("保费收入(元)");
        }
        return data;
    }

    @Override
    public void initSuccess(BasicInfo data) {
        swipeRefreshLayout.setRefreshing(false);
        teamText.setText(data.getBrokerNum());
        // The literal string "null" is skipped, which leaves the previous income text in place.
        if (!"null".equals(data.getSumPrem())) {
            incomeText.setText(initDate(data.getSumPrem()));
        }
        rankingText.setText(data.getRank());
        planCountText.setText(data.getPlanNum());
        planAllCountText.setText(data.getOrderNum());
        // A new adapter is built on every success instead of updating the old one, so the
        // empty-state data and header must be applied again each time, as the next lines do.
        BaseLoadMoreHeaderAdapter adapter = new OrderAdapter(this, recyclerView,data.getOrderList(), R.layout.item_team);
        adapter.setEmptyViewData(R.mipmap.group_7,"暂无出单");
        adapter.addHeadView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Binds each order row: insurer name, broker name and level, date, premium, and a
     * circle-cropped head image. Holders that are not a BaseViewHolder are left untouched.
     */
    class OrderAdapter extends BaseLoadMoreHeaderAdapter<BasicInfo.OrderList> {

        public OrderAdapter(Context context, RecyclerView recyclerView, List<BasicInfo.OrderList> data, int layoutId) {
            super(context, recyclerView,data,layoutId);
        }
        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, BasicInfo.OrderList item) {
            if(holder instanceof BaseViewHolder){
                BaseViewHolder mHolder = (BaseViewHolder)holder;
                mHolder.setText(R.id.bname,item.getInsName());
                mHolder.setText(R.id.name,item.getBrokerName());
                mHolder.setText(R.id.zhiwei,item.getBrokerLevelName());
                mHolder.setText(R.id.time,item.getWrDate());
                mHolder.setText(R.id.money,item.getStandPrem());
                mHolder.setImageUrl(R.id.imageView,item.getHeadImg(),new CircleTransform());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three header areas registered in bindView reach this switch, and each one opens
        // its screen without extras.
        switch (v.getId()){
            case R.id.team:
                startActivity(new Intent(this,TeamDetailedActivity.class));
                break;
            case R.id.planCount:
                startActivity(new Intent(this, PlansActivity.class));
                break;
            case R.id.planAllCount:
                startActivity(new Intent(this, IncomeActivity.class));
                break;
        }
    }

    /**
     * 显示错误消息
     *
     * @param msg 消息内容
     */
    @Override
    public void showErrorToast(String msg) {
        // Stops the refresh spinner on failure as well, so a failed pull-to-refresh does not leave
        // it spinning.
        swipeRefreshLayout.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team;
    }
}

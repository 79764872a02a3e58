/*
 * Shows the team a broker belongs to: a header with team name, rank, broker name, grade and photo,
 * a two-tab statistics panel, a list of team discoveries, and a horizontal strip of active
 * brokers. initViews binds the views, wires the clicks, and asks the TeamHomePresenter for home
 * info with "2" and an empty string, both on first display and on each pull-to-refresh. The
 * presenter answers through onSuccessDate. That method fills the header, calls showTeamData to
 * rebuild the two child BelongTeamFragment tabs and the discovery list, rebuilds the active-broker
 * strip, and stops the refresh spinner. onClick swaps between the two child tabs held in
 * fragments, which stays null until the first successful load.
 */
package com.zallero.insurance.fragment.team;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.team.NewMyTeamActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.BelongTeamAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.listener.contract.TeamView;
import com.zallero.insurance.entity.team.BelongTeam2Entity;
import com.zallero.insurance.fragment.BelongTeamFragment;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zallero.insurance.widget.transform.picasso.FrameCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the BelongTeamView that TeamHomePresenter reports to, and as the click listener for the
 * add-user button and both tab headers.
 */
public class TeamBelongFragment extends XFragment<TeamHomePresenter> implements TeamView.BelongTeamView, View.OnClickListener {
    SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private BelongTeamAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tabInfo, tabGet;
    private HorizontalScrollView scrollView;
    private LinearLayout contactLayout;

    private TextView teamNameView;
    private TextView rankingView;
    private TextView nameView;
    private TextView relationView;
    private ImageView photoView;
    private ImageView honorView;
    private RelativeLayout dlrLayout;
    /**
     * Holds the two child tabs built by showTeamData: index 0 is the tab titled 团队详情 and index 1
     * is 获客详情. It is replaced on every load and is null before the first one, and onClick checks
     * for that.
     */
    private List<Fragment> fragments;
    /**
     * Used only by onClick; showTeamData begins its own local transaction instead.
     */
    FragmentTransaction transaction;

    @Override
    protected void initView() {
        // XFragment's view hook just delegates, so the whole view setup lives in initViews.
        initViews();
    }

    public void initViews() {
        refreshLayout = findViewById(R.id.swipeLayout);
        scrollView = findViewById(R.id.sv);
        dlrLayout = findViewById(R.id.rl_dlr);
        recyclerView = findViewById(R.id.listView);
        emptyLayout = findViewById(R.id.ll_no_data);
        contactLayout = findViewById(R.id.ll_lxr);
        teamNameView = findViewById(R.id.teamName);
        rankingView = findViewById(R.id.teamRanking);
        nameView = findViewById(R.id.userRealName);
        relationView = findViewById(R.id.relationship);
        photoView = findViewById(R.id.imagePhoto);
        honorView = findViewById(R.id.honor);
        // The layout's own action bar and its goMyTeam entry are hidden on this screen, and the
        // add-user button opens NewMyTeamActivity through onClick.
        findViewById(R.id.action_bar).setVisibility(View.GONE);
        findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        findViewById(R.id.addUser).setOnClickListener(this);
        // With nested scrolling off, the list does not scroll on its own and moves with its
        // enclosing scroll container instead.
        recyclerView.setNestedScrollingEnabled(false);
        tabInfo = findViewById(R.id.teamInfo);
        tabInfo.setOnClickListener(this);
        tabGet = findViewById(R.id.teamGet);
        tabGet.setOnClickListener(this);
        // Starts the first load; the data arrives later in onSuccessDate, so the tabs and lists
        // stay empty until then.
        getP().loadHomeInfo("2", "");

        // 这句话是设置SwipeRefreshLayout上面的加载的颜色的。
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until onSuccessDate calls setRefreshing(false); nothing in
                // this class clears it on a failed load.
                refreshLayout.setRefreshing(true);
                getP().loadHomeInfo("2", "");
            }
        });
    }

    /**
     * Builds two lists of seven InfoEntity items each: six figures (three totals, then three for
     * today) and a seventh entry that carries the tab title. Numeric getters are turned into text
     * with + "", so a getTotalBrokerNum() of 12 becomes "12".
     */
    protected void showTeamData(BelongTeam2Entity.ResultBean bean) {
        fragments = new ArrayList<>();
        List<BelongTeamFragment.InfoEntity> info = new ArrayList<>();
        info.add(new BelongTeamFragment.InfoEntity(bean.getTotalBrokerNum() + "", "增员"));
        info.add(new BelongTeamFragment.InfoEntity(bean.getTotalPremium() + "", "保费"));
        info.add(new BelongTeamFragment.InfoEntity(bean.getTotalSales() + "", "销量"));
        info.add(new BelongTeamFragment.InfoEntity(bean.getTodayBrokerNum() + "", "增员"));
        info.add(new BelongTeamFragment.InfoEntity(bean.getTodayPremium() + "", "保费"));
        info.add(new BelongTeamFragment.InfoEntity(bean.getTodaySales() + "", "出单"));
        info.add(new BelongTeamFragment.InfoEntity(bean.getTodaySales() + "", "团队详情"));
        List<BelongTeamFragment.InfoEntity> info2 = new ArrayList<>();
        info2.add(new BelongTeamFragment.InfoEntity(bean.getTotalHeadlineGuests(), "头条"));
        info2.add(new BelongTeamFragment.InfoEntity(bean.getTotalPlanGuests() + "", "计划书"));
        info2.add(new BelongTeamFragment.InfoEntity(bean.getTotalPosterGuests(), "海报"));
        info2.add(new BelongTeamFragment.InfoEntity(bean.getTodayHeadlineGuests(), "头条"));
        info2.add(new BelongTeamFragment.InfoEntity(bean.getTodayPlanGuests(), "计划书"));
        info2.add(new BelongTeamFragment.InfoEntity(bean.getTodayPosterGuests(), "海报"));
        info2.add(new BelongTeamFragment.InfoEntity(bean.getTodayPosterGuests(), "获客详情 "));
        List<String> teamDTime = new ArrayList<>();
        // Creates exactly two BelongTeamFragment children; each gets its index as position, isShow
        // 1, its list and its title through arguments.
        for (int i = 0; i < 2; i++) {
            BelongTeamFragment belongTeamFragment = new BelongTeamFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("isShow", 1);
            if (i == 0) {
                // The cast holds because the list is an ArrayList, which implements Serializable.
                bundle.putSerializable("list", (Serializable) info);
                bundle.putString("title", "团队详情");
            } else {
                bundle.putSerializable("list", (Serializable) info2);
                bundle.putString("title", "获客详情");
            }
            belongTeamFragment.setArguments(bundle);
            fragments.add(belongTeamFragment);
        }
        // Every reload marks the first tab as pressed and shows fragments.get(0), so a refresh
        // always returns the user to the first tab.
        tabGet.setBackgroundResource(R.mipmap.icon_team_normal);
        tabInfo.setBackgroundResource(R.mipmap.icon_team_press);
        // replace removes whichever child tab was in the container before, including one from an
        // earlier load.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
        transaction.commit();
        // The empty view shows when the discovery list is null or empty. Otherwise a new adapter
        // is built on each load, and it gets mode 1 after it is attached.
        if (bean.getTeamDiscovers() == null || bean.getTeamDiscovers().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            adapter = new BelongTeamAdapter(bean.getTeamDiscovers(), getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.setMode(1);
        }
    }

    /**
     * XFragment obtains its presenter from this factory; getP() in this class returns that
     * instance.
     */
    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    /**
     * Required by the view contract, but this screen shows nothing for it.
     */
    @Override
    public void showToast() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addUser:
                startActivity(new Intent(getContext(), NewMyTeamActivity.class));
                break;
            case R.id.teamGet:
                // Tab clicks before the first successful load are ignored, because fragments is
                // still null.
                if (fragments == null) break;
                // The pressed and normal backgrounds swap to match the tab that replace puts into
                // the container.
                tabGet.setBackgroundResource(R.mipmap.icon_team_press);
                tabInfo.setBackgroundResource(R.mipmap.icon_team_normal);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_child, fragments.get(1), "tab_team_two");
                transaction.commit();
                break;
            case R.id.teamInfo:
                if (fragments == null) break;
                tabGet.setBackgroundResource(R.mipmap.icon_team_normal);
                tabInfo.setBackgroundResource(R.mipmap.icon_team_press);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
                transaction.commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessDate(BelongTeam2Entity entity) {
        BelongTeam2Entity.ResultBean bean = entity.getResult();
        ImageLoader3.loadImageWithTransform(bean.getHeadImg(), photoView, new FrameCircleTransform());
        // Whatever this loads into honorView is overwritten below when brokerRoleCode is 1 or 2.
        ImageLoader3.loadCircleImageSlim("", honorView);
        showTeamData(bean);
        teamNameView.setText(bean.getMkServiceName());
        rankingView.setText(bean.getRank() + "");
        // The listener is set again on every load and replaces the previous one.
        findViewById(R.id.shangban).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built at click time, so it uses the brokerId stored in SPUtils at
                // that moment, not at load time.
                String url = UrlConfig.appApiUrl + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&isSuper=false";
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                        .putExtra("url", url).putExtra("title", "团队排名"));
            }
        });
        nameView.setText(bean.getBrokerName());
        relationView.setText(bean.getBrokeGrade());
        // Role code 2 gets the icon_level_hhr badge and 1 gets icon_level; any other code keeps
        // the image loaded above.
        if (SPUtils.getInstance().getInt("brokerRoleCode") == 2) {
            honorView.setImageResource(R.mipmap.icon_level_hhr);
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 1) {
            honorView.setImageResource(R.mipmap.icon_level);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        }

        List<BelongTeam2Entity.ResultBean.ActiveBrokersBean> data = bean.getActiveBrokers();

        // Clearing first keeps a refresh from adding a second copy of each active broker.
        contactLayout.removeAllViews();
        // Putting the null check in the loop condition makes a null list run zero times rather
        // than throw.
        for (int i = 0; data != null && i < data.size(); i++) {
            // Inflating with attachToRoot false gives the layout parameters from contactLayout,
            // and addView attaches the item at the end of the loop body.
            View view = getLayoutInflater().inflate(R.layout.item_team_dlr, contactLayout, false);
            ImageView imageButton = view.findViewById(R.id.iv_headimage);
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setText(data.get(i).getName());
            // Every avatar opens the ourCards.html page with urlparameter &isSelf=false; the
            // intent carries no value taken from data.get(i).
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                    intent.putExtra("url", UrlConfig.appApiUrl + "ourCards.html");
                    intent.putExtra("urlparameter", "&isSelf=false");
                    intent.putExtra("title", "个人名片");
                    startActivity(intent);
                }
            });
            Picasso.get().load(data.get(i).getHeadImg()).transform(new CircleTransform()).into(imageButton);
            contactLayout.addView(view);
        }
        // The whole active-broker section is hidden when there are no entries, and shown again
        // once a later load has some.
        if (data == null || data.size() < 1) {
            dlrLayout.setVisibility(View.GONE);
        } else {
            dlrLayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Returning false leaves back handling to the host.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_belong_team;
    }
}

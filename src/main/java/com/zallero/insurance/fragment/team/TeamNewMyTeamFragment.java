/*
 * Shows the logged-in broker's team home screen: the presenter is asked for home info when views
 * are bound and again on pull-to-refresh, and onSuccessDate fills the header, rank, role-dependent
 * icons and buttons, the contacts strip, the discover list and two child tab fragments from the
 * result. The guestTabSelected flag is shared by the tab click handler, the goDet button and
 * showTeamData, so a reload keeps whichever tab was chosen. tabFragments stays null until the
 * first successful load, so tab clicks before then only restyle the tab headers. A role code and a
 * broker type read from SPUtils decide which badges and buttons appear.
 */
package com.zallero.insurance.fragment.team;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.team.ReceiveGuestsActivity;
import com.zallero.insurance.activity.team.TeamDetailsActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.activity.team.TrainingTeamActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.BelongTeamAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.listener.contract.TeamView;
import com.zallero.insurance.entity.team.BelongTeam2Entity;
import com.zallero.insurance.fragment.BelongTeamFragment;
import com.zallero.insurance.fragment.BelongTeamFragment.InfoEntity;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zallero.insurance.widget.transform.picasso.FrameCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class TeamNewMyTeamFragment extends XFragment<TeamHomePresenter> implements View.OnClickListener, TeamView.BelongTeamView {

    /**
     * View references are filled once in bindViews and reused by every later load, so
     * onSuccessDate needs bindViews to have run first.
     */
    private HorizontalScrollView scrollView;
    private ImageView authImageView;
    private RelativeLayout dlrLayout;
    private LinearLayout contactLayout;
    private TextView userRealNameView;
    private TextView relationshipView;
    private ImageView headImageView;
    private ImageView honorView;
    private RecyclerView recyclerView;
    private BelongTeamAdapter teamAdapter;
    private TextView teamNameView;
    private TextView teamRankingView;
    private List<Fragment> tabFragments;
    private LinearLayout noDataLayout;
    private TextView hydlrView;
    /**
     * Selects which of the two child tabs is shown; false means the team tab at index 0 and true
     * the guest tab at index 1, and both the reload and the goDet button read it.
     */
    private boolean guestTabSelected = false;
    /**
     * Paints of the two tab labels, cached so the tab handlers can switch fake-bold text on the
     * views directly.
     */
    TextPaint teamInfoPaint;
    TextPaint teamGetPaint;
    private TextView teamInfoView;
    private TextView teamGetView;
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        bindViews();
    }

    /**
     * Looks up all views, wires the click handlers and starts the first data request; the result
     * comes back through onSuccessDate, which depends on every field set here.
     */
    public void bindViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        hydlrView = (TextView) findViewById(R.id.tv_hydlr);
        authImageView = (ImageView) findViewById(R.id.iv_auth);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        teamNameView = (TextView) findViewById(R.id.teamName);
        teamRankingView = (TextView) findViewById(R.id.teamRanking);
        scrollView = (HorizontalScrollView) findViewById(R.id.sv);
        dlrLayout = (RelativeLayout) findViewById(R.id.rl_dlr);
        contactLayout = (LinearLayout) findViewById(R.id.ll_lxr);
        userRealNameView = (TextView) findViewById(R.id.userRealName);
        relationshipView = (TextView) findViewById(R.id.relationship);
        headImageView = (ImageView) findViewById(R.id.imagePhoto);
        honorView = (ImageView) findViewById(R.id.honor);
        // The list does not take part in nested scrolling, so a scroll gesture over it is not
        // handed on to the surrounding layout as a nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        findViewById(R.id.action_bar).setVisibility(View.GONE);
        findViewById(R.id.goMyTeam).setOnClickListener(this);
        findViewById(R.id.completeTeam).setOnClickListener(this);
        teamInfoView = (TextView) findViewById(R.id.teamInfo);
        teamInfoView.setOnClickListener(this);
        teamGetView = (TextView) findViewById(R.id.teamGet);
        teamGetView.setOnClickListener(this);
        // getPaint returns the paint each TextView draws with, so changing fake bold on these
        // objects changes how the labels render.
        teamInfoPaint = teamInfoView.getPaint();
        teamGetPaint = teamGetView.getPaint();
        SPUtils.getInstance().getString("brokerType").equals("99");
        // First load asks for tab "1" with the broker id stored in SPUtils under "brokerId".
        getP().loadHomeInfo("1", SPUtils.getInstance().getString("brokerId"));

        hydlrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });

        findViewById(R.id.teamMoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ReceiveGuestsActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        // Opens the detail screen that matches the selected tab: TeamDetailsActivity with type "2"
        // for the team tab, ReceiveGuestsActivity with type "1" for the guest tab.
        findViewById(R.id.goDet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!guestTabSelected) {
                    Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ReceiveGuestsActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }
        });

        // Sets the colour of the pull-to-refresh spinner.
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //刷新监听事件
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner stays on until onSuccessDate turns it off at its end.
                        refreshLayout.setRefreshing(true);
                        getP().loadHomeInfo("1", "");
                    }
                });

    }

    /**
     * Builds two BelongTeamFragment tabs from one result and swaps the selected one into the child
     * container; each tab gets a seven-entry list: three totals, three values for today, then a
     * final entry labelled with the tab title.
     */
    protected void showTeamData(BelongTeam2Entity.ResultBean resultBean) {
        // A fresh list on every load, so the tab handlers in onClick always replace with fragments
        // built from the latest data.
        tabFragments = new ArrayList<>();
        List<InfoEntity> infoList1 = new ArrayList<>();
        infoList1.add(new InfoEntity(resultBean.getTotalBrokerNum() + "", "增员"));
        infoList1.add(new InfoEntity(resultBean.getTotalPremium(), "保费"));
        infoList1.add(new InfoEntity(resultBean.getTotalSales() + "", "销量"));

        infoList1.add(new InfoEntity(resultBean.getTodayBrokerNum() + "", "增员"));
        infoList1.add(new InfoEntity(resultBean.getTodayPremium() + "", "保费"));
        infoList1.add(new InfoEntity(resultBean.getTodaySales() + "", "出单"));

        infoList1.add(new InfoEntity(resultBean.getTodaySales() + "", "团队详情"));

        List<InfoEntity> infoList2 = new ArrayList<>();
        infoList2.add(new InfoEntity(resultBean.getTotalHeadlineGuests(), "头条"));
        infoList2.add(new InfoEntity(resultBean.getTotalPlanGuests() + "", "计划书"));
        infoList2.add(new InfoEntity(resultBean.getTotalPosterGuests(), "海报"));

        infoList2.add(new InfoEntity(resultBean.getTodayHeadlineGuests(), "头条"));
        infoList2.add(new InfoEntity(resultBean.getTodayPlanGuests(), "计划书"));
        infoList2.add(new InfoEntity(resultBean.getTodayPosterGuests(), "海报"));

        infoList2.add(new InfoEntity(resultBean.getTodayPosterGuests(), "获客详情 "));

        List<InfoEntity> list = new ArrayList<>();

        // i == 0 builds the team tab from infoList1 and i == 1 the guest tab from infoList2; the
        // loop index is also passed as "position".
        for (int i = 0; i < 2; i++) {
            BelongTeamFragment fragment = new BelongTeamFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("isShow", 0);
            if (i == 0) {

                // The ArrayList is put into the Bundle as a Serializable; the cast works because
                // ArrayList implements Serializable.
                bundle.putSerializable("list", (Serializable) infoList1);
                bundle.putString("title", "团队详情");

            } else {
                bundle.putSerializable("list", (Serializable) infoList2);
                bundle.putString("title", "获客详情");

            }
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
        }
        // Every load shows the new fragment of the tab that is currently selected.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // With guestTabSelected true this puts tabFragments.get(1) under tag "tab_team_two",
        // otherwise tabFragments.get(0) under "tab_team_one"; the same tags are used in onClick.
        fragmentTransaction.replace(R.id.fragment_container_child, tabFragments.get(guestTabSelected ? 1 : 0), guestTabSelected ? "tab_team_two" : "tab_team_one");
        fragmentTransaction.commit();
        noDataLayout.setVisibility(View.GONE);
        // A null or empty discover list shows the no-data layout; otherwise a new adapter and
        // layout manager are set, replacing any earlier ones.
        if (resultBean.getTeamDiscovers() == null || resultBean.getTeamDiscovers().size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);

        } else {
            noDataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            teamAdapter = new BelongTeamAdapter(resultBean.getTeamDiscovers(), getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(teamAdapter);
        }

    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSuccessDate(BelongTeam2Entity entity) {

        BelongTeam2Entity.ResultBean result = entity.getResult();

        // The head image is drawn through FrameCircleTransform; the honor image is then loaded
        // from an empty path, and roles 2 and 3 set a fixed level icon further down.
        ImageLoader3.loadImageWithTransform(result.getHeadImg(), headImageView, new FrameCircleTransform());
        ImageLoader3.loadCircleImageSlim("", honorView);
        showTeamData(result);

        teamNameView.setText(result.getMkServiceName());
        this.teamRankingView.setText(result.getRank() + "");


        // The rank handler is attached again on every load; the URL is built at click time,
        // reading the current "brokerId" from SPUtils and passing isSuper=false.
        findViewById(R.id.shangban).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url;
                url = UrlConfig.appApiUrl + "teamRank.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&isSuper=false";

                ActivityUtils.startActivity(new Intent(TeamNewMyTeamFragment.this.getActivity(), NewWebViewActivity.class).putExtra("url", url).putExtra("title", "团队排名"));
            }
        });

        userRealNameView.setText(result.getBrokerName());
        relationshipView.setText(result.getBrokeGrade());
        // Role code 2 shows the partner icon and hides goMyTeam; code 3 shows the director icon
        // and the rank entry; code 1 only hides goMyTeam; any other code leaves these views as
        // they are.
        if (SPUtils.getInstance().getInt("brokerRoleCode") == 2) {

            setManagerButtons(false, result.getCountMyGroup() + "");
            honorView.setImageResource(R.mipmap.icon_level_hhr);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 3) {
            honorView.setImageResource(R.mipmap.icon_level_zj);
            findViewById(R.id.shangban).setVisibility(View.VISIBLE);
            setManagerButtons(true, result.getCountMyGroup() + "");
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 1) {
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        }
        // The contacts row is cleared first so repeated loads do not add the same people twice; a
        // null list skips the loop through its condition and hides dlrLayout below.
        final List<BelongTeam2Entity.ResultBean.ActiveBrokersBean> dlrBeans = result.getActiveBrokers();
        contactLayout.removeAllViews();
        for (int i = 0; dlrBeans != null && i < dlrBeans.size(); i++) {
            View rootView = getLayoutInflater().inflate(R.layout.item_team_dlr, contactLayout, false);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_headimage);
            TextView textView = (TextView) rootView.findViewById(R.id.tv_name);
            textView.setText(dlrBeans.get(i).getName());
            // A final copy of the loop index lets each click handler open the profile of its own
            // entry.
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TeamPersonInfoActivity.class);
                    intent.putExtra("brokerId", dlrBeans.get(index).getBrokerId());
                    mContext.startActivity(intent);
                }
            });
            // Picasso loads each head image asynchronously and crops it to a circle.
            Picasso.get().load(dlrBeans.get(i).getHeadImg()).transform(new CircleTransform()).into(imageView);
            contactLayout.addView(rootView);
        }
        // The contacts section appears only when at least one active broker was returned.
        if (dlrBeans != null && (dlrBeans.size() >= 1)) {
            dlrLayout.setVisibility(View.VISIBLE);


        } else {
            dlrLayout.setVisibility(View.GONE);
        }


        // A broker type of "1" in SPUtils shows the auth badge; any other value, including a
        // missing one, hides it.
        if ("1".equals(SPUtils.getInstance().getString("brokerType"))) {
            authImageView.setVisibility(View.VISIBLE);
            authImageView.setImageResource(R.mipmap.icon_sure2);
        } else {
            authImageView.setVisibility(View.GONE);
        }
        noDataLayout.setVisibility(View.GONE);
        // Same discover-list handling as in showTeamData, run again with the same result.
        if (result.getTeamDiscovers() == null || result.getTeamDiscovers().size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);

        } else {
            noDataLayout.setVisibility(View.GONE);

            teamAdapter = new BelongTeamAdapter(result.getTeamDiscovers(), getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(teamAdapter);
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Handles the two team buttons and the two tab headers; tab clicks set guestTabSelected and
     * the label styling before any fragment swap, so the choice holds even when no tab data exists
     * yet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goMyTeam:
                startActivity(new Intent(getContext(), TrainingTeamActivity.class));
                break;
            case R.id.completeTeam:
                startActivity(new Intent(getContext(), TrainingTeamActivity.class));
                break;
            case R.id.teamInfo:
                guestTabSelected = false;
                teamGetView.setBackgroundResource(R.mipmap.icon_team_normal);
                teamInfoView.setBackgroundResource(R.mipmap.icon_team_press);
                teamInfoPaint.setFakeBoldText(true);
                teamGetPaint.setFakeBoldText(false);
                // tabs exist only after the team data has been loaded
                if (tabFragments != null && tabFragments.size() > 0) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container_child, tabFragments.get(0), "tab_team_one");
                    fragmentTransaction.commit();
                }
                break;
            case R.id.teamGet:


                guestTabSelected = true;
                teamGetPaint.setFakeBoldText(true);
                teamInfoPaint.setFakeBoldText(false);
                teamGetView.setBackgroundResource(R.mipmap.icon_team_press);
                teamInfoView.setBackgroundResource(R.mipmap.icon_team_normal);
                // The guest tab needs index 1, so fewer than two tabs shows a toast and returns
                // without a swap; the flag and styling above have already changed, so the next
                // load shows the guest tab.
                if (tabFragments == null || tabFragments.size() <= 1) {
                    ToastUtils.showShort("获客详情数据为空");
                    return;
                } else {
                    FragmentTransaction fragmentTransaction2 = getChildFragmentManager().beginTransaction();
                    fragmentTransaction2.replace(R.id.fragment_container_child, tabFragments.get(1), "tab_team_two");
                    fragmentTransaction2.commit();
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_team;
    }

    @Override
    public void showToast() {

    }

    /**
     * Hides completeTeam and addTeamManagementCosts for either value of isZj; only isZj false also
     * hides goMyTeam. The team argument does not affect the result.
     */
    public void setManagerButtons(boolean isZj, String team) {
        TextView completeTeam = (TextView) findViewById(R.id.completeTeam);
        if (isZj) {
            completeTeam.setVisibility(View.GONE);
            findViewById(R.id.addTeamManagementCosts).setVisibility(View.GONE);
        } else {
            completeTeam.setVisibility(View.GONE);

            findViewById(R.id.addTeamManagementCosts).setVisibility(View.GONE);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        }
    }
}

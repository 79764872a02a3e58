/*
 * Shows one broker's team page. bindView reads brokerId and title from the Intent and asks
 * TeamHomePresenter for the home info. The presenter answers through onSuccessDate, which fills
 * the header (avatar, team name, rank, name, grade badge). It then calls populateTeamData to build
 * the two info fragments, adds active brokers as tappable avatars, and binds the team-dynamics
 * list. The teamInfo and teamGet tabs swap those two fragments into one container. Until the first
 * response arrives, the fragment list is null and tab clicks are ignored.
 */
package com.zallero.insurance.activity.team;

import android.content.Intent;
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
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.BelongTeamAdapter;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.listener.contract.TeamView;
import com.zallero.insurance.entity.team.BelongTeam2Entity;
import com.zallero.insurance.fragment.BelongTeamFragment;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zallero.insurance.widget.transform.picasso.FrameCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BelongTeamActivity extends XActivity<TeamHomePresenter> implements View.OnClickListener, FragmentSelectListener, TeamView.BelongTeamView {


    private ViewPager viewPager;
    private RecyclerView listView;
    private BelongTeamAdapter teamAdapter;
    /**
     * Null until the first response. Index 0 is the team-details fragment and index 1 the
     * acquisition fragment; onClick relies on this order.
     */
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;
    private ImageView leftIcon, rightIcon, authIcon;
    private TextView teamNameView, teamRankingView, userRealNameView, relationshipView;
    private TextView titleView;
    private ImageView headImageView;

    private ImageView honorView;
    private HorizontalScrollView scrollView;
    private RelativeLayout dlrLayout;
    private LinearLayout noDataLayout, contactContainer;
    private String brokerId;
    private TextView teamInfoTab;
    private TextView teamGetTab;


    @Override
    public void bindView() {
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        authIcon = (ImageView) findViewById(R.id.iv_auth);

        titleView = (TextView) findViewById(R.id.tv_center);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        listView = (RecyclerView) findViewById(R.id.listView);
        teamNameView = (TextView) findViewById(R.id.teamName);
        teamRankingView = (TextView) findViewById(R.id.teamRanking);
        userRealNameView = (TextView) findViewById(R.id.userRealName);
        relationshipView = (TextView) findViewById(R.id.relationship);
        headImageView = (ImageView) findViewById(R.id.imagePhoto);
        honorView = (ImageView) findViewById(R.id.honor);
        listView.setNestedScrollingEnabled(false);

        // Taken as-is from the Intent and used only for the load request. It is null if the caller
        // omitted the extra.
        brokerId = getIntent().getStringExtra("brokerId");
        titleView.setText(getIntent().getStringExtra("title"));
        scrollView = (HorizontalScrollView) findViewById(R.id.sv);
        dlrLayout = (RelativeLayout) findViewById(R.id.rl_dlr);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        contactContainer = (LinearLayout) findViewById(R.id.ll_lxr);
        //团队详情和获客情况
        teamInfoTab = (TextView) findViewById(R.id.teamInfo);
        teamInfoTab.setOnClickListener(this);
        teamGetTab = (TextView) findViewById(R.id.teamGet);
        teamGetTab.setOnClickListener(this);
        // Issued after every view is bound, because onSuccessDate writes into those views.
        getPresenter().loadHomeInfo("99", brokerId);
        rightIcon.setVisibility(View.GONE);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds two fragments from one result and shows the first. It then binds the dynamics list or
     * shows the empty view.
     */
    protected void populateTeamData(BelongTeam2Entity.ResultBean result) {
        fragments = new ArrayList<>();
        List<BelongTeamFragment.InfoEntity> infoEntities = new ArrayList<>();
        // Both lists hold seven entries in the same order: three cumulative figures, then three
        // for today, then one labelled with the section title. Numeric getters are turned into
        // strings by appending "".
        infoEntities.add(new BelongTeamFragment.InfoEntity(result.getTotalBrokerNum() + "", "增员"));
        infoEntities.add(new BelongTeamFragment.InfoEntity(result.getTotalPremium(), "保费"));
        infoEntities.add(new BelongTeamFragment.InfoEntity(result.getTotalSales() + "", "销量"));
        infoEntities.add(new BelongTeamFragment.InfoEntity(result.getTodayBrokerNum() + "", "增员"));
        infoEntities.add(new BelongTeamFragment.InfoEntity(result.getTodayPremium() + "", "保费"));
        infoEntities.add(new BelongTeamFragment.InfoEntity(result.getTodaySales() + "", "出单"));
        infoEntities.add(new BelongTeamFragment.InfoEntity(result.getTodaySales() + "", "团队详情"));

        List<BelongTeamFragment.InfoEntity> infoEntities2 = new ArrayList<>();
        infoEntities2.add(new BelongTeamFragment.InfoEntity(result.getTotalHeadlineGuests(), "头条"));
        infoEntities2.add(new BelongTeamFragment.InfoEntity(result.getTotalPlanGuests() + "", "计划书"));
        infoEntities2.add(new BelongTeamFragment.InfoEntity(result.getTotalPosterGuests(), "海报"));
        infoEntities2.add(new BelongTeamFragment.InfoEntity(result.getTodayHeadlineGuests(), "头条"));
        infoEntities2.add(new BelongTeamFragment.InfoEntity(result.getTodayPlanGuests(), "计划书"));
        infoEntities2.add(new BelongTeamFragment.InfoEntity(result.getTodayPosterGuests(), "海报"));
        infoEntities2.add(new BelongTeamFragment.InfoEntity(result.getTodayPosterGuests(), "获客详情 "));
        List<String> titles = new ArrayList<>();
        // Runs exactly twice. i = 0 gets the team list and the title 团队详情; i = 1 gets the
        // acquisition list and the title 获客详情.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new BelongTeamFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("isShow", 1);
            if (i == 0) {
                // The cast succeeds because both lists are ArrayList instances, which implement
                // Serializable.
                bundle.putSerializable("list", (Serializable) infoEntities);
                bundle.putString("title", "团队详情");
            } else {
                bundle.putSerializable("list", (Serializable) infoEntities2);
                bundle.putString("title", "获客详情");
            }

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // This runs from the network callback, which may arrive after the state has been saved.
        // commit() would throw IllegalStateException there; commitAllowingStateLoss does not.
        FragmentTransaction ft_three = getSupportFragmentManager().beginTransaction();
        ft_three.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
        ft_three.commitAllowingStateLoss();
        // The empty view is hidden first and shown again only when there are no team discovers,
        // the rows of the dynamics list.
        noDataLayout.setVisibility(View.GONE);
        if (result.getTeamDiscovers() != null && result.getTeamDiscovers().size() != 0) {
            noDataLayout.setVisibility(View.GONE);
            //团队动态具体赋值
            teamAdapter = new BelongTeamAdapter(result.getTeamDiscovers(), this);
            teamAdapter.setMode(0);
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(teamAdapter);


        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_belong_team2;
    }

    @Override
    public void setSelectedFragment(XFragment fragment) {

    }

    @Override
    public void onClick(View v) {
        // The selected tab gets icon_team_press and the other gets icon_team_normal. The matching
        // fragment then replaces the container content.
        switch (v.getId()) {
            case R.id.teamInfo:
                // Guards against clicks that arrive before populateTeamData has created the
                // fragments.
                if (fragments == null) break;
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_normal);
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_press);
                FragmentTransaction ft_three = getSupportFragmentManager().beginTransaction();
                ft_three.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
                ft_three.commit();
                break;
            case R.id.teamGet:
                if (fragments == null) break;
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_press);
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_normal);
                FragmentTransaction ft_two = getSupportFragmentManager().beginTransaction();
                ft_two.replace(R.id.fragment_container_child, fragments.get(1), "tab_team_two");
                ft_two.commit();
                break;
            case R.id.addUser:
                // Opens NewMyTeamActivity without any extras.
                Intent intent1 = new Intent(BelongTeamActivity.this, NewMyTeamActivity.class);
                startActivity(intent1);
                break;

        }
    }

    @Override
    public void onSuccessDate(BelongTeam2Entity results) {
        BelongTeam2Entity.ResultBean result = results.getResult();
        // The avatar goes through FrameCircleTransform. honorView is first loaded with an empty
        // path, and may be replaced below by a grade icon.
        ImageLoader3.loadImageWithTransform(result.getHeadImg(), headImageView, new FrameCircleTransform());
        ImageLoader3.loadCircleImageSlim("", honorView);
        // Populates the fragments and the dynamics list before the header text is set.
        populateTeamData(result);//设置Fragment Pager
        teamNameView.setText(result.getMkServiceName());//设置 团队名字
        // When rank is 0, shangban is hidden and noList is shown. Any other value is written as
        // text, so rank 3 shows "3".
        if (StringUtils.isEmpty(result.getRank() + "")) {
            findViewById(R.id.shangban).setVisibility(View.GONE);
            findViewById(R.id.noList).setVisibility(View.GONE);
        } else {
            if (result.getRank() == 0) {
                findViewById(R.id.shangban).setVisibility(View.GONE);
                findViewById(R.id.noList).setVisibility(View.VISIBLE);
            } else {
                teamRankingView.setText(result.getRank() + "");//设置 团队排名
            }
        }

        userRealNameView.setText(result.getBrokerName());//设置 姓名
        relationshipView.setText(result.getBrokeGrade());//关系
        // The auth badge shows icon_sure when AppCommonUtils.isEnabled() is true, and is gone
        // otherwise.
        if (AppCommonUtils.isEnabled()) {
            authIcon.setVisibility(View.VISIBLE);
            authIcon.setImageResource(R.mipmap.icon_sure);
        } else {
            authIcon.setVisibility(View.GONE);
        }
        //区分职级
        if (result.getBrokeGrade() != null) {
            if (result.getBrokeGrade().contains("经理")) {
                honorView.setImageResource(R.mipmap.icon_level);
            } else if (result.getBrokeGrade().contains("合伙人")) {
                honorView.setImageResource(R.mipmap.icon_level_hhr);
            } else if (result.getBrokeGrade().contains("总监")) {
                honorView.setImageResource(R.mipmap.icon_level_zj);
            }
        }

        List<BelongTeam2Entity.ResultBean.ActiveBrokersBean> activeBrokers = result.getActiveBrokers();
        // Clears earlier rows so a repeated response does not stack duplicate contacts.
        contactContainer.removeAllViews();

        // The null check sits in the loop condition, so a null list adds no rows.
        for (int i = 0; activeBrokers != null && i < activeBrokers.size(); i++) {
            //底部联系人列表
            View item = getLayoutInflater().inflate(R.layout.item_team_dlr, contactContainer, false);
            ImageView headImage = (ImageView) item.findViewById(R.id.iv_headimage);
            ((TextView) (item.findViewById(R.id.tv_name))).setText(activeBrokers.get(i).getName());
            // i changes on every pass and cannot be captured by the listener, so this effectively
            // final copy carries the index.
            int finalI = i;
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BelongTeamActivity.this, TeamPersonInfoActivity.class);
                    // Reads the broker from the list when the avatar is tapped and passes its
                    // brokerId to TeamPersonInfoActivity.
                    intent.putExtra("brokerId", activeBrokers.get(finalI).getBrokerId());
                    startActivity(intent);
                }
            });


            // Picasso loads each avatar with CircleTransform directly into the inflated row's
            // image view.
            Picasso.get().load(activeBrokers.get(i).getHeadImg()).transform(new CircleTransform()).into(headImage);
            contactContainer.addView(item);

        }

        // The contacts section is shown only when at least one active broker exists.
        if (activeBrokers != null && activeBrokers.size() >= 1) {
            dlrLayout.setVisibility(View.VISIBLE);

        } else {
            dlrLayout.setVisibility(View.GONE);

        }
        // Rebinds the dynamics list with a new adapter after populateTeamData, so the adapter
        // created here is the one that stays attached.
        noDataLayout.setVisibility(View.GONE);
        if (result.getTeamDiscovers() != null && result.getTeamDiscovers().size() != 0) {
            noDataLayout.setVisibility(View.GONE);
            //团队动态具体赋值
            teamAdapter = new BelongTeamAdapter(result.getTeamDiscovers(), this);
            teamAdapter.setMode(0);
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(teamAdapter);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }


    }

}

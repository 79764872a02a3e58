/*
 * Builds a team home screen from one presenter load. bindView wires views and clicks, then asks
 * TeamHomePresenter for home info with a type and broker id. The answer arrives in onSuccessDate,
 * which fills the header, the rank area and the role-dependent buttons, and calls bindTeamData.
 * bindTeamData builds two BelongTeamFragment tabs and the discovery list. The fragments list is
 * shared between bindTeamData and onClick, and it stays null until data arrives, so the two tab
 * clicks do nothing before then. A role code saved in SPUtils decides whether goMyTeam or
 * completeTeam is shown.
 */
package com.zallero.insurance.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.BelongTeamAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.listener.contract.TeamView;
import com.zallero.insurance.entity.team.BelongTeam2Entity;
import com.zallero.insurance.fragment.BelongTeamFragment;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.utils.ImageLoader3;
import com.zallero.insurance.widget.transform.picasso.FrameCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewMyTeamActivity extends XActivity<TeamHomePresenter> implements FragmentSelectListener, View.OnClickListener, TeamView.BelongTeamView {

    private ImageView leftImage, rightImage;
    private TextView titleText;

    private ImageView photoImage, honorImage;
    private TextView userNameText;
    private TextView relationText;

    private TextView teamNameText, rankingText;
    private RecyclerView recyclerView;
    private LinearLayout contactLayout;

    /**
     * Two tab fragments built by bindTeamData: index 0 holds team details and index 1 holds guest
     * details. The list is null until the presenter's data arrives, which is why onClick checks it
     * before switching tabs.
     */
    private List<Fragment> fragments;
    private TextView teamGetTab, teamInfoTab;
    /**
     * Rebuilt on every data bind from the result's team discover list and then set on
     * recyclerView.
     */
    private BelongTeamAdapter adapter;
    @Override
    public void bindView() {
        leftImage = this.findViewById(R.id.iv_left);
        rightImage = this.findViewById(R.id.iv_right);
        titleText = this.findViewById(R.id.tv_center);
        recyclerView = this.findViewById(R.id.listView);
        teamNameText = this.findViewById(R.id.teamName);
        rankingText = this.findViewById(R.id.teamRanking);
        contactLayout = this.findViewById(R.id.ll_lxr);
        userNameText = this.findViewById(R.id.userRealName);
        relationText = this.findViewById(R.id.relationship);


        photoImage = this.findViewById(R.id.imagePhoto);
        honorImage = this.findViewById(R.id.honor);
        teamInfoTab = this.findViewById(R.id.teamInfo);
        teamInfoTab.setOnClickListener(this);
        teamGetTab = this.findViewById(R.id.teamGet);
        teamGetTab.setOnClickListener(this);
        findViewById(R.id.goMyTeam).setOnClickListener(this);
        findViewById(R.id.completeTeam).setOnClickListener(this);
        // Takes the list out of nested scrolling, so scroll gestures are left to the enclosing
        // scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        // The intent extra named brokerId is held in brokerType and becomes the second argument of
        // loadHomeInfo.
        String brokerType = getIntent().getStringExtra("brokerId");
        String type = "1";
        // The load type stays "1" unless the saved brokerType preference is "99" and the intent
        // carried a brokerId. For example, preference "99" with extra "A1" gives
        // loadHomeInfo("99", "A1"). With no extra the call is loadHomeInfo("1", "null"), because
        // null + "" yields the string "null".
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            if (brokerType != null) {
                type = "99";
                brokerType = getIntent().getStringExtra("brokerId");
            }
        }
        // Starts the load; the result comes back through onSuccessDate, which fills every
        // data-driven view.
        getPresenter().loadHomeInfo(type, brokerType + "");
       //团队圈
        findViewById(R.id.teamMoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No type extra is put on this intent, so ReceiveGuestsActivity reads a null guest
                // type and passes it to its fragments.
                Intent intent = new Intent(NewMyTeamActivity.this, ReceiveGuestsActivity.class);
                startActivity(intent);
            }
        });
        titleText.setText("团队");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Turns the loaded result into two argument lists of seven InfoEntity pairs (value text,
     * label). It creates one BelongTeamFragment per list, shows the first one, and binds the
     * discovery list to the recycler.
     */
    protected void bindTeamData(BelongTeam2Entity data) {
        BelongTeam2Entity.ResultBean result = data.getResult();
        fragments = new ArrayList<Fragment>();
        List<BelongTeamFragment.InfoEntity> fists = new ArrayList<>();
        // In fists, entries 0–2 come from totals and entries 3–5 from today's figures; the seventh
        // entry pairs a value with the section label. Numbers become text through "" + value, so
        // 12 becomes "12".
        fists.add(new BelongTeamFragment.InfoEntity("" + result.getTotalBrokerNum(), "增员"));
        fists.add(new BelongTeamFragment.InfoEntity("" + result.getTotalPremium(), "保费"));
        fists.add(new BelongTeamFragment.InfoEntity("" + result.getTotalSales(), "销量"));
        fists.add(new BelongTeamFragment.InfoEntity("" + result.getTodayBrokerNum(), "增员"));
        fists.add(new BelongTeamFragment.InfoEntity("" + result.getTodayPremium(), "保费"));
        fists.add(new BelongTeamFragment.InfoEntity("" + result.getTodaySales(), "出单"));
        fists.add(new BelongTeamFragment.InfoEntity("" + result.getTodaySales(), "团队详情"));
        List<BelongTeamFragment.InfoEntity> mids = new ArrayList<>();
        // Headline and poster guest values are passed as returned, while the plan count is
        // concatenated into a string.
        mids.add(new BelongTeamFragment.InfoEntity(result.getTotalHeadlineGuests(), "头条"));
        mids.add(new BelongTeamFragment.InfoEntity( result.getTotalPlanGuests()+"", "计划书"));
        mids.add(new BelongTeamFragment.InfoEntity(result.getTotalPosterGuests(), "海报"));
        mids.add(new BelongTeamFragment.InfoEntity(result.getTodayHeadlineGuests(), "头条"));
        mids.add(new BelongTeamFragment.InfoEntity(result.getTodayPlanGuests(), "计划书"));
        mids.add(new BelongTeamFragment.InfoEntity(result.getTodayPosterGuests(), "海报"));
        mids.add(new BelongTeamFragment.InfoEntity(result.getTodayPosterGuests(), "获客详情 "));
        List<String> titles = new ArrayList<>();
        // Both fragments get the same position and isShow keys. Index 0 receives fists and the
        // team-details title, and index 1 receives mids and the guest-details title.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new BelongTeamFragment();
            Bundle b = new Bundle();
            b.putInt("position", i);
            b.putInt("isShow", 0);
            if (i == 0) {
                // The cast holds because ArrayList is Serializable; the InfoEntity elements must
                // be serializable too, or saving the bundle fails.
                b.putSerializable("list", (Serializable) fists);
                b.putString("title", "团队详情");
            } else {
                b.putSerializable("list", (Serializable) mids);
                b.putString("title", "获客详情");
            }
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the first tab's fragment is attached here. commitAllowingStateLoss lets the commit
        // pass even if the callback arrives after the activity saved its state, but the change may
        // then be lost on restore.
        transaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
        transaction.commitAllowingStateLoss();

        adapter = new BelongTeamAdapter(result.getTeamDiscovers(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_team2;
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }

    /**
     * The two tab cases replace the fragment in the shared container and swap the tab backgrounds.
     * The other two cases open other team screens.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;
        switch (v.getId()) {
            case R.id.teamInfo:
                if (fragments == null) break;
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_press);
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_normal);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_child, fragments.get(0), "tab_team_one");
                transaction.commit();
                break;
            case R.id.teamGet:
                if (fragments == null) break;
                teamGetTab.setBackgroundResource(R.mipmap.icon_team_press);
                teamInfoTab.setBackgroundResource(R.mipmap.icon_team_normal);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_child, fragments.get(1), "tab_team_two");
                transaction.commit();
                break;
            case R.id.goMyTeam:
                Intent intent = new Intent(this, BelongTeamActivity.class);
                // If BelongTeamActivity is already in the task, CLEAR_TOP removes the activities
                // above it. SINGLE_TOP then hands this intent to that existing instance instead of
                // creating a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.completeTeam:
                Intent i = new Intent(this, TrainingTeamActivity.class);
                startActivity(i);
                break;
        }

    }

    /**
     * TeamView callback for the home-info load; it runs bindTeamData before filling the header
     * text.
     */
    @Override
    public void onSuccessDate(BelongTeam2Entity data) {
        BelongTeam2Entity.ResultBean result = data.getResult();
        // The head image is loaded through a FrameCircleTransform, so it is drawn as a circle.
        ImageLoader3.loadImageWithTransform(result.getHeadImg(), photoImage, new FrameCircleTransform());
        ImageLoader3.loadCircleImageSlim("", honorImage);
        bindTeamData(data);
        teamNameText.setText(result.getMkServiceName());
        // When StringUtils.isEmpty accepts the rank text, both rank views are hidden. A rank of 0 shows noList,
        // and any other rank is shown as a number.
        if (StringUtils.isEmpty(result.getRank() + "")) {
            findViewById(R.id.shangban).setVisibility(View.GONE);
            findViewById(R.id.noList).setVisibility(View.GONE);
        } else {
            if (result.getRank() == 0) {
                findViewById(R.id.shangban).setVisibility(View.GONE);
                findViewById(R.id.noList).setVisibility(View.VISIBLE);
            } else {
                rankingText.setText("" + result.getRank());
            }

        }
        userNameText.setText(result.getBrokerName());
        relationText.setText(result.getBrokeGrade());
        // SPUtils getInt returns -1 for a missing key, so only codes 2 and 3 change anything here.
        // Role 2 shows goMyTeam and the mid-level honor icon. Role 3 shows completeTeam with the
        // group count and the upper-level icon. Any other code leaves these views as they were.
        if (SPUtils.getInstance().getInt("brokerRoleCode") == 2) {
            showInfo(false, result.getCountMyGroup() + "");
            honorImage.setImageResource(R.mipmap.icon_team_level_mid);
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 3) {
            honorImage.setImageResource(R.mipmap.icon_team_level_up);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
            showInfo(true, result.getCountMyGroup() + "");
        }
    }

    /**
     * Switches between the two team buttons; addTeamManagementCosts is hidden in both branches.
     * For example, isShow true with countMyGroup "4" shows completeTeam reading 育成团队(4) and hides
     * goMyTeam.
     */
    public void showInfo(boolean isShow, String countMyGroup) {
        TextView tv = (TextView) findViewById(R.id.completeTeam);
        if (isShow) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("育成团队(" + countMyGroup + ")");
            findViewById(R.id.addTeamManagementCosts).setVisibility(View.GONE);
            findViewById(R.id.goMyTeam).setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.GONE);
            findViewById(R.id.addTeamManagementCosts).setVisibility(View.GONE);
            findViewById(R.id.goMyTeam).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a team in two tabs, a member list and a sales list, backed by TeamDetailsLeftFragment and
 * TeamDetailsRightFragment. Both fragments receive the same arguments bundle, which holds the
 * intent's "type" extra. setSelectedFragment records the fragment reported through
 * FragmentSelectListener. onBackPressed asks that fragment first and only closes the screen when
 * it returns false.
 */
package com.zallero.insurance.activity.team;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.fragment.team.TeamDetailsLeftFragment;
import com.zallero.insurance.fragment.team.TeamDetailsRightFragment;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailsActivity extends XActivity<TeamHomePresenter> implements   FragmentSelectListener {
    private String type;
    private TabFragmentPagerAdapter pagerAdapter;
    private ViewPager vp;
    private List<Fragment> fragments;
    private XTabLayout tabLayout;
    /**
     * Set only through setSelectedFragment. onBackPressed calls it directly, so a fragment must
     * report itself before the first back press.
     */
    private XFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_details;
    }

    @Override
    public TeamHomePresenter newP() {
        return null;
    }

    @Override
    public void bindView() {
        type = getIntent().getStringExtra("type");
        tabLayout = (XTabLayout) findViewById(R.id.tl_tab);
        vp = findViewById(R.id.viewPager);
        // Tabs are linked to the pager first and take their labels once onDataSuccess sets the
        // adapter.
        tabLayout.setupWithViewPager(vp);

        tabLayout.setTabMode(1);
        onDataSuccess();
    }

    @Override
    public void onBackPressed() {
        // 当前Fragment已处理返回键时不再关闭界面
        if (currentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * 初始化Fragment和标题
     */
    public void onDataSuccess() {
        List<String> titles = new ArrayList<>();
        titles.add("成员列表");
        titles.add("销售列表");
        fragments = new ArrayList<Fragment>();
         Fragment fragment = new TeamDetailsLeftFragment();
          // This one Bundle object becomes the arguments of both fragments, so both read the same
          // "type" value.
          Bundle b = new Bundle();
          b.putString("type", type);
          fragment.setArguments(b);
          fragments.add(fragment);
            Fragment fragment1= new TeamDetailsRightFragment();
          fragment1.setArguments(b);
        fragments.add(fragment1);
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);

        vp.setAdapter(pagerAdapter);
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

            // Keeps the latest fragment reported as selected, so the back key is routed to
            // whichever tab is active.
            this.currentFragment = selectedFragment;

    }
}

/*
 * Lists team members in eight tabs, one TeamListFragment per level, built in bindView without
 * loading anything first. The titles list and the type code array are parallel, so tab i shows
 * title i and its fragment receives type[i]. The first tab uses "0" and the rest use level codes
 * such as "L10". The pager adapter pairs fragments with titles, the tab layout follows the pager,
 * and the page-change listener does nothing.
 */
package com.zallero.insurance.activity.team;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.fragment.plans.TeamListFragment;
import com.zallero.insurance.presenter.PlanPresenter;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队详情界面
 */
public class TeamDetailedActivity extends XActivity  implements FragmentSelectListener {

    private TabFragmentPagerAdapter pagerAdapter;
    private ViewPager vp;
    private List<Fragment> fragments;
    private XTabLayout tabLayout;
    @Override
    public void bindView() {
        TextView title = findViewById(R.id.title);
        title.setText("团队成员");
        tabLayout = findViewById(R.id.tl_tab);
        vp = findViewById(R.id.viewPager);

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("业务经理");
        titles.add("资深业务经理");
        titles.add("初级合伙人");
        titles.add("高级合伙人");
        titles.add("区域总监");
        titles.add("高级区域总监");
        titles.add("资深区域总监");
        // The tabs take their labels from the adapter set at the end of bindView, in the order of
        // the titles list.
        tabLayout.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new MyPagerChangeListener());
        // The loop count of 8 matches both this array and the titles list, so adding a level means
        // adding to all three.
        String[] type = new String[]{"0", "L10","L11", "L20","L21","L22", "L31","L32"};
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < 8; i++) {
            Fragment fragment = new TeamListFragment();
            Bundle b = new Bundle();
            b.putString("type", type[i]);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(pagerAdapter);

    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
    /**
     * Registered in bindView; its callbacks are empty, so swiping between levels triggers nothing
     * here.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {

        }

    }
    @Override
    public PlanPresenter newP() {
        return new PlanPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plans;
    }
}

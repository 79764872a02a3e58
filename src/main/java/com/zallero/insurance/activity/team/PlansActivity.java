/*
 * Shows plan details as swipeable tabs backed by HealthInsuranceFragment instances. All tabs are
 * built up front in bindView, with no data request to the presenter. Each fragment gets a "type"
 * argument from a fixed array. TabFragmentPagerAdapter pairs the fragments with the titles, and
 * XTabLayout follows the pager. The registered page-change listener has empty callbacks.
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
import com.zallero.insurance.fragment.plans.HealthInsuranceFragment;
import com.zallero.insurance.presenter.PlanPresenter;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PlansActivity extends XActivity<PlanPresenter>  implements FragmentSelectListener {

    private TabFragmentPagerAdapter pagerAdapter;
    private ViewPager vp;
    private List<Fragment> fragments;
    private XTabLayout tabLayout;
    @Override
    public void bindView() {

        tabLayout = findViewById(R.id.tl_tab);
        vp = findViewById(R.id.viewPager);

        TextView title = findViewById(R.id.title);
        title.setText("计划书明细");
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("被查看");
        titles.add("时间");
        // Linking the tabs to the pager lets the tab layout take its tabs from the adapter set
        // below.
        tabLayout.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new MyPagerChangeListener());
        // Fragment i receives type[i], so the first fragment gets "0" and the second gets "1".
        String[] type = new String[]{"0", "1"};
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new HealthInsuranceFragment();
            Bundle b = new Bundle();
            b.putString("type", type[i]);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(pagerAdapter);
        tabLayout.setTabMode(1);

    }
    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }

    /**
     * Registered in bindView; all three callbacks are empty, so page changes trigger nothing in
     * this activity.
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

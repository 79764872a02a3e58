/*
 * Shows team orders as tabs, one per risk type. bindView links the tab layout to the ViewPager and
 * asks TeamHomePresenter for types with "T". The presenter then calls either onDataSuccess, which
 * builds one TeamIncomeListFragment per array entry, or onNoType, which shows the empty view.
 */
package com.zallero.insurance.activity.team;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.listener.contract.TypeListView;
import com.zallero.insurance.fragment.TeamIncomeListFragment;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收入明细
 */
public class IncomeActivity extends XActivity<TeamHomePresenter> implements
        FragmentSelectListener, TypeListView {


    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plans;
    }

    @Override
    public void bindView() {
        ((TextView) findViewById(R.id.title)).setText("团队出单");
        tabLayout = (XTabLayout) findViewById(R.id.tl_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        tabLayout.setupWithViewPager(viewPager);
        // The answer comes back through onDataSuccess or onNoType.
        getPresenter().loadRiskTypes("T");
        tabLayout.setTabMode(1);
    }


    @Override
    public void onDataSuccess(JSONArray js) {

        // Titles and fragments are filled in parallel, so title i labels page i. For example, two
        // entries give two tabs, each fragment receiving that entry's riskType under "type".
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        JSONObject jb;
        for (int i = 0; i < js.length(); i++) {
            jb = js.optJSONObject(i);
            titles.add(jb.optString("riskTypeName"));
            Fragment fragment = new TeamIncomeListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", jb.optString("riskType"));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter is built once, with both lists complete.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onNoType() {
        // Hides both the tabs and the pager so that only the empty view remains.
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}

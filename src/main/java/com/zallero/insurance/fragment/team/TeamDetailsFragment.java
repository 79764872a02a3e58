/*
 * Hosts a two-page ViewPager with tabs: a member list (TeamDetailsLeftFragment) and a sales list
 * (TeamDetailsRightFragment). Both pages receive the "type" string given to newInstance.
 * ButterKnife fills tlTab and viewPager; init links the tab bar to the pager, and initData creates
 * the pages and sets the adapter. Both DataView callbacks are empty.
 */
package com.zallero.insurance.fragment.team;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.base.BaseFragment;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailsFragment extends BaseFragment<CustomerPresenter> implements DataView {
    @BindView(R.id.tl_tab)
    XTabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;
    Unbinder unbinder;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_details;
    }

    /**
     * initData reads getArguments().getString("type"), so the fragment must be created here or be
     * given a Bundle with that key in some other way.
     */
    public static TeamDetailsFragment newInstance(String type) {
        TeamDetailsFragment tagFragment = new TeamDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        tagFragment.setArguments(bundle);
        return tagFragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The tabs take their labels from the pager adapter's titles once initData sets the
        // adapter.
        tlTab.setupWithViewPager(viewPager);
        tlTab.setTabMode(1);//固定
    }

    @Override
    public void responseData(String result, int flag) {

    }

    @Override
    public void responseData(List<?> list, int flag) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The same type is passed on unchanged to both child pages.
        type = getArguments().getString("type");
        List<String> titles = new ArrayList<>();
        titles.add("成员列表");
        titles.add("销售列表");
        fragments = new ArrayList<>();
        TeamDetailsLeftFragment teamLeftFragment;
        TeamDetailsRightFragment teamDetailsRightFragment;
        // One Bundle instance is shared as the arguments of both children, so both read the same
        // type value.
        Bundle bundle1 = new Bundle();
        teamLeftFragment = new TeamDetailsLeftFragment();
        bundle1.putString("type", type);
        teamLeftFragment.setArguments(bundle1);
        fragments.add(teamLeftFragment);
        teamDetailsRightFragment = new TeamDetailsRightFragment();
        teamDetailsRightFragment.setArguments(bundle1);
        fragments.add(teamDetailsRightFragment);
        // Pages are owned by this fragment's child manager; titles and fragments line up by index,
        // so 成员列表 labels the left fragment.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }
}

/*
 * Shows a person's orders split into tabs by risk type. bindView reads the person id from the
 * intent and asks TeamHomePresenter for risk types of kind "P". The presenter answers through
 * TypeListView: onDataSuccess turns each JSON entry into a tab title plus an IncomeListFragment
 * carrying riskType and personId. onNoType hides the tabs and the pager and shows the empty view
 * instead.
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
import com.zallero.insurance.fragment.plans.IncomeListFragment;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonIncomeActivity extends XActivity<TeamHomePresenter> implements FragmentSelectListener,TypeListView {


    private TabFragmentPagerAdapter pagerAdapter;
    private ViewPager vp;
    private List<Fragment> fragments;
    private XTabLayout tabLayout;
    /**
     * Read once in bindView and copied into every tab fragment's arguments. It is null if the
     * intent had no "id" extra.
     */
    private String personId;
    @Override
    public void bindView() {
        personId = getIntent().getStringExtra("id");
        TextView title = findViewById(R.id.title);
        title.setText("个人出单");
        tabLayout = findViewById(R.id.tl_tab);
        vp = findViewById(R.id.viewPager);

        // The tab layout is linked before any adapter exists; the tabs fill in once onDataSuccess
        // sets the adapter.
        tabLayout.setupWithViewPager(vp);
        getPresenter().loadRiskTypes("P");

        tabLayout.setTabMode(1);
    }
    /**
     * 初始化Fragment和标题
     */
    @Override
    public void onDataSuccess(JSONArray array) {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<Fragment>();
        // Each entry i adds a title and a fragment at index i, so the two lists stay the same
        // length. The adapter is rebuilt and set on every pass, so the one set last covers all
        // entries. Two entries give two tabs, and an empty array sets no adapter.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            titles.add(object.optString("riskTypeName"));
            Fragment fragment = new IncomeListFragment();
            Bundle b = new Bundle();
            b.putString("type", object.optString("riskType"));
            b.putString("personId", personId);
            fragment.setArguments(b);
            fragments.add(fragment);
            pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
            vp.setAdapter(pagerAdapter);
        }
    }
    @Override
    public void onNoType() {
        tabLayout.setVisibility(View.GONE);
        vp.setVisibility(View.GONE);
        findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
    }
    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plans;
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}

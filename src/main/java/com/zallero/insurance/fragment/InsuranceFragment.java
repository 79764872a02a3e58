/*
 * Hosts the product list in a ViewPager. initView finds the views and asks the presenter to load
 * insurance types. showInsuranceTypes, from InsuranceTypeView, then stores the types in the static
 * InsuranceTypeEntity.list and builds the pager. Whatever types arrive, the pager gets one
 * InsuranceListFragment with an empty "type" argument and an empty title list. Page changes store
 * the selected index in InsuranceTypeEntity.currentID.
 */
package com.zallero.insurance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.InsuranceTypeEntity;
import com.zallero.insurance.listener.contract.InsuranceTypeView;
import com.zallero.insurance.presenter.InsurancePresenter;

import java.util.ArrayList;
import java.util.List;

public class InsuranceFragment extends XFragment<InsurancePresenter> implements InsuranceTypeView {

    private ViewPager viewPager;
    private RelativeLayout actionBar;
    private View dividerView;
    private View shadowView;
    private View bottomView;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    public void showInsuranceTypes(List<InsuranceTypeEntity> insuranceTypeEntities) {
        // A static field, so the received list becomes visible to any code that reads
        // InsuranceTypeEntity.list.
        InsuranceTypeEntity.list = insuranceTypeEntities;
        ArrayList<String> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // 只创建一个不分类型的产品列表页
        for (int i = 0; i < 1; i++) {
            // The loop bound is 1, so exactly one page is created whatever the size of
            // insuranceTypeEntities.
            Fragment fragment = new InsuranceListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager.addOnPageChangeListener(new MyPagerChangeListener());
        // tabTitles stays empty, so the adapter receives no titles for its single page.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
    }
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Records the selected page index statically; with the single page built above, the
            // only index is 0.
            InsuranceTypeEntity.currentID = arg0;
        }

    }
    @Override
    public InsurancePresenter newP() {
        return new InsurancePresenter();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        actionBar = (RelativeLayout) findViewById(R.id.action_bar);
        // The request goes out as soon as the views are found; the pager has no adapter until
        // showInsuranceTypes runs.
        getP().loadInsuranceTypes();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

}

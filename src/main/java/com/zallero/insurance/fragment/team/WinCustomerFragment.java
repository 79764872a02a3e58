/*
 * Builds a tabbed pager with one ReceiveGuestsFragment page per dynamic type returned by the team
 * API. initData reads the "type" argument and asks the presenter for the type list with flag 0.
 * The list arrives in responseData(List, int), which creates one page per entry carrying its
 * action and the fragment's type, then installs the adapter. init ties the tab layout to the pager
 * first, so the tabs show the adapter's titles.
 */
package com.zallero.insurance.fragment.team;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.DynamictTypesEntity;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(presenter = CustomerPresenter.class)
public class WinCustomerFragment extends BaseFragment<CustomerPresenter> implements DataView {

    @BindView(R.id.tl_tab)
    XTabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabFragmentPagerAdapter pagerAdapter;

    /**
     * Stores type in the arguments; initData calls getArguments() without a null check, so create
     * the fragment here or set arguments some other way.
     */
    public static WinCustomerFragment newInstance(String type) {
        WinCustomerFragment fragment = new WinCustomerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private String type;
    @Override
    protected void init(Bundle savedInstanceState) {
        tlTab.setupWithViewPager(viewPager);
        tlTab.setTabMode(1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        type = getArguments().getString("type");
        getPresenter().requestListData(ApiConstants.TeamUrls.teamDynamicTypesUrl,  DynamictTypesEntity.class,0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_win_customer;
    }

    /**
     * String responses are ignored; only the list callback builds pages.
     */
    @Override
    public void responseData(String data, int flag) {

    }

    @Override
    public void responseData(List<?> data, int flag) {
        // titles and fragments are filled in step so index i gives each tab its title; neither
        // list is cleared, so a second response adds more pages after the existing ones.
        for (int i = 0; i < data.size(); i++) {
            titles.add(((DynamictTypesEntity)data.get(i)).getName());
            Fragment fragment = new ReceiveGuestsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("action",  ((DynamictTypesEntity)data.get(i)).getAction());
            // Every page gets the same type and differs only in its action.
            bundle.putString("type",  type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter is built once all entries are added; an empty list gives a pager with no
        // pages.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }
}

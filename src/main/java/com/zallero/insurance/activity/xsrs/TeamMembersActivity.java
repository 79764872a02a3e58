/*
 * Hosts five TMVListFragment tabs, one per application status, under a scrollable indicator.
 * bindView sets the title, creates the pager adapter and then calls initData. initData pairs each
 * tab label with the status code at the same index, adds one fragment and one title per pair, and
 * only after all five are added attaches the adapter and builds the indicator from tabTitles and
 * the pager.
 */
package com.zallero.insurance.activity.xsrs;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.AccountRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.FriendTypeEntity;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamMembersActivity extends XActivity implements FragmentSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    AccountRequests presenter15;
    ViewPagerAdapter pagerAdapter;
    List<FriendTypeEntity.ResultBean> friendTypes;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * tabLabels and tabCodes are parallel arrays: index 0 pairs the first label with code "2", and
     * index 4 pairs the last with "6". They must stay the same length, because initData loops over
     * tabLabels.length and indexes tabCodes with the same counter.
     */
    private String[] tabLabels = {"待确认","待审核", "未通过", "待签约","已签约" };
    private String[] tabCodes = {"2","3","4", "5", "6"};
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_activity;
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
    private void initData() {
        for (int i=0;i<tabLabels.length;i++){
            pagerAdapter.addFragmentWithTitle(new TMVListFragment(tabCodes[i]), tabLabels[i]);
            tabTitles.add(tabLabels[i]);
        }

        viewpager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the indicator is built against a pager that already holds all
        // five pages.
        AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);

    }


    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("团队成员审核");
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        presenter15 = new AccountRequests();
        initData();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

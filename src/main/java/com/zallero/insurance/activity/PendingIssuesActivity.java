/*
 * Shows two swipeable pages, birthday reminders and customer follow-ups, under a scrollable tab
 * indicator. bindView adds the two fragments to the pager and builds the indicator from a parallel
 * list of titles in the same order. It then opens the page chosen by the intent's "type" extra.
 * The back view finishes the screen.
 */
package com.zallero.insurance.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.fragment.BirthdayRemindFragment;
import com.zallero.insurance.fragment.CustomerFollowFragment;
import com.zallero.insurance.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 待处理事项
 */
public class PendingIssuesActivity extends XActivity implements FragmentSelectListener {

    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Tab labels for the indicator. They must stay in the same order as the fragments added to the
     * pager, or labels and pages will not match.
     */
    private List<String> titles = new ArrayList<>();
    private int selectedTab;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.pending_issues_activity;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("待处理事项");
        // The order of adding sets the page index: 0 is birthday reminders and 1 is customer
        // follow-ups.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragmentWithTitle(new BirthdayRemindFragment(), "生日提醒");
        adapter.addFragmentWithTitle(new CustomerFollowFragment(), "客户跟进");
        viewpager.setAdapter(adapter);
        titles.add("生日提醒");
        titles.add("客户跟进");

        // The indicator is built after the pager has its adapter and the titles are filled in.
        AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator, titles, viewpager);
        // Without the extra, the first page is opened.
        selectedTab = getIntent().getIntExtra("type", 0);
        selectTab(selectedTab);
    }

    /**
     * Only 0 and 1 move the pager. Any other value, such as 5, leaves it on the page it is already
     * showing.
     */
    private void selectTab(int selectedTab) {
        switch (selectedTab) {
            case 0:
                viewpager.setCurrentItem(0);
                break;
            case 1:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * A two-tab screen that hosts ConcludeFragment and CallOnFragment in a ViewPager. A MagicIndicator
 * strip above the pager holds one title per tab. initIndicator builds the strip's navigator from a
 * title list and links it to the pager in both directions: a title tap changes the page, and a
 * page swipe moves the underline. The tab opened first comes from the launching intent's "type"
 * extra.
 */
package com.zallero.insurance.activity.target;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.BaseApiPresenter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.fragment.target.CallOnFragment;
import com.zallero.insurance.fragment.target.ConcludeFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 目标管理：计划达成目标、拜访客户目标
 * 包含一个tab切换
 */
@RequiresPresenter(presenter = BaseApiPresenter.class)
public class PlannedActivity extends BaseActivity<BaseApiPresenter> implements DataView, FragmentSelectListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Holds the value of the "type" extra, 0 by default. It is read only to pick the opening tab.
     */
    private int selectedTab;
    /**
     * Titles are matched to pages by position, so they must be added in the same order as the
     * fragments in init.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * 初始化MagicIndicator
     */
    public static void initIndicator(Context context, MagicIndicator magicIndicator, final List<String> titles, final ViewPager viewPager) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // A pivot of 0.65 sets where, as a fraction of the strip's width, the navigator tries to
        // keep the selected title when the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs, so getTitleView() is never called and titles.get() is
                // never reached with null.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline use the fixed 26dp width set below, not the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 26.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                // An accelerating start edge and a decelerating end edge make the underline
                // stretch and then contract as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.color_5B93F8));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // With fewer than 6 titles, ScreenUtils.getScreenWidth() is split evenly among them; two tabs each get
                // half. With 6 or more, each title keeps its own width and the strip scrolls.
                if (titles.size() < 6)
                    simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / titles.size());

                simplePagerTitleView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.tabTextColor));
                simplePagerTitleView.setSelectedColor(
                        context.getResources().getColor(R.color.tabSelectedTextColor)
                );
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured position of this title, so a tap switches the
                        // pager to the page with the same position.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This binding passes the pager's scroll and selection events to the indicator, which
        // keeps the underline in step with swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        tvTitle.setText("目标管理");
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment sets the tab index: 0 is ConcludeFragment and 1 is
        // CallOnFragment.
        adapter.addFragment(new ConcludeFragment());
        adapter.addFragment(new CallOnFragment());
        viewpager.setAdapter(adapter);

        tabTitles.add("计划达成目标");
        tabTitles.add("拜访客户目标");


        // The indicator's views are built with the application context, so their resources and
        // colours come from it and not from the activity's theme.
        initIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
        selectedTab = getIntent().getIntExtra("type", 0);
        selectTab(selectedTab);
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planned;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void setSelectedFragment(XFragment fragment) {

    }

    @Override
    public void responseData(String data, int mark) {

    }

    @Override
    public void responseData(List<?> list, int mark) {

    }

    /**
     * Only positions 0 and 1 move the pager. Any other value, for example a "type" extra of 5,
     * leaves the pager on its current item, which is the first tab on a fresh launch.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0:
                viewpager.setCurrentItem(0);
                break;
            case 1:
                viewpager.setCurrentItem(1);
                break;
        }

    }
}

/*
 * Shows two tabs, answered and unanswered questions, each backed by its own fragment in a
 * ViewPager. bindView adds the fragments with their titles to ViewPagerAdapter and keeps the same
 * titles in tabTitles for the indicator. It then attaches the adapter and links the MagicIndicator
 * to the pager. The back button finishes the activity.
 */
package com.zallero.insurance.activity.eva;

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
import com.zallero.insurance.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Description: 问答（已回答、待回答）
 */

public class QuestionAskActivity extends XActivity implements FragmentSelectListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    ViewPagerAdapter pagerAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Titles for the indicator; their order has to match the order in which fragments are added to
     * pagerAdapter, or tabs and pages will disagree.
     */
    private List<String> tabTitles = new ArrayList<>();


    public QuestionAskActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_activity;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("问答");
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragmentWithTitle(new AnswerFragment(), "已回答");
        pagerAdapter.addFragmentWithTitle(new UnAnswerFragment(), "待回答");

        tabTitles.add("已回答");
        tabTitles.add("待回答");
        this.viewpager.setAdapter(this.pagerAdapter);
        // The pager already has its adapter and pages when the indicator is linked to it, and the
        // application context is used rather than the activity.
        AppCommonUtils.initScrollableIndicator(getApplicationContext(),magicIndicator,tabTitles,viewpager);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}

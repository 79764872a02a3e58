/*
 * Builds a tabbed screen whose ViewPager starts with three fixed fragments and then grows by one
 * FriendsFragment per category returned from a token-only request. bindView fills the shared
 * pagerAdapter and tabTitles, attaches them to the pager and indicator, and only then calls
 * initData, whose callback appends to those same two collections and re-attaches both. The
 * floating button opens SendDynamicActivity, sets a "tab2" preference flag and moves the pager to
 * the third tab.
 */
package com.zallero.insurance.activity.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.AccountRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.FriendTypeEntity;
import com.zallero.insurance.fragment.FriendsFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

/**
 * @Description:动态
 */

public class DynamicActivity extends XActivity implements FragmentSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Shared by bindView and the initData callback; the fixed pages take indexes 0 to 2, and
     * server categories follow from index 3.
     */
    ViewPagerAdapter pagerAdapter;
    AccountRequests friendApi;
    List<FriendTypeEntity.ResultBean> friendTypes;

    /**
     * Must stay in step with pagerAdapter, one title per page in the same order, because the
     * indicator is built from this list against the pager.
     */
    private List<String> tabTitles = new ArrayList<>();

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
        tvTitle.setText("动态");

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragmentWithTitle(new HotDynamic2Fragment(), "热门");
        pagerAdapter.addFragmentWithTitle(new MyDynamicFragment(), "我的");
        pagerAdapter.addFragmentWithTitle(new FansDynamicFragment(), "粉丝");
        tabTitles.add("热门");
        tabTitles.add("我的");
        tabTitles.add("粉丝");

        friendApi = new AccountRequests();

        viewpager.setAdapter(pagerAdapter);
        AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
        // Called last so that the adapter and title list already hold the three fixed pages when
        // the response appends to them.
        initData();


        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SendDynamicActivity.class);
                SPUtils.getInstance().put("tab2", true);
                // Index 2 is the third fixed page added above.
                viewpager.setCurrentItem(2);
            }
        });



    }

    private void initData() {
        friendApi.postTokenOnlyJ(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, and the screen keeps its three fixed tabs.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                FriendTypeEntity entity = new Gson().fromJson(response, FriendTypeEntity.class);
                if (entity.getCode() == 200) {
                    friendTypes = entity.getResult();
                    // Each category i is saved under key "code"+i and becomes a page; with two
                    // categories, their codes go to "code0" and "code1" while their pages land at
                    // pager indexes 3 and 4.
                    for (int i = 0; i < entity.getResult().size(); i++) {
                        SPUtils.getInstance().put("code"+i, friendTypes.get(i).getCode());
                        pagerAdapter.addFragmentWithTitle(new FriendsFragment(friendTypes.get(i).getCode()), friendTypes.get(i).getName());
                        tabTitles.add(friendTypes.get(i).getName());
                    }
                    // Setting the adapter again and rebuilding the indicator from the full
                    // tabTitles list makes the appended pages and titles show up.
                    viewpager.setAdapter(pagerAdapter);
                    AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);

                } else {
                    // Any code other than 200 adds no pages and shows the server's message
                    // instead.
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}

/*
 * Shows the team screen. After a settings request succeeds, it chooses between the tabbed team
 * pager and a fallback layout, then builds one or two team tabs from the broker role code stored
 * in SPUtils. initView binds the views and then calls initData, which sends the request; the
 * response handler calls setupTabs, which rebuilds the pager adapter each time. Returning from the
 * authentication screen reruns initData, so the tabs are rebuilt after that flow. The add-user
 * button opens an in-app web page that carries the stored broker id.
 */
package com.zallero.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.Authentication;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.MyEntity;
import com.zallero.insurance.fragment.team.TeamBelongFragment;
import com.zallero.insurance.fragment.team.TeamNewMyTeamFragment;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.tablayout.XTabLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeamMainFragment extends XFragment implements View.OnClickListener {
    private CoordinatorLayout scrollView;
    private AppBarLayout appBarLayout;
    private TextView topTitle, bottomTitle;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    ViewPagerAdapter pagerAdapter;
    private LinearLayout teamLayout;
    private ImageView authImage;
    private List<Fragment> fragments;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_main;
    }

    /**
     * No presenter is created here; the only network call goes through AppApi in initData.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Builds the tabs only when the parsed response code is 200. Any other code leaves the views
     * as they are, and a failed request only logs its message. checkLoginStatus runs right after
     * the request is sent, not after the response arrives.
     */
    public void initData() {
        new AppApi().fetchSettings(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                MyEntity myEntity = new Gson().fromJson(response, MyEntity.class);
                if (myEntity.getCode() == 200) {
                    setupTabs();
                }
            }
        });
        AppCommonUtils.checkLoginStatus();
    }

    @Override
    protected void initView() {
        scrollView = (CoordinatorLayout) findViewById(R.id.scrollview);
        appBarLayout = (AppBarLayout) findViewById(R.id.id_appbarlayout);
        bottomTitle = (TextView) findViewById(R.id.bottomTitle);
        topTitle = (TextView) findViewById(R.id.topTitle);
        authImage = (ImageView) findViewById(R.id.iv_go_auth);
        teamLayout = (LinearLayout) findViewById(R.id.ll_tuandui);
        tabLayout = (XTabLayout) findViewById(R.id.tl_tab);
        viewPager = (ViewPager) findViewById(R.id.teamViewPager);
        // Tabs are linked to the pager here, before any adapter exists; setupTabs attaches the
        // adapter later.
        tabLayout.setTabMode(0);
        tabLayout.setupWithViewPager(viewPager);
        // Created once per view. Every setupTabs call replaces it with a fresh adapter.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        //添加滑动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The top title shows once the app bar has scrolled up by 95 px or more: an offset
                // of -50 keeps it hidden, while -95 or -120 makes it visible.
                if (-95 < verticalOffset) {
                    topTitle.setVisibility(View.INVISIBLE);
                } else {
                    topTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        authImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored mobile number to the authentication screen with request code
                // 1; onActivityResult reruns initData on return whatever the code or result.
                startActivityForResult(new Intent(getActivity(), Authentication.class).putExtra("mobile", SPUtils.getInstance().getString("mobile")), 1);
            }
        });

        initData();

    }

    /**
     * Uses the views bound in initView, so it must run after it. Role codes 1 and 2 give both
     * titles, code 3 gives only "我的团队", and any other code gives no tabs, leaving the pager with
     * an empty adapter. Each fragment gets its 1-based tab position as "type": with two tabs,
     * "所属团队" gets 1 and "我的团队" gets 2, while role 3's single tab gets 1.
     */
    public void setupTabs() {

        // When isEnabled is true the pager area shows and teamLayout is hidden, otherwise the
        // reverse; the tabs are built in both cases.
        if (AppCommonUtils.isEnabled()) {
            scrollView.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.GONE);
        }else {
            scrollView.setVisibility(View.GONE);
            teamLayout.setVisibility(View.VISIBLE);
        }
        // The addUser view is looked up on each call, and this fragment handles its clicks in
        // onClick.
        findViewById(R.id.addUser).setOnClickListener(this);
        List<String> tabTitles = new ArrayList<>();
        if (SPUtils.getInstance().getInt("brokerRoleCode") == 2) {
            tabTitles.add("所属团队");
            tabTitles.add("我的团队");
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 3) {
            tabTitles.add("我的团队");
        } else if (SPUtils.getInstance().getInt("brokerRoleCode") == 1) {
            tabTitles.add("所属团队");
            tabTitles.add("我的团队");
        }
        // A single tab needs no tab strip, so the strip is hidden.
        if (tabTitles.size() == 1) {
            findViewById(R.id.tl_tab).setVisibility(View.GONE);
        }
        fragments = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < tabTitles.size(); i++) {
            // The fragment class is chosen by comparing the title text, so the titles added above
            // decide which class each tab gets.
            if (tabTitles.get(i).equals("我的团队")) {
                Fragment membersFragment = new TeamNewMyTeamFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", i + 1);
                membersFragment.setArguments(bundle);
                pagerAdapter.addFragmentWithTitle(membersFragment, "我的团队");
            } else {
                Fragment ownFragment = new TeamBelongFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", i + 1);
                ownFragment.setArguments(bundle);
                pagerAdapter.addFragmentWithTitle(ownFragment, "所属团队");
            }
        }


        // Setting the fresh adapter replaces the pages left by any earlier call.
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Every returning result, including a cancelled one, triggers a new settings request and a
     * rebuild of the tabs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addUser) {
            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
            // Builds the join page URL from UrlConfig.appApiUrl with the stored brokerId appended
            // as is, plus fixed platform and isSuper flags; the same text is passed as both the
            // title and share extras.
            intent.putExtra("url", UrlConfig.appApiUrl + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
            intent.putExtra("title", "入伙");
            intent.putExtra("share", "入伙");
            startActivity(intent);
        }
    }
}

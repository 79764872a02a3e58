/*
 * Shows guest lists in four tabs, one ReceiveGuestsFragment each, built in bindView through
 * onDataSuccess without any presenter call. Each fragment gets an action code from a fixed list
 * and the guest type read from the intent. The action-bar image toggles a ReceiveGuestPopWindow
 * dropped below the action bar. The back key closes that popup first and only then leaves the
 * screen.
 */
package com.zallero.insurance.activity.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zallero.insurance.R;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.fragment.team.ReceiveGuestsFragment;
import com.zallero.insurance.presenter.TeamHomePresenter;
import com.zallero.insurance.widget.pop.ReceiveGuestPopWindow;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveGuestsActivity extends XActivity<TeamHomePresenter> implements View.OnClickListener, FragmentSelectListener {

    private TabFragmentPagerAdapter pagerAdapter;
    private ViewPager vp;
    private List<Fragment> fragments;
    private XTabLayout tabLayout;
    private View actionBarView;
    /**
     * Created anew each time it is opened. onClick and onBackPressed both dismiss it when it is
     * showing.
     */
    private ReceiveGuestPopWindow pop;
    private ReceiveGuestsFragment currentFragment;
    /**
     * Read from the intent's "type" extra. It is null when the screen is started from
     * NewMyTeamActivity's team-moment click, which sets no extra.
     */
    private String guestType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_guests;
    }

    @Override
    public TeamHomePresenter newP() {
        return null;
    }

    @Override
    public void bindView() {
        actionBarView = findViewById(R.id.action_bar);
        findViewById(R.id.image).setOnClickListener(this);

        tabLayout = (XTabLayout) findViewById(R.id.tl_tab);
        vp = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(vp);


        tabLayout.setTabMode(1);

        // The guest type must be read before onDataSuccess, which copies it into each fragment's
        // arguments.
        guestType = getIntent().getStringExtra("type");

        onDataSuccess();
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open popup, and only a later press leaves the activity.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image:
                // A second click on the image closes the open popup. Otherwise a fresh layout is
                // inflated and a new popup is shown below actionBarView.
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                } else {
                    View root = LayoutInflater.from(this).inflate(R.layout.pop_receive_guests, null);
                    pop = new ReceiveGuestPopWindow(root);
                    pop.showAsDropDown(actionBarView);
                    pop.setOnTypeClickListener(new ReceiveGuestPopWindow.OnTypeClickListener() {
                        @Override
                        public void onType(String type) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {


    }

    /**
     * 初始化Fragment和标题
     */
    public void onDataSuccess() {
        // titles and tags are parallel: index i pairs a tab title with its action code. Tab 0 gets
        // "10" and tab 3 gets "99". The loop runs over titles.size(), so both lists must keep the
        // same length.
        List<String> titles = new ArrayList<>();
        titles.add("计划书");
        titles.add("海报");
        titles.add("头条");
        titles.add("全部");
        List<String> tags = new ArrayList<>();
        tags.add("10");
        tags.add("12");
        tags.add("13");
        tags.add("99");
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < titles.size(); i++) {
            Fragment fragment = new ReceiveGuestsFragment();
            Bundle b = new Bundle();
            b.putString("action", tags.get(i));
            b.putString("type", guestType);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);

        vp.setAdapter(pagerAdapter);
    }
}

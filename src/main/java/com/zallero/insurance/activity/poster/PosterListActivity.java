/*
 * Lists poster templates in tabs, one PosterListFragment per type that the presenter reports back
 * through onGetTypeSuccess. The "id" intent extra is kept as pageId. It is forwarded as "idFromH5"
 * to every tab fragment and to the screens opened from the satellite menu. The menu offers the
 * user's posters and poster creation, and a mask view shows while the menu is open.
 */
package com.zallero.insurance.activity.poster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.listener.contract.PosterView;
import com.zallero.insurance.entity.Poster.PosterTypeEntity;
import com.zallero.insurance.fragment.PosterListFragment;
import com.zallero.insurance.presenter.PosterPresenter;
import com.zallero.insurance.widget.satellitemenu.SatelliteMenu;
import com.zallero.insurance.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PosterListActivity extends XActivity<PosterPresenter> implements PosterView.PosterTypeCallback, View.OnClickListener, FragmentSelectListener {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;
    private TextView firstTabText;
    private TextView secondTabText;
    private TextView thirdTabText;
    /**
     * Made visible when the satellite menu opens and hidden when it closes; taps on it are
     * forwarded to the menu.
     */
    private View mask;
    /**
     * Empty string when the intent has no "id" extra. It is set in bindView before the menu and
     * the tab fragments read it.
     */
    private String pageId;
    private void setupSatelliteMenu() {
        SatelliteMenu satelliteMenu = (SatelliteMenu) findViewById(R.id.mSatelliteMenuLeftTop);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A throwaway view with id R.id.ivAdd is built so that a tap on the mask reaches
                // the menu's onClick as a click from that id.
                View v1 = new View(PosterListActivity.this);
                v1.setId(R.id.ivAdd);
                satelliteMenu.onClick(v1);
            }
        });
        satelliteMenu.setOnMenuOpenListener(new SatelliteMenu.OnMenuOpenListener() {
            @Override
            public void onMenuOpenClick(boolean isOpen) {
                if (isOpen) {
                    mask.setVisibility(View.VISIBLE);
                } else {
                    mask.setVisibility(View.GONE);
                }
            }
        });
        // The image and text lists are index-aligned. Index 0 is the user's posters and index 1 is
        // poster creation, the positions the item click handler tests.
        List<Integer> res = new ArrayList<>();
        res.add(R.mipmap.poster_my);
        res.add(R.mipmap.poster_create);
        List<String> textList = new ArrayList<>();
        textList.add("我的海报");
        textList.add("创建海报");
        satelliteMenu.getmBuilder().setMenuImage(R.mipmap.iocn_add).setMenuItemNameTexts(textList).setMenuItemImageResource(res).setOnMenuItemClickListener(new SatelliteMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int postion) {
                // An empty stored token sends the user to login instead of either screen. SPUtils
                // returns an empty string for a missing key, so a missing token also takes this
                // branch.
                if (SPUtils.getInstance().getString("token").equals("")) {
                    Intent intent = new Intent(PosterListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (postion == 0) {
                        Intent intent = new Intent(PosterListActivity.this, MyPosterListActivity.class);
                        intent.putExtra("idFromH5", pageId);
                        startActivity(intent);
                    } else if (postion == 1) {
                        Intent intent = new Intent(PosterListActivity.this, PosterCreateActivity.class);
                        intent.putExtra("idFromH5", pageId);
                        startActivity(intent);
                    }
                }

            }
        }).creat();

    }


    @Override
    public void bindView() {
        tabLayout = (XTabLayout) findViewById(R.id.tl_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mask = findViewById(R.id.bianan);
        tabLayout.setupWithViewPager(viewPager);
        pageId = PosterListActivity.this.getIntent().hasExtra("id") ? PosterListActivity.this.getIntent().getStringExtra("id") : "";
        setupSatelliteMenu();
        // The tabs stay empty until the presenter answers through onGetTypeSuccess.
        getPresenter().loadPosterTypes();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.myPoster:
                startActivity(new Intent(this, MyPosterListActivity.class));
                break;

        }
    }

    @Override
    public void onGetTypeSuccess(List<PosterTypeEntity> posterTypeEntities) {
        List<String> mTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < posterTypeEntities.size(); i++) {
            mTitles.add(posterTypeEntities.get(i).getName());
            PosterListFragment fragment = new PosterListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", posterTypeEntities.get(i).getCode());
            bundle.putString("idFromH5",pageId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    public void setUI(int id) {
        TextView textView[] = {firstTabText, secondTabText, thirdTabText};
        for (int i = 0; i < 3; i++) {
            textView[i].getId();
        }

    }

    @Override
    public PosterPresenter newP() {
        return new PosterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_list;
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }
}

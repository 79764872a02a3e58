/*
 * Builds a tabbed screen of live categories. It fetches the category list once and adds one
 * LiveDetailFragment per category, with that category's code and label, to a pager adapter. It
 * then attaches the adapter to the pager and sets up a scrollable tab indicator from the collected
 * labels. A collapsing app bar shows the top title only after it has scrolled up far enough. The
 * pager gets its adapter only when a code-200 reply arrives.
 */
package com.zallero.insurance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.ProfileRequests;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.LiveTypeEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class LiveFragment2 extends XFragment {

    @BindView(R.id.topTitle)
    AppCompatTextView topTitle;
    @BindView(R.id.topLine)
    View topLine;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.bottomTitle)
    AppCompatTextView bottomTitle;
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.bottom_action_bar)
    RelativeLayout bottomActionBar;
    @BindView(R.id.collapsing_tool_bar_test_ctl)
    CollapsingToolbarLayout collapsingToolBarTestCtl;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout idAppbarlayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.scrollview)
    CoordinatorLayout scrollview;
    @BindView(R.id.cotainer)
    LinearLayout cotainer;

    /**
     * Tab labels in the same order as the pages added to pagerAdapter, so label i names page i.
     */
    private List<String> titles = new ArrayList<>();
    List<LiveTypeEntity.ResultBean> types;
    ViewPagerAdapter pagerAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_room;
    }


    @Override
    protected void initView() {
        // 折叠后显示顶部标题
        idAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // i is the app bar's offset: 0 when fully expanded and more negative as it
                // collapses. The title stays hidden while the offset is above -95, so -50 hides it
                // and -120 shows it.
                if (-95 < i) {
                    topTitle.setVisibility(View.INVISIBLE);
                } else {
                    topTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        // The child fragment manager makes the pages owned by this fragment.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        initData();

    }

    /**
     * Fetches the categories and builds the tabs. titles is appended to on each call and never
     * cleared, so each extra call adds its labels again.
     */
    public void initData() {
        ProfileRequests requests = new ProfileRequests();
        requests.postTokenOnlyN(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                LiveTypeEntity entity = new Gson().fromJson(response, LiveTypeEntity.class);
                if (entity.getCode() == 200) {
                    types = entity.getResult();
                    for (int i=0;i<types.size();i++){
                        // Each page receives its category code through the constructor that also
                        // stores the code in arguments.
                        pagerAdapter.addFragmentWithTitle(new LiveDetailFragment(types.get(i).getCode()), types.get(i).getLabel());
                        titles.add(types.get(i).getLabel());
                    }
                    mViewPager.setAdapter(pagerAdapter);
                    AppCommonUtils.initScrollableIndicator(getActivity(), magicIndicator, titles, mViewPager);

                } else {
                    // On a failed reply only the message is shown, and the pager stays without an
                    // adapter.
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        return null;
    }
}

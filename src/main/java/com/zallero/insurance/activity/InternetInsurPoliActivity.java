/*
 * Lists policies in tabs. bindView fills a ViewPagerAdapter with five InternetInsurPoliFragment
 * pages, one per state filter, and fills a matching titles list. It then hands both to a color
 * indicator linked to the ViewPager. The adapter and titles must stay in the same order, because
 * the indicator takes its labels from titles while the pages come from the adapter. initData
 * appends server-supplied status tabs to the same adapter and titles, and can jump to the page
 * index passed in the intent.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.MyInsurStateEntity;
import com.zallero.insurance.fragment.InsurPoliFragment;
import com.zallero.insurance.fragment.InternetInsurPoliFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

/**
 * 互联网保单
 */
public class InternetInsurPoliActivity extends XActivity implements FragmentSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Tab labels in page order. bindView and initData both append to this list.
     */
    private List<String> titles = new ArrayList<>();
    ViewPagerAdapter pagerAdapter;
    AppApi insurRequest;
    /**
     * Page to open, from the intent's "index" extra, with 0 as the default. Only initData reads
     * it, and only a value above 0 changes the page.
     */
    private int startIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_insur_poli;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("互联网保单");
        // The search button is hidden here, although its icon and the iv_edit click case are still
        // set up.
        ivEdit.setVisibility(View.GONE);
        ivEdit.setImageResource(R.mipmap.icon_search);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        insurRequest = new AppApi();
        startIndex = getIntent().getIntExtra("index", 0);
        // Each check runs once per i, so pages are added in i order however the ifs are written.
        // Index 0 gets "A", 1 gets "S", 2 gets "G", 3 gets "N" and 4 gets "I", and the label at
        // each index comes from the same iteration.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                pagerAdapter.addFragment(new InternetInsurPoliFragment("A"));
                titles.add(" 全部  ");
            }
            if (i == 3) {
                pagerAdapter.addFragment(new InternetInsurPoliFragment("N"));
                titles.add("支付失败");
            }
            if (i == 4) {
                pagerAdapter.addFragment(new InternetInsurPoliFragment("I"));
                titles.add("已失效 ");
            }
            if (i == 2) {
                pagerAdapter.addFragment(new InternetInsurPoliFragment("G"));
                titles.add("保障中 ");
            }
            if (i == 1) {
                pagerAdapter.addFragment(new InternetInsurPoliFragment("S"));
                titles.add("投保成功");
            }
        }
        // Set after all five pages are added, so the adapter reports its final count when it is
        // attached.
        mViewPager.setAdapter(pagerAdapter);
        // The indicator reads titles, so its five labels line up with the five pages added above.
        AppCommonUtils.initColorIndicator(getApplicationContext(), magicIndicator, titles, mViewPager, R.color.tabSelectedTextColor, R.color.tabTextColor, R.color.pull2);
    }

    private void initData () {
        insurRequest.fetchAgreement(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                MyInsurStateEntity entity = new Gson().fromJson(response, MyInsurStateEntity.class);
                if (entity.getCode() == 200) {
                    List<MyInsurStateEntity.ResultBean> result = entity.getResult();
                    for (int i = 0; i < result.size(); i++) {
                        // Each result adds an InsurPoliFragment built from its code, labeled with
                        // its state, after the pages already present. When bindView's five tabs
                        // exist, the first server tab lands at index 5.
                        pagerAdapter.addFragmentWithTitle(new InsurPoliFragment(result.get(i).getCode()), result.get(i).getState());
                        titles.add(result.get(i).getState());
                    }
                    // The adapter is set again after appending so the pager picks up the new
                    // count. A scrollable indicator is then built from the extended titles.
                    mViewPager.setAdapter(pagerAdapter);
                    AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator, titles, mViewPager);
                    // Index 0 is the pager's default page, so only a positive startIndex calls
                    // setCurrentItem. ViewPager clamps an index past the last page to the last
                    // page.
                    if (startIndex > 0)
                        mViewPager.setCurrentItem(startIndex);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    @Override
    public void setSelectedFragment(XFragment baseResultFragment) {

    }

    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // Reachable only while ivEdit is visible.
                ActivityUtils.startActivity(SearchInsurActivity.class);
                break;
        }
    }
}

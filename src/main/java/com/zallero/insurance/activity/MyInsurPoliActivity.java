/*
 * Builds the personal-policy screen: on start it posts a request for the list of order states,
 * then creates one policy-list fragment per returned state and adds it to a view pager, with the
 * state's name as its tab title. A line indicator that follows the pager is attached once all tabs
 * exist. The pager has no adapter until that response arrives. An "index" extra picks the tab
 * shown first, and the search icon opens the policy search screen.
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
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.InsurPersonStateEntity;
import com.zallero.insurance.fragment.InsurPoliPersonFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

/**
 * 个人页面，保险单
 */
public class MyInsurPoliActivity extends XActivity implements FragmentSelectListener {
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
     * Tab names in the same order as the fragments added to pagerAdapter; the indicator pairs
     * titles with pages by position.
     */
    private List<String> tabTitles = new ArrayList<>();
    ViewPagerAdapter pagerAdapter;
    AppApi presenter6;
    /**
     * Tab to show once the tabs are built; 0 leaves the pager on its first tab.
     */
    private int initialIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_insur_poli;
    }
    /**
     * Fragments and titles are appended to the existing adapter and list; a second call would add
     * a second set of tabs after the first.
     */
    private void initData() {
        PostRequestHelper.postWithBrokerId(ApiConstants.CustomerUrls.orderStateListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only the message is logged; the pager keeps no adapter and no tabs
                // appear.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                InsurPersonStateEntity entity = new Gson().fromJson(response, InsurPersonStateEntity.class);
                // Only code 200 builds tabs; any other code shows the server's message as a short
                // toast.
                if (entity.getCode() == 200) {
                    List<InsurPersonStateEntity.ResultBean> result = entity.getResult();
                    for (int i = 0; i < result.size(); i++) {
                        // Each state's code goes to its fragment's constructor and its surrender
                        // list is handed over, so every tab shows one state; three states returned
                        // give three fragments and three titles at positions 0, 1 and 2.
                        InsurPoliPersonFragment fragment = new InsurPoliPersonFragment(result.get(i).getCode());
                        fragment.setSurrenderList(result.get(i).getSurrender());
                        pagerAdapter.addFragmentWithTitle(fragment, result.get(i).getName());
                        tabTitles.add(result.get(i).getName());
                    }
                    // The adapter is set after all fragments are added, so the pager sees the full
                    // page count at once.
                    mViewPager.setAdapter(pagerAdapter);
                    AppCommonUtils.initLineIndicator(getApplicationContext(), magicIndicator, tabTitles, mViewPager, R.color.colorAccentNew, R.color.tabTextColor, R.color.colorAccentNew);
                    // Position 0 is already the default, so only a positive index moves the pager;
                    // index 2 with three states opens the third tab.
                    if (initialIndex > 0) {
                        mViewPager.setCurrentItem(initialIndex);
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("个险保单");
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.mipmap.icon_search);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        presenter6 = new AppApi();
        initData();
        // initialIndex is read only inside the request's callback, so assigning it after initData
        // is called still takes effect for that response.
        initialIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Both the back and search icons route here and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                ActivityUtils.startActivity(SearchInsurActivity.class);
                break;
        }
    }

    @Override
    public void setSelectedFragment(XFragment baseFragment) {

    }
}

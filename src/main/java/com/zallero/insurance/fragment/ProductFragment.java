/*
 * Shows a tabbed screen of question categories. It posts a request that carries the broker id,
 * parses the reply into category entities and builds one QuestionAnsFragment per category. It then
 * installs those pages and their titles in a ViewPager and a line-style MagicIndicator. The reply
 * arrives asynchronously, so the callback checks that the view still exists before it touches
 * bound widgets. View fields are bound in onCreateView and unbound in onDestroyView through a
 * stored Unbinder, so the widgets can only be used between those two calls.
 */
package com.zallero.insurance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.question.QuestionAnsFragment;
import com.zallero.insurance.adapter.TabFragmentPagerAdapter;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.LiveTypeEntity;
import com.zallero.insurance.entity.QATypeEntity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.presenter.InsurancePresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class ProductFragment extends XFragment {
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

    private List<String> tabTitles = new ArrayList<>();
    /**
     * Rebuilt as a fresh list on every response. Index i holds the page whose title is at index i
     * of tabNames.
     */
    private List<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Titles paired by index with fragments. Cleared only on a code-200 response, so a failed call
     * leaves the previous titles in place.
     */
    List<String> tabNames = new ArrayList<>();
    List<LiveTypeEntity.ResultBean> liveTypes;
    Unbinder unbinder;

    @Override
    public InsurancePresenter newP() {
        return new InsurancePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_room;
    }

    @Override
    protected void initView() {
        AppCommonUtils.checkLoginStatus();
        PostRequestHelper.postWithBrokerId(ApiConstants.ProblemUrls.problemClassUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // The view is gone once onDestroyView has unbound the widgets, so continuing would
                // write into null fields. A late reply is dropped instead.
                if (getView() == null) {
                    return;
                }
                LogUtils.i(response);
                QATypeEntity bean = JSON.parseObject(response, QATypeEntity.class);
                // Replaced before the code is checked, so even a failed reply swaps the list
                // reference. The adapter already set on the pager keeps its own earlier list.
                fragments = new ArrayList<>();
                if (bean.getCode() == 200) {
                    tabNames.clear();
                    // An empty or null result skips adapter setup, so the pager keeps whatever it
                    // showed before.
                    if (bean.getResult() != null && bean.getResult().size() > 0) {

                        for (int i = 0; i < bean.getResult().size(); i++) {
                            // Each page starts on its category's first subcategory. A category
                            // whose sub list is empty makes get(0) throw here.
                            QuestionAnsFragment questionAnsFragment = new QuestionAnsFragment(bean.getResult().get(i).getId(), bean.getResult().get(i).getSub().get(0).getId());
                            questionAnsFragment.setSubTypes(bean.getResult().get(i).getSub());
                            fragments.add(questionAnsFragment);
                            tabNames.add(bean.getResult().get(i).getName());
                        }
                        // The child fragment manager nests the pages inside this fragment, so they
                        // are managed with it rather than with the hosting activity.
                        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, tabNames);
                        mViewPager.setAdapter(pagerAdapter);
                        // Gets the same tabNames list as the adapter, so tab i selects page i. The
                        // three color arguments set the indicator's line and text colors.
                        AppCommonUtils.initLineIndicator(getActivity(), magicIndicator, tabNames, mViewPager, R.color.colorAccentNew, R.color.black, R.color.colorAccentNew);
                    }
                } else {
                    // For any non-200 code, the server's msg text is shown to the user and also
                    // logged.
                    ToastUtils.showShort(bean.getMsg());
                    LogUtils.d("" + bean.getMsg());
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. This nulls the widget fields, which is why the network
        // callback checks getView first.
        unbinder.unbind();
    }

    @Override
    public void showToast() {

    }
}

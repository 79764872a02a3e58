/*
 * Shows a tabbed list of notice categories and caches the broker's signing state for the upload
 * button. initData sends two independent JSON posts. The first rebuilds the tabs, one
 * TBGZSFragment per category code, from a response with code 10000. The second stores the sign
 * state and sign URL in SPUtils under brokerSign and brokerSignUrl. initData runs from bindView
 * and again on every onResume, and the upload button reads the cached values to choose which
 * signing page H5Activity loads.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.NoticeTypeEntity;
import com.zallero.insurance.entity.my.BrokerSign;
import com.zallero.insurance.fragment.TBGZSFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class TBGZSActivity extends XActivity implements FragmentSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    /**
     * Tab labels, kept in the same order as the fragments in pagerAdapter and cleared before each
     * rebuild.
     */
    private List<String> tabTitles = new ArrayList<>();


    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.iv_upload_font)
    ImageView ivUploadFont;
    @BindView(R.id.iv_upload_establish)
    ImageView ivUploadestablish;

    private int tabIndex;
    ViewPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tbgzs;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("投保告知书");
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.mipmap.icon_search);
        // Created once and reused; each successful category response empties it and refills it.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        initData();
    }

    private void initData() {
        HttpRequester httpRequester = new HttpRequester();
        // Both requests post an empty parameter map.
        httpRequester.doPostJson(LoginApi.NoticeUrls.noticeStateListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                NoticeTypeEntity resultBean = new Gson().fromJson(response, NoticeTypeEntity.class);
                // Success is signalled by code 10000; any other code shows the server's message
                // and leaves the current tabs as they are.
                if (resultBean.getCode() == 10000) {
                    List<NoticeTypeEntity.DataBean> list = resultBean.getData();
                    // Titles, adapter fragments and pager child views are all cleared, so each
                    // load starts from an empty tab list.
                    tabTitles.clear();
                    pagerAdapter.clearFragments();
                    mViewPager.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        // Each category's code becomes the fragment's argument and its name the
                        // tab title; two categories, for example, give two pages and two tabs in
                        // matching order.
                        pagerAdapter.addFragmentWithTitle(new TBGZSFragment(list.get(i).getCode()),
                                list.get(i).getName());
                        tabTitles.add(list.get(i).getName());
                    }
                    mViewPager.getAdapter();
                    // Setting the adapter again after refilling it makes the pager read the new
                    // set of pages.
                    mViewPager.setAdapter(pagerAdapter);
                    AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator,
                            tabTitles, mViewPager);

                } else {
                    ToastUtils.showShort(resultBean.getMsg());
                }
            }
        }, new HashMap<String, String>());

        httpRequester.doPostJson(LoginApi.UserUrls.brokerSignStateUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Unlike the category request, a failure here is shown to the user as a toast with
                // the exception text.
                Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                BrokerSign bean = new Gson().fromJson(response, BrokerSign.class);
                if (bean.getCode() == 10000) {
                    BrokerSign.DataBean data = bean.getData();
                    // Cached for the iv_upload_font click; until this succeeds, that click gets
                    // the default values of SPUtils getInt and getString.
                    SPUtils.getInstance().put("brokerSign", data.getState());
                    SPUtils.getInstance().put("brokerSignUrl", data.getSignUrl());
                }
            }
        }, new HashMap<>());
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both requests each time the screen resumes, including on return from H5Activity,
        // so a changed sign state is picked up.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_upload_font, R.id.iv_upload_establish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                ActivityUtils.startActivity(SearchInsur2Activity.class);
                break;
            case R.id.iv_upload_font:
                // A state of 1 selects the completed-signing page; any other value, including a
                // missing one, selects the signing page.
                int param = SPUtils.getInstance().getInt("brokerSign");
                String brokerSignUrl = SPUtils.getInstance().getString("brokerSignUrl");
                String signPageUrl = 1 == param ? UrlConfig.h5BaseUrl + "onlineSignComplete.html" : UrlConfig.h5BaseUrl + "onlineSign.html";
                Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                intent.putExtra("url", signPageUrl);
                // The cached sign URL is passed as the signUrl query value, together with
                // app=true.
                intent.putExtra("urlparameter", "app=true&signUrl=" + brokerSignUrl);
                // The request code is 1; onActivityResult does nothing beyond the superclass, so
                // the refresh after signing comes from onResume.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_upload_establish:
                ActivityUtils.startActivity(EstablishBookActivity.class);
                break;
        }
    }


}

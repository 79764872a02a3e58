/*
 * Lists the current broker's invitations, with one pager tab per category the server returns.
 * bindView sets the header labels and calls initData, which posts the stored brokerId. Each result
 * entry then becomes an AddPersonFragment page, built from its key and titled with its value. The
 * tab indicator is set up only when there are at least two pages, and the header action opens the
 * invite-registration web page with sharing turned on.
 */
package com.zallero.insurance.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.AccountRequests;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.AddPersonEntity;
import com.zallero.insurance.fragment.AddPersonFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

/**
 * 我的添加人员
 */
public class MyAddPersonActivity extends XActivity implements FragmentSelectListener {
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<String> titles=new ArrayList<>();
    ViewPagerAdapter pagerAdapter;
    AccountRequests presenter10;
    /**
     * Holds the last successful result; its indexes match the pager pages and the code keys saved
     * to SPUtils.
     */
    List<AddPersonEntity.ResultBean> personList;

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("我的邀请");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("邀请注册");
        tvEdit.setTextColor(getResources().getColor(R.color.colorAccentNew));
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        presenter10 = new AccountRequests();
        initData();
    }

    private void initData(){
        Map<String, String> maps = new HashMap<>();
        maps.put("brokerId", SPUtils.getInstance().getString("brokerId"));

        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.myIncreaseTypeUrl, new StringCallback() {
            // A network error is only logged, so the pager is left without an adapter and shows
            // nothing.
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                final AddPersonEntity entity = new Gson().fromJson(response, AddPersonEntity.class);
                if (entity.getCode() == 200) {
                    personList=entity.getResult();
                    // The key at index i is saved under "code" followed by i; a three-entry
                    // result, for example, writes code0, code1 and code2.
                    for (int i = 0; i < entity.getResult().size(); i++) {
                        SPUtils.getInstance().put("code"+i,personList.get(i).getKey());
                        pagerAdapter.addFragmentWithTitle(new AddPersonFragment(personList.get(i).getKey()), personList.get(i).getValue());
                        titles.add(personList.get(i).getValue());
                    }
                    // The adapter is attached only after every page has been added, so the pager
                    // starts with the full set.
                    viewpager.setAdapter(pagerAdapter);
                    // With zero or one title the indicator is hidden; otherwise
                    // initScrollableIndicator ties it to the titles and the pager.
                    if (titles.size()<2){
                        magicIndicator.setVisibility(View.GONE);
                    }else {
                        magicIndicator.setVisibility(View.VISIBLE);
                        Context applicationContext = getApplicationContext();
                        AppCommonUtils.initScrollableIndicator(applicationContext, magicIndicator, titles, viewpager);
                    }
                }  else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, maps);
    }

    @Override
    public void setSelectedFragment(XFragment fragment) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the annotated views and the click handler after the base onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_activity;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Both header views are routed here, and the view id picks between closing the screen and
     * opening the invite page.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Opens addCode.html under the app API base URL with isShare true and the same
                // title the header button shows.
                startActivity(new Intent(MyAddPersonActivity.this, NewWebViewActivity.class)
                        .putExtra("url", UrlConfig.appApiUrl+ "addCode.html")
                        .putExtra("isShare", true).putExtra("title", "邀请注册"));

                break;
        }
    }
}

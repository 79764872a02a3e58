/*
 * Shows the customer center as a ViewPager of five CustomerCenterFragment pages under a
 * MagicIndicator whose tab labels come from the customer-type request. init creates an empty
 * adapter, sets up the satellite menu, and reads the starting "index" extra. requestData calls
 * initData, which relies on that adapter and index. When the response code is 200, initData fills
 * the titles, adds the pages, and attaches the adapter. The menu starts manual creation or contact
 * import for a result, and any returning activity reloads the page on screen.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.CustomerTypeEntity;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ContactItem;
import com.zallero.insurance.widget.satellitemenu.SatelliteMenu;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

//客户中心
public class CustomerCenterActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.mSatelliteMenuLeftTop)
    SatelliteMenu mSatelliteMenuLeftTop;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.bianan)
    View bianan;
    ApiRequest customerRepository;
    /**
     * Tab labels, one per entry in a successful customer-type response; each such response appends
     * to this list.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Page to show once the pager is filled; read from the "index" extra and 0 when absent.
     */
    private int initialIndex;
    ViewPagerAdapter pagerAdapter;
    public static ArrayList<ContactItem> myContacts;

    @Override
    public int getLayoutId() {
        return R.layout.tab_viewpager_product;
    }

    private void initData() {
        // Posts through PostRequestHelper; the response is handled in the callback below.
        PostRequestHelper.postWithBrokerId(ApiConstants.CustomerUrls.customerTypeUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Errors are only logged. The pager then has no adapter, so onActivityResult
                // returns early.
                LogUtils.d(e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);

                Gson gson = new Gson();
                CustomerTypeEntity customerTypeEntity = gson.fromJson(response, CustomerTypeEntity.class);
                if (customerTypeEntity.getCode() == 200) {
                    List<CustomerTypeEntity.ResultBean> result = customerTypeEntity.getResult();
                    // Each result entry adds one tab label, in server order.
                    for(int i = 0; i < result.size(); i++){
                        titles.add(result.get(i).getValue());
                    }
                    // Five pages are added with the arguments 0, 3, 6, 1 and 2 in that order.
                    // Their own titles are empty, because tab text comes from titles, matched by
                    // position.
                    CustomerCenterFragment zhuChuFragment = CustomerCenterFragment.newInstance(0);
                    pagerAdapter.addFragmentWithTitle(zhuChuFragment,"");

                    CustomerCenterFragment oneFragment = CustomerCenterFragment.newInstance(3);
                    pagerAdapter.addFragmentWithTitle(oneFragment, "");

                    CustomerCenterFragment twoFragment = CustomerCenterFragment.newInstance(6);
                    pagerAdapter.addFragmentWithTitle(twoFragment,"");

                    CustomerCenterFragment threeFragment = CustomerCenterFragment.newInstance(1);
                    pagerAdapter.addFragmentWithTitle(threeFragment, "");

                    CustomerCenterFragment fourFragment = CustomerCenterFragment.newInstance(2);
                    pagerAdapter.addFragmentWithTitle(fourFragment, "");

                    // The adapter is attached only now, after all pages are added.
                    mViewPager.setAdapter(pagerAdapter);
                    //将指示器和viewpager关联起来。
                    AppCommonUtils.initColorIndicator(getApplicationContext(), magicIndicator, titles, mViewPager, R.color.colorAccentNew,  R.color.black, R.color.colorAccentNew);
                    // Applied after the adapter is set so that the index refers to an existing
                    // page.
                    mViewPager.setCurrentItem(initialIndex);


                } else {
                    // On any code but 200 the message is shown and the pager stays empty.
                    ToastUtils.showShort(customerTypeEntity.getMsg());
                }

            }
        });

    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("客户中心");
        // Created empty here; initData adds the pages later.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        setupSatelliteMenu();
        customerRepository = new ApiRequest();
        initialIndex = getIntent().getIntExtra("index", 0);
        AppCommonUtils.showAdPopup(this,"3");
    }

    private void setupSatelliteMenu() {

        // Tapping the overlay builds a throwaway view carrying the ivAdd id and passes it to the
        // menu, which then acts as if its add button was tapped.
        bianan.setOnClickListener(view -> {
            View ll = new View(CustomerCenterActivity.this);
            ll.setId(R.id.ivAdd);
            mSatelliteMenuLeftTop.onClick(ll);
        });

        // Images and labels are matched by position: item 0 is manual entry, item 1 is contact
        // import. This local titles list is separate from the field.
        List<Integer> resourses = new ArrayList<Integer>();
        List<String> titles = new ArrayList<String>();
        resourses.add(R.drawable.icon_add_cs);
        resourses.add(R.drawable.icon_add_con);


        titles.add("手动添加");
        titles.add("通讯录导入");
        // The overlay is visible only while the menu is open.
        mSatelliteMenuLeftTop.setOnMenuOpenListener(new SatelliteMenu.OnMenuOpenListener() {
            @Override
            public void onMenuOpenClick(boolean isShow) {
                if (isShow) {
                    bianan.setVisibility(View.VISIBLE);
                } else {
                    bianan.setVisibility(View.GONE);
                }
            }
        });
        mSatelliteMenuLeftTop.getmBuilder().setMenuImage(R.drawable.icon_cc_add)
                .setMenuItemNameTexts(titles)
                .setMenuItemImageResource(resourses)
                .setOnMenuItemClickListener(new SatelliteMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Both items run only when StringUtils.isEmpty is false for the stored "token". Otherwise
                        // LoginActivity opens instead.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            // Position 1 opens ContactActivity and position 0 opens
                            // CreateCustomerActivity, both with request code 0.
                            if (position == 1) {
                                Intent intent2 = new Intent(CustomerCenterActivity.this, ContactActivity.class);
                                startActivityForResult(intent2, 0);
                            } else if (position == 0) {
                                Intent intent = new Intent(CustomerCenterActivity.this, CreateCustomerActivity.class);
                                startActivityForResult(intent, 0);
                            }

                        } else {
                            startActivity(new Intent(CustomerCenterActivity.this, LoginActivity.class));
                        }
                    }
                })
                .creat();
    }


    @Override
    protected void requestData() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity, whatever the request or result code, reloads the page
        // currently shown, once the pager has its adapter.
        if (mViewPager.getAdapter() == null) {
            return;
        }
        // Only CustomerCenterFragment pages are ever added, so the cast holds for any current
        // index.
        int index = mViewPager.getCurrentItem();
        CustomerCenterFragment currentFragment = (CustomerCenterFragment) pagerAdapter.getItem(index);
        currentFragment.initData();
    }


    /**
     * The back icon is the only view routed here, and it just closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

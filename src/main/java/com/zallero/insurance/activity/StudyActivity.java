/*
 * Shows a tabbed page of headline categories fetched from the server, plus a floating satellite
 * menu for creating headlines or viewing one's own. bindView sets up the title bar, the pager
 * adapter and the menu, then calls initData. initData posts a request; when the response code is
 * 200 it adds one StudyFragment per category to the adapter, and only then attaches the adapter to
 * the ViewPager and the MagicIndicator. The overlay view bianan is visible only while the menu is
 * open, and tapping it forwards a tap to the menu. Menu items open the login screen instead of
 * their target when no token is stored in SPUtils.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.HeadLineTypeEntity;
import com.zallero.insurance.fragment.StudyFragment;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.satellitemenu.SatelliteMenu;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class StudyActivity extends XActivity implements FragmentSelectListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;

    @BindView(R.id.mSatelliteMenuLeftTop)
    SatelliteMenu mSatelliteMenuLeftTop;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.bianan)
    View bianan;
    /**
     * Category names, in the same order as the fragments added to pagerAdapter, so tab i in the
     * indicator labels page i.
     */
    private List<String> tabTitles = new ArrayList<>();

    ViewPagerAdapter pagerAdapter;
    ApiRequest headLinePresenter;

    /**
     * Category list from the latest successful response; it stays null until one arrives.
     */
    List<HeadLineTypeEntity.ResultBean> headLineTypes ;

    @Override
    public int getLayoutId() {
        return R.layout.tab_viewpager_product;
    }

    @Override
    public Object newP() {
        // No presenter is returned; network calls go through headLinePresenter directly.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("热门头条");
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.mipmap.icon_search);
        // The adapter starts empty and is handed to the ViewPager only after categories load, so
        // the pager shows nothing until then.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        setupSatelliteMenu();
        // Must exist before initData runs on the next line, because initData uses it at once.
        headLinePresenter = new ApiRequest();

        initData();

    }



    private void initData() {
        // On failure the error is only logged, which leaves the pager without an adapter and with
        // no tabs.
        headLinePresenter.postFormBasic(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Gson parses the whole body here; a body that doesn't match HeadLineTypeEntity
                // throws in this callback rather than reaching onError.
                HeadLineTypeEntity resultBean = new Gson().fromJson(response, HeadLineTypeEntity.class);
                if (resultBean.getCode() == 200) {
                    headLineTypes = resultBean.getResult();
                    // For example, three categories give three StudyFragments keyed by typeId and
                    // three tab titles, added in the same order so that tabs and pages line up.
                    for (int i = 0; i < headLineTypes.size(); i++) {
                        pagerAdapter.addFragmentWithTitle(new StudyFragment(headLineTypes.get(i).getTypeId()), headLineTypes.get(i).getName());
                        tabTitles.add(headLineTypes.get(i).getName());
                    }
                    // The adapter is set only after every fragment is added, so the pager reads
                    // the full page count in one go.
                    mViewPager.setAdapter(pagerAdapter);
                    AppCommonUtils.initScrollableIndicator(getApplicationContext(), magicIndicator, tabTitles, mViewPager);
                    // The popup is requested only after the categories load successfully, with the
                    // string argument "2".
                    AppCommonUtils.showAdPopup(StudyActivity.this,"2");
                } else {
                    // Any code other than 200 shows the server's message and leaves the pager
                    // empty.
                    ToastUtils.showShort(resultBean.getMsg());
                }
            }
        });
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }

    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                ActivityUtils.startActivity(SearchHeadLinesActivity.class);
                break;
            case R.id.tv_edit:
                ActivityUtils.startActivity(MyArticleActivity.class);
                break;
            case R.id.tv_create:
                ActivityUtils.startActivity(CreateArticleActivity.class);
                break;
        }
    }

    private void setupSatelliteMenu() {
        // Tapping the overlay builds a throwaway View with the id R.id.ivAdd and passes it to the
        // menu's own onClick, so the menu handles it as a press on that id.
        bianan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View button = new View(StudyActivity.this);
                button.setId(R.id.ivAdd);
                mSatelliteMenuLeftTop.onClick(button);
            }
        });
        // Icon resources for the two menu items, given to the builder together with nameList
        // below.
        List<Integer> resList = new ArrayList<>();
        resList.add(R.mipmap.poster_my);
        resList.add(R.mipmap.poster_create);


        List<String> nameList = new ArrayList<>();
        nameList.add("创建头条");
        nameList.add("我的头条");


        // Keeps the overlay shown only while the menu is open, so that taps outside the menu land
        // on bianan.
        mSatelliteMenuLeftTop.setOnMenuOpenListener(new SatelliteMenu.OnMenuOpenListener() {
            @Override
            public void onMenuOpenClick(boolean open) {
                if (open) {
                    bianan.setVisibility(View.VISIBLE);
                } else {
                    bianan.setVisibility(View.GONE);
                }
            }


        });

        mSatelliteMenuLeftTop.getmBuilder()
                .setMenuImage(R.mipmap.iocn_add)
                .setMenuItemNameTexts(nameList)
                .setMenuItemImageResource(resList)
                .setOnMenuItemClickListener(new SatelliteMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(View view, int index) {
                        // A missing or empty token counts as logged out, because
                        // StringUtils.isEmpty is true for both null and "".
                        String token = SPUtils.getInstance().getString("token");
                        if(!StringUtils.isEmpty(token)){
                            // Index 1 opens the user's own article list and index 0 the article
                            // creation screen; any other index does nothing.
                            if (index == 1) {
                                //我的
                                Intent intent = new Intent(StudyActivity.this, MyArticleActivity.class);
                                startActivity(intent);
                            } else if (index == 0) {
                                //创建
                                Intent intent = new Intent(StudyActivity.this, CreateArticleActivity.class);
                                startActivity(intent);
                            }
                        }else{
                            Intent intent =new Intent(StudyActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }

                    }
                })
                .creat();
    }
}

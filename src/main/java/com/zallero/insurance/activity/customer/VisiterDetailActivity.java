/*
 * Shows one visitor's profile, loaded from visitorDetailUrl using the "cid" extra, and lets the
 * user link that visitor to a customer. bindView reads the ID and calls initData. On code 200,
 * initData builds a three-tab pager and fills the header and the three counters. Linking uses the
 * same two-choice dialog as the visitor list; both choices return with request 99, and
 * onActivityResult posts the chosen customer with this visitor to customerRelevanceUrl. On success
 * the screen returns RESULT_OK to its caller, closes, and opens the customer detail for the ID in
 * the reply.
 */
package com.zallero.insurance.activity.customer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.audio.AddVisitRecordActivity;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.CustomerDetailEntity;
import com.zallero.insurance.entity.VisiterDetailEntity;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.tablayout.XTabLayout;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 访客详情
 */
public class VisiterDetailActivity extends XActivity implements FragmentSelectListener {

    /**
     * The visitor ID from the "cid" intent extra. It is sent as cid in the detail request and as
     * visitorId in the link request.
     */
    private String customerId;//客户id
    private String pendingId;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_laiyuan)
    TextView tvLaiyuan;
    @BindView(R.id.tv_hudong)
    TextView tvHudong;
    @BindView(R.id.tv_plan_sum)
    TextView tvPlanSum;
    @BindView(R.id.tv_taluo_sum)
    TextView tvTaluoSum;
    @BindView(R.id.tv_fx_sum)
    TextView tvFxSum;
    @BindView(R.id.ll_risk)
    LinearLayout ll_risk;
    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;
    @BindView(R.id.ll_taluo)
    LinearLayout ll_taluo;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.iv_guanlian)
    ImageView ivGuanlian;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_add_cus)
    ImageView ivAddCus;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    List<CustomerDetailEntity.ResultBean.CommRecordListBean> commRecordList;
    List<CustomerDetailEntity.ResultBean.CusDynamicBean> cusDynamicList;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.xtablayout)
    XTabLayout tabLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    private List<String> tabTitles = new ArrayList<>();

    /*--------------------方法----------------*/
    //获取访客详情

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", customerId);
        // The same ID is also stored in preferences under "cid" before each detail request.
        SPUtils.getInstance().put("cid", customerId);
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitorDetailUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                VisiterDetailEntity entity = new Gson().fromJson(response, VisiterDetailEntity.class);
                // Only code 200 updates the screen; any other code shows the reply's msg as a
                // toast.
                if (entity.getCode() == 200) {
                    // A new adapter with three new fragments is built on each successful load, so
                    // a reload from onActivityResult replaces the tabs.
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                    InteractiveRecordFragment interactiveRecordFragment = new InteractiveRecordFragment();
                    CustomerFromFragment customerFromFragment = new CustomerFromFragment();
                    InteractionAnalysisFragment interactionAnalysisFragment = new InteractionAnalysisFragment();
                    adapter.addFragmentWithTitle(interactiveRecordFragment, "互动记录");
                    adapter.addFragmentWithTitle(customerFromFragment, "客户来源");
                    adapter.addFragmentWithTitle(interactionAnalysisFragment, "互动分析");
                    viewpager.setAdapter(adapter);
                    tvName.setText(entity.getResult().getName());
                    tvLaiyuan.setText("来源：" + entity.getResult().getSource());
                    tvHudong.setText("最近互动: " + entity.getResult().getInteractDate());
                    if (!StringUtils.isEmpty(entity.getResult().getHeadImg())) {
                        // NO_CACHE skips Picasso's memory cache, so a changed head image shows on
                        // reload; CircleTransform crops it round.
                        Picasso.get().load(entity.getResult().getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(ivHeadimage);
                    } else {
                        ivHeadimage.setImageResource(R.drawable.icon_man_new);
                    }
                    // Concatenating with "" turns each count into text before it is shown.
                    tvPlanSum.setText(entity.getResult().getPlan() + "");
                    tvFxSum.setText(entity.getResult().getRiskEval() + "");
                    tvTaluoSum.setText(entity.getResult().getTarotCard() + "");
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }

    //显示关联
    private void showRelationDialog() {

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cusdea_guanlian, null);
        TextView tvAddNew = (TextView) dialogView.findViewById(R.id.tv_add_new);//新增客户
        TextView tvGuanlian = (TextView) dialogView.findViewById(R.id.tv_guanlian);//关联客户
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);//关闭
        // Same layout, position and choices as the dialog in the visitor list.
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset of the full display height pushes the dialog as low as the screen allows.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新增客户
                startActivityForResult(new Intent(VisiterDetailActivity.this, CreateCustomerActivity.class).putExtra("flag", 1), 99);
                dialog.dismiss();
            }
        });
        tvGuanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                // Both choices use request 99 and flag 1, so either one is handled by the case 99
                // branch below.
                startActivityForResult(new Intent(VisiterDetailActivity.this, RelationCustomerActivity.class).putExtra("flag", 1), 99);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void bindView() {
        // The right icon is hidden on this screen.
        tvCenter.setText("访客详情");
        ivRight.setVisibility(View.GONE);
        // Must be read before initData, which sends it; with no extra the ID is null.
        customerId = getIntent().getStringExtra("cid");
        tabLayout.setupWithViewPager(viewpager);

        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Reloads the profile and marks the result OK, which the caller receives once this
            // screen finishes.
            case 1:
                initData();
                setResult(RESULT_OK);

                break;
            // Reloads the profile only; the caller's result is left unchanged.
            case 2:
                initData();
                break;
            case 99:
                Map<String, String> map = new HashMap<>();
                // Pairs the customer stored under "selectCustoerID" with this screen's visitor.
                map.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
                map.put("visitorId", customerId);
                PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerRelevanceUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is only logged; the screen stays open.
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                            // VisiterCenterActivity opens this screen with request 99, so this
                            // RESULT_OK also makes that screen run its own link post with its
                            // stored IDs and reload its list.
                            setResult(RESULT_OK);
                            finish();
                            // The customer detail opens for the cid field of the reply, with
                            // request code 0.
                            startActivityForResult(new Intent(VisiterDetailActivity.this, CustomerDetail2Activity.class).putExtra("cid", jsonObject.getString("cid")), 0);
                        } else if (jsonObject.getIntValue("code") == 50001) {
                            // 50001 forces logout with no message, 50005 forces logout with the
                            // server's msg, and any other code shows msg as a toast.
                            AppCommonUtils.forceLogout("");
                        } else if (jsonObject.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, map);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visited_details;
    }

    @Override
    public Object newP() {
        // No presenter is created; this screen sends its requests directly through
        // PostRequestHelper.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_guanlian, R.id.iv_left, R.id.ll_risk, R.id.ll_plan, R.id.ll_taluo, R.id.tv_right, R.id.iv_right, R.id.iv_add_cus})
    public void onViewClicked(View view) {
        // Add-customer, add-record and the three counter rows start their screens with no extras
        // and no result. Only iv_guanlian opens the link dialog, and iv_left closes the screen.
        switch (view.getId()) {
            case R.id.iv_add_cus:
                ActivityUtils.startActivity(CreateCustomerActivity.class);
                break;
            case R.id.iv_guanlian:
                showRelationDialog();
                break;
            case R.id.tv_right:
                //新增互动记录
                ActivityUtils.startActivity(AddVisitRecordActivity.class);
                break;
            case R.id.iv_left:
                //返回
                finish();
                break;
            case R.id.ll_risk:
                ActivityUtils.startActivity(RishNewActivity.class);
                break;
            case R.id.ll_plan:
                ActivityUtils.startActivity(PlanNewActivity.class);
                break;
            case R.id.ll_taluo:
                ActivityUtils.startActivity(TaLuoActivity.class);
                break;
        }
    }

    @Override
    public void setSelectedFragment(XFragment fragment) {

    }

}

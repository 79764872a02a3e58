/*
 * Shows one customer's detail screen. bindView reads the customer id from the launching Intent,
 * and every start then loads the customer from the detail endpoint to fill the header, counters,
 * star icon, label tags and a three-page ViewPager. starState is shared between that load and the
 * star click: the click posts its current value and flips it only when the server answers with a
 * success code. onViewClicked opens related screens, two of them for a result, and
 * onActivityResult reloads the data when either returns RESULT_OK.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.audio.AddVisitRecordActivity;
import com.zallero.insurance.adapter.ViewPagerAdapter;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.listener.FragmentSelectListener;
import com.zallero.insurance.entity.CustomerDetail2Entity;
import com.zallero.insurance.entity.CustomerDetailEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.tablayout.XTabLayout;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CustomerDetail2Activity extends XActivity implements FragmentSelectListener {

    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.xtablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.rl_fxcp)
    RelativeLayout rl_fxcp;
    @BindView(R.id.rl_jhs)
    RelativeLayout rl_jhs;
    @BindView(R.id.rl_bd)
    RelativeLayout rl_bd;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_laiyuan)
    TextView tvLaiyuan;
    @BindView(R.id.tv_hudong)
    TextView tvHudong;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_edit_tag)
    TextView tvEditTag;
    @BindView(R.id.tv_jtcy_name)
    TextView tvJtcyName;
    @BindView(R.id.tv_jtcy_numer)
    TextView tvJtcyNumer;
    @BindView(R.id.tv_bd_name)
    TextView tvBdName;
    @BindView(R.id.tv_bd_numer)
    TextView tvBdNumer;
    @BindView(R.id.tv_jhs_name)
    TextView tvJhsName;
    @BindView(R.id.tv_jhs_numer)
    TextView tvJhsNumer;
    @BindView(R.id.tv_fxcp_name)
    TextView tvFxcpName;
    @BindView(R.id.tv_fxcp_numer)
    TextView tvFxcpNumer;
    @BindView(R.id.iv_add_cus)
    ImageView ivAddCus;
    @BindView(R.id.rl_jtcy)
    RelativeLayout rlJtcy;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;

    private int[] bgResIds = new int[]{R.drawable.bg_cus_dea_new, R.drawable.bg_cus_dea_new2, R.drawable.bg_cus_dea_new3, R.drawable.bg_cus_dea_new4};
    private List<String> titleList = new ArrayList<>();
    private String[] tabNames = new String[]{"家庭成员", "保单", "计划书", "风险测评"};
    MainApiRequests presenter9;
    List<CustomerDetailEntity.ResultBean.CusDynamicBean> dynamics;
    List<CustomerDetailEntity.ResultBean.CommRecordListBean> commRecords;
    // 1：未标星，0：已标星（作为 "start" 参数提交）
    private int starState = 1;
    /**
     * customerId comes from the "cid" extra in bindView; if the Intent lacks that extra it stays
     * null and null is what initData and the star request put under "cid".
     */
    private String customerName, customerId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_details2;
    }

    /**
     * Posts cid to the customer-detail endpoint. On code 200 it rebuilds the screen from the
     * result; any other code toasts the server msg, and a transport failure toasts a fixed network
     * message. It runs from onStart and onActivityResult, so each success replaces the pager and
     * tag adapters rather than adding to them.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", customerId);
        SPUtils.getInstance().put("addVisitName", "");
        SPUtils.getInstance().put("addVisitPhone", "");
        // cid and selectCustoerID are written before the request and the response never touches
        // them, so they hold this customer's id even when the load fails.
        SPUtils.getInstance().put("cid", customerId);
        SPUtils.getInstance().put("selectCustoerID", customerId);
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerDetailUrl, new StringCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Gson maps the whole body onto CustomerDetail2Entity, and getCode() alone decides
                // between filling the screen and showing the error.
                CustomerDetail2Entity entity = new Gson().fromJson(response, CustomerDetail2Entity.class);
                if (entity.getCode() == 200) {
                    //返回数据
                    ViewPagerAdapter viewpagerAdpter = new ViewPagerAdapter(getSupportFragmentManager());
                    // A fresh adapter with three new fragments is built on every successful load,
                    // so after a reload the pages are new instances, with the three titles added
                    // below in this order.
                    InteractiveRecordFragment dailyFragment = new InteractiveRecordFragment();
                    VisitRecordFragment myFragment = new VisitRecordFragment();
                    InteractionAnalysisFragment insureFragment = new InteractionAnalysisFragment();
                    viewpagerAdpter.addFragmentWithTitle(dailyFragment, "互动记录");
                    viewpagerAdpter.addFragmentWithTitle(myFragment, "拜访记录");
                    viewpagerAdpter.addFragmentWithTitle(insureFragment, "互动分析");
                    viewpager.setAdapter(viewpagerAdpter);
                    tvName.setText(entity.getResult().getName());
                    tvLaiyuan.setText("来源：" + entity.getResult().getSource());
                    // Server star 1 shows the filled icon and sets starState to 0; any other value
                    // shows the default icon and sets 1. Example: star 1 gives starState 0, so the
                    // next iv_star click posts start=0.
                    if (entity.getResult().getStar() == 1) {
                        starState = 0;
                        ivStar.setImageResource(R.drawable.icon_start_yes);
                    } else {
                        starState = 1;
                        ivStar.setImageResource(R.drawable.icon_start_deafult);
                    }
                    // The ivAddCus click in bindView reads these two keys back, so they carry the
                    // name and phone from this load, or stay empty until it succeeds.
                    SPUtils.getInstance().put("addVisitName", entity.getResult().getName());
                    SPUtils.getInstance().put("addVisitPhone", entity.getResult().getMobile());
                    tvHudong.setText("最近互动: " + entity.getResult().getInteractDate());
                    // A non-empty img URL is loaded through Picasso with a circle crop; NO_CACHE
                    // skips the memory cache on read and write, so a photo changed at the same URL
                    // shows after a reload.
                    if (!StringUtils.isEmpty(entity.getResult().getImg())) {
                        Picasso.get().load(entity.getResult().getImg())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .transform(new CircleTransform())
                                .into(ivHeadimage);
                    } else if ("0".equals(entity.getResult().getSex())) {
                        // Sex "0" selects icon_man_new. Every other value, or none (a contact
                        // imported from the phone has no sex), falls through to icon_woman_new.
                        ivHeadimage.setImageResource(R.drawable.icon_man_new);
                    } else {
                        ivHeadimage.setImageResource(R.drawable.icon_woman_new);
                    }
                    // Each count is turned into a String by concatenation before it reaches
                    // setText.
                    tvJtcyNumer.setText("" + entity.getResult().getFamily());
                    tvBdNumer.setText("" + entity.getResult().getInsurPolicyCount());
                    tvFxcpNumer.setText("" + entity.getResult().getRiskEval());
                    tvJhsNumer.setText("" + entity.getResult().getPlan());
                    // Each label from getLaber becomes a TextView inflated from R.layout.tv with
                    // attachToRoot false, because TagFlowLayout adds the returned view itself.
                    mFlowLayout.setAdapter(
                            new TagAdapter<CustomerDetail2Entity.ResultBean.LaberBean>(entity.getResult().getLaber()) {
                                @Override
                                public View getView(FlowLayout parent, int position, CustomerDetail2Entity.ResultBean.LaberBean bean) {
                                    TextView tv = (TextView) getLayoutInflater()
                                            .inflate(R.layout.tv, mFlowLayout, false);
                                    tv.setText(bean.getName());
                                    return tv;
                                }
                            });
                } else {
                    ToastUtils.showShort(entity.getMsg());
                    LogUtils.d(entity.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
                LogUtils.d(e.getMessage());
            }
        }, map);
    }

    @Override
    public void bindView() {
        tvCenter.setText("客户详情");
        ivRight.setVisibility(View.GONE);

        customerId = getIntent().getStringExtra("cid");

        // The tabs are linked to the pager while it has no adapter yet; the adapter is attached
        // later, in each successful load.
        tabLayout.setupWithViewPager(viewpager);

        presenter9 = new MainApiRequests();

        ivAddCus.setVisibility(View.VISIBLE);
        // The SPUtils keys are read at click time, not bind time, so AddVisitRecord2Activity gets
        // the name and mobile from the latest load as extras.
        ivAddCus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(new Intent(CustomerDetail2Activity.this, AddVisitRecord2Activity.class)
                        .putExtra("name", SPUtils.getInstance().getString("addVisitName"))
                        .putExtra("mobile", SPUtils.getInstance().getString("addVisitPhone")));
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_edit_tag, R.id.tv_right, R.id.iv_star, R.id.rl_bd, R.id.rl_fxcp, R.id.rl_jhs, R.id.rl_jtcy, R.id.tv_title, R.id.rl_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_edit_tag:
                ActivityUtils.startActivityForResult(this, CustomerTagListActivity.class, 1);
                break;
            case R.id.tv_right:
                ActivityUtils.startActivity(AddVisitRecordActivity.class);
                break;
            case R.id.iv_star:
                // Posts cid and the current starState as "start". Example: starState 0 (filled
                // icon) posts start=0; on code 200 or 10000 the default icon shows and starState
                // becomes 1. Code 50001 forces logout with an empty message, 50005 with the server
                // msg, and any other code toasts msg and leaves the star unchanged.
                Map<String, String> map2 = new HashMap<>();
                map2.put("cid", customerId);
                map2.put("start", starState + "");
                PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.setStarCustomerUrl, new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        JSONObject object = JSON.parseObject(response);
                        if (object.getIntValue("code") == 200 || object.getIntValue("code") == 10000) {
                            if (starState == 1) {
                                ivStar.setImageResource(R.drawable.icon_start_yes);
                                starState = 0;
                            } else {
                                ivStar.setImageResource(R.drawable.icon_start_deafult);
                                starState = 1;
                            }
                        } else if (object.getIntValue("code") == 50001) {
                            AppCommonUtils.forceLogout("");
                        } else if (object.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(object.getString("msg"));
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                            LogUtils.d(object.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                }, map2);
                break;
            case R.id.rl_jtcy:
                Intent intent = new Intent(this, FamilyMemberNewActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_bd:
                ActivityUtils.startActivity(OrderListActivity.class);
                break;
            case R.id.rl_fxcp:
                ActivityUtils.startActivity(RishNewActivity.class);
                break;
            case R.id.rl_jhs:
                ActivityUtils.startActivity(PlanNewActivity.class);
                break;
            case R.id.tv_title:
                ActivityUtils.startActivity(CustomerInfoNewActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setSelectedFragment(XFragment selectedFragment) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns are handled. Code 1 reloads and also sets RESULT_OK on this
        // activity so the screen that opened it sees the tag change; code 2 only reloads.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 编辑标签
                case 1:
                    initData();
                    setResult(RESULT_OK);
                    break;
                // 家庭成员
                case 2:
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so coming back from any screen opened here refreshes the data,
        // not only from those started for a result.
        initData();
    }
}

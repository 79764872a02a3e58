/*
 * Fetches the user's commission data once from bindView and builds the screen from it. The three
 * sum strings are stripped of a leading part up to '+' and parsed, the estimate is shown, and bars
 * are sized according to grade. Then one card per inner list in the result is inflated, with one
 * row per value. setProgressWidth turns each amount into a bar width as a share of the screen
 * width minus a fixed margin, and the label arrays supply card and row names by position.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.MyCommissionEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyCommissionActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_snd)
    TextView tv_snd;
    @BindView(R.id.tv_xq)
    TextView tv_xq;
    @BindView(R.id.tv_cyjt)
    TextView tv_cyjt;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.stv_ywjl)
    SuperTextView stvYwjl;
    @BindView(R.id.stv_hhr)
    SuperTextView stvHhr;
    @BindView(R.id.stv_zj)
    SuperTextView stvZj;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_zc_content)
    TextView tvZcContent;
    @BindView(R.id.ll_zjyj)
    LinearLayout llZjyj;
    @BindView(R.id.ll_hhryj)
    LinearLayout llHhryj;
    @BindView(R.id.rl_ywjl_default)
    RelativeLayout rlYwjlDefault;
    @BindView(R.id.tv_ywjl)
    TextView tvYwjl;
    @BindView(R.id.tv_hhryj)
    TextView tvHhryj;
    @BindView(R.id.tv_zjyj)
    TextView tvZjyj;
    @BindView(R.id.rl_ywjl_zy)
    RelativeLayout rlYwjlZy;
    @BindView(R.id.ll_fater)
    LinearLayout llFater;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.tv_fafang)
    TextView tvFafang;
    @BindView(R.id.tv_gongzi)
    TextView tvGongzi;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Labels are matched to the result list by index: inner list 0 uses performanceLabels, 1
     * commissionLabels, 2 bonusLabels and 3 directorLabels. The server must send at most four
     * inner lists, each no longer than its label array (6, 3, 3, 5), or the lookups below throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] performanceLabels = new String[]{"个人标保", "个人继续率", "合伙人团队标保", "合伙人团队继续率", "总监团队标保", "总监团队继续率"};
    private String[] commissionLabels = new String[]{"首年度佣金", "续期佣金", "创业津贴"};
    private String[] bonusLabels = new String[]{"达标奖励", "一代团队贡献分红", "二代团队贡献分红"};
    private String[] directorLabels = new String[]{"总监管理奖", "总监责任津贴", "一代育成分红", "二代育成分红", "总监经营费"};
    private String[] categoryTitles = new String[]{"整体业绩", "业务经理佣金", "合伙人佣金", "总监佣金"};

    private void initData() {
        AppApi api = new AppApi();
        api.fetchUserInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
                ToastUtils.showShort("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("Wage", response);
                MyCommissionEntity myCommissionEntity = new Gson().fromJson(response, MyCommissionEntity.class);
                // Only code 200 counts as success; anything else shows the server's msg.
                if (myCommissionEntity.getCode() == 200) {
                    MyCommissionEntity.ResultBean resultBean = myCommissionEntity.getResult();
                    String businessCommChange = "";//业务经理总额, 即 一级 佣金总额
                    double businessCommDouble = 0;
                    if (resultBean.getBusinessCommSum() != null) {
                        // The text after the first '+' is kept, so "+123.45" becomes "123.45";
                        // with no '+' indexOf is -1 and the whole string is kept. A null sum
                        // leaves "" and 0.
                        businessCommChange = resultBean.getBusinessCommSum().substring(resultBean.getBusinessCommSum().indexOf("+") + 1);
                        businessCommDouble = Double.parseDouble(businessCommChange);
                    }
                    String partnerCommChange = "";
                    double partnerCommDouble = 0;
                    if (resultBean.getPartnerCommSum() != null) {
                        partnerCommChange = resultBean.getPartnerCommSum().substring(resultBean.getPartnerCommSum().indexOf("+") + 1);
                        partnerCommDouble = Double.parseDouble(partnerCommChange);
                    }
                    String majCommChange = "";
                    double majCommDouble = 0;
                    if (resultBean.getMajCommSum() != null) {
                        majCommChange = resultBean.getMajCommSum().substring(resultBean.getMajCommSum().indexOf("+") + 1);
                        majCommDouble = Double.parseDouble(majCommChange);
                    }
                    // Denominator for the grade 2 and 3 bars; grade 1 uses businessCommDouble
                    // instead.
                    double comm_sum = businessCommDouble + partnerCommDouble + majCommDouble;
                    if (resultBean.getEstimateEmol() != null) {
                        // A null estimate leaves tvMoney with its layout text.
                        String money = resultBean.getEstimateEmol().substring(resultBean.getEstimateEmol().indexOf("+") + 1);
                        tvMoney.setText(money);
                    }
                    // Full bar width in pixels, e.g. a 1080 px screen gives 932.
                    int progress_width = ScreenUtils.getScreenWidth() - 148;
                    // Worked for grade 1: values 300, 100 and 100 with a business sum of 500 and
                    // width 932 give bars of 559, 186 and 186.
                    if (resultBean.getGrade() == 1) {
                        //如果是业务经理，佣金组成为 首年度佣金+续期佣金+创业津贴
                        tvZcContent.setText("首年度佣金+续期佣金+创业津贴");
                        tv_snd.setText(resultBean.getList().get(1).get(0));
                        tv_xq.setText(resultBean.getList().get(1).get(1));
                        tv_cyjt.setText(resultBean.getList().get(1).get(2));
                        setProgressWidth(Double.parseDouble(resultBean.getList().get(1).get(0)), businessCommDouble, progress_width, stvYwjl);
                        setProgressWidth(Double.parseDouble(resultBean.getList().get(1).get(1)), businessCommDouble, progress_width, stvHhr);
                        setProgressWidth(Double.parseDouble(resultBean.getList().get(1).get(2)), businessCommDouble, progress_width, stvZj);
                        if ("0.00".equals(Double.parseDouble(resultBean.getList().get(1).get(1)))) {

                        }
                        rlYwjlDefault.setVisibility(View.GONE);
                        rlYwjlZy.setVisibility(View.VISIBLE);

                    } else {
                        rlYwjlZy.setVisibility(View.GONE);
                        rlYwjlDefault.setVisibility(View.VISIBLE);
                        // Any grade other than 1, 2 or 3 shows the default layout with no bar
                        // widths set. In grade 2 stvHhr is the last visible bar, so it gets
                        // rounded right corners.
                        if (resultBean.getGrade() == 2) {
                            //如果是合伙人
                            tvZcContent.setText("业务经理佣金+合伙人佣金");
                            tvYwjl.setText(businessCommChange);
                            tvHhryj.setText(partnerCommChange);
                            setProgressWidth(businessCommDouble, comm_sum, progress_width, stvYwjl);
                            setProgressWidth(partnerCommDouble, comm_sum, progress_width, stvHhr);
                            stvHhr.setCorner(30);
                            stvHhr.setRightTopCornerEnable(true);
                            stvHhr.setRightBottomCornerEnable(true);
                        } else if (resultBean.getGrade() == 3) {
                            tvZcContent.setText("业务经理佣金+合伙人佣金+总监佣金");
                            // Worked: sums 200, 300 and 500 give comm_sum 1000 and, at width 932,
                            // bars of 186, 279 and 466.
                            llZjyj.setVisibility(View.VISIBLE);
                            tvYwjl.setText(businessCommChange);
                            tvHhryj.setText(partnerCommChange);
                            tvZjyj.setText(majCommChange);
                            setProgressWidth(businessCommDouble, comm_sum, progress_width, stvYwjl);
                            setProgressWidth(partnerCommDouble, comm_sum, progress_width, stvHhr);
                            setProgressWidth(majCommDouble, comm_sum, progress_width, stvZj);
                        }
                    }
                    //佣金部分
                    if (resultBean.getList() != null) {
                        for (int i = 0; i < resultBean.getList().size(); i++) {
                            // llFater only supplies layout params, because attachToRoot is false;
                            // the cards are added to llContent.
                            View itemRoot = getLayoutInflater().inflate(R.layout.item_wage, llFater, false);
                            TextView tv_title = itemRoot.findViewById(R.id.tv_title);
                            TextView tv_sum = itemRoot.findViewById(R.id.tv_sum);
                            LinearLayout ll_detail = itemRoot.findViewById(R.id.ll_detail);
                            tv_title.setText(categoryTitles[i]);
                            // Card 0 gets a blank sum; cards 1 to 3 show the stripped sum strings
                            // computed above.
                            switch (i) {
                                case 0:
                                    tv_sum.setText(" ");
                                    break;
                                case 1:
                                    tv_sum.setText(businessCommChange);
                                    break;
                                case 2:
                                    tv_sum.setText(partnerCommChange);
                                    break;
                                case 3:
                                    tv_sum.setText(majCommChange);
                                    break;
                            }
                            //子项目布局
                            for (int j = 0; j < resultBean.getList().get(i).size(); j++) {
                                View childRoot = getLayoutInflater().inflate(R.layout.item_wage_child, llFater, false);
                                TextView tv_key = childRoot.findViewById(R.id.tv_key);//收入项目名称
                                TextView tv_value = childRoot.findViewById(R.id.tv_value);//收入项目 值
                                View v_line = childRoot.findViewById(R.id.v_line);
                                if (i == 0) {
                                    tv_key.setText(performanceLabels[j]);
                                } else if (i == 1) {
                                    tv_key.setText(commissionLabels[j]);
                                } else if (i == 2) {
                                    tv_key.setText(bonusLabels[j]);
                                } else if (i == 3) {
                                    tv_key.setText(directorLabels[j]);
                                }

                                tv_value.setText(resultBean.getList().get(i).get(j));

                                ll_detail.addView(childRoot);
                                // Hides the divider under the last row of each card.
                                if (j == resultBean.getList().get(i).size() - 1)
                                    v_line.setVisibility(View.GONE);
                            }
                            // Cards are appended to whatever llContent already holds; initData
                            // runs only once, from bindView.
                            llContent.addView(itemRoot);
                        }
                    }
                } else {
                    ToastUtils.showShort(myCommissionEntity.getMsg());
                }

            }
        });
    }

    //设置每项百分比宽度
    private void setProgressWidth(double progress, double total, int progress_width, SuperTextView stv) {
        // intValue truncates, so 559.2 becomes 559. With total and progress both 0 the quotient is
        // NaN and the width becomes 0.
        Double v = new Double(progress / total * progress_width);
        // The cast requires each bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stv.getLayoutParams();
        layoutParams.width = v.intValue();
        stv.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView() {
        super.bindView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

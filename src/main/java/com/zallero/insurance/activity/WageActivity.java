/*
 * Shows the wage slip for the month passed in the "salDate" intent extra. bindView sets the title
 * and calls initData, which posts that month to the API, parses the JSON reply into a WageEntity
 * and builds the screen from it. The reply's grade (1, 2 or 3) picks which bars and legends
 * appear, which section title array is used, and how each section's sum and item labels are
 * chosen. Amount strings are cut after their first "+" before they are shown or parsed, and
 * setBarWidth sizes each bar by its share of the summed total.
 */
package com.zallero.insurance.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.WageEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WageActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_zc_content)
    TextView tvZcContent;
    @BindView(R.id.tv_yfgz)
    TextView tv_yfgz;
    @BindView(R.id.tv_sfgz)
    TextView tv_sfgz;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.tv_ywjl)
    TextView tvYwjl;
    @BindView(R.id.tv_hhryj)
    TextView tvHhryj;
    @BindView(R.id.tv_zjyj)
    TextView tvZjyj;
    @BindView(R.id.tv_qtyj)
    TextView tvQtyj;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_hhryj)
    LinearLayout llHhryj;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_zjyj)
    LinearLayout llZjyj;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_fater)
    LinearLayout llFater;
    @BindView(R.id.stv_ywjl)
    SuperTextView stvYwjl;
    @BindView(R.id.stv_hhr)
    SuperTextView stvHhr;
    @BindView(R.id.stv_zj)
    SuperTextView stvZj;
    @BindView(R.id.stv_qt)
    SuperTextView stvQt;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ll_qtyj)
    LinearLayout llQtyj;
    @BindView(R.id.v_3)
    View v3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.v_4)
    View v4;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Month string from the intent, used both in the page title and as the "month" request
     * parameter.
     */
    private String salDate;
    private String selectedMonth;

    /**
     * 整体业绩明细
     */
    private String[] personal_items = {"个人标保", "个人继续率","合伙人团队标保","合伙人团队继续率","总监团队标保","总监团队继续率"};
    /**
     * 业务经理佣金明细
     */
    private String[] business_items = {"首年度佣金", "续期佣金", "创业津贴"};
    /**
     * 合伙人佣金明细
     */
    private String[] bonus_items = {"达标奖励", "一代团队贡献分红", "二代团队贡献分红"};
    /**
     * 总监佣金明细
     */
    private String[] other_items = {"总监管理奖", "总监责任津贴", "一代育成分红", "二代育成分红", "总监经营费"};
    /**
     * 1：业务经理工资条，2:合伙人工资条，3:总监工资条
     * 模块标题_全部
     */
    private String[] section_title_full = new String[]{"整体业绩", "业务经理佣金", "合伙人佣金", "总监佣金", "其他利益", "扣税"};
    /**
     * 1：业务经理
     */
    private String[] section_title_solo = new String[]{"整体业绩", "业务经理佣金", "其他利益", "扣税"};
    /**
     * 2：合伙人
     */
    private String[] section_title_partner = new String[]{"整体业绩", "业务经理佣金", "合伙人佣金", "其他利益", "扣税"};

    /**
     * Item labels for the section after the last commission section: section 2 for grade 1,
     * section 3 for grade 2 and section 4 for grade 3.
     */
    private String[] planTitles = new String[]{"补发工资", "方案奖励"};

    @Override
    public void bindView() {
        super.bindView();
        // getStringExtra returns null when the extra is absent, and the concatenation below would
        // then print "null" before the suffix.
        salDate = getIntent().getStringExtra("salDate");
        // Reads tvTitle, so it relies on the views already being bound when this runs.
        tvTitle.setText(salDate + "工资条");
        initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the window's views, so the fields stay null until this
        // returns.
        ButterKnife.bind(this);
    }

    private void initData() {
        AppApi appApi = new AppApi();
        Map<String, String> map = new HashMap<>();
        // The request body carries this single key.
        map.put("month", salDate);
        // Only a code of 200 fills the views. Any other code only toasts the server message, and a
        // network error is logged and toasted.
        appApi.postSearch(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("Wage", response);
                Gson gson = new Gson();
                WageEntity wageEntity = gson.fromJson(response, WageEntity.class);
                if (wageEntity.getCode() == 200) {
                    WageEntity.ResultBean result = wageEntity.getResult();
                    tv_time.setText(result.getSendSalaryTime());
                    // Keeps only the text after the first "+". For "+1200.00" indexOf gives 0, so
                    // the substring starts at 1 and yields "1200.00". With no "+", indexOf gives
                    // -1, the start becomes 0 and the whole string is kept.
                    tv_yfgz.setText((result.getCommAmt().substring(result.getCommAmt().indexOf("+") + 1))+"");
                    tv_sfgz.setText((result.getCommActual().substring(result.getCommActual().indexOf("+") + 1))+"");
                    String sumOne = (result.getBusinessCommSum().substring(result.getBusinessCommSum().indexOf("+") + 1));
                    // parseDouble throws NumberFormatException on text that is not a number, so
                    // the business and other sums must always parse. The partner and director sums
                    // may be null and then stay 0 with an empty string.
                    double one = Double.parseDouble(sumOne);
                    String sumTwo = "";
                    double two = 0;
                    if (result.getPartnerCommSum() != null) {
                        sumTwo = (result.getPartnerCommSum().substring(result.getPartnerCommSum().indexOf("+") + 1));
                        two = Double.parseDouble(sumTwo);
                    }
                    double three = 0;
                    String sumThree = "";
                    if (result.getMajCommSum() != null) {
                        sumThree = (result.getMajCommSum().substring(result.getMajCommSum().indexOf("+") + 1));
                        three = Double.parseDouble(sumThree);
                    }
                    String sumFour = (result.getOtherSum().substring(result.getOtherSum().indexOf("+") + 1));
                    double four = Double.parseDouble(sumFour);

                    // Total that every bar is scaled against. For example, 3000 + 1000 + 0 + 1000
                    // gives 5000.
                    double all = one + two + three + four;
                    // Bars are scaled to ScreenUtils.getScreenWidth() minus 152.
                    int width = ScreenUtils.getScreenWidth() - 152;
                    // Stays empty unless the grade is 1, 2 or 3.
                    String[] section_title = {};
                    // Grade 1 sizes only the business and other bars and hides the partner and
                    // director bars.
                    if (result.getGrade() == 1) {//业务经理
                        tvZcContent.setText("业务经理佣金" + "+" + "其他利益");
                        tvYwjl.setText(sumOne);
                        setBarWidth(one, all, width, stvYwjl);

                        tvQtyj.setText(sumFour);
                        setBarWidth(four, all, width, stvQt);

                        section_title = section_title_solo;
                        // The test compares strings, so only the exact text "0.00" matches and "0"
                        // or "0.0" do not. On a match the right-hand corners of the business bar
                        // are enabled.
                        if ("0.00".equals(sumFour)) {
                            stvYwjl.setRightTopCornerEnable(true);
                            stvYwjl.setRightBottomCornerEnable(true);
                        }
                        stvHhr.setVisibility(View.GONE);
                        stvZj.setVisibility(View.GONE);

                    } else {//合伙人，总监
                        llHhryj.setVisibility(View.VISIBLE);
                        // Grade 2 shows the partner row and relabels the second and third legend
                        // entries. The director bar stays hidden.
                        if (result.getGrade() == 2) {//合伙人
                            tvZcContent.setText("业务经理佣金" + "+" + "合伙人佣金" + "+" + "其他利益");
                            tvYwjl.setText(sumOne);
                            setBarWidth(one, all, width, stvYwjl);

                            tvQtyj.setText(sumTwo);
                            setBarWidth(four, all, width, stvQt);

                            tvHhryj.setText(sumFour);
                            setBarWidth(two, all, width, stvHhr);

                            section_title = section_title_partner;
                            stvZj.setVisibility(View.GONE);
                            if ("0.00".equals(sumFour)) {
                                // The corner radius is set before the right-hand corners are
                                // enabled, the same way as the director bar below.
                                stvHhr.setCorner(30);
                                stvHhr.setRightTopCornerEnable(true);
                                stvHhr.setRightBottomCornerEnable(true);
                            }
                            tv2.setText("合伙人: ");
                            v2.setBackgroundColor(getResources().getColor(R.color.ju));
                            tv3.setText("其他利益: ");
                            v3.setBackgroundColor(getResources().getColor(R.color.zi));
                        } else if (result.getGrade() == 3) {//总监
                            tvZcContent.setText("业务经理佣金" + "+" + "合伙人佣金" + "+" + "总监佣金" + "+" + "其他利益");
                            tvYwjl.setText(sumOne);
                            tvQtyj.setText(sumTwo);
                            tvHhryj.setText(sumThree);
                            tvZjyj.setText(sumFour);
                            setBarWidth(one, all, width, stvYwjl);
                            setBarWidth(four, all, width, stvQt);
                            setBarWidth(two, all, width, stvHhr);
                            setBarWidth(three, all, width, stvZj);

                            llZjyj.setVisibility(View.VISIBLE);

                            section_title = section_title_full;
                            if ("0.00".equals(sumFour)) {
                                stvZj.setCorner(30);
                                stvZj.setRightTopCornerEnable(true);
                                stvZj.setRightBottomCornerEnable(true);
                            }
                            tv2.setText("合伙人: ");
                            v2.setBackgroundColor(getResources().getColor(R.color.ju));
                            tv3.setText("总监       : ");
                            v3.setBackgroundColor(getResources().getColor(R.color.lv));
                            tv4.setText("其他利益: ");
                            v4.setBackgroundColor(getResources().getColor(R.color.zi));
                        }
                    }
                    // Each section j takes its title from section_title[j]. The list must
                    // therefore have no more sections than the grade's array holds: 4, 5 or 6.
                    for (int j = 0; j < result.getList().size(); j++) {
                        // Inflating with llFater as parent and attachToRoot false gives the row
                        // that parent's layout params without adding it. The row is added to
                        // llContent at the end of each pass.
                        View childAt = getLayoutInflater().inflate(R.layout.item_wage, llFater, false);
                        TextView tv_title = childAt.findViewById(R.id.tv_title);
                        TextView tv_sum = childAt.findViewById(R.id.tv_sum);
                        LinearLayout ll_detail = childAt.findViewById(R.id.ll_detail);
                        tv_title.setText(section_title[j]);
                        // The sum shown depends on both section index and grade. Grade 1 shows
                        // sumOne, then sumFour, then a blank. Grade 2 shows sumOne, sumTwo,
                        // sumFour, then a blank. Grade 3 shows sumOne, sumTwo, sumThree, sumFour.
                        // Section 0 is always blank, and grade 3's section 5 has no case, so it
                        // keeps the layout's own text.
                        switch (j) {
                            case 0:
                                tv_sum.setText(" ");
                                break;
                            case 1:
                                tv_sum.setText(sumOne);
                                break;
                            case 2:
                                tv_sum.setText(sumTwo);
                                if (result.getGrade() == 1) {
                                    tv_sum.setText(sumFour + "");
                                }
                                break;
                            case 3:
                                tv_sum.setText(sumThree);
                                if (result.getGrade() == 1) {
                                    tv_sum.setText(" ");
                                } else if (result.getGrade() == 2) {
                                    tv_sum.setText(sumFour);
                                }
                                break;
                            case 4:
                                tv_sum.setText(sumFour);
                                if (result.getGrade() == 2) {
                                    tv_sum.setText(" ");
                                }
                                break;

                        }
                        // Item labels are taken by position i from fixed arrays, so each section's
                        // list must not be longer than its label array: personal 6, business 3,
                        // bonus 3, other 5, planTitles 2.
                        for (int i = 0; i < result.getList().get(j).size(); i++) {
                            View childView = getLayoutInflater().inflate(R.layout.item_wage_child, llFater, false);
                            TextView tv_key = childView.findViewById(R.id.tv_key);
                            TextView tv_value = childView.findViewById(R.id.tv_value);
                            View v_line = childView.findViewById(R.id.v_line);
                            if (j == 0) {
                                tv_key.setText(personal_items[i]);
                            } else if (j == 1) {
                                tv_key.setText(business_items[i]);
                            } else if (j == 2) {
                                tv_key.setText(bonus_items[i]);
                                if (result.getGrade() == 1) {
                                    tv_key.setText(planTitles[i]);
                                }
                            } else if (j == 3) {
                                tv_key.setText(other_items[i]);
                                if (result.getGrade() == 1) {
                                    tv_key.setText("扣除");
                                } else if (result.getGrade() == 2) {
                                    tv_key.setText(planTitles[i]);
                                }
                            } else if (j == 4) {
                                tv_key.setText(planTitles[i]);
                                if (result.getGrade() == 2) {
                                    tv_key.setText("扣除");
                                }
                            } else if (j==5) {
                                tv_key.setText("扣除");
                            }

                            // Item values are shown exactly as received, with no "+" stripping.
                            tv_value.setText(result.getList().get(j).get(i));
                            ll_detail.addView(childView);
                            // Hides the divider under the last item of each section.
                            if (i == result.getList().get(j).size() - 1) {
                                v_line.setVisibility(View.GONE);
                            }
                        }
                        llContent.addView(childAt);
                    }
                }else {
                    ToastUtils.showShort(wageEntity.getMsg());
                }
            }
        }, map);
    }

    private void setBarWidth(double one, double all, int width, SuperTextView sbTab) {
        // Scales the share of the total to the given width. With one 3000, all 5000 and width 928,
        // the result is 556.8, and intValue truncates it to 556.
        Double i = new Double((one / all) * width);
        ViewGroup.LayoutParams layoutParams = sbTab.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).width = i.intValue();
        sbTab.setLayoutParams(layoutParams);
    }

    @Override
    public Object newP() {
        // Returns null.
        return null;
    }

    @Override
    public int getLayoutId() {
        // Layout resource used for this screen.
        return R.layout.activity_wage;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen when the back icon is tapped.
        finish();

    }
}

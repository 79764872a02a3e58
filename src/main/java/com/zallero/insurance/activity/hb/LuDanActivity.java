/*
 * Pre-entry form screen. The user picks a service area from a list fetched from the server, types
 * the service name, agent, product and premium, picks a payment period from a fixed list, and
 * submits. init() fills the period list, filters emoji from three text fields and starts the
 * service-area request. The response replaces serviceAreas, which showServiceAreaPicker reads
 * before storing the chosen key in serviceAreaId. onViewClicked routes the four clickable views
 * and checks the required inputs in order before submitForm posts everything, closing the screen
 * when the server answers with the success code.
 */
package com.zallero.insurance.activity.hb;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.entity.YFQEntity;
import com.zallero.insurance.entity.ZZJGEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LuDanActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_fgs)
    TextView tvFgs;
    @BindView(R.id.et_yfq)
    EditText etYfq;
    @BindView(R.id.et_dlr)
    EditText etDlr;
    @BindView(R.id.et_cp)
    EditText etCp;
    @BindView(R.id.et_bf)
    EditText etBf;
    @BindView(R.id.tv_jfqj)
    TextView tvJfqj;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    List<ZZJGEntity.ResultBean.ChildrenBeanX> companies = new ArrayList<>();
    List<YFQEntity.ResultBean> serviceAreas = new ArrayList<>();
    List<List<ZZJGEntity.ResultBean.ChildrenBeanX.ChildrenBean>> companyChildren = new ArrayList<>();
    /**
     * Fixed payment-period labels, added in init() in picker order, so index 0 is the default
     * selection.
     */
    List<String> payPeriods = new ArrayList<>();
    String companyName;
    String subCompanyId;
    /**
     * Key of the picked service area. It stays 0 until a choice is made, and submitForm sends it
     * as the company parameter.
     */
    private int serviceAreaId;

    /**
     * Requests the service-area list with an empty parameter map and replaces serviceAreas with
     * the parsed result. A failed request is only logged, which leaves the previous list in place.
     */
    private void loadServiceAreas() {
        HttpRequester httpRequester = new HttpRequester();
        HashMap<String, String> params = new HashMap<>();
        httpRequester.doPostJson(LoginApi.InsuranceUrls.preIncludOrgListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                YFQEntity yfqEntity = JSON.parseObject(response, YFQEntity.class);
                // The list is replaced rather than appended to, so repeated loads never duplicate
                // entries. If the result is null, showServiceAreaPicker treats it like an empty
                // list and loads again.
                serviceAreas = yfqEntity.getResult();

            }
        }, params);
    }

    /**
     * 分公司选择器（二级）
     */
    private void showCompanyPicker() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                companyName = companies.get(options1).getName();
                String tx = companyChildren.get(options1).get(options2).getName();
                subCompanyId = companyChildren.get(options1).get(options2).getId();
                tvFgs.setText(tx);
                tvFgs.setTextColor(Color.BLACK);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + companies.get(options1)
                                + "\noptions2: " + companyChildren.get(options1).get(options2)
                                ;
                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择分公司")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .build();

        pvNoLinkOptions.setPicker(companies, companyChildren);
        pvNoLinkOptions.show();
    }

    /**
     * 缴费期限选择器
     *
     * @param periodVals 选项
     * @param tvFgs1     目标tv
     * @param options1Id 默认选中项
     */
    private void showPayPeriodPicker(List<String> periodVals, TextView tvFgs1, int options1Id) {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label text itself is what is sent later, because submitForm reads tvJfqj's
                // text as payDura; for example, picking index 3 writes 10年交. The text goes to
                // tvFgs1 while the colour change targets tvJfqj, and the only caller passes
                // tvJfqj, so both land on the same view.
                String tx = periodVals.get(options1);
                tvFgs1.setText(tx);
                tvJfqj.setTextColor(Color.BLACK);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + periodVals.get(options1);
                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择缴费期限")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();

         // Single-level picker over periodVals, so only options1 matters in the select callback.
         pvNoLinkOptions.setPicker(periodVals);
        pvNoLinkOptions.setSelectOptions(options1Id);
        pvNoLinkOptions.show();
    }

    /**
     * 营服区选择器
     *
     * @param tvFgs      目标tv
     * @param options1Id 默认选中项
     */
    private void showServiceAreaPicker(TextView tvFgs, int options1Id) {
        // With no list loaded yet, a tap only starts a fetch and returns, and no picker appears on
        // that tap. For example, a first tap while the init() request is still pending shows
        // nothing, and a tap after the response arrives opens the picker.
        if (serviceAreas == null || serviceAreas.isEmpty()) {
            loadServiceAreas();
            return;
        }
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes serviceAreas directly because the picker has one level. The
                // value becomes the label text, and the key is kept for submitForm.
                String tx = serviceAreas.get(options1).getValue();
                serviceAreaId = serviceAreas.get(options1).getKey();
                tvFgs.setText(tx);
                tvFgs.setTextColor(Color.BLACK);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择营服区")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();

        pvNoLinkOptions.setPicker(serviceAreas);//一级选择器
        // Opens at the given index. The only caller passes 0, so the first area is preselected
        // rather than the previous choice.
        pvNoLinkOptions.setSelectOptions(options1Id);
        pvNoLinkOptions.show();
    }

    private void submitForm() {
        HashMap<String, String> params = new HashMap<>();
        // area carries the label text, which is the picked area's value. company carries that
        // area's numeric key as a string, so key 12 is sent as "12".
        params.put("area", tvFgs.getText().toString());
        params.put("company", serviceAreaId+"");
        params.put("markserviceName", etYfq.getText().toString());
        params.put("brokerName", etDlr.getText().toString());
        params.put("prdName", etCp.getText().toString());
        // premium is sent exactly as typed. The submit case only ensures it is not empty and never
        // checks that it is a number.
        params.put("premium", etBf.getText().toString());
        // payDura is the period label itself, such as 趸交, not its index.
        params.put("payDura", tvJfqj.getText().toString());

        HttpRequester httpRequester = new HttpRequester();
        PostRequestHelper.postWithProposalCode(LoginApi.InsuranceUrls.preIncludAddUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // fastjson's getIntValue returns 0 when code is absent, so such a response takes
                // the toast branch.
                JSONObject jsonObject = JSON.parseObject(response);
                // Only code 10000, this route's success code (as in YSLDActivity), closes the
                // screen. Any other code shows the server's msg and keeps the form so it can be
                // resent. A network error is only logged, and the screen stays open.
                if (jsonObject.getIntValue("code") == 10000) {
                    finish();
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, params);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("预录入");
        // Adding order is the order shown in the picker, with 趸交 at index 0.
        payPeriods.add("趸交");
        payPeriods.add("3年交");
        payPeriods.add("5年交");
        payPeriods.add("10年交");
        payPeriods.add("15年交");
        payPeriods.add("19年交");
        payPeriods.add("20年交");
        payPeriods.add("30年交");
        // setFilters replaces any filters a field already had. The same emoji filter goes on the
        // product, service-name and agent fields, but the premium field gets none.
        etCp.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});

        // Started early so the list is usually ready by the first tap on the service-area label.
        loadServiceAreas();
        etYfq.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etDlr.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in LuDanActivity_ViewBinding, or binding fails
        // when the screen opens.
        return R.layout.activity_lu_dan;
    }


    @OnClick({R.id.iv_left, R.id.tv_fgs, R.id.tv_jfqj, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_fgs:
                // Always opens at index 0, not at the previous choice.
                showServiceAreaPicker(tvFgs,0);
                break;
            case R.id.tv_jfqj:
                // The keyboard is hidden first because a text field may still have focus. The
                // service-area case does not do this.
                KeyboardUtils.hideSoftInput(this);
                showPayPeriodPicker(payPeriods, tvJfqj,0);
                break;
            case R.id.tv_submit:
                // Checks run in a fixed order, and each failure shows one toast and breaks, so a
                // tap reports only the first missing item. A label that still shows this exact
                // text counts as no area chosen.
                if ("请选择分公司".equals(tvFgs.getText().toString())){
                    ToastUtils.showShort("请选择分公司");
                    break;
                }
                // StringUtils.isEmpty is true only for null or zero length, so a lone space
                // passes.
                if (StringUtils.isEmpty(etCp.getText().toString())){
                    ToastUtils.showShort("请输入产品");
                    break;
                }
                if (StringUtils.isEmpty(etBf.getText().toString())){
                    ToastUtils.showShort("请输入保费");
                    break;
                }
                // A picked period replaces this label text, so any other text passes.
                if ("请选择交费期间".equals(tvJfqj.getText().toString())){
                    ToastUtils.showShort("请选择缴费年限");
                    break;
                }
                // The service-name and agent fields are never checked and may be sent empty.
                submitForm();
                break;
        }
    }
}

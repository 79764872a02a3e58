/*
 * Loads a saved application by the "applyId" kept in SPUtils, fills this screen's inputs from the
 * reply, lets the user pick political status and education from fixed lists, checks every field
 * and submits the result. requestData sends the query through requestPresenter, and responseData
 * turns the stored codes back into labels. submitBaseInfo does the reverse, storing the codes
 * under "mm" and "xueli" in SPUtils before building the request map. Two yes/no pairs of radio
 * buttons are tracked in uCoverValue and mdrtValue, which go into that map unchanged. When
 * submitInfo receives "请求成功", BaseInforThreeActivity is opened.
 */
package com.zallero.insurance.activity.xsrs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.InjectPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.presenter.InviterPresenter;
import com.zallero.insurance.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = {CustomerPresenter.class, InviterPresenter.class})
public class BaseInfoTwoActivity extends BaseActivity implements DataView.InviterView, DataView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_mm)
    ImageView ivMm;
    @BindView(R.id.iv_xueli)
    ImageView ivXueli;
    @BindView(R.id.rbtn_yes)
    RadioButton rbYes;
    @BindView(R.id.rbtn_no)
    RadioButton rbNo;
    @BindView(R.id.mdrt_yes)
    RadioButton mdrtYes;
    @BindView(R.id.mdrt_no)
    RadioButton mdrtNo;
    @BindView(R.id.et_hk)
    EditText etHk;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_name_jj)
    EditText etNameJj;
    @BindView(R.id.et_phone_jj)
    EditText etPhoneJj;
    @BindView(R.id.et_school)
    EditText etSchool;
    // Filled by the presenter injection declared in @RequiresPresenter; it is used only to send
    // the completed form in submitBaseInfo.
    @InjectPresenter
    private InviterPresenter submitPresenter;
    // Used only by requestData to load the existing application.
    @InjectPresenter
    private CustomerPresenter requestPresenter;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    // Picker sources built from the two arrays below in init; a picker index maps straight to a
    // label here, so the order of each array sets the order shown to the user.
    private List<String> optionsItems1 = new ArrayList<>();
    private List<String> optionsItems2 = new ArrayList<>();
    // These labels must match the case labels in responseData and submitBaseInfo exactly, or a
    // picked value gets no code.
    private String[] politicalStatuses = {"群众", "团员", "党员", "其他"};
    private String[] educationLevels = {"博士后", "博士", "硕士", "本科", "专科", "中专", "高中", "初中", "小学", "文盲", "其他"};
    private String msg;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    // Both flags default to "否" and are sent as they are unless the loaded data or a radio
    // listener changes them.
    private String mdrtValue = "否";
    private String uCoverValue = "否";

    @Override
    protected void requestData() {
        // The same "applyId" preference is sent back as "id" when submitting, so it must be saved
        // before this screen opens.
        Map<String, String> map = new HashMap<>();
        map.put("applyId", SPUtils.getInstance().getString("applyId"));
        // Flag 0 is passed on, but neither responseData overload reads the flag.
        requestPresenter.requestData(ApiConstants.EnterApplyUrls.queryInfoUrl, map, 0);
    }

    @Override
    public void responseData(String data, int flag) {
        // "apply" is read as a string and parsed a second time, so the reply is expected to nest
        // the application under that key.
        JSONObject objects = JSON.parseObject(data);
        JSONObject apply = JSON.parseObject(objects.getString("apply"));
        etHk.setText(apply.getString("rsdResidence"));
        etAddress.setText(apply.getString("addressDeta"));
        etSchool.setText(apply.getString("gradSchool"));
        etNameJj.setText(apply.getString("urContactNm"));
        etPhoneJj.setText(apply.getString("urContactMb"));

        // Codes "A", "B", "C" and "H" map to the four politicalStatuses labels; an empty or
        // unknown code leaves tvMm's text unchanged.
        if (!StringUtils.isEmpty(apply.getString("politicalStatus"))) {
            String s = apply.getString("politicalStatus");
            switch (s) {
                case "A":
                    tvMm.setText("群众");
                    break;
                case "B":
                    tvMm.setText("团员");
                    break;
                case "C":
                    tvMm.setText("党员");
                    break;
                case "H":
                    tvMm.setText("其他");
                    break;
            }
        }

        String gr = apply.getString("uCoverNo");
        String mdrt = apply.getString("mdrtNatural");
        // Only an exact "是" switches a pair to yes; any other value, including null, leaves the
        // layout's checked state and keeps the field at its "否" default.
        if ("是".equals(gr)) {
            rbYes.setChecked(true);
            rbNo.setChecked(false);
            uCoverValue = "是";
        }
        if ("是".equals(mdrt)) {
            mdrtYes.setChecked(true);
            mdrtNo.setChecked(false);
            mdrtValue = "是";
        }

        // Uses the same code pairs that submitBaseInfo writes, for example "40" becomes "本科"; an
        // unknown code leaves tvXueli unchanged.
        if (!StringUtils.isEmpty(apply.getString("educationId"))) {
            String s = apply.getString("educationId");
            switch (s) {
                case "10":
                    tvXueli.setText("博士后");
                    break;
                case "20":
                    tvXueli.setText("博士");
                    break;
                case "30":
                    tvXueli.setText("硕士");
                    break;
                case "40":
                    tvXueli.setText("本科");
                    break;
                case "50":
                    tvXueli.setText("专科");
                    break;
                case "60":
                    tvXueli.setText("中专");
                    break;
                case "70":
                    tvXueli.setText("高中");
                    break;
                case "80":
                    tvXueli.setText("初中");
                    break;
                case "90":
                    tvXueli.setText("小学");
                    break;
                case "91":
                    tvXueli.setText("文盲");
                    break;
                case "99":
                    tvXueli.setText("其他");
                    break;
            }
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("详细信息");
        ivRight.setVisibility(View.GONE);
        optionsItems1.addAll(Arrays.asList(politicalStatuses));
        optionsItems2.addAll(Arrays.asList(educationLevels));
        // setFilters replaces the whole filter array of each EditText, so any filter set earlier,
        // such as a length limit from the layout, no longer applies.
        etHk.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etAddress.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etSchool.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etNameJj.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etPhoneJj.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});

        // Each listener copies its state onto its partner with the opposite value, so one button
        // of a pair is checked whenever the other is unchecked. Calling setChecked on the partner
        // fires the partner's listener only when its state actually changes, which stops the two
        // from calling each other forever.
        rbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rbYes.setChecked(b);
                rbNo.setChecked(!b);
                uCoverValue = "是";
            }
        });

        rbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rbNo.setChecked(b);
                rbYes.setChecked(!b);
                uCoverValue = "否";
            }
        });

        mdrtYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mdrtYes.setChecked(b);
                mdrtNo.setChecked(!b);
                mdrtValue = "是";
            }
        });

        mdrtNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mdrtNo.setChecked(b);
                mdrtYes.setChecked(!b);
                mdrtValue = "否";
            }
        });
    }

    // Neither this nor inviterInfo is used by this screen; both exist only to satisfy
    // DataView.InviterView.
    @Override
    public void identityCheckResult(String data) {

    }

    @Override
    public void inviterInfo(String data) {

    }

    @Override
    public void submitInfo(String msg) {
        // Only this exact message moves on; any other reply leaves the user on this screen with no
        // feedback here.
        if ("请求成功".equals(msg)) {
            ActivityUtils.startActivity(BaseInforThreeActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_two;
    }

    /**
     * 选择器
     *
     * @param con
     */
    private void showOptionPicker(final List<String> con, TextView textView) {
        // The picker has one level, so only options1 is read. For example, picking index 3 of
        // optionsItems1 writes "其他" into tvMm.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = con.get(options1);
                textView.setText(tx);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // The string built here is not passed anywhere.
                        String tx = "options1: " + con.get(options1);
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent)).setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();

        // setSelectOptions(0) starts the wheel on the first item every time, not on the label
        // currently shown.
        pvOptions.setPicker(con);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    // The icon and the text of each picker row share one case, so tapping either opens the same
    // list.
    @OnClick({R.id.iv_left, R.id.iv_mm, R.id.tv_mm, R.id.iv_xueli, R.id.tv_xueli, R.id.tv_next, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_return:
                finish();
                break;
            case R.id.tv_next:
                // The checks run in screen order, and the first one that fails shows its toast and
                // returns, so only one message appears per tap.
                if (StringUtils.isEmpty(tvMm.getText())) {
                    ToastUtils.showShort("请选择政治面貌");
                    return;
                }
                if (StringUtils.isEmpty(etHk.getText().toString())) {
                    ToastUtils.showShort("请填写户口所在地");
                    return;
                }
                if (StringUtils.isEmpty(etAddress.getText())) {
                    ToastUtils.showShort("请填写现住址");
                    return;
                }
                if (StringUtils.isEmpty(tvXueli.getText().toString())) {
                    ToastUtils.showShort("请选择学历");
                    return;
                }
                if (StringUtils.isEmpty(etSchool.getText())) {
                    ToastUtils.showShort("请填写毕业院校");
                    return;
                }
                if (StringUtils.isEmpty(etNameJj.getText().toString())) {
                    ToastUtils.showShort("请填写紧急联系人姓名");
                    return;
                }
                if (StringUtils.isEmpty(etPhoneJj.getText().toString())) {
                    ToastUtils.showShort("请填写紧急联系人电话");
                    return;
                }
                // This runs only after the empty check above passes, so the two messages stay
                // distinct.
                if (!RegexUtils.isMobileSimple(etPhoneJj.getText().toString())) {
                    ToastUtils.showShort("请填写正确紧急联系人电话");
                    return;
                }
                submitBaseInfo();
                break;
            case R.id.iv_mm:
            case R.id.tv_mm:
                showOptionPicker(optionsItems1, tvMm);
                // The keyboard is hidden after the picker is shown, so a field being edited does
                // not keep the soft keyboard over the wheel.
                KeyboardUtils.hideSoftInput(BaseInfoTwoActivity.this);
                break;
            case R.id.iv_xueli:
            case R.id.tv_xueli:
                showOptionPicker(optionsItems2, tvXueli);
                KeyboardUtils.hideSoftInput(BaseInfoTwoActivity.this);
                break;
            default:
                break;
        }
    }

    //提交
    private void submitBaseInfo() {
        // Codes are written to SPUtils and read back below instead of being passed directly, so
        // they stay stored after this screen closes. A label matching no case leaves the earlier
        // stored value in place.
        switch (tvMm.getText().toString()) {
            case "群众":
                SPUtils.getInstance().put("mm", "A");
                break;
            case "团员":
                SPUtils.getInstance().put("mm", "B");
                break;
            case "党员":
                SPUtils.getInstance().put("mm", "C");
                break;
            case "其他":
                SPUtils.getInstance().put("mm", "H");
                break;
        }

        switch (tvXueli.getText().toString()) {
            case "博士后":
                SPUtils.getInstance().put("xueli", "10");
                break;
            case "博士":
                SPUtils.getInstance().put("xueli", "20");
                break;
            case "硕士":
                SPUtils.getInstance().put("xueli", "30");
                break;
            case "本科":
                SPUtils.getInstance().put("xueli", "40");
                break;
            case "专科":
                SPUtils.getInstance().put("xueli", "50");
                break;
            case "中专":
                SPUtils.getInstance().put("xueli", "60");
                break;
            case "高中":
                SPUtils.getInstance().put("xueli", "70");
                break;
            case "初中":
                SPUtils.getInstance().put("xueli", "80");
                break;
            case "小学":
                SPUtils.getInstance().put("xueli", "90");
                break;
            case "文盲":
                SPUtils.getInstance().put("xueli", "91");
                break;
            case "其他":
                SPUtils.getInstance().put("xueli", "99");
                break;
        }
        // The keys match those read in responseData, so a reload of the same application restores
        // what was sent.
        Map<String, String> map = new HashMap<>();
        map.put("id", SPUtils.getInstance().getString("applyId"));
        map.put("politicalStatus", SPUtils.getInstance().getString("mm"));//政治面貌
        map.put("rsdResidence", etHk.getText().toString());//户籍所在地
        map.put("addressDeta", etAddress.getText().toString());//现住址
        map.put("educationId", SPUtils.getInstance().getString("xueli"));//学历
        map.put("gradSchool", etSchool.getText().toString());//毕业院校
        map.put("urContactNm", etNameJj.getText().toString());//紧急联系人姓名
        map.put("urContactMb", etPhoneJj.getText().toString());//紧急联系人电话
        map.put("mdrtNatural", mdrtValue);
        map.put("uCoverNo", uCoverValue);
        // The result comes back through submitInfo.
        submitPresenter.submitInfo(ApiConstants.EnterApplyUrls.completionUrl, map);
    }

    // Part of DataView but unused here; only the String overload handles replies.
    @Override
    public void responseData(List<?> data, int flag) {

    }
}

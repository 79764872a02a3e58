/*
 * First step of an application form: collects and checks the applicant's basic details and shows
 * the inviter's details. On start it loads a nation list from a bundled asset, then requests the
 * saved application and the inviter info through two presenters; the answers fill the fields and
 * lock name, ID number and sex. The next button only validates and opens a confirmation dialog;
 * the real upload happens when a "submitOneStep" notification arrives, and a success message from
 * the presenter opens BaseInfoTwoActivity. The notification listener is added in init and must be
 * removed in onDestroy.
 */
package com.zallero.insurance.activity.xsrs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.lxj.xpopup.XPopup;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.CustomerPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.InjectPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.presenter.InviterPresenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(presenter = {CustomerPresenter.class, InviterPresenter.class})
public class BaseInfoOneActivity extends BaseActivity implements DataView, DataView.InviterView{
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_minzu)
    TextView etMinzu;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_tjr)
    TextView tvTjr;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_zj)
    TextView tv_zj;
    @BindView(R.id.tv_name_tj)
    TextView tvNameTj;
    @BindView(R.id.tv_gh)
    TextView tvGh;
    @BindView(R.id.tv_fwq)
    TextView tvFwq;
    // Used for the inviter lookup and for uploading this page's details.
    @InjectPresenter
    private InviterPresenter infoPresenter;
    // Used only to load the saved application shown in responseData.
    @InjectPresenter
    private CustomerPresenter applyPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_one;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("基本信息");
        ivRight.setVisibility(View.GONE);
        loadNations();
        // Registering on the shared NotificationCenter keeps a reference to this activity until
        // onDestroy removes it with the same key and listener object.
        NotificationCenter.getInstance().addListener("submitOneStep",submitListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeListener("submitOneStep",submitListener);
    }

    // Nation names in asset order; the picker's option index is an index into this list, so the
    // list must not be reordered while a picker is open.
    private List<String> nationNames = new ArrayList<>();
    String placeholder = "";
    private String nationJson;
    // Inverse maps between nation id and name; a duplicated name keeps the last id in
    // nationIdByName while nationNames still holds both entries.
    private Map<String, String> nationNameById = new HashMap<>();
    private Map<String, String> nationIdByName = new HashMap<>();

    /**
     * show nation select picker
     */
    private void showNationPicker(final List<String> nationNames, final TextView view) {
        // Uses only the first picker column; the chosen index options1 is looked up in nationNames
        // and its text written into the target view.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(BaseInfoOneActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = nationNames.get(options1);
                view.setText(tx);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + nationNames.get(options1);
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();
        pvOptions.setPicker(nationNames);
        // Always starts at the first entry, whatever nation is already shown in the field.
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    // Reads the nation asset as UTF-8 and fills nationNames and both maps from its RECORDS array,
    // taking NATION_ID and NATION_NAME from each entry. An I/O or encoding error is only printed,
    // leaving the lists empty or partly filled, so the picker then shows fewer or no nations.
    private void loadNations() {
        InputStream is = null;
        try {
            is = getAssets().open("tbl_mt_nation.json");
            InputStreamReader isr = null;
            isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line = "";
            // Lines are joined without separators, which is harmless for JSON since line breaks
            // there are only whitespace.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            isr.close();
            br.close();
            nationJson = builder.toString();
            LogUtils.d("" + builder.toString());
            JSONArray jsonArray = JSON.parseObject(nationJson).getJSONArray("RECORDS");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.getString("NATION_ID");
                String name = obj.getString("NATION_NAME");
                nationNameById.put(id, name);
                nationIdByName.put(name, id);
                nationNames.add(name);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Pre-selects item 0 when sex is "男" and item 1 for any other value; the only caller passes
    // "男", so the dialog always opens on the first item.
    private void showSexDialog(final String sex) {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle("请选择性别");
        final String[] items = {"男", "女"};
        build.setSingleChoiceItems(items, "男".equals(sex) ? 0 : 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen label is written straight into tvSex, which submitBaseInfo later maps
                // to "M" or "F".
                tvSex.setText(items[which]);
                dialog.dismiss();
            }
        });
        build.show();
    }

    @Override
    protected void requestData() {
        Map<String, String> map=new HashMap<>();
        map.put("applyId", SPUtils.getInstance().getString("applyId"));
        applyPresenter.loadData(ApiConstants.EnterApplyUrls.queryInfoUrl,map, 0);
        infoPresenter.loadInviterInfo(ApiConstants.EnterApplyUrls.inviterQueryUrl);
    }

    @Override
    public void responseData(List<?> list, int type) {

    }

    @Override
    public void responseData(String json, int type) {
        JSONObject result = JSON.parseObject(json);
        JSONObject apply = JSON.parseObject(result.getString("apply"));
        String brokerName = apply.getString("brokerName");
        String certiCode = apply.getString("certiCode");
        String gender = apply.getString("gender");
        String nationId = apply.getString("nationId");
        String mobile = apply.getString("mobile");
        String email = apply.getString("email");
        // Gender "M" shows "男"; any other value, including null, shows "女".
        tvSex.setText("M".equals(gender) ? "男" : "女");
        // A disabled view takes no clicks, so the sex dialog can no longer be opened once the
        // saved data is shown.
        tvSex.setEnabled(false);
        // A nationId missing from the asset gives null from the map, so the nation field shows no
        // text.
        etMinzu.setText(nationNameById.get(nationId));
        etIdcard.setText(certiCode);
        etIdcard.setEnabled(false);
        etName.setText(brokerName);
        etName.setEnabled(false);
        // Email and phone stay editable, unlike name, ID number and sex above.
        etEmail.setText(email);
        etPhone.setText(mobile);
    }

    @Override
    public void submitInfo(String message) {
        if ("请求成功".equals(message)) {
            //跳到下一个界面
            ActivityUtils.startActivity(BaseInfoTwoActivity.class);
        }
    }

    /** 提交本页信息 */
    private void submitBaseInfo(){
        Map<String, String> parameters=new HashMap<>();
        parameters.put("id", SPUtils.getInstance().getString("applyId"));
        parameters.put("brokerName", etName.getText().toString());
        // Reverses the display mapping from responseData: "男" becomes "M", anything else "F".
        parameters.put("gender", "男".equals(tvSex.getText().toString()) ? "M" : "F");
        parameters.put("nationId", nationIdByName.get(etMinzu.getText().toString()));
        parameters.put("email", etEmail.getText().toString());
        parameters.put("mobile", etPhone.getText().toString());
        infoPresenter.submitInfo(ApiConstants.EnterApplyUrls.completionUrl, parameters);
    }

    //通知 submitOneStep 需要提交信息
    NotificationListener<String> submitListener=new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String data) {
            submitBaseInfo();
        }
    };

    // The generated binding class routes clicks on these five views here.
    @OnClick({R.id.et_minzu, R.id.iv_left, R.id.tv_next, R.id.iv_minzu, R.id.tv_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_minzu:
            case R.id.iv_minzu:
                showNationPicker(nationNames, etMinzu);
                // Hides the soft keyboard so it does not cover the picker just opened.
                KeyboardUtils.hideSoftInput(BaseInfoOneActivity.this);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                // Checks run in order and only the first failure is shown; the phone check counts
                // 11 characters after trimming, so "1381234567" (10 characters) fails but it does
                // not test for digits.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else if (!RegexUtils.isEmail(etEmail.getText().toString().trim())) {
                    ToastUtils.showShort("请输入正确的邮箱地址");
                } else if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                } else if (StringUtils.isEmpty(tvSex.getText().toString())) {
                    ToastUtils.showShort("请输入性别");
                } else if (StringUtils.isEmpty(etMinzu.getText().toString())) {
                    ToastUtils.showShort("请输入民族");
                } else if (StringUtils.isEmpty(etIdcard.getText().toString())||etIdcard.getText().toString().length()<15||etIdcard.getText().toString().length()>18) {
                    ToastUtils.showShort("请输入身份证号");
                } else {
                    // 在这里弹出对话框
                    new XPopup.Builder(this).asCustom(new OneStepDialog(this,etName.getText().toString(),
                            etIdcard.getText().toString(),etPhone.getText().toString())).show();
                }
                break;
            case R.id.tv_sex:
                showSexDialog("男");
                break;
            default:
                break;
        }
    }

    @Override
    public void identityCheckResult(String result) {

    }

    @Override
    public void inviterInfo(String data) {
        JSONObject result = JSON.parseObject(data);
        JSONObject apply = JSON.parseObject(result.getString("inviter"));
        String inviterCertiCode = apply.getString("inviterCertiCode");
        String inviterCode = apply.getString("inviterCode");
        String inviterMobile = apply.getString("inviterMobile");
        String inviterGender = apply.getString("inviterGender");
        String inviterMarkName = apply.getString("inviterMarkName");
        String inviterName = apply.getString("inviterName");
        String directorName = apply.getString("directorName");

        tv_zj.setText(directorName);
        tvNumber.setText(inviterMobile);
        tvIdcard.setText(inviterCertiCode);
        tvNameTj.setText(inviterName);
        tvGh.setText(inviterCode);
        tvFwq.setText(inviterMarkName);
    }
}

/*
 * Collects a pre-entry insurance record through a chain of pickers and posts it to the server. On
 * start it loads branch and insurer lists. A branch choice supplies its service areas, a
 * service-area choice lets the broker list be fetched, and an insurer choice lets its products be
 * fetched; the chosen product's payment periods and frequencies feed the last two pickers. Each
 * upstream choice clears the fields below it, using prompt texts that the submit check compares
 * against exactly. The broker choice comes back through a NotificationCenter listener that reads
 * shared preferences, and submit sends ids held in fields together with text read from the views.
 */
package com.zallero.insurance.activity.hb;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.entity.YSLDEntity;
import com.zallero.insurance.entity.YSLDIndurEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.DateFormatUtils;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ContactItem;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//预录入
public class YSLDActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_fzjg)
    TextView tvFzjg;
    @BindView(R.id.et_fzjgjc)
    EditText etFzjgjc;
    @BindView(R.id.tv_yfq)
    TextView tvYfq;
    @BindView(R.id.tv_dlr)
    TextView tvDlr;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_dlibm)
    EditText etDlibm;
    @BindView(R.id.tv_bxgs)
    TextView tvBxgs;
    @BindView(R.id.et_bxgsjc)
    EditText etBxgsjc;
    @BindView(R.id.tv_cpmc)
    TextView tvCpmc;
    @BindView(R.id.et_cpjc)
    EditText etCpjc;
    @BindView(R.id.tv_jfnq)
    TextView tvJfnq;
    @BindView(R.id.et_bf)
    EditText etBf;
    @BindView(R.id.tv_tbrq)
    TextView tvTbrq;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_jfpl)
    TextView tvJfpl;

    /**
     * Branch list from the initial load; each entry carries its own service areas, which become
     * serviceList when that branch is picked.
     */
    List<YSLDEntity.DataBean.OrgListBean> orgList;
    /**
     * Service areas of the chosen branch; null until a branch is picked, which the service-area
     * row uses to tell "no branch yet" from "branch without areas".
     */
    List<YSLDEntity.DataBean.OrgListBean.ServiceListBean> serviceList;
    private List<YSLDEntity.DataBean.EntListBean> entList;
    /**
     * Products of the chosen insurer, replaced on every tap of the product row.
     */
    List<YSLDIndurEntity.DataBean> indurList;
    /**
     * Filled from the chosen product and replaced by an empty list when the insurer changes or the
     * branch row is tapped, so the period and frequency rows ask for a product first.
     */
    List<String> chargePeriods = new ArrayList<>(); //缴费年期
    List<YSLDIndurEntity.DataBean.ChargeIntervalEnumBean> chargeIntervals = new ArrayList<>(); //缴费频率
    /**
     * Brokers flattened in A to Z then "#" order; kept so the broker popup can be reopened without
     * another request while brokerListShown is true.
     */
    List<ContactItem> brokerList = new ArrayList<>();
    /**
     * Stays 0 until a branch is picked; sent as a string both when loading brokers and on submit.
     */
    private int orgNo;  //分支机构orgNo
    private String serviceId;  //营服区id
    /**
     * Holds the type code of the chosen frequency, not its label; set to empty whenever the
     * product, insurer or branch changes, which the submit check treats as not selected.
     */
    private String payFrequency;  //缴费频率
    private String entShortName; //保险公司简称
    private String insShortName; //产品简称
    /**
     * Cleared when the insurer changes; sent as insCode on submit.
     */
    private String insCode; //产品code
    private String entId;
    /**
     * True once brokers for the current service area are loaded; reset when the service area or
     * branch changes so the next tap on the broker row fetches again.
     */
    private boolean brokerListShown = false;

    @Override
    protected void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ysld;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Sets the title, hides the right icon and restricts the text inputs before starting the
        // initial load.
        tvCenter.setText("预录入");
        ivRight.setVisibility(View.GONE);
        etFzjgjc.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etDlibm.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etBxgsjc.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etCpjc.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etBf.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        // Caps the premium input at 8 characters.
        etBf.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // Until this request returns, tapping the branch row retries the load and tapping the
        // insurer row does nothing.
        initData();

    }

    /**
     * 产品名称
     *
     * @param products
     * @param tv
     * @param currentPosition
     */
    private void showProductPicker(List<YSLDIndurEntity.DataBean> products, TextView tv, int currentPosition) {
        // The confirm callback records the product's code and short name, takes its payment
        // periods and frequencies, and clears the period, frequency and payFrequency chosen for
        // any earlier product so they must be picked again.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(YSLDActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1Text = products.get(options1).getInsName();
                insCode = products.get(options1).getInsCode();
                insShortName = products.get(options1).getInsShortName();
                etCpjc.setText(insShortName);
                tv.setTextColor(Color.BLACK);
                // These two lists drive the period and frequency pickers opened from onClick.
                chargePeriods = products.get(options1).getChargePeriodValue();
                chargeIntervals = products.get(options1).getChargeIntervalEnumBean();
                tvJfnq.setText("请选择缴费年期");
                tvJfnq.setTextColor(getResources().getColor(R.color.colorTime));
                tvJfpl.setText("请选择缴费频率");
                tvJfpl.setTextColor(getResources().getColor(R.color.colorTime));
                payFrequency = "";
                tv.setText(opt1Text);
                tv.setTextColor(Color.BLACK);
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
                .setTitleText("选择产品名称")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();


        // Only one column is used, so options2 and options3 in the callback are ignored; every
        // caller in this class passes position 0.
        pvOptions.setPicker(products);
        pvOptions.setSelectOptions(currentPosition);
        pvOptions.show();
    }

    /**
     * 缴费频率
     *
     * @param products
     * @param tv
     * @param currentPosition
     */
    private void showPayFrequencyPicker(List<YSLDIndurEntity.DataBean.ChargeIntervalEnumBean> products, TextView tv, int currentPosition) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(YSLDActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1Text = products.get(options1).getPickerViewText();
                tv.setText(opt1Text);
                tv.setTextColor(Color.BLACK);
                // The type code is what gets submitted; the label shown comes from
                // getPickerViewText.
                payFrequency = products.get(options1).getType();
                LogUtils.d(String.format("编码：%s,值：%s", products.get(options1).getType(), products.get(options1).getValue()));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + products.get(options1);
                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择缴费频率")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();


        pvOptions.setPicker(products);
        pvOptions.setSelectOptions(currentPosition);
        pvOptions.show();
    }

    /**
     * 缴费年期
     *
     * @param products
     * @param tv
     * @param currentPosition
     */
    private void showPayPeriodPicker(List<String> products, TextView tv, int currentPosition) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(YSLDActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1Text = products.get(options1);
                // Only the view text records the chosen period; submitOrder reads it back from
                // tvJfnq as payDura.
                tv.setText(opt1Text);
                tv.setTextColor(Color.BLACK);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + products.get(options1);
                    }
                })
                .setDividerColor(getResources().getColor(R.color.colorAccentNew))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择缴费期限")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)

                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();


        pvOptions.setPicker(products);
        pvOptions.setSelectOptions(currentPosition);
        pvOptions.show();
    }

    /**
     * Opens the branch picker; on confirm it fills the branch short name, stores orgNo and swaps
     * in that branch's service areas. The fields that depend on the branch are cleared by onClick
     * when the row is tapped.
     */
    private void showOrgPicker(List<YSLDEntity.DataBean.OrgListBean> org, TextView tv, int currentPosition) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(YSLDActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1Text = org.get(options1).getOrgName();
                etFzjgjc.setText(org.get(options1).getOrgShortName());
                orgNo = org.get(options1).getOrgNo();
                // Replacing serviceList is what lets the service-area row open; serviceId itself
                // is cleared in onClick.
                serviceList = org.get(options1).getServiceList();
                tv.setText(opt1Text);
                tv.setTextColor(Color.BLACK);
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
                .setTitleText("选择分支机构")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.1f)
                .setCyclic(false, false, false)
                .build();


        pvOptions.setPicker(org);
        pvOptions.setSelectOptions(currentPosition);
        pvOptions.show();
    }

    /**
     * Fetches the products of the chosen insurer and opens the product picker on them at position
     * 0. A request error is only logged, and a non-10000 code shows the server message and leaves
     * indurList unchanged.
     */
    private void loadProducts() {
        Map<String, String> params = new HashMap<>();
        // entId is non-empty here because the product row only calls this after an insurer is
        // picked.
        params.put("entId", entId);
        new HttpRequester().doPostJson(LoginApi.InsuranceUrls.preIncludInsListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                YSLDIndurEntity YSLDIndurEntity = gson.fromJson(response, com.zallero.insurance.entity.YSLDIndurEntity.class);

                // Only code 10000 opens the picker; any other code shows msg as a toast.
                if (YSLDIndurEntity.getCode() == 10000) {
                    indurList = YSLDIndurEntity.getData();
                    showProductPicker(indurList, tvCpmc, 0);
                } else {
                    ToastUtils.showShort(YSLDIndurEntity.getMsg());
                }
            }
        }, params);
    }

    /**
     * Fetches the brokers of the chosen service area and branch, flattens them into brokerList and
     * opens the broker selection popup. The response's data object is keyed by letter, A through Z
     * then "#", each key holding an array of brokers.
     */
    private void loadBrokers() {
        Map<String, String> params = new HashMap<>();
        params.put("markServiceId", serviceId);
        params.put("orgNo", orgNo + "");

        new HttpRequester().doPostJson(LoginApi.InsuranceUrls.brokerOfMarkServiceUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject data;
                try {
                    JSONObject o = new JSONObject(response);
                    // Reading data with getString and parsing it again accepts it either as a
                    // nested object or as a string that holds JSON.
                    String dataString = o.getString("data");
                    LogUtils.i(dataString);
                    data = new JSONObject(dataString);
                    //字母从A-Z
                    char c = 65;
                    // Cleared before refilling so a reload for a new service area does not keep
                    // brokers from the previous one.
                    brokerList.clear();
                    for (int i = 0; i < 26; i++) {
                        // getJSONArray throws if any letter key is absent; the catch below then
                        // drops the whole response, so no popup is shown and brokerListShown stays
                        // false.
                        JSONArray dataArray = data.getJSONArray(String.valueOf(c));
                        for (int j = 0; j < dataArray.length(); j++) {
                            JSONObject userObj = dataArray.getJSONObject(j);
                            String userName = userObj.getString("brokerName");
                            String userNo = userObj.getString("id");
                            String userId = userObj.getString("userId");
                            String code = "";
                            // brokerCode is optional and becomes an empty code when absent, while
                            // brokerName, id and userId are required and a missing one aborts the
                            // parse the same way.
                            if (userObj.has("brokerCode")) {
                                code = userObj.getString("brokerCode");
                            }
                            ContactItem item = new ContactItem(userName, userNo, userId, code);
                            brokerList.add(item);
                        }
                        c++;
                    }
                    //#组
                    JSONArray poundArray = data.getJSONArray("#");
                    for (int i = 0; i < poundArray.length(); i++) {
                        JSONObject userObj = poundArray.getJSONObject(i);
                        String userName = userObj.getString("brokerName");
                        String userNo = userObj.getString("id");
                        String userId = userObj.getString("userId");
                        String code = "";
                        if (userObj.has("brokerCode")) {
                            code = userObj.getString("brokerCode");
                        }
                        ContactItem item = new ContactItem(userName, userNo, userId, code);
                        brokerList.add(item);
                    }
                    // The popup does not close on an outside tap; its result reaches this screen
                    // through the "broderName" notification registered next.
                    new XPopup.Builder(YSLDActivity.this)
                            .dismissOnTouchOutside(false)
                            .hasShadowBg(false)
                            .asCustom(new BrokerSelectPopup(YSLDActivity.this, brokerList))
                            .show();
                    NotificationCenter.getInstance().register("broderName", brokerSelectListener);
                    // Marks the list as loaded so the next tap on the broker row reopens the popup
                    // from brokerList without a request.
                    brokerListShown = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);


    }

    /**
     * Posts the entry, taking ids from fields (orgNo, serviceId, entId, insCode, payFrequency),
     * labels and user input from the views, and broker ids from shared preferences. On code 10000
     * the screen closes; on any other code or a request error the submit handler is restored so
     * the user can retry.
     */
    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", orgNo + "");
        params.put("company", tvFzjg.getText().toString());
        params.put("orgShortName", etFzjgjc.getText().toString());
        params.put("markserviceId", serviceId);
        params.put("markserviceName", tvYfq.getText().toString());
        // The broker id and broker user id come from shared preferences, not from this screen's
        // fields; the selection listener removes only the name and code keys, so these stay
        // stored.
        params.put("brokerId", SPUtils.getInstance().getString("selectCustoerID"));
        params.put("brokerAlias", etDlibm.getText().toString());
        params.put("prdName", tvCpmc.getText().toString());
        params.put("entId", entId);
        params.put("entName", tvBxgs.getText().toString());
        params.put("entShortName", etBxgsjc.getText().toString());
        params.put("insCode", insCode);
        params.put("insShortName", etCpjc.getText().toString());
        params.put("premium", etBf.getText().toString());
        // Period and date are sent as displayed text, so the label from the period picker and the
        // text written by the date picker are what the server receives.
        params.put("payDura", tvJfnq.getText().toString());
        params.put("applyDate", tvTbrq.getText().toString());
        params.put("brokerUserId", SPUtils.getInstance().getString("brokerUserId"));
        params.put("payFrequency", payFrequency);
        params.put("brokerCode", tvCode.getText().toString());

        new HttpRequester().doPostJson(LoginApi.InsuranceUrls.preIncludAddUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                // Restores the click handler that onClick removed after sending, so a failed
                // request can be retried.
                tvSubmit.setOnClickListener(YSLDActivity.this::onClick);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (code == 10000) {
                    // Success closes the screen and leaves the handler removed.
                    finish();
                } else {
                    tvSubmit.setOnClickListener(YSLDActivity.this::onClick);
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, params);
    }

    /**
     * Handles the back and submit buttons and every selection row; each row checks that its
     * upstream choice exists before opening a picker or loading data.
     */
    @OnClick({R.id.iv_left, R.id.tv_fzjg, R.id.tv_yfq, R.id.tv_dlr, R.id.tv_bxgs, R.id.tv_cpmc, R.id.tv_jfnq, R.id.tv_jfpl, R.id.tv_tbrq, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Each check compares the view text to the exact prompt set when the field was
                // reset, so a changed prompt string must be changed in both places; the first
                // failing check shows its toast and stops.
                if (tvFzjg.getText().toString().equals("请选择分支机构")) {
                    ToastUtils.showShort("请选择分支机构");
                    break;
                }
                if (tvYfq.getText().toString().equals("请选择营服区")) {
                    ToastUtils.showShort("请选择营服区");
                    break;
                }
                if (tvDlr.getText().toString().equals("请选择代理人")) {
                    ToastUtils.showShort("请选择代理人");
                    break;
                }
                if (tvBxgs.getText().toString().equals("请选择保险公司")) {
                    ToastUtils.showShort("请选择保险公司");
                    break;
                }
                if (tvCpmc.getText().toString().equals("请选择产品名称")) {
                    ToastUtils.showShort("请选择产品名称");
                    break;
                }
                // Frequency is checked through payFrequency rather than the view text, since that
                // field holds the submitted code.
                if (TextUtils.isEmpty(payFrequency)) {
                    ToastUtils.showShort("请选择缴费频率");
                    break;
                }
                if (tvJfnq.getText().toString().equals("请选择缴费年期")) {
                    ToastUtils.showShort("请选择缴费年期");
                    break;
                }

                if (StringUtils.isEmpty(etBf.getText().toString())) {
                    ToastUtils.showShort("请输入保费");
                    break;
                }
                if (StringUtils.isEmpty(tvTbrq.getText().toString())) {
                    ToastUtils.showShort("请选择投保日期");
                    break;
                }
                // The "(自动带入)" placeholder stays until the broker listener writes a code, so this
                // blocks submit before a broker has been applied.
                if (tvCode.getText().toString().contains("自动带入")) {
                    ToastUtils.showShort("代理人工号为空，请选择代理人");
                    break;
                }
                submitOrder();
                // Removing the handler blocks repeat taps while the request is pending;
                // submitOrder's failure paths put it back.
                tvSubmit.setOnClickListener(null);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_fzjg://分支机构
                // With a branch list, opens the picker and clears every displayed field below the
                // branch along with serviceId, entId, payFrequency, the broker-loaded flag and
                // both charge lists; without one it only retries the initial load, so the user
                // must tap again once it returns.
                if (orgList != null && orgList.size() > 0) {
                    showOrgPicker(orgList, tvFzjg, 0);
                    tvYfq.setText("请选择营服区");
                    tvYfq.setTextColor(getResources().getColor(R.color.colorTime));
                    tvDlr.setText("请选择代理人");
                    tvDlr.setTextColor(getResources().getColor(R.color.colorTime));
                    etDlibm.setText("");
                    etDlibm.setHint("请输入代理人别名");
                    tvBxgs.setText("请选择保险公司");
                    tvBxgs.setTextColor(getResources().getColor(R.color.colorTime));
                    etBxgsjc.setText("");
                    etBxgsjc.setHint("保险公司简称");
                    tvCpmc.setText("请选择产品名称");
                    tvCpmc.setTextColor(getResources().getColor(R.color.colorTime));
                    etCpjc.setText("");
                    etCpjc.setHint("产品简称");
                    tvJfnq.setText("请选择缴费年期");
                    tvJfnq.setTextColor(getResources().getColor(R.color.colorTime));
                    etBf.setText("");
                    etBf.setHint("请输入保费");
                    tvCode.setText("(自动带入)");
                    tvCode.setTextColor(getResources().getColor(R.color.colorTime));
                    tvJfpl.setText("请选择缴费频率");
                    tvJfpl.setTextColor(getResources().getColor(R.color.colorTime));
                    payFrequency = "";
                    serviceId = "";
                    entId = "";
                    brokerListShown = false;
                    chargePeriods = new ArrayList<>();
                    chargeIntervals = new ArrayList<>();
                } else {
                    initData();
                }
                break;
            case R.id.tv_bxgs://保险公司
                // Hides the keyboard so it does not cover the picker; with no insurer list yet,
                // nothing else happens.
                KeyboardUtils.hideSoftInput(YSLDActivity.this);
                if (entList != null && entList.size() > 0) {
                    showEntPicker(entList, tvBxgs, 0);
                }
                break;
            case R.id.tv_yfq://营服区
                // Tells an empty list (branch has no service areas) apart from null (no branch
                // picked yet).
                if (serviceList != null && serviceList.size() > 0) {
                    showServicePicker(serviceList, tvYfq, 0);
                } else {
                    if (serviceList != null && serviceList.size() == 0) {
                        ToastUtils.showShort("该分支机构暂无营服区");
                    } else {
                        ToastUtils.showShort("请选择分支机构");
                    }
                }
                break;
            case R.id.tv_dlr://代理人
                // StringUtils.isEmpty treats null as empty, so this also covers the state before
                // any service area is picked.
                if (StringUtils.isEmpty(serviceId)) {
                    ToastUtils.showShort("请选择营服区");
                    return;
                }

                // Reuses the loaded brokers and registers the selection listener so the popup's
                // result can reach this screen.
                if (brokerListShown) {
                    new XPopup.Builder(YSLDActivity.this)
                            .dismissOnTouchOutside(false)
                            .hasShadowBg(false)
                            .asCustom(new BrokerSelectPopup(YSLDActivity.this, brokerList))
                            .show();
                    NotificationCenter.getInstance().register("broderName", brokerSelectListener);
                } else {
                    loadBrokers();
                }
                break;
            case R.id.tv_cpmc://产品名称
                // Products are requested fresh on each tap, for the insurer currently held in
                // entId.
                if (!StringUtils.isEmpty(entId)) {
                    loadProducts();
                } else {
                    ToastUtils.showShort("请选择保险公司");
                }
                break;
            case R.id.tv_jfpl://缴费频率
                // Both payment rows open only after a product has supplied its payment periods.
                if (chargePeriods != null && chargePeriods.size() > 0) {
                    showPayFrequencyPicker(chargeIntervals, tvJfpl, 0);
                } else {
                    ToastUtils.showShort("请选择产品名称");
                }

                break;
            case R.id.tv_jfnq://缴费年期
                if (chargePeriods != null && chargePeriods.size() > 0) {
                    showPayPeriodPicker(chargePeriods, tvJfnq, 0);
                } else {
                    ToastUtils.showShort("请选择产品名称");
                }

                break;
            case R.id.tv_tbrq://投保日期
                // tvTbrq is handed to the date picker; submit reads its text as applyDate and only
                // requires it to be non-empty.
                AppCommonUtils.showDatePicker(YSLDActivity.this, tvTbrq).show();
                break;
        }
    }

    /**
     * Loads the branch and insurer lists with an empty parameter map; on code 10000 it stores
     * both, otherwise it shows the server message, and a request error is only logged. No picker
     * opens from here.
     */
    private void initData() {
        HttpRequester requester = new HttpRequester();
        String curDate = TimeUtils.getNowString();
        curDate = DateFormatUtils.formatDate(new java.util.Date());
        Map<String, String> params = new HashMap();
        requester.doPostJson(LoginApi.InsuranceUrls.preIncludOrgListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                YSLDEntity YSLDEntity = JSON.parseObject(response, com.zallero.insurance.entity.YSLDEntity.class);
                if (YSLDEntity.getCode() == 10000) {
                    orgList = YSLDEntity.getData().getOrgList();
                    entList = YSLDEntity.getData().getEntList();
                } else {
                    ToastUtils.showShort(YSLDEntity.getMsg());
                }
            }
        }, params);
    }

    /**
     * 保险公司
     *
     * @param ent
     * @param tv
     * @param currentPosition
     */
    private void showEntPicker(List<YSLDEntity.DataBean.EntListBean> ent, TextView tv, int currentPosition) {
        // On confirm stores entId and the insurer short name, then clears the product, period and
        // frequency choices and empties both charge lists, so a product of the new insurer must be
        // picked.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(YSLDActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1Text = ent.get(options1).getEntName();
                // Concatenation turns the id into the string form used by the product request and
                // by submit.
                entId = ent.get(options1).getEntId() + "";
                entShortName = ent.get(options1).getEntShortName();
                etBxgsjc.setText(entShortName);
                tvCpmc.setText("请选择产品名称");
                tvCpmc.setTextColor(getResources().getColor(R.color.colorTime));
                etCpjc.setText("");
                insCode = "";
                tvJfnq.setText("请选择缴费年期");
                tvJfnq.setTextColor(getResources().getColor(R.color.colorTime));
                tvJfpl.setText("请选择缴费频率");
                tvJfpl.setTextColor(getResources().getColor(R.color.colorTime));
                payFrequency = "";
                chargePeriods = new ArrayList<>();
                chargeIntervals = new ArrayList<>();
                tv.setText(opt1Text);
                tv.setTextColor(Color.BLACK);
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
                .setTitleText("选择保险公司")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();


        pvOptions.setPicker(ent);
        pvOptions.setSelectOptions(currentPosition);
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the broker listener so notifications after the screen closes do not touch
        // its views.
        NotificationCenter.getInstance().unregister("broderName", brokerSelectListener);
    }

    /**
     * Runs when "broderName" is posted; it ignores the notification arguments and reads the chosen
     * broker's name and code from shared preferences.
     */
    NotificationListener<String> brokerSelectListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String id, String info) {
            String users = SPUtils.getInstance().getString("selectCustoerName");
            // An empty name means no selection was stored, and the fields are left as they are.
            if (!users.equals("")) {
                tvDlr.setText(SPUtils.getInstance().getString("selectCustoerName"));
                // The broker name also prefills the editable alias, which the user may change
                // before it is sent as brokerAlias.
                etDlibm.setText(SPUtils.getInstance().getString("selectCustoerName"));
                tvDlr.setTextColor(getResources().getColor(R.color.black));
                tvCode.setText(SPUtils.getInstance().getString("selectBrokerCode"));
                tvCode.setTextColor(getResources().getColor(R.color.black));
                // Removing the keys makes a later notification without a new selection a no-op
                // instead of reapplying this broker.
                SPUtils.getInstance().remove("selectCustoerName");
                SPUtils.getInstance().remove("selectBrokerCode");
            }
        }
    };

    /**
     * Opens the service-area picker; on confirm it stores serviceId, clears the broker name, alias
     * and code, and resets brokerListShown so the broker row fetches the list for the new area.
     */
    private void showServicePicker(List<YSLDEntity.DataBean.OrgListBean.ServiceListBean> service, TextView tv, int currentPosition) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(YSLDActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1Text = service.get(options1).getServiceName();
                serviceId = service.get(options1).getId();
                brokerListShown = false;
                tvDlr.setText("请选择代理人");
                tvDlr.setTextColor(getResources().getColor(R.color.colorTime));
                etDlibm.setText("");
                tvCode.setText("(自动带入)");
                tvCode.setTextColor(getResources().getColor(R.color.colorTime));
                tv.setText(opt1Text);
                tv.setTextColor(Color.BLACK);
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
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.colorAccentNew))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.1f)
                .build();


        pvOptions.setPicker(service);
        pvOptions.setSelectOptions(currentPosition);
        pvOptions.show();
    }
}

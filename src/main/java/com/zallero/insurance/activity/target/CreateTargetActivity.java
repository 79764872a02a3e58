/*
 * Screen that collects two premium amounts and a week choice and posts them as a new premium plan.
 * The week row opens a one-level option picker, which writes the chosen text into weekText and
 * updates planFlag. The save button checks that both amount fields are non-empty, then sends the
 * amounts, the broker values stored in SPUtils and planFlag as JSON to createPremiumPlanUrl. A
 * response whose code is 10000 closes the screen; any other code shows the server message. Views
 * come from ButterKnife through the generated binding class, bound in onCreate.
 */
package com.zallero.insurance.activity.target;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.api.SimpleRequest;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.BaseApiPresenter;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.target.AddAndUpdateCustomer;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 创建目标
 */
@RequiresPresenter(presenter = BaseApiPresenter.class)
public class CreateTargetActivity extends BaseActivity<BaseApiPresenter> implements DataView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.week_play)
    LinearLayout weekPlay;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.biao_bao)
    EditText biaoBao;
    @BindView(R.id.guei_bao)
    EditText gueiBao;
    @BindView(R.id.client_save)
    TextView clientSave;
    /**
     * Filled in init; the picker's selected position indexes it directly, so it must not be empty
     * when the week row is tapped.
     */
    private ArrayList<String> weekOptions;
    /**
     * Sent with every save request; it starts from the init value and changes only in the picker's
     * select callback.
     */
    private String planFlag;

    /**
     * Builds a fresh picker on every call. Because setPicker gets a single list, only options1 is
     * meaningful, and setSelectOptions(0) starts the wheel on the first entry.
     */
    private void showOptionPicker(final List<String> options, final TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options.get(options1);
                textView.setText(tx);
                if (tx.equals("")) {
                    planFlag = "";
                } else if (tx.equals("")) {
                    planFlag = "";
                } else if (tx.equals("")) {
                    planFlag = "";
                }
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                        String tx = "options1: " + options.get(options1);
                    }
                })
                .setSubmitText("")
                .setCancelText("").setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(18).setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();

        pvOptions.setPicker(options);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    @Override
    public void responseData(String result, int requestCode) {

    }

    @Override
    public void responseData(List<?> result, int requestCode) {

    }

    /**
     * Rebuilds the week options and resets planFlag each time it runs; with no network it only
     * shows a toast, and the screen stays usable.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("");
        weekOptions = new ArrayList<>();
        weekOptions.add("");
        weekOptions.add("");
        weekOptions.add("");
        planFlag = "";
        //判断当前网络状态
        boolean netWorkOK = AppCommonUtils.isNetworkAvailable(MyApp.getInstance());
        if (!netWorkOK) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * ButterKnife.bind finds CreateTargetActivity_ViewBinding by class name and binds against the
     * decor view, so the layout must already be in the window after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_target;
    }

    @Override
    protected void requestData() {
    }


    /**
     * The generated binding installs the listeners that call this, including one on iv_back, which
     * has no field in this class.
     */
    @OnClick({R.id.iv_back, R.id.week_play, R.id.client_save})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.week_play:
                showOptionPicker(weekOptions, weekText);
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.client_save:
                String bBao = biaoBao.getText().toString();
                String gBao = gueiBao.getText().toString();
                // Only an exactly empty field is rejected, so a value of spaces passes. For
                // example, biaoBao "5000" with gueiBao blank shows the second toast and sends
                // nothing.
                if (bBao.equals("")) {
                    ToastHelper.show(CreateTargetActivity.this, "");
                } else if (gBao.equals("")) {
                    ToastHelper.show(CreateTargetActivity.this, "");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    // SPUtils falls back to an empty string when brokerId or brokerCode was never
                    // stored, and the request is still sent.
                    params.put("userId", SPUtils.getInstance().getString("brokerId", ""));
                    params.put("brokerCode", SPUtils.getInstance().getString("brokerCode", ""));
                    // gueiBao fills planFirstPrem and biaoBao fills planStandPrem, both as raw
                    // strings; typing 5000 and 3000 yields planStandPrem "5000" and planFirstPrem
                    // "3000".
                    params.put("planFirstPrem", gBao);
                    params.put("planStandPrem", bBao);
                    params.put("planFlag", planFlag);
                    SimpleRequest simpleRequest = new SimpleRequest();
                    simpleRequest.postJsonToUrl(ApiConstants.ChaosUrls.createPremiumPlanUrl, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Network failures are only logged, so the screen stays open and the
                            // user sees no message.
                            LogUtils.e("Wage", e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            // The body is parsed into AddAndUpdateCustomer, and its code and msg
                            // decide the outcome.
                            AddAndUpdateCustomer responseEntity = new Gson().fromJson(response, AddAndUpdateCustomer.class);
                            if (responseEntity.getCode() == 10000) {
                                // finish only schedules the close, so the toast after it still
                                // shows.
                                finish();
                                ToastHelper.show(mContext, "");
                            } else {
                                ToastHelper.show(mContext, responseEntity.getMsg());
                            }
                        }
                    }, params);
                }


                break;
            default:
                break;
        }
    }
}

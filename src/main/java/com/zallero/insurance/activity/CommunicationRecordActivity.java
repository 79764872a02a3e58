/*
 * Shows a form for one customer's communication record: two toggle pairs for communication state
 * and detriment state, a content box, a date picker and an hour-minute duration picker. bindView
 * reads the customer id and record id from the Intent, paints the default selection and builds
 * both pickers. When a record id is present, it calls initData to fill the form from the server.
 * Clicks land in onViewClicked, which either flips one of the two int state fields along with its
 * highlight or opens a picker; each picker writes into the second view of a paired TextView and
 * hides the first. saveRecord posts the fields and the text of those second views, and on code 200
 * returns to a fresh customer detail screen.
 */
package com.zallero.insurance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.PlanDetailsEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;

public class CommunicationRecordActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commun)
    TextView tvCommun;
    @BindView(R.id.tv_uncommun)
    TextView tvUncommun;
    @BindView(R.id.tv_states)
    TextView tvStates;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_unpay)
    TextView tvUnpay;
    @BindView(R.id.tv_com_time)
    TextView tvComTime;
    @BindView(R.id.tv_com_time2)
    TextView tvComTime2;
    @BindView(R.id.tv__com_much)
    TextView tvComMuch;
    @BindView(R.id.tv__com_much2)
    TextView tvComMuch2;
    @BindView(R.id.sv)
    ScrollView scrollView;
    @BindView(R.id.btn_ok)
    Button btnOK;
    /**
     * Filled in bindView with 23 labels, for 1 up to 23 hours, each the number followed by the
     * hour unit text.
     */
    private List<String> hourList = new ArrayList<>();
    OptionsPickerView picker;
    private List<String> optionList = new ArrayList<>();
    private ArrayList<String> firstOptions = new ArrayList<>();
    private ArrayList<String> secondOptions = new ArrayList<>();
    private ArrayList<String> thirdOptions = new ArrayList<>();
    /**
     * Taken from the "cid" Intent extra; it is sent as "cid" on save and passed on to the detail
     * screen.
     */
    private String customerId;
    /**
     * Either 0 or 1, sent as "state"; 0 goes with tvCommun highlighted and 1 with tvUncommun, and
     * the default 0 matches the highlight bindView paints.
     */
    private int communicationState;
    /**
     * Either 0 or 1, sent as "detrimentState"; 0 goes with tvStates highlighted and 1 with
     * tvUnpay, and the default 0 matches bindView.
     */
    private int detrimentState;
    private TimePickerView timePicker;
    /**
     * From the "id" Intent extra; when non-empty the form loads that record, and the value is put
     * as "id" on save in both cases.
     */
    private String recordId;
    /**
     * Created in bindView before initData can run, so both requests find it set.
     */
    MainApiRequests model;
    private TimePickerView durationPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_communication_record;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("沟通记录");
        customerId = getIntent().getStringExtra("cid");
        recordId = getIntent().getStringExtra("id");
        // i runs from 0 to 22, giving labels for 1 through 23, so there is no 0 or 24 entry.
        for (int i = 0; i < 23; i++) {
            hourList.add((i + 1) + "小时");
        }
        tvComTime.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.record), 5));
        // The highlight pairs must start in step with the default 0 values of communicationState
        // and detrimentState.
        markSelected(tvCommun);
        markSelected(tvStates);
        markUnselected(tvUncommun);
        markUnselected(tvUnpay);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Scrolls the whole form to its bottom on each text change, keeping the content
                // box in view as it grows.
                scrollView.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both pickers are built here, before any click, so onViewClicked can call show on them
        // directly.
        initTimePicker();
        initDurationPicker();
        model = new MainApiRequests();
        // Without a record id the form stays at its defaults for a new record.
        if (!StringUtils.isEmpty(recordId)){
            initData();
        }
    }

    /**
     * Looks up the record by id and copies its fields into the form. A code other than 200 shows
     * the server msg. A malformed body or a missing key only prints the JSONException, which can
     * leave the form partly filled.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", recordId);
        model.postWithParams(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 200) {
                        // result arrives as a string holding JSON, so it is parsed a second time.
                        JSONObject result = new JSONObject(json.getString("result"));
                        // Any state other than 0 is treated as 1, and the same holds for
                        // detrimentState below.
                        if (result.getInt("state") == 0) {
                            communicationState = 0;
                            markSelected(tvCommun);
                            markUnselected(tvUncommun);
                        } else {
                            communicationState = 1;
                            markSelected(tvUncommun);
                            markUnselected(tvCommun);
                        }
                        if (result.getInt("detrimentState") == 0) {
                            detrimentState = 0;
                            markUnselected(tvUnpay);
                            markSelected(tvStates);
                        } else {
                            detrimentState = 1;
                            markSelected(tvUnpay);
                            markUnselected(tvStates);
                        }
                        // Loaded values go into the second views and the placeholders are hidden,
                        // the same swap the pickers make, so saveRecord reads them back unchanged.
                        tvComMuch2.setText(result.getString("communicaDuration"));
                        tvComMuch2.setVisibility(View.VISIBLE);
                        tvComMuch.setVisibility(View.GONE);
                        etContent.setText(result.getString("content"));
                        tvComTime.setVisibility(View.GONE);
                        tvComTime2.setVisibility(View.VISIBLE);
                        tvComTime2.setText(result.getString("communicaTime"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Paints the unselected look: the tab text color on a rounded background built from the white
     * and colorTime colors with radius argument 5.
     */
    private void markUnselected(TextView v) {
        v.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorTime), 5));
        v.setTextColor(getResources().getColor(R.color.tabTextColor));
    }

    /**
     * Builds the date picker for the communication time. It opens on the current date, and its
     * range is set from the two calendars below.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here means February and month 2 in endDate
        // means March.
        startDate.set(1918, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvComTime.setVisibility(View.GONE);
                tvComTime2.setVisibility(View.VISIBLE);
                // Only year, month and day are kept, as a four-digit year with two-digit month and
                // day; the setType array below shows only those three wheels.
                tvComTime2.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //日期选择器确定按钮
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                final TextView cbLunar = v.findViewById(R.id.cb_lunar);

                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel value to the OnTimeSelectListener
                        // above, which writes the date; the cancel button below only dismisses, so
                        // it writes nothing.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });

                // The custom layout's cb_lunar view is reused as a caption showing the picker
                // title text.
                cbLunar.setText("沟通时间");
            }

            // Sets weight w1 on the first child of the timepicker container and w2 on every later
            // child, reapplying each layout params object so the change takes effect.
            private void setChildWeights(View v, float w1, float w2) {
                ViewGroup vg = v.findViewById(R.id.timepicker);
                View childAt = vg.getChildAt(0);
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                lp1.weight = w1; // 设置权重
                childAt.setLayoutParams(lp1);

                for (int i = 1; i < vg.getChildCount(); i++) {
                    childAt = vg.getChildAt(i);
                    lp1 = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                    lp1.weight = w2; // 设置权重
                    childAt.setLayoutParams(lp1);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCyclic(false).setDividerColor(Color.GRAY).setSubmitText("确定").setCancelText("取消").setTitleText("沟通时间").setContentTextSize(18).setTitleSize(20).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent)).setSubCalSize(18).build();
    }

    /**
     * Builds the duration picker as a dialog that shows only the hour and minute wheels. It opens
     * at 0 hours 0 minutes because startDate is set to midnight and passed to setDate.
     */
    private void initDurationPicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1918, 1, 23, 0, 0, 0);
        durationPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                // The pattern leaves hours unpadded and pads minutes to two digits, so 1 hour 5
                // minutes becomes "1小时05分"; saveRecord sends this text as communicaDuration.
                tvComMuch2.setText(TimeUtils.date2String(date, new SimpleDateFormat("H小时mm分")));
                tvComMuch2.setVisibility(View.VISIBLE);
                tvComMuch.setVisibility(View.GONE);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .setSubmitText("确定").setCancelText("取消")
                .setTitleText("沟通时长")
                .setContentTextSize(18).setTitleSize(20).setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubCalSize(18)
                .setDate(startDate)
                .build();
        // getDialog can return null, so the layout and window changes are both guarded.
        Dialog dialog = durationPicker.getDialog();
        if (dialog != null) {
            // Dock the picker at the bottom of the screen, full width
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Places the dialog content at the bottom, full width with zero side margins.
            durationPicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                // Window gravity and the slide animation make the dialog appear from the bottom
                // edge.
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Paints the selected look: accent-colored text on a rounded background built from white and
     * colorAccent. Each toggle pairs one call here with markUnselected on its partner.
     */
    private void markSelected(TextView v) {
        v.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccent), 5));
        v.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Posts the record and, on success, returns to the customer detail screen. Time and duration
     * are read from the second TextViews, so they carry whatever a picker or initData last wrote
     * there.
     */
    private void saveRecord() {
        LogUtils.i(customerId);
        // recordId is put as it stands, so for a new record the "id" entry holds whatever the
        // Intent gave, possibly null.
        Map map = new HashMap();
        map.put("cid", customerId);
        map.put("id", recordId);
        map.put("state", communicationState + "");
        map.put("detrimentState", detrimentState + "");
        map.put("communicaTime", tvComTime2.getText().toString());
        map.put("content", etContent.getText().toString());
        map.put("communicaDuration", tvComMuch2.getText().toString());
        model.postWithParamsAndLogI(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // Gson maps the reply onto PlanDetailsEntity, and only its code and msg are read.
                PlanDetailsEntity planDetailsEntity = new Gson().fromJson(response, PlanDetailsEntity.class);
                if (planDetailsEntity.getCode() == 200) {
                    setResult(RESULT_OK);
                    // finishToActivity with true closes the detail screen and every activity above
                    // it, so the start below leaves a single new detail screen for this customer.
                    if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(CustomerDetail2Activity.class)) {
                        com.blankj.utilcode.util.ActivityUtils.finishToActivity(CustomerDetail2Activity.class, true);
                    }
                    com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(CommunicationRecordActivity.this, CustomerDetail2Activity.class)
                            .putExtra("cid", customerId));
                    finish();
                } else {
                    ToastUtils.showShort(planDetailsEntity.getMsg());
                }
            }
        }, map);
    }

    /**
     * One handler serves all ten bound clickable views. The placeholder and value views of each
     * picker open the same picker, and each toggle case sets its state field and repaints both
     * members of its pair.
     */
    @OnClick({R.id.btn_ok, R.id.iv_back, R.id.tv_com_time, R.id.tv_com_time2, R.id.tv__com_much, R.id.tv__com_much2, R.id.tv_commun, R.id.tv_uncommun, R.id.tv_states, R.id.tv_unpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_commun:
                communicationState = 0;
                markSelected(tvCommun);
                markUnselected(tvUncommun);
                break;
            case R.id.tv_uncommun:
                communicationState = 1;
                markSelected(tvUncommun);
                markUnselected(tvCommun);
                break;
            case R.id.tv_states:
                detrimentState = 0;
                markUnselected(tvUnpay);
                markSelected(tvStates);
                break;
            case R.id.tv_unpay:
                detrimentState = 1;
                markSelected(tvUnpay);
                markUnselected(tvStates);
                break;
            case R.id.tv_com_time:
                timePicker.show();
                break;
            case R.id.tv_com_time2:
                timePicker.show();
                break;
            case R.id.tv__com_much:
                durationPicker.show();
                break;
            case R.id.tv__com_much2:
                durationPicker.show();
                break;
            case R.id.btn_ok:
                saveRecord();
                break;
        }
    }
}

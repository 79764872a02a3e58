/*
 * Screen for entering a new customer, or editing an existing one, with their visit dates, then
 * posting the record as JSON. init sets up the visit list and requests the customer types. When
 * the intent selects edit mode, that response triggers loadCustomer, which needs the types to turn
 * the stored type code into a display name. Pickers write straight into the views,
 * customerTypeCode and visitTime, while the label fields open another activity whose result comes
 * back through the static ReturnString and ReturnLoLg, read in onResume. The save button checks
 * the name and mobile, then saveCustomer collects every view into a map and closes the screen on
 * success.
 */
package com.zallero.insurance.activity.target;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zallero.insurance.MyApp;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.map.ToastHelper;
import com.zallero.insurance.api.SimpleRequest;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.base.BaseApiPresenter;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.target.AddAndUpdateCustomer;
import com.zallero.insurance.entity.target.QueryCustomer;
import com.zallero.insurance.entity.target.QueryCustomerType;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The presenter is attached through the annotation, but both DataView callbacks below are empty;
 * every request here runs through SimpleRequest callbacks inside this class.
 */
@RequiresPresenter(presenter = BaseApiPresenter.class)
public class CreatePlayClientActivity extends BaseActivity<BaseApiPresenter> implements DataView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.play_edit_name)
    EditText playEditName;
    @BindView(R.id.play_edit_sex)
    TextView playEditSex;
    @BindView(R.id.play_edit_age)
    EditText playEditAge;
    @BindView(R.id.text_wan)
    TextView textWan;
    @BindView(R.id.play_edit_mobile)
    EditText playEditMobile;
    @BindView(R.id.text_zhou)
    TextView textZhou;
    @BindView(R.id.play_edit_address)
    EditText playEditAddress;
    @BindView(R.id.play_edit_work)
    EditText playEditWork;
    @BindView(R.id.play_texts_hobby)
    TextView playtextsHobby;
    @BindView(R.id.play_texts_emotion)
    TextView playTextsEmotion;
    @BindView(R.id.play_texts_habit)
    TextView playTextsHabit;
    @BindView(R.id.play_texts_cognize)
    TextView playTextsCognize;
    @BindView(R.id.play_texts_finance)
    TextView playTextsFinance;
    @BindView(R.id.play_texts_family)
    TextView playTextsFamily;
    @BindView(R.id.play_edit_incom)
    EditText playEditIncom;
    @BindView(R.id.client_tiems)
    RecyclerView clientTiems;
    @BindView(R.id.client_save)
    TextView clientSave;
    @BindView(R.id.play_edit_type)
    TextView playEditType;
    /**
     * Rows for the sex picker, copied from sexValuess in init; the picker writes the chosen row's
     * text into playEditSex, and saveCustomer maps that text back to "1" or "2".
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    private String[] sexValuess = {"", ""};
    private Intent targetIntent;
    /**
     * Static so another activity can hand a chosen label back; init clears both, and onResume
     * copies ReturnString into the label view that ReturnLoLg selects.
     */
    public static String ReturnString = "";
    public static String ReturnLoLg = "";
    private ClientAdapter clientAdapter;
    /**
     * Backing list of the visit rows; the adapter is given this same list object, so the in-place
     * edits in onDateSelected and loadCustomer show after a notify. Its last entry is the hint row
     * until a date replaces it.
     */
    private ArrayList<String> clientTimes;
    /**
     * Rebuilt on each showDatePicker call; the confirm and cancel handlers act on whichever
     * instance was built last.
     */
    private TimePickerView pickerView;
    private SimpleRequest httpClient;
    /**
     * Filled only by a response to loadCustomerTypes with code 10000; the type picker and
     * loadCustomer's code-to-name lookup both read it.
     */
    private List<QueryCustomerType.DataBean> customerTypes;
    /**
     * Read from the "creaId" extra in edit mode; a non-zero value makes saveCustomer add it to the
     * request, so the same call updates instead of creating.
     */
    private int customerId;
    /**
     * The formatted date of the last pick, sent as "visitTime" on save; the adapter also compares
     * row text against it to decide whether a tap opens the date picker.
     */
    String visitTime = "";
    /**
     * Code of the chosen customer type, set either by the type picker or by the lookup in
     * loadCustomer, and sent as "customerType".
     */
    String customerTypeCode = "";
    /**
     * Set in init for edit mode; loadCustomerTypes checks it in its callback so the customer is
     * fetched only after the types exist.
     */
    private boolean needLoadCustomer = false;

    /**
     * Text of the hint row and also the marker ClientAdapter compares against, so loadCustomer
     * must rewrite this field and the appended row together.
     */
    private String addVisitHint = "请填写一次拜访时间和事件";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_play_client;
    }

    /**
     * Single-column picker over plain strings; on confirm the chosen string at options1 goes
     * straight into displayView, so the view text is the only record of the choice.
     */
    private void showOptionPicker(List<String> labels, TextView displayView) {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String content = labels.get(options1);
                displayView.setText(content);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String tx = "options1: " + labels.get(options1);
            }
        }).setSubmitText("")
                .setCancelText("")
                .setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();

        // setSelectOptions(0) preselects the first row each time the picker opens, whatever the
        // view currently shows.
        optionsPickerView.setPicker(labels);
        optionsPickerView.setSelectOptions(0);
        optionsPickerView.show();
    }

    /**
     * Formats a picked date as yyyy-MM-dd, the same string used for both the list row and
     * visitTime.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Same picker as showOptionPicker, but over DataBean entries. On confirm it stores the entry's
     * code in customerTypeCode and shows its name, so what is displayed and what is sent stay
     * paired.
     */
    private void showCustomerTypePicker(List<QueryCustomerType.DataBean> labels, TextView displayView) {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String content = labels.get(options1).getCustomertypeName();
                customerTypeCode = labels.get(options1).getCustomertypeCode();
                displayView.setText(content);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                String tx = "options1: " + labels.get(options1);
            }
        }).setSubmitText("")
                .setCancelText("")
                .setTitleText("")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .build();

        optionsPickerView.setPicker(labels);
        optionsPickerView.setSelectOptions(0);
        optionsPickerView.show();
    }

    /**
     * Fetches the customer types; when the response code is 10000 it replaces customerTypes, then
     * runs loadCustomer if needLoadCustomer is set. Any other code is ignored, and network errors
     * are only logged.
     */
    private void loadCustomerTypes() {
        httpClient.getMemberList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                QueryCustomerType queryCustomerType = gson.fromJson(response, QueryCustomerType.class);
                if (queryCustomerType.getCode() == 10000) {

                    customerTypes = queryCustomerType.getData();
                    // loadCustomer maps the customer's type code through customerTypes, so it is
                    // started only from here, after that list has been filled.
                    if (needLoadCustomer) {
                        loadCustomer(customerId);
                    }
                }
            }
        });
    }

    /**
     * Posts the id to the detail URL and, on code 10000, fills every view from the response; any
     * other code shows the server message as a toast.
     */
    private void loadCustomer(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("", id);
        httpClient.postFormId(ApiConstants.ChaosUrls.queryCustomerDetailUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                QueryCustomer queryCustomer = gson.fromJson(response, QueryCustomer.class);
                if (queryCustomer.getCode() == 10000) {
                    QueryCustomer.DataBean data = queryCustomer.getData();
                    playEditName.setText(data.getName());
                    if (data.getSex().equals("1")) {
                        playEditSex.setText("");
                    } else if (data.getSex().equals("2")) {
                        playEditSex.setText("");
                    }
                    playEditAge.setText(data.getAge());
                    playEditMobile.setText(data.getMobile());
                    playEditAddress.setText(data.getAddress());
                    playEditWork.setText(data.getJob());
                    // Income may come back as a decimal; parsing through Float and taking intValue
                    // truncates, e.g. 3500.75 shows as 3500.
                    if (data.getIncome() != null) {
                        Float value = Float.valueOf(data.getIncome().toString());
                        playEditIncom.setText("" + value.intValue());
                    }
                    playtextsHobby.setText(data.getLiking());
                    playTextsEmotion.setText(data.getLovemaking());
                    playTextsHabit.setText(data.getLifestyle());
                    playTextsCognize.setText(data.getInsuranceCognition());
                    playTextsFinance.setText(data.getManageMoney());
                    playTextsFamily.setText(data.getFamilyStructure());

                    // Scans the loaded types for one whose code matches the customer's, setting
                    // both the visible name and customerTypeCode; if none matches, both keep their
                    // previous values.
                    for (int i = 0; i < customerTypes.size(); i++) {
                        if (data.getCustomerType().equals(customerTypes.get(i).getCustomertypeCode())) {
                            playEditType.setText(customerTypes.get(i).getCustomertypeName());
                            customerTypeCode = customerTypes.get(i).getCustomertypeCode();
                        }
                    }

                    // Replaces the visit rows with the server list and appends a new hint row.
                    // With 2 visits returned, the hint becomes "3次拜访时间和事件", the list holds 3 rows
                    // and the hint is last.
                    if (data.getList() != null) {
                        clientTimes.clear();
                        clientTimes.addAll(data.getList());
                        addVisitHint = "" + (clientTimes.size() + 1) + "次拜访时间和事件";
                        clientTimes.add(addVisitHint);
                        clientAdapter.setNewData(clientTimes);
                    }

                } else {
                    ToastHelper.show(mContext, queryCustomer.getMsg());
                }
            }
        }, id + "");
    }

    /**
     * Builds, but does not show, a date picker limited to the range below; the caller shows it.
     * Calendar months are zero-based, so the month arguments 1 and 2 mean the second and third
     * months.
     */
    private void showDatePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 2, 28);

        //时间选择器
        pickerView = new TimePickerBuilder(this, (date, v) -> onDateSelected(date, v))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, (v) -> bindDatePickerButtons(v))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCyclic(false)
                .setDividerColor(0xFFFF0000)
                .build();
    }

    /**
     * Gathers the broker ids stored in SPUtils (falling back to "" when missing), every form
     * field, the type code and visitTime into one map, and posts it as JSON. On code 10000 it
     * closes the activity; otherwise it shows the server message.
     */
    private void saveCustomer() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("brokerId", ""));
        params.put("brokerCode", SPUtils.getInstance().getString("brokerCode", ""));
        params.put("name", playEditName.getText().toString());
        params.put("customerType", customerTypeCode);

        if (playEditAge.getText().toString() != null) {
            params.put("age", playEditAge.getText().toString());
        }
        if (playEditSex.getText().toString() != null) {
            if (playEditSex.getText().toString().equals("")) {
                params.put("", "1");
            } else if (playEditSex.getText().toString().equals("")) {
                params.put("", "2");
            }
        }
        if (playEditMobile.getText().toString() != null) {
            params.put("mobile", playEditMobile.getText().toString());
        }
        if (playEditAddress.getText().toString() != null) {
            params.put("address", playEditAddress.getText().toString());
        }
        if (playEditWork.getText().toString() != null) {
            params.put("job", playEditWork.getText().toString());
        }
        if (playEditIncom.getText().toString() != null) {
            params.put("income", playEditIncom.getText().toString());
        }
        if (playtextsHobby.getText().toString() != null) {
            params.put("liking", playtextsHobby.getText().toString());
        }
        if (playTextsEmotion.getText().toString() != null) {
            params.put("lovemaking", playTextsEmotion.getText().toString());
        }
        if (playTextsHabit.getText().toString() != null) {
            params.put("lifestyle", playTextsHabit.getText().toString());
        }
        if (playTextsCognize.getText().toString() != null) {
            params.put("insuranceCognition", playTextsCognize.getText().toString());
        }
        if (playTextsFinance.getText().toString() != null) {
            params.put("manageMoney", playTextsFinance.getText().toString());
        }
        if (playTextsFamily.getText().toString() != null) {
            params.put("familyStructure", playTextsFamily.getText().toString());
        }
        params.put("visitTime", visitTime);
        // Zero is the default from getIntExtra, so a new customer sends no id field.
        if (customerId != 0) {
            params.put("", customerId);
        }
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.postJsonToUrl(ApiConstants.ChaosUrls.addAndUpdateCustomerUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("Wage", e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                AddAndUpdateCustomer addAndUpdateCustomer = gson.fromJson(response, AddAndUpdateCustomer.class);
                if (addAndUpdateCustomer.getCode() == 10000) {
                    finish();
                    ToastHelper.show(mContext, "");
                } else {
                    ToastHelper.show(mContext, addAndUpdateCustomer.getMsg());
                }
            }
        }, params);
    }

    /**
     * Called when the picker returns a date. It replaces the last row instead of appending, so
     * repeated picks overwrite the same slot: [hint] becomes [formatted date], and a second pick
     * replaces that date.
     */
    private void onDateSelected(Date date, View v) {

        clientTimes.remove(clientTimes.size() - 1);
        clientTimes.add(formatDate(date));
        visitTime = formatDate(date);
        clientAdapter.notifyDataSetChanged();
    }

    /**
     * returnData makes the picker deliver its current selection to onDateSelected; it must run
     * before dismiss, otherwise the choice would be lost.
     */
    private void onDatePickerConfirm(View v) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void onDatePickerCancel(View v) {
        pickerView.dismiss();
    }

    private void bindDatePickerButtons(View v) {

        TextView tfinish = (TextView) v.findViewById(R.id.tv_finish);
        TextView cancel = (TextView) v.findViewById(R.id.iv_cancel);
        tfinish.setOnClickListener(t -> onDatePickerConfirm(t));
        cancel.setOnClickListener(t -> onDatePickerCancel(t));
    }

    /**
     * Shows each visit row. The hint row is drawn as a hint with empty text, and every other row
     * shows its date string.
     */
    public class ClientAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public ClientAdapter(int layoutResId) {
            super(layoutResId);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView timeText = helper.getView(R.id.item_client_time);
            if (!item.equals(addVisitHint)) {
                helper.setText(R.id.item_client_time, item);
            } else {
                timeText.setHint(addVisitHint);
                timeText.setText("");
            }
            // A tap opens a fresh date picker only when the row's current text equals visitTime,
            // and it hides the keyboard so the picker is not covered.
            timeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeText.getText().toString().equals(visitTime)) {
                        showDatePicker();
                        pickerView.show();
                        //收起键盘
                        KeyboardUtils.hideSoftInput(CreatePlayClientActivity.this);
                    }
                }
            });

        }
    }

    /**
     * Shows textView while editText has any text and hides it once the text length reaches 0.
     */
    private void bindTextVisibility(EditText editText, TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Resets the static hand-back fields, starts the type request, then builds the visit list with
     * its single hint row. The type request is sent before needLoadCustomer is set, so the
     * edit-mode fetch depends on the flag already being set when the response arrives.
     */
    @Override
    public void init(Bundle savedInstance) {
        ReturnString = "";
        ReturnLoLg = "";
        httpClient = new SimpleRequest();
        loadCustomerTypes();
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        sexOptions.addAll(Arrays.asList(sexValuess));
        // Starts as an empty list so the type picker's size check works before any response
        // arrives.
        customerTypes = new ArrayList<>();
        clientTimes = new ArrayList<>();
        clientTimes.add(addVisitHint);
        clientAdapter = new ClientAdapter(R.layout.item_create_poli_client);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        clientTiems.setLayoutManager(layoutManager);
        clientAdapter.setNewData(clientTimes);
        clientTiems.setAdapter(clientAdapter);


        // In this branch the screen takes the customer id from the intent and marks that the
        // customer should be loaded once the types arrive.
        if (title.equals("")) {
            customerId = getIntent().getIntExtra("creaId", 0);
            needLoadCustomer = true;
        }

        // Only warns when the network is unavailable; the type request above has already been
        // issued either way.
        if (!AppCommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void responseData(String s, int requestCode) {

    }

    @Override
    public void responseData(List<?> datas, int requestCode) {
    }


    @OnClick({R.id.client_save, R.id.iv_back, R.id.play_edit_name, R.id.play_edit_sex, R.id.play_image_sex, R.id.play_edit_age,
            R.id.play_edit_mobile, R.id.play_edit_address, R.id.play_edit_type, R.id.play_img_type, R.id.play_edit_work,
            R.id.play_edit_incom, R.id.play_texts_hobby, R.id.play_texts_emotion, R.id.play_texts_habit,
            R.id.play_texts_cognize, R.id.play_texts_finance, R.id.play_texts_family})
    public void onViewClicked(View view) {
        // Every label case opens TargetLabelActivityActivity with the current text as the "list"
        // extra; the chosen label comes back through the static fields that onResume reads.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.play_texts_hobby:
                targetIntent = new Intent(getBaseContext(), TargetLabelActivityActivity.class);
                targetIntent.putExtra("title", "");
                targetIntent.putExtra("list", playtextsHobby.getText().toString());
                startActivity(targetIntent);
                break;
            case R.id.play_texts_emotion:
                targetIntent = new Intent(getBaseContext(), TargetLabelActivityActivity.class);
                targetIntent.putExtra("title", "");
                targetIntent.putExtra("list", playTextsEmotion.getText().toString());
                startActivity(targetIntent);
                break;
            case R.id.play_texts_habit:
                targetIntent = new Intent(getBaseContext(), TargetLabelActivityActivity.class);
                targetIntent.putExtra("title", "");
                targetIntent.putExtra("list", playTextsHabit.getText().toString());
                startActivity(targetIntent);
                break;
            case R.id.play_texts_cognize:
                targetIntent = new Intent(getBaseContext(), TargetLabelActivityActivity.class);
                targetIntent.putExtra("title", "");
                targetIntent.putExtra("list", playTextsCognize.getText().toString());
                startActivity(targetIntent);
                break;
            case R.id.play_texts_finance:
                targetIntent = new Intent(getBaseContext(), TargetLabelActivityActivity.class);
                targetIntent.putExtra("title", "");
                targetIntent.putExtra("list", playTextsFinance.getText().toString());
                startActivity(targetIntent);
                break;
            case R.id.play_texts_family:
                targetIntent = new Intent(getBaseContext(), TargetLabelActivityActivity.class);
                targetIntent.putExtra("title", "");
                targetIntent.putExtra("list", playTextsFamily.getText().toString());
                startActivity(targetIntent);
                break;
            case R.id.client_save:

                // The mobile check passes for an empty field or one longer than 10 characters, so
                // 11 digits passes and 8 digits shows the final toast.
                String v = playEditMobile.getText().toString();
                String name = playEditName.getText().toString();
                if (name.equals("")) {
                    ToastHelper.show(mContext, "");
                } else if ((v.length() > 10) || v.length() == 0) {
                    // While visitTime still holds its starting value the save goes ahead; once a
                    // date is picked, customerTypeCode must also differ from its starting value.
                    if (visitTime.equals("")) {
                        saveCustomer();
                    } else if (customerTypeCode.equals("")) {
                        ToastHelper.show(mContext, "");
                    } else {
                        saveCustomer();
                    }
                } else {
                    ToastHelper.show(mContext, "");
                }
                break;
            case R.id.play_edit_sex:
            case R.id.play_image_sex:
                showOptionPicker(sexOptions, playEditSex);
                //收起键盘
                KeyboardUtils.hideSoftInput(CreatePlayClientActivity.this);
                break;
            case R.id.play_edit_type:
            case R.id.play_img_type:
                // If the types have not arrived yet, this tap only sends the request again, and
                // the user must tap once more to get the picker.
                if (customerTypes.size() > 0) {
                    showCustomerTypePicker(customerTypes, playEditType);
                    //收起键盘
                    KeyboardUtils.hideSoftInput(CreatePlayClientActivity.this);
                } else {
                    loadCustomerTypes();
                }
                break;
        }
    }

    /**
     * Runs each time the screen returns from the label activity; it writes ReturnString into the
     * label view chosen by ReturnLoLg.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (ReturnLoLg.equals("")) {
            playtextsHobby.setText(ReturnString);
        } else if (ReturnLoLg.equals("")) {
            playTextsEmotion.setText(ReturnString);
        } else if (ReturnLoLg.equals("")) {
            playTextsHabit.setText(ReturnString);
        } else if (ReturnLoLg.equals("")) {
            playTextsCognize.setText(ReturnString);
        } else if (ReturnLoLg.equals("")) {
            playTextsFinance.setText(ReturnString);
        } else if (ReturnLoLg.equals("")) {
            playTextsFamily.setText(ReturnString);
        }
    }
}

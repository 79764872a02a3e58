/*
 * Drives one insurance-plan editing screen, and in compare mode builds a side-by-side comparison
 * of two plans. bindView reads the selected PlanListEntity from the launching Intent and wires the
 * name, age, birthday, gender and salutation controls. It fills the plan table with fixed default
 * rows and asks PlanPresenter for the list of plans that can be compared. Button clicks turn the
 * shared fields (gender, sexChoice, params, the edit texts) into request maps for createPlan,
 * editPlan or loadCompareResult. The presenter answers through the PlanCompareView callbacks,
 * which redraw the table, store compare candidates or open NewWebViewActivity with a report URL.
 */
package com.zallero.insurance.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.Pickers;
import com.zallero.insurance.entity.PlanEditEntity;
import com.zallero.insurance.entity.PlanListEntity;
import com.zallero.insurance.entity.PlanPKEntity;
import com.zallero.insurance.listener.contract.PlanCompareView;
import com.zallero.insurance.presenter.PlanPresenter;
import com.zallero.insurance.widget.TimeSelectPicker;
import com.zallero.insurance.widget.dialog.PlanEditDialog;
import com.zallero.insurance.widget.dialog.PlanEditTwoDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the click target and the PlanCompareView that PlanPresenter reports back to, so
 * the presenter callbacks below run against the fields of this instance.
 */
public class PlanEditActivity extends XActivity<PlanPresenter> implements View.OnClickListener, PlanCompareView {


    /**
     * Gender sent in every request, as "0" or "1", set by the boy/girl buttons and first taken
     * from planEntity.getSex() in initBoyGirlButtons.
     */
    private String gender = "0";
    private Button manButton, womanButton;
    private TableLayout tableLayout;
    /**
     * Choice from the man/woman buttons; it only picks the salutation suffix appended to the
     * R.id.name text, and it defaults to "0" until a button is pressed.
     */
    private String sexChoice = "0";
    private Button boyButton, girlButton;
    private CheckBox jierenshouCheck;
    TimeSelectPicker timePicker;
    /**
     * Request map for plan creation; it stays null until the first create click or the first
     * edit-dialog confirmation, and later clicks reuse and overwrite it.
     */
    private Map<String, String> params;
    private TextView comparedButton;
    /**
     * Compare candidate groups from onDuibiList, used as the first picker column; comparePlans
     * holds, at the same index, the plans of each group for the second column.
     */
    List<PlanPKEntity> pkEntities;
    private PlanListEntity planEntity;
    private PlanListEntity comparedEntity;
    List<Pickers> pickers = new ArrayList<>();
    /**
     * Taken from the "isPare" extra; when true the create button submits a two-plan comparison
     * instead of creating a plan.
     */
    private boolean isComparing = false;
    /**
     * Last birthday chosen in TimeSelectPicker, passed back to the picker so it reopens on that
     * date; it stays null until the first pick.
     */
    private Calendar birthday = null;
    private EditText nameEdit, ageEdit;
    /**
     * Filled only by onDuibiList, so the compare picker has no entries until the presenter has
     * answered loadPkList.
     */
    private List<List<PlanListEntity>> comparePlans = new ArrayList<>();


    /**
     * Wires the man/woman salutation buttons and then fills the plan table with two fixed default
     * rows, chosen by whether the plan name contains "华夏红". Its onDataLsit call needs tableLayout,
     * so bindView must assign that view before calling this method.
     */
    private void initGenderAndPlans() {
        manButton = findViewById(R.id.manButton);
        womanButton = findViewById(R.id.womanButton);

        // Each button sets its own value and styles itself blue while greying the other, so
        // exactly one of the pair looks selected after any click.
        manButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sexChoice = "0";
                manButton.setBackgroundResource(R.drawable.button_sex_blue);
                manButton.setTextColor(getResources().getColor(R.color.button_next_step_color));

                womanButton.setBackgroundResource(R.drawable.button_sex_gray);
                womanButton.setTextColor(getResources().getColor(R.color.no_click_button_text_color));

            }
        });

        womanButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sexChoice = "1";
                womanButton.setBackgroundResource(R.drawable.button_sex_blue);
                womanButton.setTextColor(getResources().getColor(R.color.button_next_step_color));

                manButton.setBackgroundResource(R.drawable.button_sex_gray);
                manButton.setTextColor(getResources().getColor(R.color.no_click_button_text_color));

            }
        });

        // Builds the default rows locally, without the presenter, and sends them through
        // onDataLsit. The "华夏红" set totals 10000 because its second row's premium is "-" and is
        // skipped; the other set totals 10000 + 10000 = 20000.
        if (planEntity.getInsName().contains("华夏红")) {
            PlanEditEntity entity = new PlanEditEntity();
            entity.setXianzhong("华夏");
            entity.setBaoe("11540.0");
            entity.setBaofei("10000");
            entity.setJiaofqjian("10年交");

            PlanEditEntity entity2 = new PlanEditEntity();
            entity2.setXianzhong("金管家");
            entity2.setBaoe("-");
            entity2.setBaofei("-");
            entity2.setJiaofqjian("");

            List<PlanEditEntity> newOne = new ArrayList<>();
            newOne.add(entity);
            newOne.add(entity2);
            onDataLsit(newOne);
        } else {

            PlanEditEntity entity = new PlanEditEntity();
            entity.setXianzhong("千万人生");
            entity.setBaoe("13192.0");
            entity.setBaofei("10000");
            entity.setJiaofqjian("10年交");

            PlanEditEntity entity2 = new PlanEditEntity();
            entity2.setXianzhong("金掌柜");
            entity2.setBaoe("-");
            entity2.setBaofei("10000");
            entity2.setJiaofqjian("1年交");

            List<PlanEditEntity> newOne = new ArrayList<>();
            newOne.add(entity);
            newOne.add(entity2);
            onDataLsit(newOne);
        }
    }

    /**
     * Shows a two-level picker with the candidate groups in the first column and each group's
     * plans in the second. Choosing one launches a new instance of this activity in compare mode.
     */
    private void showComparePicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (planEntity != null) {
                    Intent intent = new Intent(PlanEditActivity.this, PlanEditActivity.class);
                    // The selected candidate becomes "entity", so in the new screen it is
                    // planEntity, while the current plan goes in as "pareEntity" and becomes
                    // comparedEntity there.
                    intent.putExtra("entity", (Serializable) comparePlans.get(options1).get(options2));
                    intent.putExtra("pareEntity", planEntity);
                    intent.putExtra("isPare", true);
                    startActivity(intent);
                } else {
                    getPresenter().showContrast(comparePlans.get(options1).get(options2).getId(), planEntity.getId());
                }
            }
        }).build();
        pickerView.setTitleText("请选择对比险种");
        pickerView.setPicker(pkEntities, comparePlans);
        pickerView.show();

    }

    /**
     * Wires the boy/girl buttons that set gender, then preselects one from the plan: getSex() of 0
     * selects boy, and any other value selects girl.
     */
    private void initBoyGirlButtons() {
        boyButton = findViewById(R.id.boyButton);
        girlButton = findViewById(R.id.girlButton);
        boyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gender = "0";
                boyButton.setBackgroundResource(R.drawable.button_sex_blue);
                boyButton.setTextColor(getResources().getColor(R.color.button_next_step_color));

                girlButton.setBackgroundResource(R.drawable.button_sex_gray);
                girlButton.setTextColor(Color.parseColor("#666666"));

            }
        });

        girlButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gender = "1";
                girlButton.setBackgroundResource(R.drawable.button_sex_blue);
                girlButton.setTextColor(getResources().getColor(R.color.button_next_step_color));

                boyButton.setBackgroundResource(R.drawable.button_sex_gray);
                boyButton.setTextColor(Color.parseColor("#666666"));
            }
        });

        // Repeats the click styling so the initial highlight matches the gender value sent before
        // the user touches either button.
        if (planEntity.getSex() == 0) {
            gender = "0";
            boyButton.setBackgroundResource(R.drawable.button_sex_blue);
            boyButton.setTextColor(getResources().getColor(R.color.button_next_step_color));
            girlButton.setBackgroundResource(R.drawable.button_sex_gray);
            girlButton.setTextColor(Color.parseColor("#666666"));
        } else {
            gender = "1";
            girlButton.setBackgroundResource(R.drawable.button_sex_blue);
            girlButton.setTextColor(getResources().getColor(R.color.button_next_step_color));
            boyButton.setBackgroundResource(R.drawable.button_sex_gray);
            boyButton.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Setup entry point, whose steps depend on order. planEntity must be read before initInfo and
     * before the two init methods that dereference it. tableLayout must be found before
     * initGenderAndPlans fills the table. ageEdit and nameEdit must exist before any click handler
     * reads them.
     */
    @Override
    public void bindView() {
        // Clears the two static checkbox flags on PlanEditDialog so a dialog opened from this
        // screen does not inherit choices from an earlier screen.
        PlanEditDialog.chenYBTChecked = false;
        PlanEditDialog.jbpCheckBoxChecked = false;
        TextView creatPlanButton = findViewById(R.id.creatPlan);
        // The "entity" extra is required, because the code below calls methods on it without a
        // null check.
        planEntity = (PlanListEntity) getIntent().getSerializableExtra("entity");
        initInfo(planEntity);
        isComparing = getIntent().getBooleanExtra("isPare", false);
        // In compare mode the screen already has both plans, so the compare button is hidden and
        // the compare candidates are not loaded.
        if (isComparing) {
            comparedEntity = (PlanListEntity) getIntent().getSerializableExtra("pareEntity");
            creatPlanButton.setText("生成对比");
            findViewById(R.id.compared).setVisibility(View.INVISIBLE);
        }
        // The candidate list arrives later through onDuibiList; until then the compare picker has
        // nothing to show.
        if (!isComparing) {
            getPresenter().loadPkList(planEntity.getInsCode());
        }
        ageEdit = findViewById(R.id.age);
        ageEdit.setText(planEntity.getAge());
        nameEdit = findViewById(R.id.bName);
        nameEdit.setText(planEntity.getName());

        jierenshouCheck = findViewById(R.id.jierenshou);
        // Shows the extra section under R.id.jierenshouLayout only while the checkbox is ticked,
        // and uses GONE so the hidden section takes no layout space.
        jierenshouCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.jierenshouLayout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.jierenshouLayout).setVisibility(View.GONE);
                }
            }
        });
        tableLayout = findViewById(R.id.tableLayout);

        creatPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compare mode builds a JSON array of two plan objects that share the typed name,
                // age and gender and the same fixed coverage values. Only insCode differs: the
                // first comes from planEntity and the second from comparedEntity.
                if (isComparing) {
                    if (planEntity.getInsName().contains("华夏红")) {
                        // Here the age is sent as typed, without the "岁" stripping that the create
                        // path applies.
                        JSONObject teacher1 = new JSONObject();
                        JSONArray plansArray = new JSONArray();
                        try {
                            teacher1.put("name", nameEdit.getText().toString());
                            teacher1.put("age", ageEdit.getText().toString());
                            teacher1.put("gender", gender);
                            teacher1.put("name", nameEdit.getText().toString());
                            teacher1.put("age", ageEdit.getText().toString());
                            teacher1.put("gender", gender);
                            teacher1.put("insCode", planEntity.getInsCode());
                            teacher1.put("insurDuration", "至终身");
                            teacher1.put("hxPayDur", "10");
                            teacher1.put("hxPremium", "10000");
                            teacher1.put("jbpPremium", "100");
                            teacher1.put("isYiBao", "1");
                            teacher1.put("rate", "4.5");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONObject teacher2 = new JSONObject();
                        try {
                            teacher2.put("name", nameEdit.getText().toString());
                            teacher2.put("age", ageEdit.getText().toString());
                            teacher2.put("gender", gender);
                            teacher2.put("name", nameEdit.getText().toString());
                            teacher2.put("age", ageEdit.getText().toString());
                            teacher2.put("gender", gender);
                            teacher2.put("insCode", comparedEntity.getInsCode());
                            teacher2.put("insurDuration", "至终身");
                            teacher2.put("hxPayDur", "10");
                            teacher2.put("hxPremium", "10000");
                            teacher2.put("jbpPremium", "100");
                            teacher2.put("isYiBao", "1");
                            teacher2.put("rate", "4.5");
                            // Both objects are appended only after the second one is filled, so
                            // the array order is current plan first, compared plan second.
                            plansArray.put(teacher1);
                            plansArray.put(teacher2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The presenter gets the serialized array under "data" and the endpoint
                        // path under "URL".
                        Map<String, String> map = new HashMap<>();
                        map.put("data", plansArray.toString());
                        map.put("URL", "api/plan/contrast");
                        getPresenter().loadCompareResult(map);
                    } else {
                        JSONObject teacher1 = new JSONObject();
                        JSONArray plansArray = new JSONArray();
                        try {
                            teacher1.put("name", nameEdit.getText().toString());
                            teacher1.put("age", ageEdit.getText().toString());
                            teacher1.put("gender", gender);
                            teacher1.put("name", nameEdit.getText().toString());
                            teacher1.put("age", ageEdit.getText().toString());
                            teacher1.put("gender", gender);
                            teacher1.put("insCode", planEntity.getInsCode());
                            teacher1.put("insurDuration", "至终身");
                            teacher1.put("hxPayDur", "10");
                            teacher1.put("hxPremium", "10000");
                            teacher1.put("jbpPremium", "100");
                            teacher1.put("isYiBao", "1");
                            teacher1.put("rate", "4.5");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONObject teacher2 = new JSONObject();
                        try {
                            teacher2.put("name", nameEdit.getText().toString());
                            teacher2.put("age", ageEdit.getText().toString());
                            teacher2.put("gender", gender);
                            teacher2.put("name", nameEdit.getText().toString());
                            teacher2.put("age", ageEdit.getText().toString());
                            teacher2.put("gender", gender);
                            teacher2.put("insCode", comparedEntity.getInsCode());
                            teacher2.put("insurDuration", "至终身");
                            teacher2.put("hxPayDur", "10");
                            teacher2.put("hxPremium", "10000");
                            teacher2.put("jbpPremium", "100");
                            teacher2.put("isYiBao", "1");
                            teacher2.put("rate", "4.5");
                            plansArray.put(teacher1);
                            plansArray.put(teacher2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("data", plansArray.toString());
                        map.put("URL", "api/plan/contrast");
                        getPresenter().loadCompareResult(map);
                    }
                } else {
                    // Creation path, which is split by product. The "华夏红" branch sends jbpPremium
                    // "0" on first creation and strips "岁" from the age; the other branch sends
                    // jbpPremium "100".
                    if (planEntity.getInsName().contains("华夏红")) {
                        // First click: builds params from the form plus fixed defaults (lifetime
                        // term, 10-year pay, premium 10000, rate 4.5) and creates the plan.
                        if (params == null) {
                            params = new HashMap<>();
                            params.put("name", nameEdit.getText().toString());
                            // Removes the "岁" suffix so that, for example, "30岁" is sent as "30".
                            params.put("age", ageEdit.getText().toString().replace("岁",""));
                            params.put("gender", gender);
                            params.put("insCode", planEntity.getInsCode());
                            params.put("insurDuration", "至终身");
                            params.put("hxPayDur", "10");
                            params.put("hxPremium", "10000");
                            params.put("jbpPremium", "0");
                            params.put("isYiBao", "1");
                            params.put("rate", "4.5");
                            // The salutation prefix comes from the R.id.name view, not from
                            // nameEdit, with a suffix chosen by sexChoice. An empty text gives "",
                            // whatever sexChoice holds.
                            TextView textView = findViewById(R.id.name);
                            String proOpening;
                            if (sexChoice.equals("0") && !textView.getText().toString().equals("")) {
                                proOpening = textView.getText().toString() + "先生";
                            } else if (!textView.getText().toString().equals("")) {
                                proOpening = textView.getText().toString() + "女士";
                            } else {
                                proOpening = "";
                            }
                            params.put("proOpening", proOpening);
                            getPresenter().createPlan(params);
                        } else {
                            // Later clicks refresh only identity fields, insCode, rate and the
                            // salutation, so coverage values stored in params by the edit dialog
                            // are kept for this product.
                            params.put("name", nameEdit.getText().toString());
                            params.put("age", ageEdit.getText().toString().replace("岁",""));
                            params.put("gender", gender);
                            params.put("name", nameEdit.getText().toString());
                            params.put("gender", gender);
                            params.put("insCode", planEntity.getInsCode());
                            params.put("rate", "4.5");
                            TextView textView = findViewById(R.id.name);
                            String proOpening;
                            if (sexChoice.equals("0") && !textView.getText().toString().equals("")) {
                                proOpening = textView.getText().toString() + "先生";
                            } else if (!textView.getText().toString().equals("")) {
                                proOpening = textView.getText().toString() + "女士";
                            } else {
                                proOpening = "";
                            }
                            params.put("proOpening", proOpening);
                            getPresenter().createPlan(params);
                        }
                    } else {
                        // Same first-click build as above, but the age is sent without stripping
                        // "岁" and jbpPremium defaults to "100".
                        if (params == null) {
                            params = new HashMap<>();
                            params.put("name", nameEdit.getText().toString());
                            params.put("age", ageEdit.getText().toString());
                            params.put("gender", gender);
                            params.put("insCode", planEntity.getInsCode());
                            params.put("insurDuration", "至终身");
                            params.put("hxPayDur", "10");
                            params.put("hxPremium", "10000");
                            params.put("jbpPremium", "100");
                            params.put("isYiBao", "1");
                            params.put("rate", "4.5");
                            TextView textView = findViewById(R.id.name);
                            String proOpening;
                            if (sexChoice.equals("0") && !textView.getText().toString().equals("")) {
                                proOpening = textView.getText().toString() + "先生";
                            } else if (!textView.getText().toString().equals("")) {
                                proOpening = textView.getText().toString() + "女士";
                            } else {
                                proOpening = "";
                            }
                            params.put("proOpening", proOpening);
                            getPresenter().createPlan(params);
                        } else {
                            // For this product a repeat click writes every default again, so the
                            // coverage keys go back to the first-click values whatever the edit
                            // dialog stored.
                            params.put("name", nameEdit.getText().toString());
                            params.put("age", ageEdit.getText().toString());
                            params.put("gender", gender);
                            params.put("name", nameEdit.getText().toString());
                            params.put("age", ageEdit.getText().toString());
                            params.put("gender", gender);
                            params.put("insCode", planEntity.getInsCode());
                            params.put("insurDuration", "至终身");
                            params.put("hxPayDur", "10");
                            params.put("hxPremium", "10000");
                            params.put("jbpPremium", "100");
                            params.put("isYiBao", "1");
                            params.put("rate", "4.5");
                            TextView textView = findViewById(R.id.name);
                            String proOpening;
                            if (sexChoice.equals("0") && !textView.getText().toString().equals("")) {
                                proOpening = textView.getText().toString() + "先生";
                            } else if (!textView.getText().toString().equals("")) {
                                proOpening = textView.getText().toString() + "女士";
                            } else {
                                proOpening = "";
                            }
                            params.put("proOpening", proOpening);
                            getPresenter().createPlan(params);
                        }
                    }
                }
            }
        });
        // Opens a date picker for the birthday, and the picked value rewrites the age field.
        findViewById(R.id.birthdayButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard first so it does not cover the picker.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The picker and its listener are created on the first tap and reused afterwards,
                // so later taps show the same instance.
                if (timePicker == null) {
                    timePicker = new TimeSelectPicker();
                    timePicker.setOnTimeClickListener(new TimeSelectPicker.OnTimeClickListener() {
                        @Override
                        public void onSelect(int age, Calendar birthCal, String birthdayStr) {
                            birthday = birthCal;
                            Button birthdayButton = findViewById(R.id.birthdayButton);
                            ageEdit.setText(age + "");
                            birthdayButton.setText(birthdayStr);
                            birthdayButton.setTextColor(Color.parseColor("#666666"));
                        }
                    });
                }
                // Passing the stored birthday makes the picker open on the previous choice; on the
                // first open it gets null.
                timePicker.showTimePicker(PlanEditActivity.this, birthday, new SimpleDateFormat("yyyy-MM-dd"));
            }
        });
        comparedButton = findViewById(R.id.compared);
        comparedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComparePicker();
            }
        });

        // initBoyGirlButtons runs before initGenderAndPlans, and both need planEntity, which is
        // set above.
        initBoyGirlButtons();
        initGenderAndPlans();

        findViewById(R.id.planEditImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the edit dialog by product and seeds it with the current params, which
                // is null if no create click or earlier edit has happened yet.
                if (planEntity.getInsName().contains("华夏红")) {
                    PlanEditDialog editDialog = new PlanEditDialog(params);
                    editDialog.initParams(new PlanEditTwoDialog.OnParamsClick() {
                        @Override
                        public void onClick(Map<String, String> map, int premiums) {
                            map.put("name", nameEdit.getText().toString());
                            map.put("age", ageEdit.getText().toString().replace("岁",""));
                            map.put("gender", gender);
                            map.put("insCode", planEntity.getInsCode());

                            // Replaces params with the dialog's map, so the next create click in
                            // the "华夏红" branch reuses these coverage values.
                            params = map;
                            TextView zongbao = findViewById(R.id.zongbaofei);
                            zongbao.setText(premiums + "");
                            getPresenter().editPlan(map);
                        }
                    });
                    editDialog.show(PlanEditActivity.this);
                } else {
                    // Same flow with PlanEditTwoDialog; its callback also overwrites params, but
                    // the non-"华夏红" create branch resets the coverage keys on the next click.
                    PlanEditTwoDialog editDialog = new PlanEditTwoDialog(params);
                    editDialog.initParams(new PlanEditTwoDialog.OnParamsClick() {
                        @Override
                        public void onClick(Map<String, String> map, int premiums) {
                            map.put("name", nameEdit.getText().toString());
                            map.put("age", ageEdit.getText().toString().replace("岁",""));
                            map.put("gender", gender);
                            map.put("insCode", planEntity.getInsCode());

                            params = map;
                            TextView zongbao = findViewById(R.id.zongbaofei);
                            zongbao.setText(premiums + "");
                            getPresenter().editPlan(map);
                        }
                    });
                    editDialog.show(PlanEditActivity.this);
                }
            }
        });

    }

    /**
     * Computes an age from a date string that must start with "yyyy-MM-dd"; shorter or non-numeric
     * input throws. It counts one more than the whole years elapsed once the birthday is reached
     * in the current year, then subtracts 2. For example, a 30-year difference gives 31 → 29 if
     * the birthday has passed, or 30 → 28 if not.
     */
    public int getAgeFromBirthTime(String birthTime) {
        // 先截取到字符串中的年、月、日
        birthTime = birthTime.substring(0, 10);
        // The trimmed prefix splits into exactly year, month and day.
        String[] strs = birthTime.trim().split("-");
        int selectYear = Integer.parseInt(strs[0]);
        int selectMonth = Integer.parseInt(strs[1]);
        int selectDay = Integer.parseInt(strs[2]);
        // 得到当前时间的年、月、日
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1 before comparing with the parsed month.
        int yearMinus = cal.get(Calendar.YEAR) - selectYear;
        int monthMinus = cal.get(Calendar.MONTH) + 1 - selectMonth;
        int dayMinus = cal.get(Calendar.DAY_OF_MONTH) - selectDay;
        int age = yearMinus;// 先大致赋值
        if (yearMinus < 0) {
            age = 0;// 选了未来的年份
        } else if (yearMinus == 0) {// 同年的，要么为1，要么为0
            if (monthMinus < 0) {// 选了未来的月份
                age = 0;
            } else if (monthMinus == 0) {// 同月份的
                if (dayMinus < 0) {// 选了未来的日期
                    age = 0;
                } else if (dayMinus >= 0) {
                    age = 1;
                }
            } else if (monthMinus > 0) {
                age = 1;
            }
        } else if (yearMinus > 0) {
            // When the birthday month or day is still ahead, age keeps its initial value of
            // yearMinus.
            if (monthMinus < 0) {// 当前月<生日月
            } else if (monthMinus == 0) {// 同月份的，再根据日期计算年龄
                if (dayMinus < 0) {
                } else if (dayMinus >= 0) {
                    age = yearMinus + 1;
                }
            } else if (monthMinus > 0) {
                age = yearMinus + 1;
            }
        }
        // A future date leaves age at 0, so the method returns -2 in that case.
        return age - 2;
    }


    /**
     * Shows the insurance name in both title views; the caller must pass a non-null entity.
     */
    public void initInfo(PlanListEntity planEntity) {
        TextView titleAll = findViewById(R.id.titleAll);
        titleAll.setText(planEntity.getInsName());
        TextView title = findViewById(R.id.title);
        title.setText(planEntity.getInsName());
    }

    /**
     * Rebuilds the plan table while keeping its first child, assumed to be the header row, and
     * sums the premium column into R.id.zongbaofei. A premium of "-" is shown but skipped in the
     * sum; any other non-integer premium makes Integer.parseInt throw.
     */
    @Override
    public void onDataLsit(List<PlanEditEntity> planEntities) {
        // The header is captured before removeAllViews so it can be re-added as the first row,
        // keeping the header on top each time the table is redrawn.
        View firstRow = tableLayout.getChildAt(0);
        tableLayout.removeAllViews();
        tableLayout.addView(firstRow);
        int zongbaofei = 0;
        for (int i = 0; i < planEntities.size(); i++) {
            PlanEditEntity entity = planEntities.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.table_row, null);
            TextView xianzhong = view.findViewById(R.id.tv_one);
            xianzhong.setText(entity.getXianzhong());
            TextView baoe = view.findViewById(R.id.tv_two);
            baoe.setText(entity.getBaoe());
            TextView baofei = view.findViewById(R.id.tv_three);
            baofei.setText(entity.getBaofei());
            if (!entity.getBaofei().equals("-")) {
                zongbaofei = zongbaofei + Integer.parseInt(entity.getBaofei());
            }
            TextView jiaofei = view.findViewById(R.id.tv_four);
            jiaofei.setText(entity.getJiaofqjian());
            tableLayout.addView(view);
        }
        TextView zongbao = findViewById(R.id.zongbaofei);
        zongbao.setText(zongbaofei + "");
    }

    /**
     * Stores the candidate groups and appends each group's plan list to comparePlans, keeping both
     * lists on the same index for the two picker columns. The lists are added to, not cleared, on
     * each call.
     */
    @Override
    public void onDuibiList(List<PlanPKEntity> pkEntities) {
        this.pkEntities = pkEntities;
        for (int i = 0; i < pkEntities.size(); i++) {
            comparePlans.add(pkEntities.get(i).getList());
            Pickers pickers2 = new Pickers(pkEntities.get(i).getName(), pkEntities.get(i).getCode());
            pickers.add(pickers2);
        }
    }

    @Override
    public void onDuibiResult(String nextpid, String pid) {
        Intent intent = new Intent(this, NewWebViewActivity.class);
        intent.putExtra("url", UrlConfig.appApiUrl + "planVs.html?id=" + nextpid + "&nextid=" + pid + "&platCode=Android");
        intent.putExtra("title", "对比报告");
        intent.putExtra("share", "看看哪款产品更适合你");
        startActivity(intent);
    }

    /**
     * After a plan is created, opens its web page built from planId and forwards the title, share
     * text and image to NewWebViewActivity.
     */
    @Override
    public void onStringSuccess(String planId, String title, String share, String planImage) {
        Intent intent = new Intent(PlanEditActivity.this, NewWebViewActivity.class);
        TextView sex = findViewById(R.id.name);
        String aFamaleName;
        if(gender.equals("0")){
            aFamaleName = nameEdit.getText().toString() + "先生";
        } else {
            aFamaleName = nameEdit.getText().toString() + "女士";
        }
        if(sexChoice.equals("0")){
            aFamaleName = sex.getText().toString() + "先生";
        } else {
            aFamaleName = sex.getText().toString() + "女士";
        }
        intent.putExtra("url", UrlConfig.appApiUrl + "creaBusiness.html?planId=" + planId + "&platCode=Android");
        intent.putExtra("title", title);
        intent.putExtra("share", share);
        intent.putExtra("planImage",planImage);
        startActivity(intent);
    }

    /**
     * Supplies the presenter that getPresenter() returns for this activity.
     */
    @Override
    public PlanPresenter newP() {
        return new PlanPresenter();
    }

    /**
     * Layout must contain every view id looked up in this class, including tableLayout with its
     * header row as the first child.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_edit;
    }

    @Override
    public void onClick(View v) {
    }
}

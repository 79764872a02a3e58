/*
 * A form screen for adding a family member. init looks up views by id, wires a single-choice group
 * of five relation labels, opens gender and date pickers, and on save validates the input and
 * posts it to the family-add endpoint. The relation field is the only state the click handlers
 * share: each relation label writes its own text there, and the save handler turns that text into
 * a one-letter code. The request carries the customer id stored in SPUtils under "cid". A success
 * reply sets RESULT_OK and closes the screen, while codes 50001 and 50005 force a logout.
 */
package com.zallero.insurance.activity.customer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddFamilyMember extends BaseActivity {

    /**
     * Looked up in init. Its navigation icon closes the screen.
     */
    Toolbar toolBar;
    /**
     * Text of the chosen relation label. It is null until a label is tapped and is overwritten by
     * each later tap.
     */
    String relation;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_family;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views are found with findViewById, and the locals are effectively final so the anonymous
        // listeners below can capture them.
        toolBar = findViewById(R.id.toolBar);
        EditText et_name = findViewById(R.id.et_name);
        EditText et_phone = findViewById(R.id.et_phone);
        EditText et_idcard = findViewById(R.id.et_idcard);
        TextView tv_sex = findViewById(R.id.tv_sex);
        TextView tv_birthday = findViewById(R.id.tv_birthday);
        TextView tv_save = findViewById(R.id.tv_save);

        TextView tv_peiou = findViewById(R.id.tv_peiou);
        TextView tv_erzi = findViewById(R.id.tv_erzi);
        TextView tv_nver = findViewById(R.id.tv_nver);
        TextView tv_fuqin = findViewById(R.id.tv_fuqin);
        TextView tv_muqin = findViewById(R.id.tv_muqin);
        TextView tv_relation_name = findViewById(R.id.tv_relation_name);
        // The heading joins the name stored under "benrenName" in SPUtils with a fixed suffix.
        tv_relation_name.setText("与" + SPUtils.getInstance().getString("benrenName") + "的关系");

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        });

        // All five relation handlers follow one pattern. Each highlights the tapped label with a
        // rounded drawable and accent-coloured text, copies the label's text into relation, and
        // resets the other four to the border_hui background and family colour, so at most one
        // label looks selected. Adding a relation means adding a handler here and a reset line in
        // every other handler.
        tv_muqin.setOnClickListener(new View.OnClickListener() {
            // Suppresses the lint check for Context.getDrawable(int) and Context.getColor(int),
            // which need API 21 and API 23.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // createRoundedDrawable is called with white, the accent colour and 100.
                tv_muqin.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccentNew), 100));
                tv_muqin.setTextColor(getResources().getColor(R.color.colorAccentNew));
                // Stores the label's shown text, so the save switch only finds a code when this
                // text equals one of its case strings.
                relation = tv_muqin.getText().toString();
                tv_peiou.setBackground(getDrawable(R.drawable.border_hui));
                tv_peiou.setTextColor(getColor(R.color.family));
                tv_erzi.setBackground(getDrawable(R.drawable.border_hui));
                tv_erzi.setTextColor(getColor(R.color.family));
                tv_nver.setBackground(getDrawable(R.drawable.border_hui));
                tv_nver.setTextColor(getColor(R.color.family));
                tv_fuqin.setBackground(getDrawable(R.drawable.border_hui));
                tv_fuqin.setTextColor(getColor(R.color.family));
            }
        });
        tv_fuqin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                tv_fuqin.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccentNew), 100));
                tv_fuqin.setTextColor(getResources().getColor(R.color.colorAccentNew));
                relation = tv_fuqin.getText().toString();
                tv_peiou.setBackground(getDrawable(R.drawable.border_hui));
                tv_peiou.setTextColor(getColor(R.color.family));
                tv_erzi.setBackground(getDrawable(R.drawable.border_hui));
                tv_erzi.setTextColor(getColor(R.color.family));
                tv_nver.setBackground(getDrawable(R.drawable.border_hui));
                tv_nver.setTextColor(getColor(R.color.family));
                tv_muqin.setBackground(getDrawable(R.drawable.border_hui));
                tv_muqin.setTextColor(getColor(R.color.family));
            }
        });

        tv_nver.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                tv_nver.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccentNew), 100));
                tv_nver.setTextColor(getResources().getColor(R.color.colorAccentNew));
                relation = tv_nver.getText().toString();
                tv_peiou.setBackground(getDrawable(R.drawable.border_hui));
                tv_peiou.setTextColor(getColor(R.color.family));
                tv_erzi.setBackground(getDrawable(R.drawable.border_hui));
                tv_erzi.setTextColor(getColor(R.color.family));
                tv_fuqin.setBackground(getDrawable(R.drawable.border_hui));
                tv_fuqin.setTextColor(getColor(R.color.family));
                tv_muqin.setBackground(getDrawable(R.drawable.border_hui));
                tv_muqin.setTextColor(getColor(R.color.family));
            }
        });

        tv_erzi.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                tv_erzi.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccentNew), 100));
                tv_erzi.setTextColor(getResources().getColor(R.color.colorAccentNew));
                relation = tv_erzi.getText().toString();
                tv_peiou.setBackground(getDrawable(R.drawable.border_hui));
                tv_peiou.setTextColor(getColor(R.color.family));
                tv_nver.setBackground(getDrawable(R.drawable.border_hui));
                tv_nver.setTextColor(getColor(R.color.family));
                tv_fuqin.setBackground(getDrawable(R.drawable.border_hui));
                tv_fuqin.setTextColor(getColor(R.color.family));
                tv_muqin.setBackground(getDrawable(R.drawable.border_hui));
                tv_muqin.setTextColor(getColor(R.color.family));
            }
        });

        tv_peiou.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                tv_peiou.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccentNew), 100));
                tv_peiou.setTextColor(getResources().getColor(R.color.colorAccentNew));
                relation = tv_peiou.getText().toString();
                tv_erzi.setBackground(getDrawable(R.drawable.border_hui));
                tv_erzi.setTextColor(getColor(R.color.family));
                tv_nver.setBackground(getDrawable(R.drawable.border_hui));
                tv_nver.setTextColor(getColor(R.color.family));
                tv_fuqin.setBackground(getDrawable(R.drawable.border_hui));
                tv_fuqin.setTextColor(getColor(R.color.family));
                tv_muqin.setBackground(getDrawable(R.drawable.border_hui));
                tv_muqin.setTextColor(getColor(R.color.family));
            }
        });

        tv_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not sit over the dialog.
                KeyboardUtils.hideSoftInput(AddFamilyMember.this);
                // tv_sex is passed in, and its text is what save later compares with "男".
                AppCommonUtils.showGenderDialog(AddFamilyMember.this, tv_sex);

            }
        });
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(AddFamilyMember.this);
                // showDatePicker returns a picker that is shown at once. The birthday text left in
                // tv_birthday is sent exactly as shown.
                AppCommonUtils.showDatePicker(AddFamilyMember.this, tv_birthday).show();

            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // relationCode starts empty and stays empty when relation is null or matches no
                // case. For example, relation "配偶" yields "B", while saving without tapping any
                // label sends rate as an empty string. Null is mapped to "" because switching on a
                // null String throws a NullPointerException.
                String relationCode = "";
                switch (relation == null ? "" : relation) {
                    case "本人":
                        relationCode = "A";
                        break;
                    case "配偶":
                        relationCode = "B";
                        break;
                    case "父亲":
                        relationCode = "C";
                        break;
                    case "母亲":
                        relationCode = "D";
                        break;
                    case "女儿":
                        relationCode = "E";
                        break;
                    case "儿子":
                        relationCode = "F";
                        break;
                }
                // The checks run in order (name, then birthday, then phone), and the first failure
                // shows a toast and returns without sending a request. The ID-card text is sent as
                // typed, without a check.
                if (StringUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(tv_birthday.getText().toString())) {
                    ToastUtils.showShort("请输入生日");
                    return;
                }
                // Without a phone number the new member's fid is remembered locally
                if (StringUtils.isEmpty(et_phone.getText().toString())) {

                    // In this branch, mobile is sent as the empty text of et_phone.
                    Map<String, String> map = new HashMap<>();
                    map.put("name", et_name.getText().toString());
                    // Sex is "0" when the label reads exactly "男" and "1" for any other text.
                    map.put("sex", tv_sex.getText().toString().equals("男") ? "0" : "1");
                    map.put("rate", relationCode);
                    map.put("mobile", et_phone.getText().toString());
                    map.put("certiCode", et_idcard.getText().toString());
                    map.put("cid", SPUtils.getInstance().getString("cid"));
                    map.put("birthday", tv_birthday.getText().toString());
                    // postWithProposalCode sends the map to familyAddUrl. onError only logs the
                    // message, so the form stays open with its input.
                    PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.familyAddUrl, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.d(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.i(response);
                            JSONObject object = JSON.parseObject(response);
                            // Both 200 and 10000 count as success.
                            if (object.getIntValue("code") == 200 || object.getIntValue("code") == 10000) {
                                int fid = object.getIntValue("fid");
                                // Stores the server's fid in SPUtils as an int under "fid".
                                // fastjson's getIntValue gives 0 when the key is absent.
                                SPUtils.getInstance().put("fid", fid);
                                // The result is set before finish so the calling screen receives
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            } else if (object.getIntValue("code") == 50001) {
                                // Code 50001 logs out with an empty message and 50005 with the
                                // server's msg. Any other code only shows msg as a toast and keeps
                                // the form.
                                AppCommonUtils.forceLogout("");
                            } else if (object.getIntValue("code") == 50005) {
                                AppCommonUtils.forceLogout(object.getString("msg"));
                            } else {
                                ToastUtils.showShort(object.getString("msg"));
                            }

                        }
                    }, map);
                } else {
                    // When a phone is entered, the request is sent only if RegexUtils.isMobileExact accepts it.
                    // Otherwise nothing is posted and a toast asks for a valid number.
                    if (RegexUtils.isMobileExact(et_phone.getText().toString())) {
                        // Builds the same map as the empty-phone branch, now with the validated
                        // number as mobile.
                        Map<String, String> map = new HashMap<>();
                        map.put("name", et_name.getText().toString());
                        map.put("sex", tv_sex.getText().toString().equals("男") ? "0" : "1");
                        map.put("rate", relationCode);
                        map.put("mobile", et_phone.getText().toString());
                        map.put("certiCode", et_idcard.getText().toString());
                        map.put("cid", SPUtils.getInstance().getString("cid"));
                        map.put("birthday", tv_birthday.getText().toString());
                        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.familyAddUrl, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtils.d(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.i(response);
                                JSONObject object = JSON.parseObject(response);
                                // Same code handling as the branch above, except that SPUtils is
                                // left unchanged here.
                                if (object.getIntValue("code") == 200 || object.getIntValue("code") == 10000) {
                                    object.getIntValue("fid");
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (object.getIntValue("code") == 50001) {
                                    AppCommonUtils.forceLogout("");
                                } else if (object.getIntValue("code") == 50005) {
                                    AppCommonUtils.forceLogout(object.getString("msg"));
                                } else {
                                    ToastUtils.showShort(object.getString("msg"));
                                }

                            }
                        }, map);
                    } else {
                        // For an invalid number no request is sent, and the form stays as filled.
                        ToastUtils.showShort("请输入正确的手机号");
                    }
                }
            }
        });
    }

    /**
     * Left empty: this screen loads nothing when it starts and sends its only request on save.
     */
    @Override
    protected void requestData() {

    }
}

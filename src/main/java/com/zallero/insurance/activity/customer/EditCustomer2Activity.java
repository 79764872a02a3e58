/*
 * Edits one customer's profile. The customer's id is read from the "cid" preference. init
 * pre-fills name, sex, birthday and mobile from the Intent extras and wires the remark counter.
 * requestData asks the presenter for the customer record, and responseData fills the form from it,
 * adding one removable row per extra email or phone number to llEmail and llPhone. Tapping save
 * validates the main phone, the ID number and the newest email row, joins the rows into
 * comma-separated strings and posts them with the same "cid" as the id. The screen finishes on a
 * success code.
 */
package com.zallero.insurance.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.entity.CusInfoNewEntity;
import com.zallero.insurance.mvp.CommonPresenter;
import com.zallero.insurance.mvp.CommonView;
import com.zallero.insurance.mvp.annotation.CreatePresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@CreatePresenter(presenter = CommonPresenter.class)
public class EditCustomer2Activity extends BaseActivity<CommonPresenter> implements CommonView {

    /**
     * Rebuilt on every save as a leading comma followed by each email row's text; the leading
     * comma is stripped before sending.
     */
    String emailList = "";// 邮箱
    /**
     * Set to the main phone field at each save, then extended with ",number" for every extra phone
     * row.
     */
    String phoneList = "";// 电话号码


    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_wx_head)
    RelativeLayout rl_wx_head;
    @BindView(R.id.iv_headimage)
    ImageView iv_headimage;
    @BindView(R.id.rl_wx_name)
    RelativeLayout rl_wx_name;
    @BindView(R.id.tv_wx_name)
    TextView tv_wx_name;

    @BindView(R.id.iv_minzu)
    ImageView ivMinzu;
    /**
     * Not bound by ButterKnife; it is reassigned every time an email row is inflated, so it always
     * points at the newest row's input.
     */
    EditText emailInput;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_band)
    TextView tvBand;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.et_phone_select)
    EditText etPhoneSelect;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;


    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("编辑完善信息");

        // These rows are hidden, so their click cases in onViewClicked cannot be reached by
        // tapping while they stay GONE.
        rlMore.setVisibility(View.GONE);
        rlBank.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        rlCard.setVisibility(View.GONE);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSave.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 90));

        // These Intent values are only a first fill; responseData overwrites name, sex, birthday
        // and mobile with the server record.
        etName.setText(getIntent().getStringExtra("name"));
        tvSex.setText(getIntent().getStringExtra("sex"));
        tvBirthday.setText(getIntent().getStringExtra("birthday"));
        etPhoneSelect.setText(getIntent().getStringExtra("mobile"));

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the characters remaining. For example, 150 typed characters give "50/
                // 200".
                if (charSequence.toString().length() <= 200) {
                    tvCount.setText((200 - charSequence.toString().length()) + "/ 200");
                } else {
                    tvCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The 200-character LengthFilter matches the counter above, so the remaining count never
        // goes below zero.
        etDesc.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(200)});
        etName.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
    }


    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<>();
        // The same preference value is sent as "id" when saving, so the query and the edit address
        // the same customer. The type 0 comes back to responseData, which ignores it.
        map.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().loadData(ApiConstants.CustomerUrls.customerQueryUrl, map, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_customer2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the @BindView fields are null until this line runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_card, R.id.rl_address, R.id.rl_bank, R.id.tv_birthday, R.id.tv_save, R.id.tv_email, R.id.tv_sex, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card:
                // The card, bank and address rows all open the same activity and differ only in
                // the "type" extra: 0 here, 1 for bank, 2 for address.
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 0));
                break;
            case R.id.rl_address:
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 2));
                break;
            case R.id.rl_bank:
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 1));
                break;
            case R.id.tv_birthday:
                // The keyboard is hidden first so it is not left open behind the date picker.
                KeyboardUtils.hideSoftInput(this);
                AppCommonUtils.showDatePicker(this, tvBirthday).show();
                break;
            case R.id.tv_email:
                // The row is inflated with no parent and added to llEmail by hand below. Its
                // tv_email label doubles as the delete button for just this row.
                final View itemView = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                emailInput = itemView.findViewById(R.id.et_email);
                TextView etCardCode = itemView.findViewById(R.id.tv_email);
                etCardCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llEmail.removeView(itemView);
                    }
                });
                // These are the same three filters given to email rows loaded in responseData, so
                // typed and loaded emails are restricted alike.
                emailInput.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), AppCommonUtils.createNoSpaceFilter(), AppCommonUtils.createChineseOnlyFilter()});
                llEmail.addView(itemView);
                break;
            case R.id.tv_phone:
                // Phone rows reuse the email row layout. Input is switched to digits, and
                // setFilters replaces any filters with an 11-character limit.
                final View itemView2 = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                TextView etCardCode2 = itemView2.findViewById(R.id.tv_email);
                EditText et_email2 = itemView2.findViewById(R.id.et_email);
                et_email2.setInputType(InputType.TYPE_CLASS_NUMBER);
                et_email2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                et_email2.setHint("请填写手机号");
                etCardCode2.setText("手机号码");
                etCardCode2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llPhone.removeView(itemView2);
                    }
                });
                llPhone.addView(itemView2);
                break;
            case R.id.tv_sex:
                KeyboardUtils.hideSoftInput(this);
                AppCommonUtils.showGenderDialog(this, tvSex);
                break;
            case R.id.tv_save:

                // Starting from the main field on every tap keeps repeated saves from piling
                // numbers onto the last attempt. Only this main number is checked with
                // isMobileExact; extra rows are sent as typed.
                phoneList = etPhoneSelect.getText().toString();
                if (!RegexUtils.isMobileExact(phoneList)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                // The ID number is optional. It is checked against the 18-character ID format only
                // when something was entered.
                if (!StringUtils.isEmpty(etIdcard.getText().toString())) {
                    if (!(RegexUtils.isIDCard18Exact(etIdcard.getText().toString()))) {
                        ToastUtils.showShort("请输入正确的身份证号");
                        return;
                    }
                }
                // emailInput holds the row created most recently, by tapping tv_email or by
                // loading the customer. Only that row's text is checked here, and only while the row
                // is still attached. It is null until the first row exists, so a customer with no
                // email rows skips this check.
                if (emailInput != null && ViewCompat.isAttachedToWindow(emailInput)) {
                    if (!RegexUtils.isEmail(emailInput.getText().toString())) {
                        ToastUtils.showShort("邮箱格式不正确");
                        return;
                    }
                }

                // Cleared so that a save rejected by the server, or tapped twice, does not repeat
                // earlier rows.
                emailList = "";
                // each row: RelativeLayout > RelativeLayout > [label, input]
                for (int i = 0; i < llEmail.getChildCount(); i++) {
                    RelativeLayout relativeLayout = (RelativeLayout) llEmail.getChildAt(i);
                    RelativeLayout view1 = (RelativeLayout) relativeLayout.getChildAt(0);
                    // The input must be child 1 of the inner layout. If the row layout changes
                    // order, this cast throws a ClassCastException.
                    EditText et_certi_number = (EditText) view1.getChildAt(1);


                    emailList = emailList + "," + et_certi_number.getText().toString();

                }
                for (int i = 0; i < llPhone.getChildCount(); i++) {
                    RelativeLayout relativeLayout = (RelativeLayout) llPhone.getChildAt(i);
                    RelativeLayout view1 = (RelativeLayout) relativeLayout.getChildAt(0);
                    EditText et_certi_number = (EditText) view1.getChildAt(1);

                    // No leading comma is needed because the string starts from the main field.
                    // Main "A" with rows "B" and "C" gives "A,B,C", the same format responseData
                    // splits.
                    phoneList = phoneList + "," + et_certi_number.getText().toString();
                }
                Map<String, String> map = new HashMap<>();
                map.put("name", etName.getText().toString());
                map.put("mobile", phoneList);
                map.put("birthday", tvBirthday.getText().toString());
                // "女" is sent as "1" and anything else as "0". responseData reverses this, showing
                // "男" for "0" and "女" otherwise.
                map.put("sex", "女".equals(tvSex.getText().toString()) ? "1" : "0");

                // With no email rows the key is left out entirely. A single empty row yields ","
                // and is sent as an empty string.
                if (!StringUtils.isEmpty(emailList)) {
                    map.put("email", emailList.substring(1));
                }
                map.put("certiCode", etIdcard.getText().toString());
                map.put("dataSource", "3");

                map.put("weight", etWeight.getText().toString());
                map.put("height", etHeight.getText().toString());
                map.put("income", etMoney.getText().toString());
                map.put("remark", etDesc.getText().toString());
                // The id comes from the same preference used by requestData.
                map.put("id", SPUtils.getInstance().getString("cid"));

                PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.customerEditUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure keeps the screen open with the entered data so the
                        // user can retry.
                        LogUtils.d(e.getMessage());
                        ToastUtils.showShort("保存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        JSONObject jo = JSON.parseObject(response);
                        // The code is re-read in each branch. 200 or 10000 closes the screen.
                        // 50001 forces logout with an empty message, and 50005 forces logout with
                        // the server's msg. Any other code shows msg and keeps the form.
                        if (jo.getIntValue("code") == 200 || jo.getIntValue("code") == 10000) {
                            finish();
                        } else if (jo.getIntValue("code") == 50001) {
                            AppCommonUtils.forceLogout("");
                        } else if (jo.getIntValue("code") == 50005) {
                            AppCommonUtils.forceLogout(jo.getString("msg"));
                        } else {
                            ToastUtils.showShort(jo.getString("msg"));
                        }
                    }
                }, map);

                break;
            default:
        }
    }

    @Override
    public void responseData(String response, int type) {
        LogUtils.d(response);
        // The whole response body is parsed directly as a ResultBean, not as a wrapper holding
        // one.
        CusInfoNewEntity.ResultBean bean = JSON.parseObject(response, CusInfoNewEntity.ResultBean.class);
        //微信昵称
        tv_wx_name.setText(bean.getNickName());
        etName.setText(bean.getName());
        // Only "0" maps to "男"; any other value, including null, shows "女".
        tvSex.setText("0".equals(bean.getSex()) ? "男" : "女");
        tvBirthday.setText(bean.getBirthday());
        // Zero or negative income, height and weight leave their fields blank, so they are saved
        // as empty strings unless the user fills them in.
        if (bean.getIncome() > 0) {
            etMoney.setText(bean.getIncome() + "");
        }
        if (bean.getHeight() > 0) {
            etHeight.setText(bean.getHeight() + "");
        }
        if (bean.getWeight() > 0) {
            etWeight.setText(bean.getWeight() + "");
        }


        // A zero count shows the add prompt instead of a number. Cards and banks get the "张"
        // suffix.
        if (bean.getCertiCount() == 0) {
            tvCard.setText("去添加");
        } else {
            tvCard.setText(bean.getCertiCount() + "张");

        }
        if (bean.getAddressCount() == 0) {
            tvAddress.setText("去添加");
        } else {
            tvAddress.setText(bean.getAddressCount() + "");
        }
        if (bean.getBankCount() == 0) {
            tvBand.setText("去添加");
        } else {
            tvBand.setText(bean.getBankCount() + "张");
        }
        etDesc.setText(bean.getRemark());

        etIdcard.setText(bean.getCertiCode());

        // Each comma-separated email becomes its own removable row. After the loop emailInput
        // refers to the last row added, and only that row is validated on save.
        String email = bean.getEmail();
        if (!StringUtils.isEmpty(email)) {
            if (email.contains(",")) {
                // String.split drops trailing empty pieces, so "a,b," produces two rows, while an
                // inner empty piece such as "a,,b" produces an empty row.
                String[] oldStringArray = email.split(",");
                for (int i = 0; i < oldStringArray.length; i++) {
                    final View itemView = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                    emailInput = itemView.findViewById(R.id.et_email);
                    TextView etCardCode = itemView.findViewById(R.id.tv_email);
                    emailInput.setText(oldStringArray[i]);
                    etCardCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            llEmail.removeView(itemView);
                        }
                    });
                    emailInput.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), AppCommonUtils.createNoSpaceFilter(), AppCommonUtils.createChineseOnlyFilter()});

                    llEmail.addView(itemView);
                }
            } else {
                if (!StringUtils.isEmpty(bean.getEmail())) {
                    final View itemView = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                    emailInput = itemView.findViewById(R.id.et_email);
                    TextView etCardCode = itemView.findViewById(R.id.tv_email);
                    emailInput.setText(bean.getEmail());
                    etCardCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            llEmail.removeView(itemView);
                        }
                    });
                    emailInput.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), AppCommonUtils.createNoSpaceFilter(), AppCommonUtils.createChineseOnlyFilter()});

                    llEmail.addView(itemView);

                }
            }
        }
        // The stored mobile string uses the format save builds. The first number goes to the main
        // field and the rest become extra rows.
        String mobile = bean.getMobile();
        if (!StringUtils.isEmpty(mobile)) {
            if (mobile.contains(",")) {
                // For example, "A,B,C" puts A in etPhoneSelect and adds rows for B and C, starting
                // from index 1.
                String[] oldStringArray = mobile.split(",");
                etPhoneSelect.setText(oldStringArray[0]);
                for (int i = 1; i < oldStringArray.length; i++) {
                    final View itemView2 = getLayoutInflater().inflate(R.layout.item_info_email, null, false);
                    final TextView etCardCode2 = itemView2.findViewById(R.id.tv_email);
                    final EditText et_email2 = itemView2.findViewById(R.id.et_email);
                    et_email2.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // These rows match those added through tv_phone in type, length limit and
                    // label, but no hint is set here.
                    et_email2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    etCardCode2.setText("手机号码");
                    et_email2.setText(oldStringArray[i]);
                    etCardCode2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            llPhone.removeView(itemView2);
                        }
                    });
                    llPhone.addView(itemView2);

                }
            } else {
                etPhoneSelect.setText(bean.getMobile());

            }
        }


        // An empty image URL falls back to the bundled avatar. Otherwise Picasso loads the image
        // without using its memory cache and crops it to a circle.
        if (StringUtils.isEmpty(bean.getImg())) {
            iv_headimage.setImageResource(R.drawable.icon_man_new);
        } else {
            Picasso.get().load(bean.getImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(iv_headimage);
        }
    }

    @Override
    public void responseData(List<?> data, int type) {

    }
}

/*
 * Collects an insurance notification form (company, product, applicant name, mobile, print number,
 * premium, apply date) and posts it to the server. After a post it either closes the screen or
 * opens a share popup with the returned link. The company list is requested when the views are
 * bound. Choosing a company requests its products into goodsList, and choosing a product sets
 * entId, goodsId and goodsName. Text changes, picker choices and date choices all refresh which
 * pair of submit buttons is visible, and only the pair bound to onViewClicked can start a post.
 * isTrue and url let later share taps reopen the popup without posting again.
 */
package com.zallero.insurance.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.establishbook.Com;
import com.zallero.insurance.entity.establishbook.ComanyEntity;
import com.zallero.insurance.entity.establishbook.CoverageEntity;
import com.zallero.insurance.api.HashMapRequests;
import com.zallero.insurance.widget.pop.SharePopWindows;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * description : 创建投保告知书
 */
public class EstablishBookActivity extends XActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_establish_company)
    TextView editEstablishCompany;
    @BindView(R.id.edit_establish_product)
    TextView editEstablishProduct;
    @BindView(R.id.edit_establish_name)
    EditText editEstablishName;
    @BindView(R.id.edit_establish_mobile)
    EditText editEstablishMobile;
    @BindView(R.id.edit_establish_list)
    EditText editEstablishList;
    @BindView(R.id.edit_establish_cost)
    EditText editEstablishCost;
    @BindView(R.id.eext_establish_time)
    TextView eextEstablishTime;
    @BindView(R.id.iv_upload_share)
    ImageView ivUpload;

    @BindView(R.id.iv_upload_save)
    ImageView ivUploadFont;
    @BindView(R.id.iv_upload_shares)
    ImageView ivUploads;
    @BindView(R.id.iv_upload_saves)
    ImageView ivUploadFonts;
    //是否保存过了
    private boolean isTrue = false;

    /**
     * The strings below are read fresh from the views by getmessage before each check or post.
     * goodsName and goodsId come only from the product picker, and picking a company sets them
     * back to null.
     */
    private String printNo;
    private String mobile;
    private String company;
    private String goodsName;
    private String applicantName;
    private String prem;
    //日期
    private String applyDate;
    /**
     * Set from the chosen product and reset to 0 when a company is picked; doSubmit sends it as a
     * decimal string, so 0 becomes "0".
     */
    private int entId;
    private String goodsId;

    //加个标识 true为分享请求 false为不分享
    private Boolean isShare;
    //加个url 用于分享
    private String url;


    /**
     * Both pickers are rebuilt each time they are opened, so the finish and cancel buttons in
     * their custom layouts act on the newest instance stored here.
     */
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;
    /**
     * Created empty in bindView and afterwards only cleared and refilled in place by the network
     * callbacks.
     */
    private List<ComanyEntity.DataBean> companyList;
    private List<CoverageEntity.DataBean> goodsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_establish_book;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("创建投保告知书");
        initCompanyData();

        companyList = new ArrayList<>();
        goodsList = new ArrayList<>();
        // Each of the four typed fields re-evaluates the button state on every change.
        textWatchers(editEstablishName);
        textWatchers(editEstablishCost);
        textWatchers(editEstablishList);
        textWatchers(editEstablishMobile);
    }

    /**
     * Returns the field text as it is; an empty field gives an empty string, not null.
     */
    private String validate(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * 时间
     */

    private void initTimeData() {
        // Calendar months are zero-based, so the month arguments 1 and 2 mean the second and third
        // month of the year; the picker opens on the current date within that range.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 2, 28);

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, (date, v) -> showSelectTime(date))
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    TextView ivCancel = v.findViewById(R.id.iv_cancel);
                    tvSubmit.setOnClickListener(v13 -> {

                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvTime.dismiss());
                })

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCyclic(false)
                .setDividerColor(0xFFFF0000)
                .build();


    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Month and day are zero-padded to two digits, so the result always has the form four
        // digits, dash, two, dash, two.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showSelectTime(Date date) {//显示选中的时间
        eextEstablishTime.setText(getTime(date));
        // Black text marks the field as filled, and the button state is recalculated because
        // applyDate is now non-empty.
        eextEstablishTime.setTextColor(0xFF000000);
        doUpdate();
    }

    /**
     * The confirm callback indexes companyList, or a copy of goodsList taken when the picker is
     * built, by the chosen position. companyList must not change between building the picker and
     * confirming a choice.
     */
    private void showPickView(int type) {// 创建选择器，type 1为公司 2为产品
        final List<CoverageEntity.DataBean> goods = new ArrayList<>(goodsList);
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置

            if (type == 1) {

                String tx = companyList.get(options1).getEntName();
                editEstablishCompany.setText(tx);

                // Choosing a company replaces goodsList with that company's products once the
                // response arrives. Any product picked earlier is cleared.
                CoverageData(companyList.get(options1).getEntId());
                editEstablishProduct.setText("");
                goodsName = null;
                goodsId = null;
                // Clearing goodsName to null keeps doUpdate from enabling submission until a
                // product of the new company is chosen.
                entId = 0;
                editEstablishCompany.setTextColor(0xFF000000);


            } else if (type == 2) {

                // The full insurance name is displayed. For goodsName the short name wins whenever
                // it is non-null, so a product with short name "A" and full name "A Plan" sends
                // "A".
                String options = goods.get(options1).getInsName();
                editEstablishProduct.setText(options);

                CoverageEntity.DataBean dataBean = goods.get(options1);
                entId = dataBean.getEntId();       //ID
                goodsId = dataBean.getInsCode(); //产品码
                if (dataBean.getInsShortName() != null) {              //商品名称
                    goodsName = dataBean.getInsShortName();
                } else goodsName = dataBean.getInsName();

                editEstablishProduct.setTextColor(0xFF000000);


            }

            // Runs for both picker types so the buttons follow the new company or product state.
            doUpdate();


        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    TextView ivCancel = v.findViewById(R.id.iv_cancel);
                    TextView cbLunar = v.findViewById(R.id.cb_lunar);
                    // The custom layout is shared by both pickers, so its heading text is set from
                    // type.
                    if (type == 1) {
                        cbLunar.setText("请选择公司");
                    } else if (type == 2) {
                        cbLunar.setText("请选择产品");
                    }


                    tvSubmit.setOnClickListener(v1 -> {

                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvOptions.dismiss());

                })
                .build();


        // Companies are given through setPicker and products through setNPicker on the copied
        // list; both open on the first entry.
        if (type == 1) {
            pvOptions.setPicker(companyList, null, null);
        } else {
            pvOptions.setNPicker(goods, null, null);
        }
        pvOptions.setSelectOptions(0);


    }

    private void textWatchers(EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field switches straight to the inactive buttons without a full check,
                // because one empty field is enough to fail it.
                if (editable.length() == 0){
                    showSaveButtons();
                }else {

                    doUpdate();
                }

            }
        });
    }

    /**
     * Shows the pair without click bindings and hides the pair wired to onViewClicked, so no post
     * can be started from this state.
     */
    private void showSaveButtons() {
        ivUploads.setVisibility(View.GONE);
        ivUploadFonts.setVisibility(View.GONE);
        ivUpload.setVisibility(View.VISIBLE);
        ivUploadFont.setVisibility(View.VISIBLE);
    }

    //所有信息都填写后切换按钮
    private void doUpdate() {
        getmessage();
        // Each text field is tested against the empty string. getmessage fills them from views
        // first, so none is null here. goodsName is tested for null instead because only the
        // product picker sets it.
        if (!prem.equals("") && !printNo.equals("") && !applicantName.equals("") && !applyDate.equals("") && !mobile.equals("") && !company.equals("") && goodsName != null) {

            ivUploads.setVisibility(View.VISIBLE);
            ivUploadFonts.setVisibility(View.VISIBLE);
            ivUpload.setVisibility(View.GONE);
            ivUploadFont.setVisibility(View.GONE);
        } else {

            showSaveButtons();
        }
    }

    private void doSubmit() {
        getmessage();
        // Only the mobile format is checked here; the active buttons that lead here appear only
        // after doUpdate found every field filled.
        if (!isPhoneNumber(mobile)) {
            showToast("手机号输入不正确！");
        } else {

            // Every value is sent as a string in one map; the keys are the names the server reads.
            HashMapRequests httpClent = new HashMapRequests();
            HashMap<String, String> map = new HashMap<>();
            map.put("entId", entId + "");
            map.put("company", company);
            map.put("goodsName", goodsName);
            map.put("applicantName", applicantName);
            map.put("mobile", mobile);
            map.put("applyDate", applyDate);
            map.put("prem", prem);
            map.put("printNo", printNo);
            map.put("goodsId", goodsId);

            httpClent.postJsonMap(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.d(e.getMessage());
                    showToast("保存失败，请检查网络后重试");
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.i(response);
                    Gson gson = new Gson();
                    Com com = gson.fromJson(response, Com.class);
                    // A code of 10000 means the save worked and data holds the share link; any
                    // other code shows the server's message and keeps the screen open.
                    if (com.getCode() == 10000) {

                        // isShare was set by the tapped button just before doSubmit. isTrue
                        // records a finished save so later share taps reuse url.
                        if (isShare) {
                            url = com.getData();
                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                            showSharePopup(url);
                            isTrue = true;
                        } else {

                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else
                        showToast(com.getMsg());
                }
            }, map);

        }
    }

    private void showSharePopup(String url) {
        // The invite line names either teamName or the stored nickName, chosen by StringUtils.isEmpty(teamName).
        String teamName = SPUtils.getInstance().getString("teamName");
        String nickName;
        if (StringUtils.isEmpty(teamName)) {
            nickName = SPUtils.getInstance().getString("nickName");
        } else {
            nickName = teamName;
        }
        // The popup gets the saved link, a title and the invite text built above.
        SharePopWindows sharePopupWindow = new SharePopWindows(activity, R.id.iv_upload_shares);
        sharePopupWindow.setUrl(url, "投保告知书", nickName + "邀请您签署线上投保告知书", "投保告知书");

        sharePopupWindow.createPopupWindow();
    }

    //判断手机号码
    public static boolean isPhoneNumber(String num) {
        String regex2;
        // Requires exactly 11 digits, a leading 1 and a second digit of 3, 4, 5, 7, 8 or 9.
        // Pattern.matches needs the whole string to match, so 13812345678 passes while
        // 12812345678, a ten-digit number or trailing spaces fail.
        regex2 = "^[1][345789][0-9]{9}";
        Pattern.compile(regex2);
        return Pattern.matches(regex2, num);


    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 获取信息
     */
    private void getmessage() {

        // Company and applyDate are read from the picker-filled TextViews, the other four from the
        // typed fields.
        printNo = validate(editEstablishList);
        mobile = validate(editEstablishMobile);
        company = editEstablishCompany.getText().toString();
        applicantName = validate(editEstablishName);
        prem = validate(editEstablishCost);
        applyDate = eextEstablishTime.getText().toString();

        // The four typed fields are recoloured black on every read.
        if (printNo != null) {
            editEstablishList.setTextColor(0xFF000000);

        }

        if (mobile != null) {
            editEstablishMobile.setTextColor(0xFF000000);
        }

        if (prem != null) {
            editEstablishCost.setTextColor(0xFF000000);
        }
        if (applicantName != null) {
            editEstablishName.setTextColor(0xFF000000);
        }

    }

    private void initCompanyData() {
        HashMapRequests httpClient = new HashMapRequests();
        httpClient.postNoParams(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                ComanyEntity comanyEntity = new Gson().fromJson(response, ComanyEntity.class);
                // On code 10000 the list is replaced in place. A null list keeps the old entries
                // and only shows a toast.
                if (comanyEntity.getCode() == 10000) {
                    List<ComanyEntity.DataBean> list = comanyEntity.getData();
                    if (list == null) {
                        Toast.makeText(activity, "未读取到数据", Toast.LENGTH_SHORT).show();
                    } else {
                        companyList.clear();
                        companyList.addAll(list);
                    }
                } else {
                    showToast("错误！请联系工作人员");
                }


            }
        });

    }

    /**
     * Requests the products of company id. On code 10000 goodsList is cleared before the null
     * check, so a null result leaves it empty and the product picker then refuses to open. Any
     * other code, or a network error, leaves goodsList unchanged.
     */
    private void CoverageData(int id) {

        HashMapRequests httpClient = new HashMapRequests();
        httpClient.postEntId(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                CoverageEntity coverageEntity = gson.fromJson(response, CoverageEntity.class);
                if (coverageEntity.getCode()==10000){
                    List<CoverageEntity.DataBean> list = coverageEntity.getData();
                    goodsList.clear();
                    if (list == null) {
                        Toast.makeText(activity, "未读取到数据", Toast.LENGTH_SHORT).show();
                    } else {
                        goodsList.addAll(list);
                    }
                }else {
                    showToast("错误！请重新选择公司。");
                }



            }
        },id);

    }

    @OnClick({R.id.edit_establish_company, R.id.edit_establish_product, R.id.eext_establish_time, R.id.iv_back, R.id.iv_upload_saves, R.id.iv_upload_shares})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_saves:
                isShare = false;
                doSubmit();
                break;
            case R.id.iv_upload_shares:
                isShare = true;
                // After a successful share-save, repeat taps only reopen the popup with the stored
                // url and post nothing.
                if (isTrue) {
                    showSharePopup(url);
                    break;
                }
                doSubmit();
                break;
            case R.id.edit_establish_company:
                // The soft keyboard is hidden before a picker covers the form, but only when some
                // view holds focus.
                if (getCurrentFocus() != null) {
                    InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }

                // When companies have not arrived yet, a new request is sent instead and the user
                // must tap again.
                if (companyList.size() != 0) {
                    showPickView(1);
                    pvOptions.show();
                } else {
                    showToast("数据正在路上请！稍后再试。");
                    initCompanyData();
                }


                doUpdate();
                break;
            case R.id.edit_establish_product:
                // goodsList is empty until a company is chosen and its product request returns a
                // non-empty list.
                if (goodsList.size() == 0)
                    showToast("请先选择公司！");
                else {
                    if (getCurrentFocus() != null) {
                        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        manager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                    }
                    showPickView(2);
                    pvOptions.show();
                }

                doUpdate();
                break;
            case R.id.eext_establish_time:
                // initTimeData must run before pvTime.show(), because pvTime is only created there.
                initTimeData();
                if (getCurrentFocus() != null) {
                    InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }

                pvTime.show();
                doUpdate();
                break;

            case R.id.iv_back:
                // Leaves the screen without saving; nothing typed is kept.
                finish();
                break;

            default:
                break;
        }
    }
}

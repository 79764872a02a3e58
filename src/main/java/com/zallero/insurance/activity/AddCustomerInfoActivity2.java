/*
 * A screen that creates or edits a customer record. It shows a form, fills it from the server when
 * opened with type "select", and posts the form back when the next button is tapped. bindView
 * reads the "cid" and "type" extras, builds the height and weight lists and the birthday picker,
 * and clears preference key "33" before any load. A head image goes from a chooser dialog through
 * a permission request, the gallery or camera, a crop screen and an upload, with bitmaps handed
 * over in static fields. submitCustomer turns the shown text back into request parameters. In
 * "add" mode a success stores the new customer in preferences and returns a result to the caller.
 */
package com.zallero.insurance.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.CustomerInfoEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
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

public class AddCustomerInfoActivity2 extends XActivity {
    @BindView(R.id.iv_left) ImageView ivLeft;
    @BindView(R.id.tv_center) TextView tvCenter;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.tv_next) TextView tvNext;
    @BindView(R.id.iv_headimage) ImageView ivHeadimage;
    @BindView(R.id.rl_headimage) RelativeLayout rlHeadimage;
    @BindView(R.id.tv_name) EditText tvName;
    @BindView(R.id.rl_name) RelativeLayout rlName;
    @BindView(R.id.tv_phone) EditText tvPhone;
    @BindView(R.id.rl_phone) RelativeLayout rlPhone;
    @BindView(R.id.tv_wechat_name) EditText tvWechatName;
    @BindView(R.id.rl_wechat_name) RelativeLayout rlWechatName;
    @BindView(R.id.tv_sex) TextView tvSex;
    @BindView(R.id.rl_sex) RelativeLayout rlSex;
    @BindView(R.id.tv_age) TextView tvAge;
    @BindView(R.id.rl_age) RelativeLayout rlAge;
    @BindView(R.id.tv_income) EditText tvIncome;
    @BindView(R.id.rl_income) RelativeLayout rlIncome;
    @BindView(R.id.tv_height) TextView tvHeight;
    @BindView(R.id.rl_height) RelativeLayout rlHeight;
    @BindView(R.id.tv_weight) TextView tvWeight;
    @BindView(R.id.rl_weight) RelativeLayout rlWeight;
    @BindView(R.id.tv_address) EditText tvAddress;
    @BindView(R.id.rl_address) RelativeLayout rlAddress;
    @BindView(R.id.tv_bankcard) EditText tvBankcard;
    @BindView(R.id.rl_bankcard) RelativeLayout rlBankcard;
    @BindView(R.id.et_bz) EditText etBz;
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    @BindView(R.id.tv_idcard) EditText tvIdcard;
    @BindView(R.id.rl_idcard) RelativeLayout rlIdcard;
    @BindView(R.id.tv_email) EditText tvEmail;
    @BindView(R.id.rl_email) RelativeLayout rlEmail;
    /**
     * Created in bindView, so initData and submitCustomer may run only after bindView has run.
     */
    MainApiRequests presenter2;
    /**
     * customerId comes from the "cid" extra and is null when it is missing. actionType "select"
     * loads the record, and "add" makes a successful submit hand the new customer back to the
     * caller.
     */
    private String customerId,actionType;
    private List<String> heightOptions = new ArrayList<>();
    private List<String> weightOptions = new ArrayList<>();
    private TimePickerView timePicker;
    /**
     * Written by the time picker but not read by submitCustomer, which sends the tvAge text
     * instead. Loaded and picked birthdays therefore reach the request the same way.
     */
    private String birthday;
    /**
     * Set when the camera is launched and read in onActivityResult request 0 to decode the photo
     * that was taken.
     */
    private File cameraFile;
    File headFile;
    private int gender;
    @BindView(R.id.tv_count) TextView tvCount;
    /**
     * These are fields, not locals. When the height or weight text is empty, the request sends the
     * value from the previous submit, or null on the first submit.
     */
    String height, weight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Posts the "cid" parameter and, on code 200, copies each result field into the form. A gender
     * of 0 shows the first label and any other value shows the second. Height and weight get "cm"
     * and "kg" appended, because submitCustomer cuts the text at that suffix: height 170 shows
     * "170cm" and is sent back as "170". The head image URL is stored under key "33" so that a
     * resubmit without a new photo keeps it.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", customerId);
        presenter2.postWithParamsC(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The Gson bean is parsed fully, but its result is read only after the code check.
                CustomerInfoEntity entity = new Gson().fromJson(response, CustomerInfoEntity.class);
                if (entity.getCode() == 200) {
                    CustomerInfoEntity.ResultBean result = entity.getResult();
                    tvName.setText(result.getName());
                    tvPhone.setText(result.getMobile());
                    tvWechatName.setText(result.getWebchatName());
                    tvSex.setText(result.getGender() == 0 ? "男" : "女");
                    tvAge.setText(result.getBirthday());
                    tvIncome.setText(result.getIncode());
                    tvHeight.setText(result.getHeight() + "cm");
                    tvWeight.setText(result.getWeight() + "kg");
                    tvAddress.setText(result.getAddress());
                    tvBankcard.setText(result.getBankAccount());
                    etBz.setText(result.getRemark());
                    tvIdcard.setText(result.getPinCodes());
                    tvEmail.setText(result.getEamil());
                    // NO_CACHE makes Picasso skip its memory cache both for lookup and for
                    // storing, so the image is fetched again each time.
                    Picasso.get().load(result.getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(ivHeadimage);
                    SPUtils.getInstance().put("33", result.getHeadImg());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }

    @Override
    public void bindView() {
        super.bindView();
        // Both extras are read before initData is chosen, because the "select" check and the "cid"
        // parameter depend on them.
        customerId = getIntent().getStringExtra("cid");
        actionType = getIntent().getStringExtra("type");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("客户信息");

        // Each list index equals its value, giving 0–249 cm and 0–199 kg. The indexes 100 and 50
        // passed in onViewClicked therefore preselect "100cm" and "50kg".
        for (int i = 0; i < 250; i++) {
            heightOptions.add(i + "cm");
        }
        for (int i = 0; i < 200; i++) {
            weightOptions.add(i + "kg");
        }
        initTimePicker();
        presenter2 = new MainApiRequests();
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 10));
        // Cleared before the asynchronous load writes the key again. In add mode this keeps a URL
        // left from an earlier screen out of the request when no photo is chosen.
        SPUtils.getInstance().remove("33");
        if ("select".equals(actionType)) {
            initData();
        }
        // setFilters replaces the whole filter array, so these five fields keep only the emoji
        // filter. Phone, income and bank card get no filter.
        tvName.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        tvWechatName.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        tvAddress.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        tvIdcard.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        tvEmail.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etBz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 200. With 150 typed it shows "50/ 200", and
                // above 200 it stays at "0/200".
                if (s.toString().length() <= 200) {
                    tvCount.setText((200 - s.toString().length()) + "/ 200");
                } else {
                    tvCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Request 0 stores the decoded camera photo here and opens the crop screen with no "filePath"
     * extra. Request 1 passes a path instead. After cropping, request 2 overwrites it with the
     * round head bitmap.
     */
    public static Bitmap bitmap;
    Bitmap headBitmap;

    /**
     * Request codes come from this screen: 1 is the gallery, 0 is the camera and 2 is the crop
     * screen. Gallery and camera both lead to request 2. Results other than RESULT_OK are ignored,
     * so a cancelled pick or crop leaves the current head image as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String filePath;
            switch (requestCode) {
                case 1:
                    filePath = PhotoUtils.getImagePath(this, data);
                    startActivityForResult(new Intent(AddCustomerInfoActivity2.this, CutPicActivity2.class)
                            .putExtra("filePath", filePath), 2);
                    break;
                case 0:
                    bitmap = PhotoUtils.decodeBitmap(this, cameraFile.getPath());
                    startActivityForResult(new Intent(AddCustomerInfoActivity2.this, CutPicActivity2.class),
                            2);
                    break;
                case 2:
                    if (CutPicActivity2.bitmap != null) {
                        // The cropped bitmap is made round, shown, saved to a file, and uploaded
                        // with the "qnToken" preference and the key 33 that submitCustomer later
                        // reads.
                        headBitmap = ImageUtils.toRound(CutPicActivity2.bitmap);
                        ivHeadimage.setImageBitmap(headBitmap);
                        headFile = PhotoUtils.saveBitmap(headBitmap);
                        bitmap = headBitmap;
                        String qntoken = SPUtils.getInstance().getString("qnToken");
                        AppCommonUtils.uploadImage(headFile, qntoken, 33);
                    } else {
                        LogUtils.d("失败");
                    }
                    setResult(RESULT_OK);
                    break;
            }
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * p is the preselected index, and the first wheel wraps around. Confirming writes
     * options[options1] into textView as is, unit suffix included, which submitCustomer later
     * strips.
     */
    private void showOptionsPicker(final List<String> options, final TextView textView, int p) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(AddCustomerInfoActivity2.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String tx = options.get(options1);
                        textView.setText(tx);
                    }
                })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + options.get(options1);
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
                .setCyclic(true, false, false)
                .build();
        pickerView.setPicker(options);
        pickerView.setSelectOptions(p);
        pickerView.show();
    }

    /**
     * The birthday picker shows year, month and day only. Its range runs from 1940-01-01 (Calendar
     * months start at 0, so 0 is January) to the moment it is built, and it opens on that moment.
     * A choice is formatted as yyyy-MM-dd, for example 1985-03-07, and written to tvAge.
     */
    private void initTimePicker() {
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        //结束时间
        Calendar endDate = Calendar.getInstance();
        startDate.set(1940, 0, 1);
        Date nowDate = new Date(System.currentTimeMillis());
        selectedDate.setTime(nowDate);
        endDate.setTime(nowDate);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                AddCustomerInfoActivity2.this.birthday = TimeUtils.date2String(date,
                        new SimpleDateFormat("yyyy-MM-dd"));
                tvAge.setText(AddCustomerInfoActivity2.this.birthday);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData comes before dismiss, because returnData is what
                                // fires onTimeSelect. Dismissing alone, as the cancel button does,
                                // discards the wheel position.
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
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCyclic(false)
                .setDividerColor(Color.GRAY)
                .build();
    }

    /**
     * The request codes match showPhotoDialog: 1 asks for the camera, then takes a photo with
     * request 0. 2 asks for storage, then opens the gallery with request 1. Only the first grant
     * result decides which way it goes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    cameraFile = PhotoUtils.takePhoto(AddCustomerInfoActivity2.this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    PhotoUtils.openGallery(AddCustomerInfoActivity2.this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds a full-width dialog at the bottom of the screen. Setting y to the display height
     * pushes it to the bottom edge, and onWindowAttributesChanged applies the changed params. Each
     * button dismisses it. When a permission is missing, the action goes on in
     * onRequestPermissionsResult, not here.
     */
    private void showPhotoDialog() {
        View dlgView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dlgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);

        Button btnGallery = (Button) dlgView.findViewById(R.id.btn_gallery);
        btnGallery.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed)));

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(AddCustomerInfoActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddCustomerInfoActivity2.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    PhotoUtils.openGallery(AddCustomerInfoActivity2.this, 1);
                }
                dialog.dismiss();
            }
        });

        dlgView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(AddCustomerInfoActivity2.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddCustomerInfoActivity2.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    cameraFile = PhotoUtils.takePhoto(AddCustomerInfoActivity2.this, 0);
                }
                dialog.dismiss();
            }
        });

        dlgView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The first item is preselected only when the current text equals the first label. Empty text
     * and every other value preselect the second item.
     */
    private void showGenderDialog(final String gender) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddCustomerInfoActivity2.this);
        builder.setTitle("请选择性别");
        final String[] items = {"男", "女"};
        builder.setSingleChoiceItems(items, "男".equals(gender) ? 0 : 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvSex.setText(items[which]);
                AddCustomerInfoActivity2.this.gender = items[which] == "男" ? 0 : 1;
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * customerID is sent only when one exists, so an empty id makes this an add request. Height
     * and weight are cut just before their unit suffix: "65kg" gives index 2 and "65". gender is
     * "1" only when the text equals the second label, so empty text sends "0".
     */
    private void submitCustomer() {
        LogUtils.i(customerId);
        Map map = new HashMap<>();
        if (!StringUtils.isEmpty(customerId)) {
            map.put("customerID", customerId);
        }

        map.put("name", tvName.getText().toString());
        map.put("webchatName", tvWechatName.getText().toString());
        map.put("incode", tvIncome.getText().toString());
        if (!StringUtils.isEmpty(tvHeight.getText().toString())) {
            int i = tvHeight.getText().toString().indexOf("cm");
            height = tvHeight.getText().toString().substring(0, i);
        }
        if (!StringUtils.isEmpty(tvWeight.getText().toString())) {
            int i = tvWeight.getText().toString().indexOf("kg");
            weight = tvWeight.getText().toString().substring(0, i);
        }

        map.put("height", height);
        map.put("weight", weight);
        map.put("mobile", tvPhone.getText().toString());
        map.put("address", tvAddress.getText().toString());
        map.put("bankAccount", tvBankcard.getText().toString());
        map.put("remark", etBz.getText().toString());
        map.put("pinCodes", tvIdcard.getText().toString());
        map.put("email", tvEmail.getText().toString());
        map.put("birthday", tvAge.getText().toString());
        map.put("gender", "女".equals(tvSex.getText().toString()) ? 1 + "" : 0 + "");
        // headImg is read from preference key "33", the same key bindView clears, initData sets
        // and the crop branch passes to uploadImage as 33; change all four together.
        map.put("headImg", SPUtils.getInstance().getString("33"));
        presenter2.postWithParamsAndLogJ(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // result is parsed only after code is checked. A response with code 200 but
                    // no result object ends in the catch, and the screen stays open.
                    if (object.getInt("code") == 200) {
                        // The nested result is read as a string and parsed again to get the new
                        // customerID.
                        JSONObject result = new JSONObject(object.getString("result"));
                        LogUtils.d("添加成功");
                        // Only "add" stores the new customer's id, name and phone and returns
                        // RESULT_OK with type "create". Every other type just closes the screen.
                        if ("add".equals(actionType)) {
                            SPUtils.getInstance().put("selectCustoerID", result.getString("customerID"));
                            SPUtils.getInstance().put("selectCustoerName", tvName.getText().toString());
                            SPUtils.getInstance().put("selectCustoerPhone", tvPhone.getText().toString());
                            Intent intent = new Intent();
                            intent.putExtra("type", "create");
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }


    /**
     * Only the name is required before submit; every other field may be sent empty. Tapping the
     * head image opens the chooser and also triggers the AppCommonUtils token fetch before any
     * image is picked.
     */
    @OnClick({R.id.iv_left, R.id.rl_headimage, R.id.rl_sex, R.id.rl_age, R.id.rl_height, R.id.rl_weight, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (StringUtils.isEmpty(tvName.getText().toString())) {
                    ToastUtils.showShort("请填写客户姓名 ");
                    return;
                }
                submitCustomer();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_headimage:
                showPhotoDialog();
                AppCommonUtils.fetchQiniuImageToken();
                break;
            case R.id.rl_sex:
                showGenderDialog(tvSex.getText().toString());
                break;
            case R.id.rl_age:
                // The form's EditTexts may hold focus. Hiding the soft keyboard first keeps it
                // from covering the wheel picker, and the height and weight branches do the same.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                timePicker.show();
                break;
            case R.id.rl_height:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                showOptionsPicker(heightOptions, tvHeight, 100);
                break;
            case R.id.rl_weight:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                showOptionsPicker(weightOptions, tvWeight, 50);
                break;
        }
    }
}

/*
 * Collects a customer's details in an Android form and posts them to the server, either creating a
 * record or, when opened with type "select", first loading an existing one by its "cid" extra.
 * bindView reads the intent extras, builds the height and weight option lists and the birthday
 * picker, and starts the load when needed. Pickers and dialogs write their choices straight into
 * the form's text views, and saveCustomer later reads those texts back. The head image goes
 * gallery or camera, then CutPicActivity2, then rounding and upload, with the image value kept in
 * SPUtils under key "33". A successful save in "add" mode stores the new customer's id, name and
 * phone in SPUtils and also closes AddVisitRecordActivity.
 */
package com.zallero.insurance.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.audio.AddVisitRecordActivity;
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

public class AddCustomerInfoActivity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;


    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.rl_headimage)
    RelativeLayout rlHeadimage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Photo file returned by PhotoUtils.takePhoto; onActivityResult reads its path when request
     * code 0 comes back, so it must be set before the camera returns.
     */
    private File cameraFile;
    /**
     * Rounded crop result, shown in ivHeadimage and saved to imageFile for upload.
     */
    Bitmap headBitmap;
    File imageFile;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_wechat_name)
    EditText tvWechatName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;

    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.tv_income)
    EditText tvIncome;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;

    @BindView(R.id.rl_wechat_name)
    RelativeLayout rlWechatName;

    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.tv_bankcard)
    EditText tvBankcard;
    @BindView(R.id.et_bz)
    EditText etBz;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_idcard)
    RelativeLayout rlIdcard;
    @BindView(R.id.tv_idcard)
    EditText tvIdcard;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_email)
    EditText tvEmail;

    /**
     * Intent extra "type": "select" loads an existing customer in bindView, and "add" makes a
     * successful save report back and close AddVisitRecordActivity.
     */
    private String actionType;
    MainApiRequests customerApi;
    /**
     * Intent extra "cid". saveCustomer sends it as customerID only when it is non-empty, so an
     * empty or absent id saves a new customer.
     */
    private String customerId;
    private int gender;
    /**
     * Numeric parts of the height and weight texts, filled by saveCustomer. When a text is empty
     * the field keeps its earlier value, which is null until first set.
     */
    String height, weight;
    /**
     * Built once in bindView and reused by every rl_age click, so its range and preselected date
     * are fixed when the screen opens.
     */
    private TimePickerView timePicker;
    /**
     * Filled in bindView with labels such as "0cm" and "0kg". A label's list index equals its
     * number, so index 100 is "100cm".
     */
    private List<String> heightOptions = new ArrayList<String>();
    private List<String> weightOptions = new ArrayList<String>();

    /**
     * Posts cid to the customer-info endpoint and, on code 200, copies each result field into the
     * form; any other code shows the server's msg as a toast. Errors are only logged, so the form
     * stays empty.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", customerId);
        customerApi.postWithParamsC(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                // The whole response is mapped onto CustomerInfoEntity; getCode and getResult are
                // read from that object.
                CustomerInfoEntity banner = gson.fromJson(response, CustomerInfoEntity.class);
                if (banner.getCode() == 200) {
                    CustomerInfoEntity.ResultBean result = banner.getResult();
                    tvName.setText(result.getName());
                    tvPhone.setText(result.getMobile());
                    tvWechatName.setText(result.getWebchatName());
                    // Gender 0 shows "男", and every other value shows "女", which matches the 0/1
                    // mapping saveCustomer sends back.
                    tvSex.setText(result.getGender() == 0 ? "男" : "女");
                    tvAge.setText(result.getBirthday());
                    tvIncome.setText(result.getIncode());
                    // The unit suffix is appended so that the text matches the picker labels, and
                    // saveCustomer strips it again before sending.
                    tvHeight.setText(result.getHeight() + "cm");
                    tvWeight.setText(result.getWeight() + "kg");
                    tvAddress.setText(result.getAddress());
                    tvBankcard.setText(result.getBankAccount());
                    etBz.setText(result.getRemark());
                    tvIdcard.setText(result.getPinCodes());
                    tvEmail.setText(result.getEamil());
                    Picasso.get().load(result.getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(ivHeadimage);
                    // Keeps the loaded image under key "33" so a save without a new photo resends
                    // the same headImg.
                    SPUtils.getInstance().put("33", result.getHeadImg());
                } else {
                    ToastUtils.showShort(banner.getMsg());
                }
            }
        }, params);
    }

    private String birthday;

    /**
     * Builds the date picker for the birthday field: the range runs from 1 January 1940 to the
     * current moment, and today is preselected, so future dates cannot be chosen.
     */
    private void showBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1940, 0, 1);
        Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);
        endDate.setTime(date);

        timePicker = new TimePickerBuilder(AddCustomerInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats as yyyy-MM-dd, for example "1985-03-07", and this text is what
                // saveCustomer sends as birthday.
                birthday = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                tvAge.setText(birthday);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own finish and cancel buttons, so the picker only
                // reports a date through these handlers.
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect with the current wheel date, so it must
                        // run before dismiss; cancel dismisses without it and leaves tvAge
                        // unchanged.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCyclic(false)
                .setDividerColor(Color.GRAY)
                .build();
    }

    private String selectedAge;
    private String selectedSex;

    /**
     * Shows a one-column picker over list with row position preselected and writes the chosen
     * label into textView. For example, heightOptions with 100 opens on "100cm", and choosing row
     * 170 sets "170cm".
     */
    private void showOptionPicker(List<String> list, final TextView textView, int position) {
        OptionsPickerView optionsPickerView;
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                // options1 is the row index in list; option2 and options3 are unused because only
                // one column is set.
                textView.setText(tx);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {

                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        String str = "options1: " + list.get(options1);
                    }
                })

                .setSubmitText("确定")//确认按钮文字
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
        // The list is set before the selection so that the index refers to its rows.
        optionsPickerView.setPicker(list);
        optionsPickerView.setSelectOptions(position);//默认选中项
        optionsPickerView.show();
    }

    @Override
    public void bindView() {
        super.bindView();
        customerId = getIntent().getStringExtra("cid");
        actionType = getIntent().getStringExtra("type");

        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("客户信息");
        // Builds 250 height labels, "0cm" to "249cm", and 200 weight labels, "0kg" to "199kg".
        for (int i = 0; i < 250; i++) {
            heightOptions.add(i + "cm");
        }
        for (int i = 0; i < 200; i++) {
            weightOptions.add(i + "kg");
        }
        showBirthdayPicker();
        customerApi = new MainApiRequests();
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));
        // Clears the stored head image so a save only sends an image value that was stored while
        // this screen was open.
        SPUtils.getInstance().remove("33");

        if ("select".equals(actionType)){
            initData();
        }

        // setFilters replaces any filters already on each field, so only the emoji filter applies
        // to these six inputs.
        tvName.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        tvWechatName.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        tvAddress.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        tvIdcard.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        etBz.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        tvEmail.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Static, so the value is shared by every instance and outlives this activity. It holds the
     * camera photo and later the rounded head image.
     */
    public static Bitmap bitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The camera photo is placed in the static bitmap, and the crop screen is
                    // opened without a filePath extra, unlike the gallery case.
                    bitmap = PhotoUtils.loadBitmap(this, cameraFile.getPath());
                    startActivityForResult(new Intent(this, CutPicActivity2.class), 2);
                    break;
                case 1:
                    // The gallery result arrives as an Intent, so the image path is resolved from
                    // it and passed to the crop screen as "filePath".
                    String imagePath = PhotoUtils.getPathFromIntent(this, data);
                    startActivityForResult(new Intent(this, CutPicActivity2.class).putExtra("filePath", imagePath), 2);
                    break;
                case 2:
                    // Reads the crop result from CutPicActivity2's static bitmap; when it is null,
                    // only a log line is written and nothing is uploaded.
                    if (CutPicActivity2.bitmap != null) {
                        headBitmap = ImageUtils.toRound(CutPicActivity2.bitmap);
                        ivHeadimage.setImageBitmap(headBitmap);
                        imageFile = PhotoUtils.saveBitmapToFile(headBitmap);
                        bitmap = headBitmap;
                        // Uploads with the qnToken stored in SPUtils, which is requested when the
                        // head image row is tapped.
                        AppCommonUtils.uploadImage(imageFile, SPUtils.getInstance().getString("qnToken"),33);
                    } else {
                        LogUtils.d("失败");
                    }
                    setResult(RESULT_OK);
                    break;
            }
            setResult(RESULT_OK);
        }
    }


    @OnClick({R.id.tv_next, R.id.iv_left, R.id.rl_headimage, R.id.rl_height, R.id.rl_weight, R.id.rl_sex, R.id.rl_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // StringUtils.isEmpty treats only an empty text as missing, so a name of spaces
                // passes and is saved.
                if (StringUtils.isEmpty(tvName.getText().toString())) {
                    ToastUtils.showShort("请填写客户姓名 ");
                    return;
                }
                saveCustomer();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_age:
                if (KeyboardUtils.isSoftInputVisible(this))
                    KeyboardUtils.hideSoftInput(this);
                timePicker.show();
                break;
            case R.id.rl_headimage:
                showPhotoDialog();
                // The upload token is requested when the chooser opens, before any photo exists,
                // since the upload after cropping reads it from SPUtils.
                AppCommonUtils.fetchQiniuImageToken();
                break;
            case R.id.rl_sex:
                showSexDialog(tvSex.getText().toString());
                break;
            case R.id.rl_height:
                if (KeyboardUtils.isSoftInputVisible(this))
                    KeyboardUtils.hideSoftInput(this);
                // Opens on 100cm for height and on 50kg for weight, whatever the fields currently
                // show.
                showOptionPicker(heightOptions, tvHeight, 100);
                break;
            case R.id.rl_weight:
                if (KeyboardUtils.isSoftInputVisible(this))
                    KeyboardUtils.hideSoftInput(this);
                showOptionPicker(weightOptions, tvWeight, 50);
                break;
        }
    }


    /**
     * Shows a bottom sheet with gallery, camera and cancel buttons. Each image button checks its
     * permissions and then launches its picker with the request code that onActivityResult
     * expects.
     */
    private void showPhotoDialog() {
        View outerView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(outerView, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height, with full width and wrapped height, places the dialog
        // at the bottom of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        //相册选择图片
        Button pickPhotoButton = (Button) outerView.findViewById(R.id.btn_gallery);
        pickPhotoButton.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        pickPhotoButton.setOnClickListener(clickedView -> {
            String[] Permissions = new String[]{
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE
            };
            // Asks for both storage permissions when either is missing; the gallery opens directly
            // only when all are granted.
            if (!PermissionUtils.isGranted(Permissions)) {
                PermissionUtils permission = PermissionUtils.permission(Permissions);
                permission.request();
                permission.callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Request code 1 sends the result to the gallery branch of
                        // onActivityResult.
                        PhotoUtils.pickFromGallery(AddCustomerInfoActivity.this, 1);//第二个参数 是标识
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDenied.size() != 0) {
                            ToastUtils.showShort("为正常使用相册功能，请开启权限");
                        }
                        if (permissionsDeniedForever.size() != 0) {
                            ToastUtils.showShort("为正常使用相册功能，请开启权限");
                        }
                    }
                });
                permission.rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest request) {
                        // Answers the rationale step by asking again, so the system dialog is
                        // shown once more.
                        request.again(true);
                    }
                });
            } else {
                PhotoUtils.pickFromGallery(AddCustomerInfoActivity.this, 1);
            }
            // The sheet closes as soon as the button is handled, whether or not the permission
            // result has come back.
            dialog.dismiss();

        });
        //拍照获取图片
        View pickCameraButton = outerView.findViewById(R.id.btn_camera);
        pickCameraButton.setOnClickListener(clickedView -> {
            String[] Permissions = new String[]{
                    CAMERA,
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE
            };
            // The camera also needs the storage permissions besides CAMERA; all three must be
            // granted before the photo is taken directly.
            if (!PermissionUtils.isGranted(Permissions)) {
                PermissionUtils permission = PermissionUtils.permission(Permissions);
                permission.request();
                permission.callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The returned file is stored so that onActivityResult code 0 can load the
                        // photo from its path.
                        cameraFile = PhotoUtils.takePhoto(AddCustomerInfoActivity.this, 0);//第二个参数 是标识
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDenied.size() != 0) {
                            ToastUtils.showShort("为正常使用拍照功能，请开启权限");
                        }
                        if (permissionsDeniedForever.size() != 0) {
                            ToastUtils.showShort("为正常使用拍照功能，请开启权限");
                        }
                    }
                });
                permission.rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest request) {
                        request.again(true);
                    }
                });
            } else {
                cameraFile = PhotoUtils.takePhoto(AddCustomerInfoActivity.this, 0);//第二个参数 是标识
            }
            dialog.dismiss();
        });
        //取消
        View cancelButton = outerView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickedView -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Builds the save request from the form texts and posts it. Code 200 finishes the screen,
     * while other codes show msg. Network errors are only logged and JSON errors only printed, so
     * the user stays on the form.
     */
    private void saveCustomer() {
        LogUtils.i(customerId);
        Map<String, String> params = new HashMap<>();
        // customerID is added only when StringUtils.isEmpty(customerId) is false. The name is checked with the
        // same test before saving.
        if (!StringUtils.isEmpty(customerId)) {
            params.put("customerID", customerId);
        }
        params.put("name", tvName.getText().toString());
        params.put("webchatName", tvWechatName.getText().toString());
        params.put("incode", tvIncome.getText().toString());

        if (!StringUtils.isEmpty(tvHeight.getText().toString())) {
            // Strips the unit: "175cm" gives indexOf 3 and substring(0, 3) = "175", and "62kg"
            // gives "62".
            int i = tvHeight.getText().toString().indexOf("cm");
            height = tvHeight.getText().toString().substring(0, i);
        }
        if (!StringUtils.isEmpty(tvWeight.getText().toString())) {
            int i = tvWeight.getText().toString().indexOf("kg");
            weight = tvWeight.getText().toString().substring(0, i);
        }
        // An empty field with no earlier value puts null here.
        params.put("height", height);
        params.put("weight", weight);
        params.put("mobile", tvPhone.getText().toString());
        params.put("address", tvAddress.getText().toString());
        params.put("bankAccount", tvBankcard.getText().toString());
        params.put("remark", etBz.getText().toString());
        params.put("pinCodes", tvIdcard.getText().toString());
        params.put("email", tvEmail.getText().toString());
        params.put("birthday", tvAge.getText().toString());
        // "女" is sent as "1" and any other text, including an empty one, as "0".
        params.put("gender", "" + ("女".equals(tvSex.getText().toString()) ? 1 : 0));
        //七牛图片
        params.put("headImg", SPUtils.getInstance().getString("33"));
        customerApi.postWithParamsAndLogJ(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {

                    LogUtils.i(response);
                    // code and msg are read by name, so a response without them throws
                    // JSONException and ends in the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        // getString returns result as text, which is parsed again as its own
                        // object to read customerID.
                        JSONObject result = new JSONObject(jsonObject.getString("result"));
                        LogUtils.d("添加成功");
                        if ("add".equals(actionType)) {
                            // Stores the new customer's id, name and phone under the
                            // "selectCustoer" keys in SPUtils.
                            SPUtils.getInstance().put("selectCustoerID", result.getString("customerID"));
                            SPUtils.getInstance().put("selectCustoerName", tvName.getText().toString());
                            SPUtils.getInstance().put("selectCustoerPhone", tvPhone.getText().toString());
                            Intent intent = new Intent();
                            intent.putExtra("type", "create");
                            // Returns RESULT_OK with type "create" to the caller and also closes
                            // any open AddVisitRecordActivity.
                            setResult(RESULT_OK, intent);
                            com.blankj.utilcode.util.ActivityUtils.finishActivity(AddVisitRecordActivity.class);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, params);

    }

    /**
     * The preselected row is 0 ("男") when sex reads "男", and 1 otherwise.
     */
    private void showSexDialog(String sex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");
        final String[] items = {"男", "女"};
        // 设置一个单项选择下拉框
        /**
         * 第一个参数指定我们要显示的一组下拉单选框的数据集合
         * 第二个参数代表索引，指定默认哪一个单选框被勾选上，1表示默认'女' 会被勾选上
         * 第三个参数给每一个单选项绑定一个监听器
         */
        builder.setSingleChoiceItems(items, "男".equals(sex) ? 0 : 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is the tapped row index into items, so 0 is "男" and 1 is "女".
                tvSex.setText(items[which]);
                gender = items[which] == "男" ? 0 : 1;

                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, or ButterKnife binding fails.
        return R.layout.activity_add_customer;
    }

}

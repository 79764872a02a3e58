/*
 * Shows one customer's profile and lets the user edit it field by field, sending each change to
 * the server at once. bindView reads the customer id and mode from the intent, fills the height
 * and weight lists, builds the date picker and, unless the mode is "add", loads the profile
 * through initData. Inline pickers for gender, birthday, height and weight set the shared fieldKey
 * and call updateField. Text fields open CustomerInfoResetActivity under request codes between 3
 * and 13, and onActivityResult copies the returned content and cid back. The head image goes from
 * camera or gallery to CutPicActivity2 for cropping, then to a Qiniu upload whose URL is saved
 * through updateField. Replies from updateField and from the edit screens overwrite customerId, so
 * later requests carry the latest id.
 */
package com.zallero.insurance.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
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
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's setup runs in bindView, an XActivity hook overridden below together with
 * getLayoutId and newP.
 */
public class CustomerInfoActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built once in bindView by showDatePicker and only shown on later taps, so its listeners and
     * range stay fixed for the life of the screen.
     */
    private TimePickerView timePicker;

    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_bankcard)
    TextView tvBankCard;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.rl_headimage)
    RelativeLayout rlHeadimage;
    /**
     * Starts from the cid intent extra. It is replaced by the cid that edit screens return and by
     * customerID in a successful updateField reply, and each request reads whatever value it holds
     * at that moment.
     */
    private String customerId;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_wechat_name)
    RelativeLayout rlWechatName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.rl_remarks)
    RelativeLayout rlRemarks;
    @BindView(R.id.rl_idcard)
    RelativeLayout rlIdcard;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    private String type;   //类型：add为新增，其余为详情

    /**
     * Written from the cropped bitmap in onActivityResult and read by uploadHeadImage, so it must
     * be set before the upload starts.
     */
    File uploadFile;
    /**
     * Set wherever the camera is launched, from the dialog or after a permission grant, and
     * decoded again in onActivityResult under request code 0.
     */
    private File cameraFile;
    /**
     * 0 for the first gender item and 1 for the second; it is posted as text.
     */
    private int genderCode;

    /**
     * fieldKey names the server field that the next updateField call writes, so every caller sets
     * it just before calling. birthday holds the last picked date as yyyy-MM-dd.
     */
    private String fieldKey, birthday;

    /**
     * Filled asynchronously by fetchUploadToken. uploadHeadImage uses whatever value is present
     * when the crop returns.
     */
    private String uploadToken;

    /**
     * Filled in bindView with 250 labels, where index i is labelled i followed by cm, so an index
     * equals its numeric height.
     */
    private List<String> heightOptions = new ArrayList<>();
    /**
     * Filled in bindView with 200 labels, 0kg to 199kg, again with index equal to value.
     */
    private List<String> weightOptions = new ArrayList<>();
    /**
     * Public and static, so it outlives this instance. It holds the decoded camera photo before
     * cropping and the rounded crop afterwards.
     */
    public static Bitmap bitmap;
    Bitmap cutBitmap;
    /**
     * Created in bindView before the first request. initData, updateField and every picker path
     * rely on it.
     */
    MainApiRequests api;

    /**
     * Builds the birthday picker but does not show it. The wheels start on today and are bounded
     * by startDate and endDate.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is the first month and 11 the last; the range runs
        // from the first day of one year to the last day of another.
        startDate.set(1940, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 11, 31);
        Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);

        // Fires only through returnData in the custom finish button. It formats the date, shows it
        // in the age row and posts it under the birthday key.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // yyyy-MM-dd pads month and day to two digits, so the ninth day of the third month
                // is written as 03-09 after the year.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                birthday = TimeUtils.date2String(date, simpleDateFormat);
                tvAge.setText(birthday);
                // Set before updateField because updateField reads fieldKey while it builds the
                // request.
                fieldKey = "birthday";
                updateField(birthday);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the wheel's current date to onTimeSelect;
                                // dismiss then closes the picker.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCyclic(false)
                .setDividerColor(0xFF888888)
                .build();
    }

    /**
     * Shows a bottom dialog with gallery, camera and cancel buttons. Each button checks the
     * permission it needs and either requests it or starts the picker, then closes the dialog.
     */
    private void showPhotoDialog() {
        View outerView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(outerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Setting y to the full display height, with x at 0 and full width, pins the window to the
        // bottom edge as a sheet.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        lp.y = height;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        //实例化相册按钮,设置选择样式
        Button btnGallery = (Button) outerView.findViewById(R.id.btn_gallery);
        // The selector shows the pressed drawable while the button is held and the normal one
        // otherwise.
        btnGallery.setBackground(AppCommonUtils.createSelectorDrawable(getResources().getDrawable(R.drawable.photo_gallery_normal), getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API level TIRAMISU the gallery needs READ_MEDIA_IMAGES; below it the
                // storage permission is checked instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+ 使用新的读取媒体图片权限
                    if (ContextCompat.checkSelfPermission(CustomerInfoActivity.this,
                            "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        // Permission request code 2 is the gallery case in
                        // onRequestPermissionsResult, which opens the gallery once the permission
                        // is granted. It is separate from activity request codes.
                        ActivityCompat.requestPermissions(CustomerInfoActivity.this,
                                new String[]{"android.permission.READ_MEDIA_IMAGES"}, 2);
                    } else {
                        // Activity request code 1 leads to the gallery branch of onActivityResult.
                        PhotoUtils.openGallery(CustomerInfoActivity.this, 1);
                    }
                } else {
                    // Android 12及以下使用旧的存储权限
                    if (ContextCompat.checkSelfPermission(CustomerInfoActivity.this,
                            "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CustomerInfoActivity.this,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                    } else {
                        PhotoUtils.openGallery(CustomerInfoActivity.this, 1);
                    }
                }
                // The dialog closes whether the permission was requested or the gallery was
                // opened.
                dialog.dismiss();
            }
        });
        //实例化拍照按钮
        View btnCamera = outerView.findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(CustomerInfoActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Permission request code 1 is the camera case in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(CustomerInfoActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // Activity request code 0; the returned file is kept so onActivityResult can
                    // decode the photo from its path.
                    cameraFile = PhotoUtils.takePhoto(CustomerInfoActivity.this, 0);
                }
                dialog.dismiss();
            }
        });
        //实例化取消按钮
        View btnCancel = outerView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 展示性别
     */
    private void showGenderDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别"); //设置柄题

        final String[] items = {"男", "女"};
        // The first item is preselected only when the row text equals it exactly; any other text,
        // even empty, preselects the second.
        builder.setSingleChoiceItems(items, "男".equals(str) ? 0 : 1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvSex.setText(items[which]);
                // The first item maps to 0 and the second to 1, posted as "0" or "1".
                genderCode = items[which] == "男" ? 0 : 1;
                fieldKey = "gender";
                updateField(genderCode + "");
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 更新指定字段值
     */
    private void updateField(String fieldValue) {
        LogUtils.i(customerId);
        // Each call sends two parameters, customerID and the field named by fieldKey. With a null
        // customerId the pair is still added, because HashMap accepts null values.
        Map<String, String> operateMap = new HashMap<>();
        operateMap.put("customerID", customerId);  //客户id
        operateMap.put(fieldKey, fieldValue);  //更新后的值
        api.postWithParamsAndLogJ(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                // On a failed request only a toast appears; the row text the caller already
                // changed stays as it is.
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                try {
                    JSONObject jo = new JSONObject(response);
                    // "result" is parsed only after the code check, so a rejected reply shows its
                    // message even when its result cannot be parsed.
                    if (jo.getInt("code") == 200) {
                        // result holds a JSON string that is parsed a second time. Its customerID
                        // replaces customerId so that later edits name the record the server
                        // reported.
                        JSONObject joResult = new JSONObject(jo.getString("result"));
                        customerId = "" + joResult.getString("customerID");
                    } else {
                        ToastUtils.showShort(jo.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply, including a missing code, msg or result, is only printed
                    // and shows no toast.
                    e.printStackTrace();
                }
            }
        }, operateMap);
    }

    /**
     * 上传头像到七牛云
     */
    private void uploadHeadImage() {
        // Pins the upload to a fixed Qiniu zone.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // The key is "Android_" plus 14 timestamp digits to the second and a random suffix, so
        // each upload gets its own key.
        String picName = "Android_" + formatter.format(new Date()) + "_" + UUID.randomUUID().toString();

        LogUtils.i("PersonalInfo", "picPath: " + uploadFile);
        //picName是唯一的key
        uploadManager.put(uploadFile, picName, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The saved URL is imageBaseUrl followed by the key the upload reports, so
                    // headImg points at the stored object.
                    String completePicUrl = UrlConfig.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + completePicUrl);
                    fieldKey = "headImg";
                    updateField(completePicUrl);
                } else {
                    // A failed upload is only logged; the rounded image stays shown locally and
                    // nothing is saved.
                    LogUtils.i("PersonalInfo", "上传失败");
                }
            }
        }, null);
    }

    private void initData() {
        // The load sends the id as cid, while updateField sends it as customerID.
        Map<String, String> validateMap = new HashMap<>();
        validateMap.put("cid", customerId);  //客户id
        api.postWithParamsC(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                // The whole reply is mapped into CustomerInfoEntity, and its code decides whether
                // the rows are filled or msg is toasted.
                CustomerInfoEntity infoEntity = gson.fromJson(response, CustomerInfoEntity.class);
                if (infoEntity.getCode() == 200) {
                    CustomerInfoEntity.ResultBean resultEntity = infoEntity.getResult();
                    tvName.setText(resultEntity.getName());
                    tvPhone.setText(resultEntity.getMobile());
                    tvWechatName.setText(resultEntity.getWebchatName());
                    // Gender 0 shows the first label; any other value shows the second.
                    tvSex.setText(resultEntity.getGender() == 0 ? "男" : "女");
                    tvAge.setText(resultEntity.getBirthday());
                    tvIncome.setText(resultEntity.getIncode());
                    // Height and weight get the same unit suffixes as the picker labels, e.g. 170
                    // shows as 170cm.
                    tvHeight.setText(resultEntity.getHeight() + "cm");
                    tvWeight.setText(resultEntity.getWeight() + "kg");
                    tvAddress.setText(resultEntity.getAddress());
                    tvBankCard.setText(resultEntity.getBankAccount());
                    tvRemarks.setText(resultEntity.getRemark());
                    tvIdcard.setText(resultEntity.getPinCodes());
                    tvEmail.setText(resultEntity.getEamil());
                    // NO_CACHE skips the memory cache, so a replaced head image is fetched again
                    // instead of served from memory.
                    Picasso.get().load(resultEntity.getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE)
                            .transform(new CircleTransform())
                            .into(ivHeadimage);
                } else {
                    ToastUtils.showShort(infoEntity.getMsg());
                }
            }
        }, validateMap);
    }

    /**
     * Shows a single-wheel picker over options that starts at defaultIndex. On confirm it writes
     * the chosen label into target and posts the selected index under key.
     */
    private void showOptionPicker(final List<String> options, final TextView target, final String key, int defaultIndex) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String optionVal = options.get(options1);
                target.setText(optionVal);
                fieldKey = key;
                // The index is posted, not the label. With the lists from bindView they match, so
                // picking 170cm posts 170.
                updateField(options1 + "");
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        String tx = "options1: " + options.get(options1);
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(18)
                .setCyclic(true, false, false)
                .build();
        // setPicker must come before setSelectOptions so the default index refers to the loaded
        // list.
        pickerView.setPicker(options);
        pickerView.setSelectOptions(defaultIndex);
        pickerView.show();
    }

    /**
     * Requests an upload token and stores the reply's data field in uploadToken. Failures are only
     * logged and leave any earlier token in place.
     */
    private void fetchUploadToken() {
        AppCommonUtils.requestQiniuToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("PersonalInfo", response);
                try {
                    JSONObject jo = new JSONObject(response);
                    uploadToken = jo.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void bindView() {
        // The base hook runs first, and the @BindView fields such as tvTitle are used after it.
        super.bindView();
        customerId = getIntent().getStringExtra("cid");
        type = getIntent().getStringExtra("type");
        tvTitle.setText("客户信息");
        // Heights 0cm to 249cm, 250 entries.
        for (int i = 0; i < 250; i++) {
            heightOptions.add(i + "cm");
        }
        // Weights 0kg to 199kg, 200 entries.
        for (int i = 0; i < 200; i++) {
            weightOptions.add(i + "kg");
        }
        // The picker is built here so timePicker exists before the age row can be tapped.
        showDatePicker();
        api = new MainApiRequests();
        // In add mode nothing is loaded. The rows start empty and customerId is whatever the
        // intent supplied, possibly null.
        if (!"add".equals(type)) initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_info;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result, including a cancelled crop, returns here before any branch
        // or setResult runs.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 0:
                // Decodes the camera file into the static bitmap. Only the gallery path passes a
                // filePath extra; this path passes none.
                bitmap = PhotoUtils.decodeBitmap(this, cameraFile.getPath());
                Intent cameraIntent = new Intent(this, CutPicActivity2.class);
                startActivityForResult(cameraIntent, 2);
                break;
            case 1:
                String filePath = PhotoUtils.getImagePath(this, data);
                // Resolves the picked image to a file path and hands it to the cropper under
                // request code 2.
                Intent photoIntent = new Intent(this, CutPicActivity2.class).putExtra("filePath", filePath);
                startActivityForResult(photoIntent, 2);
                break;
            case 2:
                // The crop output is read from CutPicActivity2's static bitmap; when it is null
                // the step is only logged.
                if (CutPicActivity2.bitmap != null) {
                    cutBitmap = ImageUtils.toRound(CutPicActivity2.bitmap);
                    ivHeadimage.setImageBitmap(cutBitmap);
                    // The rounded bitmap is saved to a file before uploadHeadImage runs, because
                    // the upload reads uploadFile.
                    this.uploadFile = PhotoUtils.saveBitmap(cutBitmap);
                    bitmap = cutBitmap;
                    uploadHeadImage();
                } else {
                    LogUtils.d("失败");
                }
                setResult(RESULT_OK);
                break;
            // Cases 3 to 13 share one pattern: the returned content goes into a row and the
            // returned cid replaces customerId.
            case 3:
                String wechatName = data.getStringExtra("content");
                tvWechatName.setText(wechatName);
                customerId = data.getStringExtra("cid");
                break;
            case 4:
                String name = data.getStringExtra("content");
                tvName.setText(name);
                customerId = data.getStringExtra("cid");
                break;
            case 5:
                String idCard = data.getStringExtra("content");
                // Keeps the first and last four digits of an 18-digit run, e.g. 123456789012345678
                // becomes 1234****5678. Shorter digit runs do not match and stay unchanged.
                String replaceIdCard = idCard.replaceAll("(\\d{4})\\d{10}(\\d{4})", "$1****$2");
                tvIdcard.setText(replaceIdCard);
                customerId = data.getStringExtra("cid");
                break;
            case 6:
                String income = data.getStringExtra("content");
                tvIncome.setText(income);
                customerId = data.getStringExtra("cid");
                break;
            case 7:
                String bankCard = data.getStringExtra("content");
                tvBankCard.setText(bankCard);
                customerId = data.getStringExtra("cid");
                break;
            case 8:
                String address = data.getStringExtra("content");
                tvEmail.setText(address);
                customerId = data.getStringExtra("cid");
                break;
            case 9:
                String height = data.getStringExtra("content");
                tvHeight.setText(height);
                customerId = data.getStringExtra("cid");
                break;
            case 10:
                String weight = data.getStringExtra("content");
                tvWeight.setText(weight);
                customerId = data.getStringExtra("cid");
                break;
            case 11:
                String phone = data.getStringExtra("content");
                tvPhone.setText(phone);
                customerId = data.getStringExtra("cid");
                break;
            case 12:
                String oriAddress = data.getStringExtra("content");
                tvAddress.setText(oriAddress);
                customerId = data.getStringExtra("cid");
                break;
            case 13:
                String remarks = data.getStringExtra("content");
                tvRemarks.setText(remarks);
                customerId = data.getStringExtra("cid");
                break;
            default:
                break;
        }
        // Every result that got past the RESULT_OK check marks this screen's own result as OK for
        // its caller.
        setResult(RESULT_OK);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // These are the permission codes from showPhotoDialog, 1 for the camera and 2 for the
        // gallery; only the first grant result is checked.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int i: grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    // Resumes the camera launch that waited on the permission, again under
                    // activity request code 0.
                    cameraFile = PhotoUtils.takePhoto(this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int i: grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + i);
                    }
                    // Resumes the gallery launch that waited on the permission, again under
                    // activity request code 1.
                    PhotoUtils.openGallery(CustomerInfoActivity.this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_name, R.id.rl_bankcard, R.id.rl_remarks,
            R.id.rl_idcard, R.id.rl_headimage, R.id.rl_phone, R.id.rl_age, R.id.rl_email,
            R.id.rl_wechat_name, R.id.rl_income, R.id.rl_address, R.id.rl_sex, R.id.rl_height, R.id.rl_weight})
    public void onViewClicked(View view) {
        // Each row either opens an inline picker or launches an edit screen whose request code
        // picks the matching onActivityResult branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_headimage:
                showPhotoDialog();
                // The token is requested now, while the user picks and crops, because
                // uploadHeadImage needs it once the crop returns.
                fetchUploadToken();
                break;
            case R.id.rl_wechat_name:
                // Edit screens receive the customer id, a title and the row's current text.
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "微信名字")
                        .putExtra("content", tvWechatName.getText()), 3);
                break;
            case R.id.rl_name:
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "姓名")
                        .putExtra("content", tvName.getText()), 4);
                break;
            case R.id.rl_idcard:
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "身份证号")
                        .putExtra("content", tvIdcard.getText()), 5);
                break;
            case R.id.rl_income:
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "年收入")
                        .putExtra("content", tvIncome.getText()), 6);
                break;
            case R.id.rl_bankcard:
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "银行卡")
                        .putExtra("content", tvBankCard.getText()), 7);
                break;
            case R.id.rl_sex:
                showGenderDialog(tvSex.getText().toString());
                break;
            case R.id.rl_age:
                // Shows the picker built in bindView and hides the soft keyboard if it is open.
                timePicker.show();
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                break;
            case R.id.rl_height:
                // Starts the height wheel at index 100, which is 100cm.
                showOptionPicker(heightOptions, tvHeight, "height", 100);
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.toggleSoftInput();
                }
                break;
            case R.id.rl_weight:
                // Starts the weight wheel at index 50, which is 50kg.
                showOptionPicker(weightOptions, tvWeight, "weight", 50);
                break;
            case R.id.rl_address:
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "地址")
                        .putExtra("content", tvAddress.getText()), 12);
                break;
            case R.id.rl_remarks:
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "备注")
                        .putExtra("content", tvRemarks.getText())
                        .putExtra("type", 1), 13);
                break;
            case R.id.rl_phone:
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "电话")
                        .putExtra("content", tvPhone.getText()), 11);
                break;
            case R.id.rl_email:
                startActivityForResult(new Intent(getApplicationContext(), CustomerInfoResetActivity.class)
                        .putExtra("cid", customerId)
                        .putExtra("title", "电子邮箱")
                        .putExtra("content", tvEmail.getText()), 8);
                break;
            default:
                break;
        }
    }
}

/*
 * Collects the images and bank details for one application step: a head photo, a bank card, an
 * education image and up to two other images, plus the ID card front and back shown read-only. A
 * tap on an image slot stores its number in pickType and opens a camera/gallery dialog. The picked
 * picture comes back in onActivityResult, which decodes it, shows it in that slot and uploads it
 * to Qiniu. The upload callback saves the resulting URL in the slot's field, and for the bank card
 * it also starts OCR. requestData fills the fields from the server through the presenter. The next
 * button checks the fields and submits them, and on success it closes the earlier steps and opens
 * a preview page.
 */
package com.zallero.insurance.activity.xsrs;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.presenter.InfoFormPresenter;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.UploadAudioPopup;

import com.zallero.insurance.utils.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The presenter comes from this annotation, and the server replies come back through the
 * ContractView callbacks getIdCard, discernBank and submitInfo.
 */
@RequiresPresenter(presenter = InfoFormPresenter.class)
public class BaseInforThreeActivity extends BaseActivity<InfoFormPresenter> implements DataView.ContractView {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_zheng)
    ImageView ivZheng;
    @BindView(R.id.iv_fan)
    ImageView ivFan;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_photo_cramera)
    ImageView ivPhotoCramera;
    @BindView(R.id.tv_title_bank)
    TextView tvTitleBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_title_bank2)
    TextView tvTitleBank2;
    @BindView(R.id.tv_title_card)
    TextView tvTitleCard;
    @BindView(R.id.et_bankcard)
    EditText etBankcard;
    @BindView(R.id.tv_title_card2)
    TextView tvTitleCard2;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.et_bankname)
    EditText etBankname;
    @BindView(R.id.tv_title_other)
    TextView tvTitleOther;
    @BindView(R.id.tv_other2)
    TextView tvOther2;
    @BindView(R.id.tv_title_remind)
    TextView tvTitleRemind;
    @BindView(R.id.iv_shool_camera)
    ImageView ivShoolCamera;
    @BindView(R.id.tv_title_school)
    TextView tvTitleSchool;
    @BindView(R.id.tv_school2)
    TextView tvSchool2;


    /**
     * Slot number from 1 to 5 (head, bank card, education, other 1, other 2). A click sets it
     * before the picker opens, and onActivityResult reads it to choose the ImageView and the
     * uploadPhoto type. It is kept in the instance state so it survives the activity being
     * recreated while the camera app is in front.
     */
    private int pickType;

    Bitmap tempBitmap;
    /**
     * Output file for the camera capture, returned by PhotoUtils.openCamera and read back when
     * request code 0 returns. Its path is saved in the instance state for the same reason as
     * pickType.
     */
    private File cameraFile;
    private String extraText;
    private String remark;

    /**
     * An empty string means no image for that slot. A URL is set either by getIdCard from saved
     * server data or by a completed upload, and only then does the next button accept the slot.
     * submitBaseInfo sends these values.
     */
    private String headImgUrl = "";
    private String bankImgUrl = "";
    private String educationImgUrl = "";
    private String otherImgUrl = "";
    private String otherImgUrl2 = "";
    @BindView(R.id.iv_other_img)
    ImageView ivOtherImg;
    @BindView(R.id.iv_delete1)
    ImageView iv_delete1;
    @BindView(R.id.iv_delete2)
    ImageView iv_delete2;
    @BindView(R.id.iv_other_img_2)
    ImageView ivOtherImg2;

    /**
     * Server values of mdrtNatural and uCoverNo, set in getIdCard. Each is compared with "是"/"否"
     * to decide how many other images the next button requires. They stay null until getIdCard
     * runs.
     */
    String naturalFlag;
    String coverFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_infor_three;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("上传影像件");
        ivRight.setVisibility(View.GONE);
        //申请七牛上传所需token
        AppCommonUtils.fetchQiniuImageToken();
        // The popup is shown while a bank card image is being recognised, and discernBank
        // dismisses it.
        uploadAudioPopup = new UploadAudioPopup(BaseInforThreeActivity.this);
        //设置点击空白区域弹窗不消失
        uploadAudioPopup.setOutSideDismiss(false);
        // The emoji filter keeps emoji out of the bank name text.
        etBankname.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        // A non-null bundle means the activity was recreated, for example while the camera was
        // open. Restoring pickType and cameraFile lets the pending result land in the right slot
        // and read the right file.
        if (savedInstanceState != null) {
            pickType = savedInstanceState.getInt("pickType");
            String cameraPath = savedInstanceState.getString("cameraFile");
            if (cameraPath != null) {
                cameraFile = new File(cameraPath);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores only the two values that a pending camera or gallery result needs. The camera
        // path is written only when a capture has been started.
        super.onSaveInstanceState(outState);
        outState.putInt("pickType", pickType);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    public void onDestroy() {
        // Both fields are static, so they outlive this instance unless cleared here. The popup was
        // built with this activity.
        super.onDestroy();
        uploadAudioPopup = null;
        bitmap = null;
    }

    /**
     * The last decoded picture. It is shared statically and set by the assignment inside the
     * onActivityResult calls.
     */
    public static Bitmap bitmap;
    public static UploadAudioPopup uploadAudioPopup;
    /**
     * 相册、相机返回获取照片
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the launches in this class: 0 is PhotoUtils.openCamera and 1 is
        // PhotoUtils.openGallery.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the slot image and its URL unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://相机
                    // Decodes the captured file, keeps it in bitmap, and writes it to uploadFile
                    // for the upload. For example, pickType 4 shows it in the first other slot,
                    // reveals its delete icon and then uploads it as type 4.
                    uploadFile = PhotoUtils.saveBitmapToFile(bitmap = PhotoUtils.decodeBitmap(this, cameraFile.getPath()));
                    switch (pickType) {
                        case 1:
                            ivPhotoCramera.setImageBitmap(bitmap);
                            break;
                        case 2:
                            ivBank.setImageBitmap(bitmap);
                            break;
                        case 3:
                            ivShoolCamera.setImageBitmap(bitmap);
                            break;
                        case 4:
                            ivOtherImg.setImageBitmap(bitmap);
                            iv_delete1.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            ivOtherImg2.setImageBitmap(bitmap);
                            iv_delete2.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    // The upload runs right after the preview is shown. The slot's URL field
                    // changes only when the upload succeeds.
                    uploadPhoto(pickType);
                    break;
                case 1://相册
                    // Same steps as the camera branch, except the source path comes from the
                    // gallery result intent through PhotoUtils.getImagePath.
                    uploadFile = PhotoUtils.saveBitmapToFile(bitmap = PhotoUtils.decodeBitmap(this, PhotoUtils.getImagePath(this, data)));
                    switch (pickType) {
                        case 1:
                            ivPhotoCramera.setImageBitmap(bitmap);
                            break;
                        case 2:
                            ivBank.setImageBitmap(bitmap);
                            break;
                        case 3:
                            ivShoolCamera.setImageBitmap(bitmap);
                            break;
                        case 4:
                            ivOtherImg.setImageBitmap(bitmap);
                            iv_delete1.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            ivOtherImg2.setImageBitmap(bitmap);
                            iv_delete2.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    uploadPhoto(pickType);
                    break;
                default:
                    break;
            }
            // Runs after any successful camera or gallery result, even when pickType matched no
            // slot.
            setResult(RESULT_OK);
        }
    }

    /**
     * 相册、相机权限申请回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the camera permission and code 2 is the storage permission, both requested
        // from showPhotoPicker. A grant opens the camera or gallery straight away, so the user
        // does not need to tap again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result is checked, because each request asks for a single
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限申请成功
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    // Keeps the returned file so that the code 0 result can decode it.
                    cameraFile = PhotoUtils.openCamera(BaseInforThreeActivity.this, 0);
                } else {
                    Toast.makeText(BaseInforThreeActivity.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限申请成功
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    PhotoUtils.openGallery(BaseInforThreeActivity.this, 1);

                } else {
                    Toast.makeText(BaseInforThreeActivity.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * One shared file that each picture result overwrites and uploadPhoto then sends. The upload
     * always uses the most recent picture.
     */
    File uploadFile;

    /**
     * 点击事件
     *
     * @param view 点击的view
     */
    @OnClick({R.id.iv_left, R.id.tv_return, R.id.iv_photo_cramera, R.id.iv_bank, R.id.iv_shool_camera, R.id.tv_next, R.id.iv_delete1, R.id.iv_other_img, R.id.iv_delete2, R.id.iv_other_img_2, R.id.iv_zheng, R.id.iv_fan})
    public void onViewClicked(View view) {
        // Slots 1 to 5 set pickType and open the same picker. The delete icons clear the two other
        // slots, and tv_next validates and submits.
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_return:
                finish();
                break;
            case R.id.iv_photo_cramera://头像
                pickType = 1;
                showPhotoPicker();
                break;
            case R.id.iv_bank://银行卡
                pickType = 2;
                showPhotoPicker();
                break;
            case R.id.iv_shool_camera://毕业照
                pickType = 3;
                showPhotoPicker();
                break;
            case R.id.tv_next:
                // Checks run in order and stop at the first problem, with a toast: head, bank and
                // education image URLs, then card number, then bank name. An image that is shown
                // but whose upload has not finished still counts as missing, because the URL is
                // set only in the upload callback.
                if (StringUtils.isEmpty(headImgUrl)) {
                    ToastUtils.showShort("请上传正面免冠一寸彩色同底版正面照片");
                } else if (StringUtils.isEmpty(bankImgUrl)) {
                    ToastUtils.showShort("请上传银行卡照片");
                } else if (StringUtils.isEmpty(educationImgUrl)) {
                    ToastUtils.showShort("请上传学历照片");
                } else if (StringUtils.isEmpty(etBankcard.getText().toString())) {
                    ToastUtils.showShort("请填写银行卡号");
                } else if (StringUtils.isEmpty(etBankname.getText().toString())) {
                    ToastUtils.showShort("请填写银行名称");
                } else {
                    //两项均为“是”时，两张证书影像件都须上传
                    if ("是".equals(naturalFlag) && "是".equals(coverFlag)) {
                        // With both flags "是", both other images are needed. With exactly one "是",
                        // at least one is needed. With both "否", or any other values including
                        // null, none is needed.
                        if (!StringUtils.isEmpty(otherImgUrl) && !StringUtils.isEmpty(otherImgUrl2)) {
                            submitBaseInfo();
                        } else {
                            ToastUtils.showShort("上传相关证书影像件");
                        }
                    } else if ("否".equals(naturalFlag) && "否".equals(coverFlag)) {
                        submitBaseInfo();
                    } else if ("是".equals(naturalFlag) && "否".equals(coverFlag)) {
                        // For example, with naturalFlag "是", coverFlag "否" and only otherImgUrl2
                        // set, this check is false and the form is submitted.
                        if (StringUtils.isEmpty(otherImgUrl) && StringUtils.isEmpty(otherImgUrl2)) {
                            ToastUtils.showShort("上传相关证书影像件");
                        } else {
                            submitBaseInfo();
                        }
                    } else if ("否".equals(naturalFlag) && "是".equals(coverFlag)) {
                        if (StringUtils.isEmpty(otherImgUrl) && StringUtils.isEmpty(otherImgUrl2)) {
                            ToastUtils.showShort("上传相关证书影像件");
                        } else {
                            submitBaseInfo();
                        }
                    } else {
                        submitBaseInfo();
                    }
                }
                break;
            //删除第一个其他图片
            case R.id.iv_delete1:
                // Puts back the empty-slot drawable and clears the URL, so this image is neither
                // counted by validation nor sent. The second slot uses its own add-style
                // placeholder.
                ivOtherImg.setImageResource(R.drawable.img_camera);
                iv_delete1.setVisibility(View.GONE);
                otherImgUrl = "";
                break;
            case R.id.iv_other_img://其他图片1
                pickType = 4;
                showPhotoPicker();
                break;
            //删除第二个其他图片
            case R.id.iv_delete2:
                ivOtherImg2.setImageResource(R.drawable.img_camera_add);
                iv_delete2.setVisibility(View.GONE);
                otherImgUrl2 = "";
                break;
            case R.id.iv_other_img_2://其他图片2
                // pickType is set after the dialog is shown, but the picture returns only after a
                // later tap in the dialog, so the value is 5 by then.
                showPhotoPicker();
                pickType = 5;
                break;
            default:
                break;
        }
    }

    /**
     * 显示选择相册、相机弹窗
     */
    private void showPhotoPicker() {
        // Builds a new dialog on each call with gallery, camera and cancel buttons. Each button
        // dismisses it.
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height, and the window is full width and only as tall as its
        // content.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        // Uses the normal and pressed images as the gallery button's state background.
        Button openAlbumBtn = (Button) view.findViewById(R.id.btn_gallery);
        openAlbumBtn.setBackground(AppCommonUtils.createSelectorDrawable(
                getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        // Storage permission is needed for the gallery. Without it, a request with code 2 goes out
        // and the gallery opens from onRequestPermissionsResult once it is granted. The dialog
        // closes in either case.
        openAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 动态权限
                if (ContextCompat.checkSelfPermission(BaseInforThreeActivity.this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //进入到这里代表没有权限.
                    // 动态申请权限
                    ActivityCompat.requestPermissions(BaseInforThreeActivity.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                } else {

                    PhotoUtils.openGallery(BaseInforThreeActivity.this, 1);
                }
                // Dismissal happens whether the gallery opened or a permission request was made.
                dialog.dismiss();
            }
        });

        // Camera permission uses request code 1. When it is already granted, the camera opens now
        // and its output file is kept for onActivityResult.
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 动态权限
                if (ContextCompat.checkSelfPermission(BaseInforThreeActivity.this,
                        android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 动态申请权限
                    ActivityCompat.requestPermissions(BaseInforThreeActivity.this,
                            new String[]{android.Manifest.permission.CAMERA}, 1);

                } else {
                    // Request code 0 is the camera case handled in onActivityResult.
                    cameraFile = PhotoUtils.openCamera(BaseInforThreeActivity.this, 0);
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void requestData() {
        // Loads the saved application for the applyId kept in SPUtils. The presenter delivers the
        // reply to getIdCard.
        Map<String, String> params = new HashMap<>();
        params.put("applyId", SPUtils.getInstance().getString("applyId"));
        getPresenter().loadIdCard(ApiConstants.EnterApplyUrls.queryInfoUrl, params);
    }

    @Override
    public void getIdCard(String result) {
        com.alibaba.fastjson.JSONObject object;
        // The reply holds the application under "apply" as a JSON string, so it is parsed a second
        // time. Each image is loaded only when its key is non-empty. Head, bank and education URLs
        // are also stored, so images saved earlier pass validation without a new upload. ID card
        // images are only displayed, and submit reads them from SPUtils.
        object = JSON.parseObject(JSON.parseObject(result).getString("apply"));
        if (!StringUtils.isEmpty(object.getString("idCardF"))) {
            ImageLoader.getInstance().load(object.getString("idCardF")).into(ivZheng);
        }
        if (!StringUtils.isEmpty(object.getString("idCardB"))) {
            ImageLoader.getInstance().load(object.getString("idCardB")).into(ivFan);
        }
        if (!StringUtils.isEmpty(object.getString("headImg"))) {
            ImageLoader.getInstance().load(object.getString("headImg")).into(ivPhotoCramera);
            headImgUrl = object.getString("headImg");
        }
        if (!StringUtils.isEmpty(object.getString("bankImg"))) {
            ImageLoader.getInstance().load(object.getString("bankImg")).into(ivBank);
            bankImgUrl = object.getString("bankImg");

        }
        // Both texts are set even when the keys are missing, which replaces anything already
        // typed.
        etBankname.setText(object.getString("openBank"));
        etBankcard.setText(object.getString("bankAccount"));
        if (!StringUtils.isEmpty(object.getString("enducationImg"))) {
            ImageLoader.getInstance().load(object.getString("enducationImg")).into(ivShoolCamera);
            educationImgUrl = object.getString("enducationImg");
        }
        if (!StringUtils.isEmpty(object.getString("otherImg"))) {
            // otherImg is a comma-separated list in the same form submitBaseInfo builds. For
            // example, "u1,u2" fills slot 1 with u1 and slot 2 with u2, a single "u1" fills only
            // slot 1, and entries after the second are ignored.
            String[] otherImgs = object.getString("otherImg").split(",");
            if (otherImgs.length > 0 && !StringUtils.isEmpty(otherImgs[0])) {
                ImageLoader.getInstance().load(otherImgs[0]).into(ivOtherImg);
                iv_delete1.setVisibility(View.VISIBLE);
                otherImgUrl = otherImgs[0];
            }
            if (otherImgs.length > 1 && !StringUtils.isEmpty(otherImgs[1])) {
                ImageLoader.getInstance().load(otherImgs[1]).into(ivOtherImg2);
                iv_delete2.setVisibility(View.VISIBLE);
                otherImgUrl2 = otherImgs[1];
            }
        }
        // Read on every load. They decide the other-image rule used by the next button.
        naturalFlag = object.getString("mdrtNatural");
        coverFlag = object.getString("uCoverNo");

    }

    @Override
    public void discernBank(String result) {
        // The OCR reply carries bank_name and card_num.
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(result);
        String bankName = object.getString("bank_name");
        String bankNum = object.getString("card_num");
        // If either value is empty, the fields keep their current text, and the user can type the
        // values instead.
        if (StringUtils.isEmpty(bankName) || StringUtils.isEmpty(bankNum)) {
            ToastUtils.showShort("银行卡号识别失败，请重试或手动输入卡号");
        } else {
            etBankname.setText(bankName);
            etBankcard.setText(bankNum);
        }
        // Dismissed after both success and failure. The popup was shown when the bank card upload
        // finished.
        uploadAudioPopup.dismiss();
    }

    /**
     * 上传图片
     *
     * @param type 1:头像, 2:银行卡, 3:学历, 4:其他图片1, 5:其他图片2
     */
    private void uploadPhoto(final int type) {
        //创建上传对象
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone0) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        // A new manager is built for each upload with the fixed zone0 configuration.
        UploadManager mUploadManager = new UploadManager(config);
        // The key is "Android_" followed by the 14 digits of yyyyMMddHHmmss and a random suffix.
        // The download URL is built from it.
        String key = "Android_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID().toString();// 上传后七牛图片的名称
        LogUtils.i("PersonalInfo", "picPath: " + uploadFile);
        // The upload token is read from SPUtils under "qnToken". The completion handler runs
        // later, and type decides which URL field it fills.
        mUploadManager.put(uploadFile, key, SPUtils.getInstance().getString("qnToken"), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On success, the URL is the image base URL plus the stored key. A failed upload
                // is only logged, so the slot keeps its previous URL, or stays empty and blocks
                // the next button.
                if (info.isOK()) {
                    String downloadUrl = UrlConfig.imageBaseUrl + key;
                    LogUtils.i("PersonalInfo", "complete: /" + downloadUrl);
                    switch (type) {
                        case 1:
                            headImgUrl = downloadUrl;
                            break;
                        case 2:
                            // A bank card upload also shows the waiting popup and sends the new
                            // image URL to the bank card OCR service. The result arrives in
                            // discernBank, which fills the card fields and closes the popup.
                            uploadAudioPopup.showPopupWindow();
                            bankImgUrl = downloadUrl;
                            Map<String, String> params = new HashMap<>();
                            params.put("image", bankImgUrl);
                            getPresenter().discernBankCard("https://yhk.market.alicloudapi.com/rest/160601/ocr/ocr_bank_card.json", params);
                            break;
                        case 3:
                            educationImgUrl = downloadUrl;
                            break;
                        case 4:
                            otherImgUrl = downloadUrl;
                            break;
                        case 5:
                            otherImgUrl2 = downloadUrl;
                            break;
                        default:
                            break;
                    }

                } else {
                    LogUtils.i("PersonalInfo", "上传失败");

                }
            }
        }, null);

    }

    /**
     * 提交基本信息
     */
    private void submitBaseInfo() {
        // The application id and the ID card images come from SPUtils, while the other values come
        // from this screen's fields. Text fields are sent as typed.
        Map<String, String> params = new HashMap<>();
        params.put("id", SPUtils.getInstance().getString("applyId"));
        params.put("headImg", headImgUrl);
        params.put("idCardF", SPUtils.getInstance().getString("idCardF"));
        params.put("idCardB", SPUtils.getInstance().getString("idCardB"));
        params.put("bankImg", bankImgUrl);
        params.put("bankAccount", etBankcard.getText().toString());
        params.put("openBank", etBankname.getText().toString());
        params.put("enducationImg", educationImgUrl);
        //其他图片以逗号拼接，均为空时传空字符串
        if (!StringUtils.isEmpty(otherImgUrl) && !StringUtils.isEmpty(otherImgUrl2)) {
            // For example, "u1" and "u2" give "u1,u2", and "u1" alone gives "u1". getIdCard splits
            // this same format when loading.
            params.put("otherImg", otherImgUrl + "," + otherImgUrl2);
        } else if (!StringUtils.isEmpty(otherImgUrl)) {
            params.put("otherImg", otherImgUrl);
        } else if (!StringUtils.isEmpty(otherImgUrl2)) {
            params.put("otherImg", otherImgUrl2);
        } else {
            params.put("otherImg", "");
        }

        // The reply is delivered to submitInfo.
        getPresenter().submitForm(ApiConstants.EnterApplyUrls.completionUrl, params);
    }

    @Override
    public void submitInfo(String result) {
        // Only the exact success string counts. Any other reply keeps the screen open with nothing
        // shown. On success this screen and the two earlier steps close, and the preview page
        // opens.
        if ("请求成功".equals(result)) {
            finish();
            ActivityUtils.finishActivity(BaseInfoTwoActivity.class);
            ActivityUtils.finishActivity(BaseInfoOneActivity.class);
            //跳转详情预览页
            Intent intent = new Intent(this, H5Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "入司信息预览");
            // The preview URL carries the saved token and applyId as query parameters.
            bundle.putString("url", UrlConfig.appApiUrl + "intoPreview.html?" + "token=" + SPUtils.getInstance().getString("token") + "&applyId=" + SPUtils.getInstance().getString("applyId"));
            intent.putExtras(bundle);
            ActivityUtils.startActivity(intent);
        }
    }
}

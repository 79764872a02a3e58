/*
 * Runs the ID-card verification screen. The user takes or picks photos of the front and back of an
 * ID card, and each photo is uploaded to Qiniu storage. The front photo's URL then goes to a
 * recognition endpoint, whose name, sex, nation and number fill the form. Submitting checks the
 * fields and shows a confirmation popup, but submitIdentity runs only when a "submitIdcard"
 * notification reaches the listener registered in init and removed in onDestroy. Presenter replies
 * come back as raw JSON strings through identityCheckResult and inviterInfo. The isBackSide flag,
 * set when a card image is tapped, decides which side the later camera, album and permission
 * callbacks fill.
 */
package com.zallero.insurance.activity.xsrs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.zallero.insurance.R;
import com.zallero.insurance.mvp.DataView;
import com.zallero.insurance.mvp.annotation.InjectPresenter;
import com.zallero.insurance.mvp.annotation.RequiresPresenter;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.presenter.InviterPresenter;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.notification.NotificationListener;
import com.zallero.insurance.utils.PhotoUtils;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.pop.UploadAudioPopup;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * The presenter is injected through the annotation pair, and the activity serves as the inviter
 * view whose callbacks receive response bodies as unparsed JSON strings.
 */
@RequiresPresenter(presenter = InviterPresenter.class)
public class IdentityCheck extends BaseActivity implements DataView.InviterView {
    @BindView(R.id.iv_idcard_zheng)
    ImageView ivIdcardZheng;
    @BindView(R.id.tv_zheng)
    TextView tvZheng;
    @BindView(R.id.iv_idcard_fan)
    ImageView ivIdcardFan;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * These start empty and are overwritten by each recognition response. ocrSex and ocrNation are
     * read only by submitIdentity, so gender and nation always come from recognition and never
     * from anything the user typed.
     */
    String ocrName = "";
    String ocrSex = "";
    String ocrNation = "";
    String ocrIdNumber = "";
    @InjectPresenter
    private InviterPresenter presenter;
    /**
     * false means the front side and true the back. The dialog camera button, the permission grant
     * for code 3 and album results all read this flag, so it must hold the tapped side before
     * those callbacks run.
     */
    private boolean isBackSide = false;
    private String nationJson;
    /**
     * These are set only when the inviter query returns a non-empty "inviter" object. Until then
     * they are null, so submitIdentity sends a null inviterCode.
     */
    private String inviterCertiCode;
    private String inviterCode;
    private String inviterMobile;
    private String inviterGender;
    private String inviterMarkName;
    private String inviterName;
    /**
     * Maps a nation name to its nation id, filled once in init from the bundled asset. The
     * recognized nation text is used as the lookup key as it stands, so any spelling that differs
     * from the asset gives a null id.
     */
    private Map<String, String> nationMap = new HashMap<>();
    private File cameraFile;
    /**
     * Static, so it holds the last album bitmap beyond this instance. Only the album branch of
     * onActivityResult writes it.
     */
    public static Bitmap bitmap;
    Bitmap photoBitmap;
    UploadAudioPopup uploadAudioPopup;
    File imageFile;
    /**
     * Shared by both uploads. Each successful completion overwrites it and then copies it into the
     * field for its own side.
     */
    String uploadedUrl;
    private String directorName;
    String idCardFrontUrl;
    String idCardBackUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identitycheck;
    }

    /**
     * The nation map is loaded synchronously before any recognition can need it. The upload popup
     * is built before any picture result can show it. The token fetch starts here, and the uploads
     * later read the token from the SPUtils key "qnToken".
     */
    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("身份校验");
        ivRight.setVisibility(View.GONE);
        tvRight.setText("推荐人");
        loadNationList();
        uploadAudioPopup = new UploadAudioPopup(this);
        // Outside taps cannot close the popup, so it stays up until the upload failure handler or
        // the recognition callback dismisses it.
        uploadAudioPopup.setOutSideDismiss(false);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RegexUtils.isIDCard18Exact(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        AppCommonUtils.fetchQiniuImageToken();
        // Paired with the unregister in onDestroy, which uses the same tag and the same listener
        // instance.
        NotificationCenter.getInstance().register("submitIdcard", submitListener);
    }

    @Override
    protected void requestData() {
        presenter.loadInviterInfo(ApiConstants.EnterApplyUrls.inviterQueryUrl);
    }

    @OnClick({R.id.iv_idcard_fan, R.id.iv_idcard_zheng, R.id.tv_submit, R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_zheng:
                showPhotoChooseDialog();
                // The flag is set after show() returns but before the user can press any dialog
                // button, so the dialog callbacks see the side that was tapped.
                isBackSide = false;
                break;
            case R.id.iv_idcard_fan:
                showPhotoChooseDialog();
                isBackSide = true;
                break;
            case R.id.tv_submit:
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showShort("请输入正确的姓名");
                    return;
                }
                // Only the length is checked, from 15 to 18 characters. For example, a
                // 17-character entry passes and a 14-character one is rejected. The characters
                // themselves are not validated here.
                if (StringUtils.isEmpty(etIdcard.getText().toString()) || etIdcard.getText().toString().length() < 15 || etIdcard.getText().toString().length() > 18) {
                    ToastUtils.showShort("请输入正确身份证号");
                    return;
                }
                // This branch only shows the typed name and number for confirmation. No request is
                // sent from here.
                new XPopup.Builder(this)
                        .asCustom(new IdCardConfirmPopup(this, etName.getText().toString(), etIdcard.getText().toString()))
                        .show();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                showRecommenderDialog();
                break;
        }
    }

    /**
     * Reads brokerType and applyId from the check response and saves applyId in SPUtils. A
     * brokerType of "1" or "3" opens the result screen with intoPage 10 or 88; any other value
     * opens BaseInfoOneActivity. In every case this screen finishes afterwards.
     */
    @Override
    public void identityCheckResult(String result) {
        JSONObject jsonObject1 = JSON.parseObject(result);
        String brokerType = jsonObject1.getString("brokerType");
        String applyId = jsonObject1.getString("applyId");
        SPUtils.getInstance().put("applyId", applyId);
        switch (brokerType) {
            case "1":
                ActivityUtils.startActivity(new Intent(this, IdentityCheckResultActivity.class)
                        .putExtra("intoPage", 10));
                break;
            case "3":
                ActivityUtils.startActivity(new Intent(this, IdentityCheckResultActivity.class)
                        .putExtra("intoPage", 88));
                break;
            default:
                ActivityUtils.startActivity(BaseInfoOneActivity.class);
                break;

        }
        finish();
    }

    /**
     * The inviter arrives as a nested JSON string under "inviter". When that string is empty or
     * missing, the fields keep their earlier values. Every field except directorName is also saved
     * in SPUtils.
     */
    @Override
    public void inviterInfo(String response) {
        JSONObject jsonObject1 = JSON.parseObject(response);
        String inviter = jsonObject1.getString("inviter");
        if (!StringUtils.isEmpty(inviter)) {
            JSONObject jsonObject = JSON.parseObject(inviter);
            inviterCertiCode = jsonObject.getString("inviterCertiCode");
            inviterCode = jsonObject.getString("inviterCode");
            inviterMobile = jsonObject.getString("inviterMobile");
            inviterGender = jsonObject.getString("inviterGender");
            inviterMarkName = jsonObject.getString("inviterMarkName");
            inviterName = jsonObject.getString("inviterName");
            directorName = jsonObject.getString("directorName");
            SPUtils.getInstance().put("inviterCertiCode", inviterCertiCode);
            SPUtils.getInstance().put("inviterCode", inviterCode);
            SPUtils.getInstance().put("inviterMobile", inviterMobile);
            SPUtils.getInstance().put("inviterGender", inviterGender);
            SPUtils.getInstance().put("inviterMarkName", inviterMarkName);
            SPUtils.getInstance().put("inviterName", inviterName);
        }
    }

    /**
     * Builds the submit map from the typed name and number, the two uploaded URLs, the inviter
     * code and recognition results. Only a recognized sex exactly equal to the female character
     * maps to "F". Anything else, including the empty value before any recognition, maps to "M".
     */
    private void submitIdentity() {
        String typeSex;
        if ("女".equals(ocrSex)) {
            typeSex = "F";
        } else {
            typeSex = "M";
        }
        Map<String, String> map = new HashMap<>();
        map.put("brokerName", etName.getText().toString());
        map.put("certiCode", etIdcard.getText().toString());
        map.put("gender", typeSex);
        // Each URL stays null until its own upload completes successfully; a failed upload leaves
        // it null.
        map.put("idCardF", idCardFrontUrl);
        map.put("idCardB", idCardBackUrl);
        map.put("inviterCode", inviterCode);
        // This is null when recognition has not run or when its nation text has no match in
        // nationMap.
        map.put("nationId", nationMap.get(ocrNation));
        presenter.checkIdentity(ApiConstants.EnterApplyUrls.idCardCheckUrl, map);
    }

    /**
     * picPath receives the uploaded front-image URL from the upload callback, not a local file
     * path. Both the error and the response path dismiss the popup that onActivityResult showed
     * for the front side.
     */
    private void recognizeIdCard(String picPath) {
        Map<String, String> map = new HashMap<>();
        map.put("image", picPath);
        PostRequestHelper.postWithProposalCode(ApiConstants.EnterApplyUrls.idCardDistinguishUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                uploadAudioPopup.dismiss();
                ToastUtils.showShort("身份证识别失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // The result object arrives as a string under "result" and has to be parsed a
                // second time.
                JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("result"));
                ocrName = jsonObject1.getString("name");
                ocrSex = jsonObject1.getString("sex");
                ocrNation = jsonObject1.getString("nation");
                ocrIdNumber = jsonObject1.getString("num");
                // The fields are overwritten before the emptiness check, so an empty recognition
                // result also wipes whatever the user had typed.
                etName.setText(ocrName);
                etIdcard.setText(ocrIdNumber);
                // If either the name or the number is empty, both fields are disabled; otherwise
                // both are enabled. For example, a response with a name but no "num" locks both
                // fields until a later recognition returns both values.
                if (StringUtils.isEmpty(ocrName) || StringUtils.isEmpty(ocrIdNumber)) {
                    ToastUtils.showShort("身份证识别失败，请重试");
                    etName.setEnabled(false);
                    etIdcard.setEnabled(false);
                } else {
                    etName.setEnabled(true);
                    etIdcard.setEnabled(true);
                }
                uploadAudioPopup.dismiss();
            }

        }, map);
    }

    /**
     * Ignores both the tag and the data, so any "submitIdcard" notification that arrives while
     * this listener is registered triggers a submit.
     */
    NotificationListener<String> submitListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String tag, String data) {
            submitIdentity();
        }
    };

    /**
     * Part of the view interface. This screen takes no action on it.
     */
    @Override
    public void submitInfo(String response) {

    }

    /**
     * Reads the whole asset into one string, then fills nationMap from the RECORDS array, keyed by
     * NATION_NAME. If a name repeats, the last id wins. IO errors are only printed, which can
     * leave the map partly filled or empty.
     */
    private void loadNationList() {
        InputStreamReader inputReader = null;
        try {
            inputReader = new InputStreamReader(getAssets().open("tbl_mt_nation.json"), "UTF-8");

            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                stringBuilder.append(line);

            inputReader.close();
            bufReader.close();
            nationJson = stringBuilder.toString();
            LogUtils.d(stringBuilder.toString());
            JSONObject jsonObject = JSON.parseObject(nationJson);
            JSONArray recordsArray = jsonObject.getJSONArray("RECORDS");
            for (int i = 0; i < recordsArray.size(); i++) {
                JSONObject object = recordsArray.getJSONObject(i);
                String nationCode = object.getString("NATION_ID");
                String nationName = object.getString("NATION_NAME");
                nationMap.put(nationName, nationCode);
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds a full-width dialog that slides in with a bottom-style animation. It has album,
     * camera and cancel buttons, and each button dismisses the dialog after acting.
     */
    private void showPhotoChooseDialog() {
        LayoutInflater inflater = getLayoutInflater();
        final View viewDialog = inflater.inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(viewDialog, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        // 设置显示位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置x,y方向的偏移量
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        Button galleryButton = (Button) viewDialog.findViewById(R.id.btn_gallery);
        Drawable digDrawable = getResources().getDrawable(
                R.drawable.photo_gallery_normal);
        Drawable digPressedDrawable = getResources().getDrawable(
                R.drawable.photo_gallery_pressed);
        galleryButton.setBackground(AppCommonUtils.createSelectorDrawable(digDrawable, digPressedDrawable));
        galleryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From API 33 the album needs READ_MEDIA_IMAGES; below that, the storage
                // permission is checked. Request code 2 sends a grant back to
                // onRequestPermissionsResult, which then opens the album with request code 1.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(IdentityCheck.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        // 权限未被授予，向用户请求权限
                        ActivityCompat.requestPermissions(IdentityCheck.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        //打开相册
                        PhotoUtils.openAlbum(IdentityCheck.this, 1);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(IdentityCheck.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 权限未被授予，向用户请求权限
                        ActivityCompat.requestPermissions(IdentityCheck.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        //打开相册
                        PhotoUtils.openAlbum(IdentityCheck.this, 1);
                    }
                }
                dialog.dismiss();
            }
        });
        final View cameraButton = (View) viewDialog.findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only below API 33 does the ID card camera wait for storage permission, and
                // request code 3 reopens it once that is granted. The camera request code is 2 for
                // the back and 1 for the front, and onActivityResult uses this code to choose the
                // side.
                if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(IdentityCheck.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 权限未被授予，向用户请求权限
                    ActivityCompat.requestPermissions(IdentityCheck.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    //打开相机
                    if (isBackSide) {
                        IDCardCamera.create(IdentityCheck.this).openCamera(2);
                    } else {
                        IDCardCamera.create(IdentityCheck.this).openCamera(1);
                    }
                }
                dialog.dismiss();
            }
        });
        final View cancelButton = (View) viewDialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the dialog from the inviter fields cached by inviterInfo, plus directorName, which is
     * kept only in memory. The tv_sex view receives inviterName.
     */
    private void showRecommenderDialog() {
        LayoutInflater inflater = getLayoutInflater();
        final View viewDialog = inflater.inflate(R.layout.dialog_recommender, null);
        TextView phone = viewDialog.findViewById(R.id.tv_number);
        TextView idCard = viewDialog.findViewById(R.id.tv_idcard);
        TextView sex = viewDialog.findViewById(R.id.tv_sex);
        TextView gh = viewDialog.findViewById(R.id.tv_gh);
        TextView fwq = viewDialog.findViewById(R.id.tv_fwq);
        TextView zj = viewDialog.findViewById(R.id.tv_zj);
        zj.setText(directorName);
        sex.setText(inviterName);
        phone.setText(inviterMobile);
        idCard.setText(inviterCertiCode);
        gh.setText(inviterCode);
        fwq.setText(inviterMarkName);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(viewDialog, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        // 设置显示位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置x,y方向的偏移量
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        View delectButton = (View) viewDialog.findViewById(R.id.iv_delete);
        delectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().unregister("submitIdcard", submitListener);
    }

    /**
     * The ID card camera result uses requestCode to tell front (1) from back (2). Every other
     * result with data is treated as an album pick, with its side taken from isBackSide. Each path
     * starts the upload, shows a preview and saves the local path in SPUtils. Only the front shows
     * the blocking popup, because only a front upload goes on to recognition, which dismisses it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the result code returned by the ID card camera
        if (resultCode == 17) {
            String picPath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(picPath)) {
                if (requestCode == 1) {
                    uploadImg2QiNiu(new File(picPath), SPUtils.getInstance().getString("qnToken"), 0);
                    Bitmap map = BitmapFactory.decodeFile(picPath);
                    ivIdcardZheng.setImageBitmap(map);
                    SPUtils.getInstance().put("idCardFront", picPath);
                    uploadAudioPopup.showPopupWindow();
                } else if (requestCode == 2) {
                    uploadImg2QiNiu(new File(picPath), SPUtils.getInstance().getString("qnToken"), 1);
                    Bitmap map = BitmapFactory.decodeFile(picPath);
                    ivIdcardFan.setImageBitmap(map);
                    SPUtils.getInstance().put("idCardBack", picPath);
                }
            }
        } else {
            // A cancelled picker returns null data and does nothing here. A picked image whose
            // path cannot be resolved shows the retry toast instead.
            if (data != null) {
                String imagePath = PhotoUtils.getImagePath(this, data);
                if (imagePath == null) {
                    ToastUtils.showShort("上传失败，请重试");
                    return;
                }
                bitmap = PhotoUtils.decodeBitmap(this, imagePath);
                if (isBackSide) {
                    uploadImg2QiNiu(new File(imagePath), SPUtils.getInstance().getString("qnToken"), 1);
                    ivIdcardFan.setImageBitmap(bitmap);
                    SPUtils.getInstance().put("idCardBack", imagePath);
                } else {
                    uploadImg2QiNiu(new File(imagePath), SPUtils.getInstance().getString("qnToken"), 0);
                    ivIdcardZheng.setImageBitmap(bitmap);
                    SPUtils.getInstance().put("idCardFront", imagePath);
                    uploadAudioPopup.showPopupWindow();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case checks only the first entry of grantResults. An empty result array counts as a
        // denial.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 相机权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    // A grant opens the camera through PhotoUtils and keeps the file it returns in
                    // cameraFile.
                    cameraFile = PhotoUtils.openCamera(IdentityCheck.this, 0);
                } else {
                    Toast.makeText(this, "请允许相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Code 2 is the one the album button of the photo dialog requests with; a grant opens
            // the album.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: 图库权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    PhotoUtils.openAlbum(this, 1);
                } else {
                    Toast.makeText(this, "请允许图库权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Code 3 is the one the camera button of the photo dialog requests with; a grant opens
            // the ID card camera.
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isBackSide) {
                        IDCardCamera.create(IdentityCheck.this).openCamera(2);
                    } else {
                        IDCardCamera.create(IdentityCheck.this).openCamera(1);
                    }
                } else {
                    Toast.makeText(this, "请允许存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * type 0 means the front side and any other value the back. Each call builds a new
     * UploadManager on a fixed zone and uploads under a fresh key. The completion handler records
     * the resulting URL for the matching side.
     */
    public void uploadImg2QiNiu(File imgPath, String token, int type) {
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String dateStr = sdf.format(date);
        // The object key is "Android_" plus the local time to the second as 14 digits and a
        // random suffix. The readable URL is UrlConfig.imageBaseUrl followed by that key.
        final String key = "Android_" + dateStr + "_" + UUID.randomUUID().toString();
        LogUtils.i("PersonalInfo", "picPath: " + imgPath.getPath());
        LogUtils.d("qntoken", "上传图片：");
        uploadManager.put(imgPath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                        // On success the public URL is saved in the side's field and in SPUtils
                        // under "idCardF" or "idCardB". Only the front URL is then sent to
                        // recognition, whose response dismisses the popup.
                        if (info.isOK()) {
                            uploadedUrl = UrlConfig.imageBaseUrl + key;
                            if (type == 0) {
                                idCardFrontUrl = uploadedUrl;
                                SPUtils.getInstance().put("idCardF", idCardFrontUrl);
                                recognizeIdCard(uploadedUrl);
                            } else {
                                idCardBackUrl = uploadedUrl;
                                SPUtils.getInstance().put("idCardB", idCardBackUrl);
                            }
                            LogUtils.i("PersonalInfo", "complete: /" + uploadedUrl);
                        } else {
                            LogUtils.i("PersonalInfo", "上传失败");
                            // Only a front upload showed the popup, so only a front failure needs
                            // to dismiss it. Both sides show the retry toast.
                            if (type == 0) {
                                uploadAudioPopup.dismiss();
                            }
                            ToastUtils.showShort("上传失败，请重试");
                        }
                    }
                }, null);
    }

}

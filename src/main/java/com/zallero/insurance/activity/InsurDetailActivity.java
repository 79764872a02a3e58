/*
 * Shows one insurance policy's details. bindView reads a policy id, a mode flag and an apply date
 * from the launching intent and styles the two action buttons, then initData posts those values
 * and fills the labels from the parsed reply. onCreate binds the annotated view fields and routes
 * the back, right-hand, share, call and copy clicks to onViewClicked. Sharing renders the
 * rl_screenShot layout to a PNG in the external cache and sends it through a chooser, calling asks
 * for confirmation and the CALL_PHONE permission first, and copying puts the policy number on the
 * clipboard.
 */
package com.zallero.insurance.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.entity.InsurDetailEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InsurDetailActivity extends XActivity {
    @BindView(R.id.rl_screenShot)
    LinearLayout rlScreenShot;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title_bar)
    TextView tvTitle_bar;

    @BindView(R.id.tv_touBaoRen)
    TextView tvTouBaoRen;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_beiBaoRen)
    TextView tvBeiBaoRen;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_shouYiRen)
    TextView tvShouYiRen;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.titbar)
    RelativeLayout titbar;
    @BindView(R.id.tv_insur_number)
    TextView tvInsurNumber;
    @BindView(R.id.tv_tbrIDcard)
    TextView tv_tbrIDcard;
    @BindView(R.id.tv_jfdate)
    TextView tv_jfdate;
    @BindView(R.id.tv_baofei)
    TextView tv_baofei;
    @BindView(R.id.tv_baoe)
    TextView tv_baoe;
    @BindView(R.id.tv_tbdate)
    TextView tv_tbdate;
    @BindView(R.id.tv_cbdate)
    TextView tv_cbdate;
    @BindView(R.id.tv_sxdate)
    TextView tv_sxdate;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Policy id from the "insureId" intent extra; it is sent as "id" in the detail request and
     * passed on as "orderId" when the right-hand text is tapped.
     */
    private String insureId;

    /**
     * Mode flag from the "which" extra, 0 when the extra is absent; only the value 1 makes
     * tv_right visible.
     */
    private int which;

    /**
     * Draws the view, as currently laid out, into a new ARGB_8888 bitmap of the same size at 4
     * bytes per pixel, so a 1080 by 1920 view takes 8,294,400 bytes. A view not yet measured has
     * width or height 0, which Bitmap.createBitmap rejects with an IllegalArgumentException.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle_bar.setText("保单详情");
        // All three extras are read before initData runs, because the request parameters are built
        // from these fields.
        insureId = getIntent().getStringExtra("insureId");
        which = getIntent().getIntExtra("which" ,0);
        applyDate = getIntent().getStringExtra("applyDate");
        if (which == 1){
            tv_right.setVisibility(View.VISIBLE);
        }
        // Both buttons get the same rounded drawable, built from white, the accent colour and the
        // value 50 passed to AppCommonUtils.createRoundedDrawable.
        rlShare.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccent), 50));
        rlCall.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccent), 50));
        initData();
    }
    private String proposalCode;
    /**
     * Apply date from the "applyDate" intent extra, sent unchanged as a request parameter.
     */
    private String applyDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the click handlers for the ids listed on
        // onViewClicked, using the window's decor view as the lookup root.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves five ids; the switch on view.getId() chooses the action, and any other id
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_share, R.id.rl_call, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The id is prefixed with an empty string so that it is passed as a String extra
                // under "orderId".
                ActivityUtils.startActivity(new Intent(this,XianZhoDetailActivity.class).putExtra("orderId",""+insureId));
                break;
            case R.id.rl_share:
                String bitmapPath;
                // The capture happens at click time, so the image shows whatever the labels hold
                // then, including layout defaults if the request has not filled them yet.
                Bitmap bitmap = getViewBitmap(rlScreenShot);
                // The current time in milliseconds names the file, so each share writes a new PNG,
                // for example <external cache>/12345.png; earlier files are not removed here.
                bitmapPath = getExternalCacheDir() + "/" + TimeUtils.getNowMills() + ".png";
                ImageUtils.save(bitmap, bitmapPath, Bitmap.CompressFormat.PNG);
                Uri uri = Uri.fromFile(new File(bitmapPath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "share");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "分享"));
                break;
            case R.id.rl_call:
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(this);
                normalDialog.setTitle("拨打电话");
                // The dialog shows the number currently in tvPhone, which is the same text that is
                // later dialled.
                normalDialog.setMessage(tvPhone.getText().toString());
                normalDialog.setPositiveButton("呼叫",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Without CALL_PHONE, the click only requests it from the top
                                // activity, with request code 1, and leaves the dialog open; the
                                // user must press the button again once the permission is granted.
                                if (ContextCompat.checkSelfPermission(getBaseContext(),
                                        android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), new String[]{
                                            android.Manifest.permission.CALL_PHONE}, 1);
                                } else {
                                    // With the permission held, the number is handed to
                                    // PhoneUtils.dial and the dialog is closed.
                                    PhoneUtils.dial(tvPhone.getText().toString());
                                    dialog.dismiss();
                                }
                            }
                        });
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // 显示
                normalDialog.show();
                break;
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the displayed policy number with the clip label "text".
                cmb.setPrimaryClip(ClipData.newPlainText("text", tvInsurNumber.getText()));
                ToastUtils.showShort("文本已复制成功，可直接粘贴");
                break;
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insur_detail;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_FF3878DA));
    }

    /**
     * Builds the three request parameters as strings, posts them with AppApi.postFeedback and
     * handles the reply in the StringCallback.
     */
    private void initData() {
        AppApi api = new AppApi();
        Map<String, String> param = new HashMap<>();
        param.put("id", "" + insureId);
        param.put("proposalCode", "" + proposalCode);
        param.put("applyDate", "" + applyDate);
        api.postFeedback(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are logged and reported with a toast. The labels keep their layout defaults.
                LogUtils.e("InsurDetailActivity", e.getMessage());
                ToastUtils.showShort("加载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("InsurDetailActivity", response);
                // The reply is parsed with Gson into InsurDetailEntity; only code 200 fills the
                // screen, and any other code shows the reply's msg in a toast.
                InsurDetailEntity entity = new Gson().fromJson(response, InsurDetailEntity.class);
                if (entity.getCode() == 200) {
                    tvTouBaoRen.setText(entity.getResult().getPhCertiName());
                    tvPhone.setText(entity.getResult().getApplicantTel());
                    tvBeiBaoRen.setText(entity.getResult().getInsured());
                    tvIdcard.setText(entity.getResult().getIdCard());
                    tvShouYiRen.setText(entity.getResult().getBeneficiary());
                    // The accept time fills two labels, tvStartTime and tv_cbdate.
                    tvStartTime.setText(entity.getResult().getAcceptTime());
                    tvTell.setText(entity.getResult().getHotline());
                    tvTitle.setText(entity.getResult().getProdName());
                    tv_tbdate.setText(entity.getResult().getApplyDate());
                    tv_cbdate.setText(entity.getResult().getAcceptTime());
                    tv_sxdate.setText(entity.getResult().getValidate());
                    tv_baoe.setText(entity.getResult().getAmount());
                    tv_baofei.setText(entity.getResult().getFirstPrem());
                    tv_tbrIDcard.setText(entity.getResult().getTbrcid());
                    tv_jfdate.setText(entity.getResult().getPeriod());
                    tvInsurNumber.setText(entity.getResult().getPolicyCode());
                    // States 1 to 4 each pick an icon; any other state leaves the icon set by the
                    // layout.
                    if (entity.getResult().getState() == 1) {
                        ivState.setImageResource(R.mipmap.icon_yishengxiao);
                    } else if (entity.getResult().getState() == 2) {
                        ivState.setImageResource(R.mipmap.icon_dsx_insur);
                    } else if (entity.getResult().getState() == 3) {
                        ivState.setImageResource(R.mipmap.icon_ysx_insur);
                    } else if (entity.getResult().getState() == 4) {
                        ivState.setImageResource(R.mipmap.icon_ytb_insur);
                    }
                    // The link flag is checked after the state, so "1" or "2" replaces the state
                    // icon: state 3 with flag "2" ends on icon_insur_wtj, while state 3 with flag
                    // "0" keeps icon_ysx_insur.
                    if (entity.getResult().getLinkFlag().equals("1")) {
                        ivState.setImageResource(R.mipmap.icon_insur_dhz);
                    } else if (entity.getResult().getLinkFlag().equals("2")) {
                        ivState.setImageResource(R.mipmap.icon_insur_wtj);
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, param);
    }
}

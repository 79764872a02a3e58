/*
 * Shows one policy's details. The id from the launching intent is posted to the detail endpoint,
 * and the JSON reply is parsed with Gson and written into the bound text views and a state icon.
 * ButterKnife binds the views in onCreate, and bindView reads the id, styles the two action
 * buttons and starts the request, so the views must be bound before bindView runs. The click
 * handler then works on what is on screen: copy takes the shown policy number, call dials the
 * shown applicant phone, and share turns the detail area into a PNG and sends it through a share
 * intent.
 */
package com.zallero.insurance.activity;

import android.Manifest;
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
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.InternetInsurDetailEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 互联网保单详情
 */
public class InternetInsurDetailActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.titbar)
    RelativeLayout titbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_insur_number)
    TextView tvInsurNumber;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_phone_bbr)
    RelativeLayout rl_phone_bbr;
    @BindView(R.id.tv_touBaoRen)
    TextView tvTouBaoRen;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_beiBaoRen)
    TextView tvBeiBaoRen;
    @BindView(R.id.tv_idcard_bbr)
    TextView tvIdcardBbr;
    @BindView(R.id.tv_phone_bbr)
    TextView tvPhoneBbr;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_zjbz)
    TextView tvZjbz;
    @BindView(R.id.tv_qzbz)
    TextView tvQzbz;
    @BindView(R.id.tv_be)
    TextView tvBe;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.rl_screenShot)
    LinearLayout rlScreenShot;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Read from the intent's "id" extra in bindView and sent as the only request parameter. A
     * missing extra leaves it null, and the request map then carries a null value under "id".
     */
    private String insurId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insur_detail_internet;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Steps run in a fixed order: title, id, button backgrounds, then the request. initData must
     * come after insurId is read, since it puts the field's current value into the request map.
     */
    @Override
    public void bindView() {
        super.bindView();
        tvTitleBar.setText("保单详情");
        insurId = getIntent().getStringExtra("id");
        // rlShare and rlCall get identical background arguments, so the two buttons look the same.
        rlShare.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccent), 50));
        rlCall.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.colorAccent), 50));
        initData();
    }

    /**
     * Posts the id to the short-policy detail path. The views are filled only when the response
     * code is 200; any other code shows the server message. A network error is logged and reported
     * with a toast, and the views keep their layout defaults.
     */
    private void initData () {
        AppApi appApi = new AppApi();
        Map<String, String> map = new HashMap<>();
        map.put("id", insurId);
        // The callback writes to the bound view fields. The ViewBinding's unbind sets those fields
        // to null.
        appApi.postToUrl(ApiUrls.AccUrls.shortInsurDetailPath, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // No retry is made here, and initData is only called from bindView.
                LogUtils.e("InsurDetailActivity", e.getMessage());
                ToastUtils.showShort("加载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("InsurDetailActivity", response);
                // Gson maps the whole reply onto InternetInsurDetailEntity; only getCode, getMsg
                // and getResult are read from it.
                InternetInsurDetailEntity entity = new Gson().fromJson(response, InternetInsurDetailEntity.class);
                // Code 200 is the only success case. Every getter in this branch reads through
                // entity.getResult(), so the branch relies on the reply carrying a result object.
                if (entity.getCode() == 200) {

                    // Passing through StringUtils.null2Length0 turns a null field into an empty
                    // string, so the view never shows the text "null".
                    tvTouBaoRen.setText(StringUtils.null2Length0(entity.getResult().getTbrName()));
                    tvPhone.setText(StringUtils.null2Length0(entity.getResult().getTbrMobile()));
                    tvIdcard.setText(StringUtils.null2Length0(entity.getResult().getTbrCertCode()));
                    tvBeiBaoRen.setText(StringUtils.null2Length0(entity.getResult().getBbrName()));
                    // The insured person's phone row is hidden when StringUtils.isEmpty accepts the mobile value,
                    // and shown and filled otherwise. Both branches set the visibility explicitly.
                    if (StringUtils.isEmpty(entity.getResult().getBbrMobile())){
                        rl_phone_bbr.setVisibility(View.GONE);
                    } else {
                        rl_phone_bbr.setVisibility(View.VISIBLE);
                        tvPhoneBbr.setText(StringUtils.null2Length0(entity.getResult().getBbrMobile()));
                    }
                    tvIdcardBbr.setText(StringUtils.null2Length0(entity.getResult().getBbrCertCode()));
                    tvCompanyName.setText(StringUtils.null2Length0(entity.getResult().getCompanyName()));
                    tvStartTime.setText(StringUtils.null2Length0(entity.getResult().getStartDate()));
                    tvStopTime.setText(StringUtils.null2Length0(entity.getResult().getEndDate()));
                    // The concatenation happens before StringUtils.null2Length0 sees the value, e.g. a premium of 120
                    // becomes "120元" and a null premium becomes "null元".
                    tvMoney.setText(StringUtils.null2Length0(entity.getResult().getPremium() + "元"));
                    tvBuyTime.setText(StringUtils.null2Length0(entity.getResult().getPaytime()));
                    tvTitle.setText(StringUtils.null2Length0(entity.getResult().getRiskName()));
                    // Set as is, without StringUtils.null2Length0. The copy button copies exactly this text.
                    tvInsurNumber.setText(entity.getResult().getPolicyNo());
                    // Same suffix rule as the premium: an amount of 50000 shows "50000元".
                    tvBe.setText(StringUtils.null2Length0(entity.getResult().getAmount() + "元"));
                    // Maps the state code to one of five status icons. A code that matches no case
                    // leaves ivState with the image it already had.
                    switch (entity.getResult().getState()) {
                        case "S":
                            ivState.setImageResource(R.mipmap.icon_inter_tbcg);
                            break;
                        case "0":
                            ivState.setImageResource(R.drawable.ic_inter_failed);
                            break;
                        case "G":
                            ivState.setImageResource(R.mipmap.icon_inter_bzz);
                            break;
                        case "I":
                            ivState.setImageResource(R.mipmap.icon_inter_yss);
                            break;
                        case "N":
                            ivState.setImageResource(R.mipmap.icon_inter_zfsb);
                            break;
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_FF3878DA));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick target through
        // InternetInsurDetailActivity_ViewBinding, after super.onCreate has returned.
        ButterKnife.bind(this);
    }


    /**
     * One handler serves four ids. Each case reads the views as they are at click time, so a click
     * before the response arrives uses the layout's initial contents.
     */
    @OnClick({R.id.iv_back, R.id.rl_share, R.id.rl_call, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Only rlScreenShot is captured, at its current laid-out size, not the whole window.
            case R.id.rl_share:
                //截屏
                Bitmap bitmap = getViewBitmap(rlScreenShot);
                //保存图片
                String path = getExternalCacheDir() + "/" + TimeUtils.getNowMills() + ".png";
                // Each share writes a new file named by the current millisecond count; for
                // example, a count of 123 gives <external cache dir>/123.png. The PNG is written
                // here, before the file URI below is built and sent.
                ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
                Uri imgUri = Uri.fromFile(new File(path));
                //分享
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                // The explicit component names one fixed package and activity. createChooser later
                // wraps this intent, and FLAG_ACTIVITY_NEW_TASK is set on this inner intent, not
                // on the chooser.
                shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share");
                //以上为调用微信分享的核心代码
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //以下为 调用系统的分享
                startActivity(Intent.createChooser(shareIntent, "分享"));

                break;
            case R.id.rl_call:
                AlertDialog.Builder builder = new AlertDialog.Builder(this); //创建能拨打电话的Builder
                builder.setTitle("拨打电话"); 				//设置标题
                // The dialog shows the applicant phone as currently displayed in tvPhone, and the
                // positive button dials that same text.
                builder.setMessage(tvPhone.getText().toString());                  //设置显示文本
                builder.setPositiveButton("呼叫",new DialogInterface.OnClickListener() { //设置确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without CALL_PHONE, the press only asks for the permission from the top
                        // activity with request code 1 and does not dial. With it, PhoneUtils.dial
                        // gets the shown number.
                        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //判断是否有拨打电话权限
                            ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                            //申请权限
                        } else {
                            PhoneUtils.dial(tvPhone.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();//关闭当前窗口
                    }
                });
                builder.show();
                break;
            // Copies whatever tvInsurNumber shows at click time, under the clip label "text".
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", tvInsurNumber.getText());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("文本已复制成功，可直接粘贴");
                break;
        }
    }

    //截屏获取bitmap
    public static Bitmap getViewBitmap(View view) {
        // 利用bitmap生成画布
        Bitmap tempBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // createBitmap above uses the view's current width and height, so the view must already be
        // laid out, because a zero width or height is rejected with IllegalArgumentException. A
        // 1080 by 2000 view needs 1080 × 2000 × 4 = 8,640,000 bytes in ARGB_8888.
        Canvas canvas = new Canvas(tempBitmap);
        // draw paints the view and its children, as they are now, into tempBitmap through the
        // canvas.
        view.draw(canvas);
        return tempBitmap;

    }
}

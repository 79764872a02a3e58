/*
 * Shows a status screen chosen by the integer intoPage extra and sends the user onward when a
 * button is tapped. init maps intoPage to a status image, description and button label, or for 88
 * hides the button and shows llTwo. onViewClicked switches on the same stored value to pick the
 * next step: another activity, a preview page in H5Activity, a server call that returns a signing
 * URL, or a contact dialog. intoPage is the only state the two methods share, so a new status
 * needs a case in both switches. showContactDialog builds a bottom dialog whose buttons dial a
 * number once CALL_PHONE is granted.
 */
package com.zallero.insurance.activity.xsrs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.fragment.MainTabsFragment;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The annotated view fields are null until ButterKnife.bind in onCreate fills them through
 * IdentityCheckResultActivity_ViewBinding.
 */
public class IdentityCheckResultActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_desctwo)
    TextView tvDesctwo;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    private int intoPage;// 来自 intent 的 intoPage，决定展示内容与下一步操作

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_check_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCenter.setText("入司认证");
        ivRight.setVisibility(View.GONE);
        // Defaults to 99 when the extra is absent. No case here or in onViewClicked matches 99, so
        // the screen keeps the layout's own image and text, and tapping tv_next does nothing.
        intoPage = getIntent().getIntExtra("intoPage", 99);
        switch (intoPage) {
            case 1:
                ivState.setImageResource(R.drawable.img_identity_no);
                tvDesc.setText("请完善信息\n并确认提交审核");
                tvNext.setText("完善信息");
                break;
            // 2 and 3 share one display, and in onViewClicked they share one preview action.
            case 2:
            case 3:
                ivState.setImageResource(R.drawable.img_identity_wait);
                tvDesc.setText("您的信息已提交\n审核中");
                tvNext.setText("查看信息");
                break;
            case 4:
                ivState.setImageResource(R.drawable.img_identity_no);
                tvDesc.setText("很抱歉\n您的入司信息未通过");
                tvNext.setText("重新填写");
                break;
            case 5:
                ivState.setImageResource(R.drawable.img_identity_yes);
                tvDesc.setText("入司审核信息通过啦\n快去签合同吧！");
                tvNext.setText("去签订电子合同");
                break;
            case 6:
                ivState.setImageResource(R.drawable.img_identity_yes);
                tvDesc.setText("恭喜你\n已完成入司认证");
                tvNext.setText("去展业");

                break;
            // 88 swaps the single next button for the llTwo row, so tv_next is hidden and its own
            // 88 branch below does nothing.
            case 88:
                ivState.setImageResource(R.drawable.img_identity_no);
                tvDesc.setText("您有执业证未下号\n如有疑问请咨询客服");
                tvNext.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                break;
            // 10 shows the same image and texts as 6 and takes the same steps when tapped.
            case 10:
                ivState.setImageResource(R.drawable.img_identity_yes);
                tvDesc.setText("恭喜你\n已完成入司认证");
                tvNext.setText("去展业");
                break;
            // 11 also reveals tvDesctwo, and its button opens the contact dialog instead of moving
            // to another screen.
            case 11:
                ivState.setImageResource(R.drawable.img_identity_no);
                tvDesc.setText("暂未绑定推荐关系");
                tvDesctwo.setVisibility(View.VISIBLE);
                tvNext.setText("咨询客服");
                break;
        }
    }

    @Override
    protected void requestData() {

    }

    /**
     * ButterKnife.bind creates the matching _ViewBinding, which fills the annotated fields and
     * wires the four click targets to onViewClicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all four clickable views. Most tv_next branches start the next screen and
     * then finish this one, so it does not stay on the back stack.
     */
    @OnClick({R.id.iv_left, R.id.tv_next, R.id.tv_change, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                switch (intoPage) {
                    case 1:
                        ActivityUtils.startActivity(BaseInfoOneActivity.class);
                        finish();
                        break;
                    case 2:
                    case 3:
                        // The preview URL takes token and applyId from SharedPreferences as query
                        // parameters, e.g. appApiUrl + "intoPreview.html?token=T&applyId=A".
                        // submit is passed as the string "false", not as a boolean.
                        Intent intent = new Intent(this, H5Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "入司信息预览");
                        bundle.putString("submit", "false");
                        bundle.putString("url", UrlConfig.appApiUrl + "intoPreview.html?token=" + SPUtils.getInstance().getString("token") + "&applyId=" + SPUtils.getInstance().getString("applyId"));
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(intent);
                        finish();
                        break;
                    case 4:
                        ActivityUtils.startActivity(IdentityCheck.class);
                        finish();
                        break;
                    case 5:
                        //获取协议页面
                        Map<String, String> map = new HashMap<>();
                        map.put("id", SPUtils.getInstance().getString("applyId"));

                        // The POST is asynchronous, so this branch breaks at once. The screen
                        // stays open until a response arrives, and it finishes only when code is
                        // 200.
                        PostRequestHelper.postWithProposalCode(ApiConstants.EnterApplyUrls.personAuthUrl, new StringCallback() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.d(response);
                                // The result field holds JSON text, so it is parsed a second time.
                                // For example, {"code":200,"result":"{\"url\":\"U\"}"} opens U in
                                // H5Activity. getIntValue gives 0 when code is missing, which
                                // leads to the toast branch.
                                JSONObject jsonObject = JSON.parseObject(response);
                                String r = jsonObject.getString("result");
                                int c = jsonObject.getIntValue("code");
                                String msg = jsonObject.getString("msg");
                                JSONObject result = JSON.parseObject(r);

                                if (c == 200) {
                                    String url = result.getString("url");
                                    ActivityUtils.startActivity(new Intent(IdentityCheckResultActivity.this, H5Activity.class)
                                            .putExtra("url", url)
                                            .putExtra("title", "电子签章"));
                                    finish();
                                } else {
                                    ToastUtils.showShort(msg);
                                }

                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }
                        }, map);
                        break;
                    case 6:
                        // Closes this screen and any open IdentityCheck, then switches the main
                        // tabs to tab_one.
                        finish();
                        ActivityUtils.finishActivity(IdentityCheck.class);
                        MainTabsFragment.switchTab("tab_one");
                        break;
                    case 10:
                        // Same steps as case 6. With no break it runs on into case 88, whose break
                        // ends the switch.
                        finish();
                        ActivityUtils.finishActivity(IdentityCheck.class);
                        MainTabsFragment.switchTab("tab_one");
                    case 88:
                        break;
                    case 11:
                        showContactDialog();
                        break;
                }
                break;
            case R.id.tv_change:
                // Reopens IdentityCheck whatever the value of intoPage.
                ActivityUtils.startActivity(IdentityCheck.class);
                finish();
                break;
            case R.id.tv_call:
                showContactDialog();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showContactDialog() {
        @SuppressLint("InflateParams") View contactView = getLayoutInflater().inflate(R.layout.dialog_xsrs, null);
        Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contactView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        // The edited params offset the window by the display height and stretch it to full width.
        // onWindowAttributesChanged then applies them to the window.
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置window的位置与宽高属性
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        Button btnGallery = (Button) contactView.findViewById(R.id.btn_gallery);
        // Gives btn_gallery a selector background that switches between the normal and pressed
        // drawables.
        btnGallery.setBackground(AppCommonUtils.createSelectorDrawable(
                getResources().getDrawable(R.drawable.photo_gallery_normal),
                getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dials only when CALL_PHONE is already granted. Otherwise it asks for the permission from
        // the top activity with request code 1 and leaves the dialog open, so the user has to tap
        // again after granting it.
        contactView.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(IdentityCheckResultActivity.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);

                } else {
                    PhoneUtils.dial("010-12345678");
                    dialog.dismiss();
                }
            }
        });
        // Replaces the click listener set on btn_gallery above, because a view holds only one
        // click listener. It runs the same permission check as btn_camera but dials the second
        // number.
        contactView.findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(IdentityCheckResultActivity.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);

                } else {
                    PhoneUtils.dial("0573-12345678");
                    dialog.dismiss();
                }
            }
        });
        contactView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Shows a rewards page for the signed-in user: it posts the "E-Invite" code to the invite index
 * endpoint from bindView and again from every onResume, then fills the header (avatar, name,
 * points, membership expiry) and four task buttons from the JSON reply. The five int fields hold
 * the task flags from the last successful reply; each flag chooses its button's text, its colours
 * and whether its row stays clickable. onViewClicked sends row clicks to screens or web pages that
 * are built from values read out of SPUtils.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.coorchice.library.SuperTextView;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.Authentication;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 福利社
 */
public class WelfareActivity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_rz)
    ImageView ivRz;
    @BindView(R.id.iv_yq)
    ImageView ivYq;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_tt)
    ImageView ivTt;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.iv_fx)
    ImageView ivFx;
    @BindView(R.id.iv_pm)
    ImageView ivPm;
    @BindView(R.id.tv_rz)
    SuperTextView tvRz;
    @BindView(R.id.tv_yq)
    SuperTextView tvYq;
    @BindView(R.id.tv_share)
    SuperTextView tvShare;
    @BindView(R.id.tv_watch)
    SuperTextView tvWatch;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_hydq)
    TextView tvHydq;
    @BindView(R.id.tv_zz)
    TextView tvZz;
    @BindView(R.id.tv_tt_ok)
    SuperTextView tvTtOk;
    @BindView(R.id.rl_rz)
    RelativeLayout rlRz;
    @BindView(R.id.rl_yq)
    RelativeLayout rlYq;
    @BindView(R.id.rl_tt)
    RelativeLayout rlTt;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    /**
     * These flags are overwritten only by a code-200 reply, so a failed or rejected request leaves
     * the values from the previous load in place.
     */
    int authentiFlag;  //0认证 1不认证
    int inviteFlag; //0已邀请 1不邀请
    /**
     * Shown in the invite button as "count/2", so a count of 1 reads "1/2去完成".
     */
    int inviteCount; //邀请数量
    int headlineFlag;
    int shareProdFlag; //0分享 1不分享

    @Override
    public Object newP() {
        // Returns null; the page makes its request directly in initData.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    public void bindView() {
        // After the base binding, this hides the right-hand title icon, sets the title and starts
        // the first load.
        super.bindView();
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("福利社");
        initData();
    }

    private void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", "E-Invite");

        // The callback handles both outcomes, and only onResponse touches the views.
        PostRequestHelper.postWithProposalCode(ApiUrls.PageUrls.inviteIndexPath, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Errors are only logged, so the page keeps whatever it showed before.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                String msg = jsonObject.getString("msg");

                // Only code 200 updates the page; any other code shows the server's msg as a
                // toast.
                if (code == 200) {
                    // "result" is read back as JSON text and parsed a second time to get a nested
                    // object.
                    JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("result"));
                    String name = jsonObject1.getString("name");
                    String vip = jsonObject1.getString("vip");
                    String headImg = jsonObject1.getString("headImg");
                    // fastjson's getIntValue returns 0 for a missing key, so an absent flag counts
                    // as done: the button reads "已完成" and its row is disabled.
                    int integral = jsonObject1.getIntValue("integral");//积分
                    authentiFlag = jsonObject1.getIntValue("authentiFlag"); //0认证 1不认证
                    inviteFlag = jsonObject1.getIntValue("inviteFlag"); //0邀请 1不邀请
                    inviteCount = jsonObject1.getIntValue("inviteCount"); //邀请数量
                    headlineFlag = jsonObject1.getIntValue("headlineFlag");
                    shareProdFlag = jsonObject1.getIntValue("shareProdFlag");//0分享 1不分享

                    // Picasso loads the avatar asynchronously and crops it to a circle.
                    Picasso.get().load(headImg).transform(new CircleTransform()).into(ivHeadimage);

                    // A null name shows as empty text.
                    tvName.setText(StringUtils.null2Length0(name));
                    tvJf.setText("我的积分：" + integral);

                    tvRz.setText(authentiFlag == 0 ? "已完成" : "去完成");
                    // With inviteFlag 1 and inviteCount 1, this reads "1/2去完成".
                    tvYq.setText(inviteFlag == 0 ? "已完成" : inviteCount + "/2去完成");
                    tvTtOk.setText(headlineFlag == 0 ? "已完成" : "去完成");
                    tvShare.setText(shareProdFlag == 0 ? "已完成" : "去完成");


                    // The identity row stays active only when authentiFlag is 1 and the stored
                    // brokerType is not "99". For example, authentiFlag 1 with brokerType "99"
                    // lands here, and the text set above is replaced with "已完成".
                    if (!(authentiFlag == 1 && !"99".equals(SPUtils.getInstance().getString("brokerType")))) {
                        rlRz.setClickable(false);
                        tvRz.setText("已完成");
                        // Done style: text in the cancel colour with a 1 dp white stroke. Pending
                        // style, below: white text on an accent stroke colour with zero stroke
                        // width.
                        tvRz.setTextColor(getResources().getColor(R.color.cancel));
                        tvRz.setStrokeWidth(ConvertUtils.dp2px(1.0F));
                        tvRz.setStrokeColor(getResources().getColor(R.color.white));
                    } else {
                        tvRz.setStrokeColor(getResources().getColor(R.color.colorAccentNew));
                        tvRz.setTextColor(getResources().getColor(R.color.white));
                        tvRz.setStrokeWidth(0.0F);
                    }

                    // The invite, headline and share rows count as pending only when their flag is
                    // exactly 1; any other value gives the done style and a disabled row.
                    if (!(inviteFlag == 1)) {
                        rlYq.setClickable(false);
                        tvYq.setTextColor(getResources().getColor(R.color.cancel));
                        tvYq.setStrokeWidth(ConvertUtils.dp2px(1.0F));
                        tvYq.setStrokeColor(getResources().getColor(R.color.white));
                    } else {
                        tvYq.setStrokeColor(getResources().getColor(R.color.colorAccentNew));
                        tvYq.setTextColor(getResources().getColor(R.color.white));
                        tvYq.setStrokeWidth(0.0F);
                    }

                    if (!(headlineFlag == 1)) {
                        rlTt.setClickable(false);
                        tvTtOk.setTextColor(getResources().getColor(R.color.cancel));
                        tvTtOk.setStrokeWidth(ConvertUtils.dp2px(1.0F));
                        tvTtOk.setStrokeColor(getResources().getColor(R.color.white));
                    } else {
                        tvTtOk.setStrokeColor(getResources().getColor(R.color.colorAccentNew));
                        tvTtOk.setTextColor(getResources().getColor(R.color.white));
                        tvTtOk.setStrokeWidth(0.0F);
                    }

                    // Same rule as the invite and headline rows, applied to the product-share
                    // flag.
                    if (!(shareProdFlag == 1)) {
                        rlShare.setClickable(false);
                        tvShare.setTextColor(getResources().getColor(R.color.cancel));
                        tvShare.setStrokeWidth(ConvertUtils.dp2px(1.0F));
                        tvShare.setStrokeColor(getResources().getColor(R.color.white));
                    } else {
                        tvShare.setStrokeColor(getResources().getColor(R.color.colorAccentNew));
                        tvShare.setTextColor(getResources().getColor(R.color.white));
                        tvShare.setStrokeWidth(0.0F);
                    }

                    // The expiry text and crown icon are set only when StringUtils.isEmpty(vip) is false. Neither
                    // is reset on a later refresh.
                    if (!StringUtils.isEmpty(vip)) {
                        tvHydq.setText("会员到期" + vip);
                        ivVip.setImageResource(R.mipmap.icon_welfare_hg);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }, paramsMap);
    }

    @Override
    protected void onResume() {
        // Reloading here brings the task buttons up to date when the user comes back from a task
        // screen opened by onViewClicked.
        super.onResume();
        initData();
    }

    /**
     * Clicks on the six bound views all arrive here and are told apart by view id. Rows disabled
     * in onResponse no longer deliver clicks.
     */
    @OnClick({R.id.iv_left, R.id.rl_rz, R.id.rl_yq, R.id.rl_tt, R.id.rl_share, R.id.tv_watch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_rz:
                // The identity screen receives the mobile number stored in SPUtils.
                ActivityUtils.startActivity(new Intent(this, Authentication.class).
                        putExtra("mobile", SPUtils.getInstance().getString("mobile")));
                break;
            case R.id.rl_yq:
                // The invite action depends on the stored brokerType: "99" shows a toast, "2"
                // shows the permission dialog, and any other value opens the invite web page.
                if ("99".equals(SPUtils.getInstance().getString("brokerType"))) {
                    ToastUtils.showShort("内勤人员暂不开放");
                } else if ("2".equals(SPUtils.getInstance().getString("brokerType"))) {
                    AppCommonUtils.showPermissionDialog(this);
                } else {
                    // The page URL carries the stored brokerId and token as query parameters;
                    // isShare and title are passed to the web view screen.
                    startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", UrlConfig.appApiUrl + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")).putExtra("isShare", true).putExtra("title", "邀请入司"));
                }
                break;
            case R.id.rl_tt:
                ActivityUtils.startActivity(StudyActivity.class);
                break;
            case R.id.rl_share:
                // The share task opens the product page under productApiUrl, carrying the same
                // brokerId and token parameters.
                ActivityUtils.startActivity(new Intent(this, H5Activity.class).putExtra("url", UrlConfig.productApiUrl + "CXB/index.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")));
                break;
            case R.id.tv_watch:
                // The watch button opens the welfare page under appApiUrl with the same
                // parameters.
                ActivityUtils.startActivity(new Intent(this, H5Activity.class).putExtra("url", UrlConfig.appApiUrl + "welfare.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token")));
                break;
        }
    }
}

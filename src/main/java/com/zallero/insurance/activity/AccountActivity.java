/*
 * Drives the account-and-security screen. bindView reads the mobile extra and the stored
 * "isBinding" flag. When the flag is "Y" the row shows as bound; otherwise a click on the bind row
 * asks the UMeng share SDK for the WeChat profile, and submitBindInfo posts those fields to the
 * binding endpoint. A success reply rewrites the row and stores "Y", so later visits start bound.
 * onViewClicked handles back, password reset, phone change and account cancellation, and sends the
 * user to login first when no token is stored.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.login.OldBindPhone;
import com.zallero.insurance.activity.login.ResetPwdLoginActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AccountActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bind_arrow)
    ImageView iv_bind_arrow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bind_status)
    TextView tvBindStatus;
    @BindView(R.id.rl_reset_pwd)
    RelativeLayout rlResetPwd;
    @BindView(R.id.rl_reset_phone)
    RelativeLayout rlResetPhone;
    @BindView(R.id.rl_bind)
    RelativeLayout rlBind;
    /**
     * Phone number from the launching intent's "mobile" extra. It is set in bindView and passed on
     * to the reset screens, and is null when the extra is absent.
     */
    private String mobile;
    private int titleClickCount = 0;

    /**
     * Sends the WeChat profile as form params through postWithProposalCode and acts on the numeric
     * code in the JSON reply. Codes 200 and 10000 both count as success. 50001 forces logout with
     * an empty message, 50005 forces logout with the server's msg, and any other code only toasts
     * msg. Network errors are only logged, so the row stays unbound.
     */
    private void submitBindInfo(String city, String country, String headimgurl, String nickname, String openid, String province, String sex, String unionid) {
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("country", country);
        params.put("headimgurl", headimgurl);
        params.put("nickname", nickname);
        params.put("openid", openid);
        params.put("province", province);
        params.put("sex", sex);
        params.put("unionid", unionid);
        PostRequestHelper.postWithProposalCode(ApiUrls.AccUrls.wechatBindingPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject baseRes = JSON.parseObject(response);
                if (baseRes.getIntValue("code") == 200 || baseRes.getIntValue("code") == 10000) {
                    ToastUtils.showShort("绑定成功");
                    tvBindStatus.setText("已绑定");
                    tvBindStatus.setTextColor(getResources().getColor(R.color.tabTextColor));
                    iv_bind_arrow.setVisibility(View.INVISIBLE);
                    // Storing "Y" makes the next bindView take the bound branch, which installs no
                    // bind listener on the row.
                    SPUtils.getInstance().put("isBinding", "Y");
                } else if (baseRes.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (baseRes.getIntValue("code") == 50005) {
                    AppCommonUtils.forceLogout(baseRes.getString("msg"));
                } else {
                    ToastUtils.showShort(baseRes.getString("msg"));
                }
            }
        }, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindView() {
        super.bindView();
        // This is read before any click, because the reset handlers forward this value.
        mobile = getIntent().getStringExtra("mobile");
        tvTitle.setText("账户与安全");
        // Only the exact string "Y" counts as bound. Any other stored value shows the unbound text
        // and installs the bind listener.
        if (SPUtils.getInstance().getString("isBinding").equals("Y")) {
            tvBindStatus.setText("已绑定");
            tvBindStatus.setTextColor(getResources().getColor(R.color.tabTextColor));
            iv_bind_arrow.setVisibility(View.INVISIBLE);
        } else {
            tvBindStatus.setText("未绑定");
            // onViewClicked has no case for rl_bind, so only this listener starts the WeChat bind.
            // When the account is already bound, clicking the row starts nothing.
            rlBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMShareAPI.get(AccountActivity.this).getPlatformInfo(AccountActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            Log.e("alex", "onStart授权开始: ");
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            Log.e("alex", "onComplete授权成功: ");
                            // Logs only the key names the SDK returned, not their values.
                            for (Map.Entry entry : map.entrySet()) {
                                String key = (String) entry.getKey();
                                LogUtils.e("alex", "key= " + key);
                            }
                            // The SDK's profile_image_url, gender and name keys are renamed to
                            // headimgurl, sex and nickname for the server. A key the SDK did not
                            // return yields null in the params.
                            String city = map.get("city");
                            String country = map.get("country");
                            String headimgurl = map.get("profile_image_url");
                            String openid = map.get("openid");
                            String province = map.get("province");
                            String sex = map.get("gender");
                            String unionid = map.get("unionid");
                            String nickname = map.get("name");
                            submitBindInfo(city, country, headimgurl, nickname, openid, province, sex, unionid);
                        }

                        // Authorization failures and cancellations are only logged, and nothing is
                        // shown to the user.
                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            Log.e("alex", "onError授权异常: " + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            Log.e("alex", "onCancel授权取消: ");
                        }
                    });
                }
            });
        }

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }


    @OnClick({R.id.iv_back, R.id.rl_cancel, R.id.rl_reset_pwd, R.id.rl_reset_phone, R.id.rl_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                titleClickCount++;
                break;
            case R.id.rl_reset_pwd:
                // When StringUtils.isEmpty returns false for the stored "token", the password screen opens with
                // the mobile and title. Otherwise the login screen opens instead. Both start with
                // request code 1.
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivityForResult(new Intent(this, ResetPwdLoginActivity.class).putExtra("mobile", mobile).putExtra("title", "设置密码"), 1);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class).putExtra("mobile", mobile), 1);
                }
                break;
            // With a stored token, the old-phone screen opens for a result with the mobile and
            // type "phone". Without a token, login opens as a plain start with no mobile extra,
            // unlike the password branch.
            case R.id.rl_reset_phone:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivityForResult(new Intent(this, OldBindPhone.class).putExtra("mobile", mobile).putExtra("type", "phone"), 1);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.rl_cancel:
                // The cancellation page URL is the web API base plus "settings-destroy", and it is
                // passed as both the page URL and the share URL.
                String url = UrlConfig.webApiUrl + "settings-destroy";
                startActivity(new Intent(this, H5Activity.class).putExtra("url", url).putExtra("shareUrl", url).putExtra("title", "注销账户"));
                break;
            default:
                break;
        }
    }
}

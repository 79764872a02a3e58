/*
 * Builds the "我的" profile screen: a header with name, role label, job number, licence number,
 * masked salary and two counters, above a menu list whose items depend on the user's role and
 * channel. onResume and successful login or settings results call initData. It reads the cached
 * token and either shows the guest layout or fires two counter requests plus a user-info request
 * whose response fills the header and rebuilds the menu. The fragment-wide fields roleSort,
 * salary, salaryHidden, brokerCode, licenseNo and phone are set there and later read by the click
 * handlers. Clicks on header tiles and menu rows check the token first and open the login screen
 * when it is empty. initData fills arrayList and adapter, which initView creates.
 */
package com.zallero.insurance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.PersonalInfoActivity;
import com.zallero.insurance.activity.SettingActivity;
import com.zallero.insurance.activity.TBGZSActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.target.PlannedActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.activity.xsrs.IdentityCheck;
import com.zallero.insurance.activity.xsrs.IdentityCheckResultActivity;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.datapush.DataPushUtils;
import com.zallero.insurance.entity.MyEntity;
import com.zallero.insurance.entity.my.TestBean;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ClipboardHelper;
import com.zallero.insurance.widget.dialog.LeaveDialog;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的
 */
public class MyFragment5 extends XFragment {
    @BindView(R.id.my5_post)
    TextView my5Post;//职位
    @BindView(R.id.my5_name)
    TextView my5Name;//名字
    @BindView(R.id.my5_money)
    TextView my5Money;//工资
    @BindView(R.id.my5_rec)
    RecyclerView my5Rec;//列表 内容

    @BindView(R.id.my5_three)
    LinearLayout my5Three;//客户管理
    @BindView(R.id.my5_two)
    LinearLayout my5Two;//工号管理、预录入报表
    @BindView(R.id.my5_four)
    LinearLayout my5Four;//投保告知书
    @BindView(R.id.my5_one)
    LinearLayout my5One;//在线入司、产品佣金
    @BindView(R.id.rl_unlogin)
    TextView rlUnlogin;//游客模式
    @BindView(R.id.rlLogin)
    ConstraintLayout rlLogin;//已登录模式
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;//头像
    @BindView(R.id.my5_tow_image)//第二个图标
            ImageView my5_tow_image;
    @BindView(R.id.my5_tow_text)//第二个图标 文字
            TextView my5twotext;
    @BindView(R.id.job_number)//工号
            TextView job_number;
    /**
     * Role code from the last successful user-info load. initData branches on the values 1, 2, 3
     * and 4. Only 2 reveals the salary widgets and lets the "工号管理" tile open its page.
     */
    private int roleSort;//身份
    private TargetAdapter adapter;
    /**
     * The single menu list shared by every code path. Each path clears and refills it and then
     * hands it to the adapter with setNewData, so the order of add calls is the on-screen order.
     */
    private ArrayList<TestBean> arrayList;
    /**
     * Latest salary text from the user-info response. It is written into my5Money only while
     * salaryHidden is false, both on load and when the eye icon is tapped.
     */
    private String salary;
    @BindView(R.id.linearLayout)
    ConstraintLayout linearLayout;
    @BindView(R.id.my5_my_money)
    TextView my5_my_money;
    @BindView(R.id.image_eye)
    ImageView image_eye;
    @BindView(R.id.iv_headimage2)
    ImageView ivheadimage2;
    /**
     * Seeded from the cached "phone" value in initView and replaced by the loaded mobile number.
     * It is passed as an extra to the settings and personal-info screens.
     */
    private String phone;
    @BindView(R.id.copy)
    ImageView copy;
    /**
     * Starts empty, so tapping the copy icon does nothing until a load supplies a job number.
     * showDefaultMenu resets it to empty on a failed load.
     */
    private String brokerCode = "";
    @BindView(R.id.my5_five)
    LinearLayout my5_five;
    @BindView(R.id.image_five)
    ImageView image_five;
    @BindView(R.id.my5_one_text)//在线入司、产品佣金
            TextView my5_one_text;
    @BindView(R.id.my5_one_image)//第一个图标
            ImageView my5_one_image;
    @BindView(R.id.imagess)
            ImageView imagess;
    /**
     * Mirrors the "mf5eye" preference. initData restores it, defaulting to true when the key has
     * never been written, so the salary starts masked as "***".
     */
    private boolean salaryHidden;
    @BindView(R.id.tiaote)
    TextView timeTiaote;
    @BindView(R.id.text)
    TextView timeText;
    @BindView(R.id.image)
    ImageView timeImage;
    //执业证编码
    private String licenseNo;
    @BindView(R.id.cv_zhiyezheng)
    CardView cv_zhiyezheng;
    @BindView(R.id.tv_zhiyezhengbianhao)
    TextView tv_zhiyezhengbianhao;
    @BindView(R.id.copy_zhiyezhengbianhao)
    ImageView copy_zhiyezhengbianhao;
    private String mobile;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.ll_wd)
    LinearLayout llWd;
    @BindView(R.id.tv_mp)
    TextView tvMp;
    @BindView(R.id.ll_mp)
    LinearLayout llMp;

    /**
     * 离职通知状态为1时显示弹窗，点击后请求已读接口
     */
    private void showLeaveNotice(String status, String desc) {
        // Only status "1" shows the dialog. Calling equals on the literal means a null status
        // simply skips it.
        if ("1".equals(status)) {
            LeaveDialog dialog = new LeaveDialog(getContext(), desc);
            // Tapping the dialog posts the cached userId to the read-notice endpoint. The dialog
            // is dismissed only in onResponse, so after a network error it stays open and the tap
            // can be repeated.
            dialog.setOnClickListener(view -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", SPUtils.getInstance().getString("userId"));
                // doPostJson takes the endpoint, the callback and the parameter map in that order.
                // This map carries only userId.
                new HttpRequester().doPostJson(LoginApi.UserUrls.readLeaveNoticeUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d("onError ：---->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("onResponse ：---->" + response);

                        dialog.dismiss();
                    }
                }, params);
            });
            dialog.setContent(desc);
            dialog.show();
        }
    }

    /**
     * 在线入司
     */
    private void checkIdentityStatus() {
        // Asks the server which online-onboarding page to open and routes to it.
        LogUtils.d("在线入司url token:----->");
        PostRequestHelper.postWithBrokerId(ApiUrls.AccUrls.enterApplyIntoPagePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                JSONObject jsonObject = JSON.parseObject(response);
                // Codes 200 and 10000 both count as success. fastjson's getIntValue yields 0 when
                // "code" is absent, so such a reply falls through every branch and does nothing.
                if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                    String resultjson = jsonObject.getString("result");
                    // "result" is read as a string and parsed again for each field. The applyId is
                    // cached in SPUtils under "applyId" before navigating.
                    String applyId = JSON.parseObject(resultjson).getString("applyId");
                    SPUtils.getInstance().put("applyId", applyId);
                    int intoPage = JSON.parseObject(resultjson).getIntValue("intoPage");//页面的定位
                    // intoPage 0 opens the identity check. Any other value, for example 3, opens
                    // the result screen with intoPage=3 as an extra so that screen can choose its
                    // step.
                    if (intoPage == 0) {
                        ActivityUtils.startActivity(IdentityCheck.class);
                    } else {
                        ActivityUtils.startActivity(new Intent(getActivity(), IdentityCheckResultActivity.class).putExtra("intoPage", intoPage));
                    }
                } else if (jsonObject.getIntValue("code") == 50001) {
                    AppCommonUtils.forceLogout("");
                } else if (jsonObject.getIntValue("code") == 50005) {
                    String msg = jsonObject.getString("msg");
                    AppCommonUtils.forceLogout(msg);
                }
            }
        });
    }


    /**
     * 处理预录入显示逻辑
     */
    private void updateOfficeEntry(MyEntity.DataBean data) {
        // Shows the my5_five tile and appends "预录入" to arrayList when the office flag is set. It
        // does not call setNewData, so callers invoke it between their own add calls to fix the
        // item's position and publish the list afterwards.
        if (data.isIsOffice()) {
            my5_five.setVisibility(View.VISIBLE);
            image_five.setImageResource(R.mipmap.my5_02_1);
            arrayList.add(new TestBean("预录入", R.mipmap.my_yushou));
        } else {
            my5_five.setVisibility(View.GONE);
        }
    }

    private void checkOfficeStatus(MyEntity.DataBean data) {
        // 只读取状态，不做处理
        data.isIsOffice();
    }

    /**
     * 未获取到个人信息
     */
    private void showDefaultMenu() {
        // Fallback for a failed user-info request. It shows the cached role name and team or nick
        // name, puts a dash in place of the job number and shows the three-item menu. It leaves
        // rlLogin and rlUnlogin as initData set them before the request, so the logged-in header
        // stays visible.
        String teamName = SPUtils.getInstance().getString("teamName");
        String nickName = SPUtils.getInstance().getString("nickName");
        my5Post.setText(SPUtils.getInstance().getString("roleName"));
        job_number.setVisibility(View.VISIBLE);
        job_number.setText("工号：" + "——");
        // Clearing brokerCode keeps the copy icon from copying a job number left over from an
        // earlier load.
        brokerCode = "";
        // The team name is preferred, and the nick name is shown depending on StringUtils.isEmpty's result for
        // the team name. The same rule is applied after a successful load.
        if (StringUtils.isEmpty(teamName)) {
            my5Name.setText(nickName);
        } else {
            my5Name.setText(teamName);
        }
        // The list is cleared before refilling because the same instance also holds whatever an
        // earlier load added.
        arrayList.clear();
        arrayList.add(new TestBean("续期管理", R.mipmap.my5_time));
        arrayList.add(new TestBean("订单查询", R.mipmap.my5_order));
        arrayList.add(new TestBean("招募管理", R.mipmap.my_examine));
        adapter.setNewData(arrayList);
        my5_tow_image.setImageResource(R.mipmap.my5_02);
    }

    /**
     * Fetches one counter for the current broker. Type "1" fills tvWd and type "2" fills tvMp. Any
     * other type still sends the request but updates no view.
     */
    public void loadStatCount(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        // The broker id sent here is the cached "userId" value, not the "brokerId" key.
        params.put("brokerId", SPUtils.getInstance().getString("userId"));
        params.put("type", type);

        // This uses a raw OkHttp Callback rather than a StringCallback, so both handlers switch to
        // the UI thread with runOnUiThread before touching views. They skip the update entirely
        // when the fragment is no longer attached to an activity.
        PostRequestHelper.postToService(ApiUrls.AccUrls.visitCardVisitPath, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d(e.getMessage());
                // Any failure replaces the counter with "-" so a stale number is not left on
                // screen.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        switch (type) {
                            case "1":
                                tvWd.setText("-");
                                break;
                            case "2":
                                tvMp.setText("-");
                                break;
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body can only be read once and may throw. A read error is routed to
                    // onFailure, so the counter still shows "-".
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = JSON.parseObject(body);
                            // On code 10000 "data" is read as a long and shown as text, so a data
                            // value of 12 becomes "12". Code 50001 and code 50005 log out, and any
                            // other code shows "-".
                            if (jsonObject.getIntValue("code") == 10000) {
                                long count = jsonObject.getLong("data");
                                switch (type) {
                                    case "1":
                                        tvWd.setText(count + "");
                                        break;
                                    case "2":
                                        tvMp.setText(count + "");
                                        break;
                                }

                            } else if (jsonObject.getIntValue("code") == 50001) {
                                AppCommonUtils.forceLogout("");
                            } else if (jsonObject.getIntValue("code") == 50005) {
                                String msg = jsonObject.getString("msg");
                                AppCommonUtils.forceLogout(msg);
                            } else {
                                switch (type) {
                                    case "1":
                                        tvWd.setText("-");
                                        break;
                                    case "2":
                                        tvMp.setText("-");
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        }, params);
    }

    //用信息填充页面
    public void initData() {
        // SPUtils returns an empty string for a missing key, so "no token" and "never logged in"
        // take the same guest branch below.
        String token = SPUtils.getInstance().getString("token");
        if (!token.isEmpty()) {
            // Both counter requests start before the user-info request and complete independently,
            // so the three responses may update the screen in any order.
            loadStatCount("1");
            loadStatCount("2");
            rlUnlogin.setVisibility(View.GONE);
            ivheadimage2.setVisibility(View.GONE);
            rlLogin.setVisibility(View.VISIBLE);
            // The eye state is restored on every load so the mask matches what the user last
            // chose.
            if (SPUtils.getInstance().contains("mf5eye")) {
                salaryHidden = SPUtils.getInstance().getBoolean("mf5eye");
            } else {
                salaryHidden = true;
            }

            LogUtils.d("mimi", "请求了", LoginApi.UserUrls.userInfoUrl, UrlConfig.resolveGatewayUrl(UrlConfig.isProduction));
            // The user-info request sends an empty parameter map.
            new HttpRequester().doPostJson(LoginApi.UserUrls.userInfoUrl, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A network error keeps the logged-in layout and falls back to cached values
                    // via showDefaultMenu.
                    showDefaultMenu();
                    LogUtils.d("mimi", "请求了 失败");
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d("mimi", "请求了", response);
                    //回调
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto MyEntity. Only code 10000 is treated as
                    // success. Every other code goes to the else branch at the end, which treats
                    // the session as invalid.
                    MyEntity entity = gson.fromJson(response, MyEntity.class);
                    if (entity.getCode() == 10000) {
                        MyEntity.DataBean data = entity.getData();
                        // These two views become visible before the null check, so a success reply
                        // without data leaves them showing whatever text they held before.
                        job_number.setVisibility(View.VISIBLE);
                        copy.setVisibility(View.VISIBLE);
                        if (data == null) {
                            return;
                        }
                        brokerCode = data.getBrokerCode();
                        //处理离职通知
                        showLeaveNotice(data.getLeaveNoticeStatus(), data.getLeaveNoticeDesc());

                        // A null or empty job number shows a dash instead. The copy handler
                        // applies the same test, so the dash is never copied.
                        if (brokerCode != null && !brokerCode.equals("")) {
                            job_number.setText("工号：" + brokerCode);
                        } else {
                            job_number.setText("工号：" + "——");
                        }
                        // Role and channel details are cached in SPUtils. The salary click handler
                        // reads "roleSort" back from there rather than from the field.
                        SPUtils.getInstance().put("roleSort", data.getRoleSort());
                        SPUtils.getInstance().put("roleName", data.getRoleName());
                        SPUtils.getInstance().put("channelLogo", data.getChannelLogo());
                        SPUtils.getInstance().put("channelName", data.getChannelName());
                        SPUtils.getInstance().put("channelSimpleName", data.getChannelSimpleName());
                        SPUtils.getInstance().put("licenseNumber", data.licenseNumber);
                        mobile = data.getMobile();
                        licenseNo = data.licenseNumber;//执业证编号
                        phone = mobile;
                        //头像
                        String profilePicture = data.getProfilePicture();
                        // Null or empty picture URLs fall back to the bundled default head.
                        // Otherwise Picasso loads the URL through CircleTransform into the header
                        // image.
                        if (profilePicture == null || profilePicture.equals("")) {
                            ivHeadimage.setImageResource(R.mipmap.head_default);//默认头像
                        } else {
                            Picasso.get().load(profilePicture).transform(new CircleTransform()).into(ivHeadimage);//用头像
                        }
                        //执业证
                        if (TextUtils.isEmpty(licenseNo)) {
                            cv_zhiyezheng.setVisibility(View.GONE);
                        } else {
                            cv_zhiyezheng.setVisibility(View.VISIBLE);
                            tv_zhiyezhengbianhao.setText("执业证编号：" + licenseNo);
                        }

                        // The display name still comes from the cached team or nick name, not from
                        // this response, using the same team-first rule as showDefaultMenu.
                        String teamName = SPUtils.getInstance().getString("teamName");
                        String nickName = SPUtils.getInstance().getString("nickName");
                        if (StringUtils.isEmpty(teamName)) {
                            my5Name.setText(nickName);
                        } else {
                            my5Name.setText(teamName);
                        }
                        // The "真托管·心理赔" item is added only when channelNo equals one of the two
                        // configured app keys. This check is repeated in each role branch.
                        String channelNo = data.getChannelNo();
                        String roleName = data.getRoleName();
                        roleSort = data.getRoleSort();
                        // Role 4 relabels the second tile "预录入报表", hides my5_five and always adds
                        // "预录入". For example, a matching channel gives 续期管理, 订单查询, 真托管·心理赔, 预录入,
                        // 招募管理.
                        if (roleSort == 4) {
                            my5Post.setText(roleName);
                            my5twotext.setText("预录入报表");
                            timeText.setVisibility(View.GONE);
                            timeTiaote.setVisibility(View.GONE);
                            timeImage.setVisibility(View.GONE);
                            my5_five.setVisibility(View.GONE);
                            my5_tow_image.setImageResource(R.mipmap.my5_02_1);
                            arrayList.clear();
                            arrayList.add(new TestBean("续期管理", R.mipmap.my5_time));
                            arrayList.add(new TestBean("订单查询", R.mipmap.my5_order));
                            if (channelNo.equals(UrlConfig.primaryAppKey)
                                    || channelNo.equals(UrlConfig.secondaryAppKey)) {
                                arrayList.add(new TestBean("真托管·心理赔", R.mipmap.my5_xlp));
                            }
                            arrayList.add(new TestBean("预录入", R.mipmap.my_yushou));
                            arrayList.add(new TestBean("招募管理", R.mipmap.my_examine));
                            adapter.setNewData(arrayList);
                        } else if (roleSort == 1) {
                            my5twotext.setText("工号管理");
                            timeText.setVisibility(View.GONE);
                            timeTiaote.setVisibility(View.GONE);
                            timeImage.setVisibility(View.GONE);
                            my5_tow_image.setImageResource(R.mipmap.my5_02_2);
                            arrayList.clear();
                            checkOfficeStatus(data);
                            arrayList.add(new TestBean("续期管理", R.mipmap.my5_time));
                            arrayList.add(new TestBean("订单查询", R.mipmap.my5_order));
                            if (channelNo.equals(UrlConfig.primaryAppKey)
                                    || channelNo.equals(UrlConfig.secondaryAppKey)) {
                                arrayList.add(new TestBean("真托管·心理赔", R.mipmap.my5_xlp));
                            }
                            updateOfficeEntry(data);
                            arrayList.add(new TestBean("招募管理", R.mipmap.my_examine));
                            adapter.setNewData(arrayList);
                        } else {
                            my5twotext.setText("工号管理");
                            timeText.setVisibility(View.VISIBLE);
                            timeTiaote.setVisibility(View.VISIBLE);
                            timeImage.setVisibility(View.VISIBLE);
                            my5_tow_image.setImageResource(R.mipmap.my5_02_2);
                            arrayList.clear();
                            checkOfficeStatus(data);
                            arrayList.add(new TestBean("续期管理", R.mipmap.my5_time));
                            arrayList.add(new TestBean("订单查询", R.mipmap.my5_order));
                            if (channelNo.equals(UrlConfig.primaryAppKey)
                                    || channelNo.equals(UrlConfig.secondaryAppKey)) {
                                arrayList.add(new TestBean("真托管·心理赔", R.mipmap.my5_xlp));
                            }
                            // With the office flag false and no channel match this branch yields
                            // 续期管理, 订单查询, 招募管理, and my5_five stays hidden.
                            updateOfficeEntry(data);
                            arrayList.add(new TestBean("招募管理", R.mipmap.my_examine));
                            adapter.setNewData(arrayList);
                        }

                        // Salary amount, salary label, eye icon and salary arrow are shown only
                        // for role 2.
                        if (roleSort != 2) {
                            my5Money.setVisibility(View.GONE);
                            my5_my_money.setVisibility(View.GONE);
                            image_eye.setVisibility(View.GONE);
                            imagess.setVisibility(View.GONE);
                        } else {
                            my5Money.setVisibility(View.VISIBLE);
                            my5_my_money.setVisibility(View.VISIBLE);
                            image_eye.setVisibility(View.VISIBLE);
                            imagess.setVisibility(View.VISIBLE);
                        }

                        // Role label rules: role 1 shows roleName, role 2 shows it or hides the
                        // label when empty, and role 3 shows the fixed text "独立代理人". Role 4 was
                        // set in its branch above. Any other value keeps the text already in the
                        // view.
                        if (roleSort == 1) {
                            my5Post.setVisibility(View.VISIBLE);
                            my5Post.setText(roleName);
                        }
                        if (roleSort == 2) {
                            if (!StringUtils.isEmpty(roleName)) {
                                my5Post.setVisibility(View.VISIBLE);
                                my5Post.setText(roleName);
                            } else {
                                my5Post.setVisibility(View.GONE);
                            }
                        }
                        if (roleSort == 3) {
                            my5Post.setVisibility(View.VISIBLE);
                            my5Post.setText("独立代理人");
                        }
                        //具体数据
                        MyEntity.DataBean.LatestSalaryBean latestSalary = data.getLatestSalary();
                        salary = latestSalary.getSalary();
                        String dateString = latestSalary.getDateString();
                        //时间
                        if (!dateString.equals("")) {
                            my5_my_money.setText(dateString + "月的工资");
                        } else {
                            my5_my_money.setText("我的工资");
                        }
                        // The tile text chosen here is what the click handler later compares
                        // against. Roles 1 and 3 get "在线入司" but the tile is hidden, and all other
                        // roles get a visible "产品佣金" tile.
                        my5One.setVisibility(View.VISIBLE);
                        if (roleSort == 1 || roleSort == 3) {
                            my5_one_text.setText("在线入司");
                            my5_one_image.setImageResource(R.mipmap.my5_01);
                            my5One.setVisibility(View.GONE);
                        } else {
                            my5_one_text.setText("产品佣金");
                            my5_one_image.setImageResource(R.mipmap.my5_01_1);
                        }

                        // The masked or plain salary is applied with the matching closed or open
                        // eye icon, the same pairs the eye click handler uses.
                        if (salaryHidden) {
                            my5Money.setText("***");
                            image_eye.setImageResource(R.mipmap.my_eye_f);
                        } else {
                            image_eye.setImageResource(R.mipmap.my5_eye);
                            my5Money.setText(salary);
                        }

                        timeText.setVisibility(View.GONE);
                        timeTiaote.setVisibility(View.GONE);
                        timeImage.setVisibility(View.GONE);
                    } else {
                        timeText.setVisibility(View.GONE);
                        timeTiaote.setVisibility(View.GONE);
                        timeImage.setVisibility(View.GONE);
                        rlUnlogin.setVisibility(View.VISIBLE);
                        ivheadimage2.setVisibility(View.VISIBLE);
                        rlLogin.setVisibility(View.GONE);
                        arrayList.clear();
                        arrayList.add(new TestBean("续期管理", R.mipmap.my5_time));
                        arrayList.add(new TestBean("订单查询", R.mipmap.my5_order));
                        arrayList.add(new TestBean("招募管理", R.mipmap.my_examine));
                        adapter.setNewData(arrayList);
                        my5_tow_image.setImageResource(R.mipmap.my5_02_2);
                        my5_five.setVisibility(View.GONE);
                        //清除sp信息
                        SPUtils.getInstance().remove("token");
                        SPUtils.getInstance().remove("brokerId");
                        SPUtils.getInstance().remove("brokerRoleCode");
                        SPUtils.getInstance().remove("game");
                        SPUtils.getInstance().remove("roleSort");
                        SPUtils.getInstance().remove("teamName");
                        SPUtils.getInstance().remove("roleName");
                        SPUtils.getInstance().remove("userId");
                        SPUtils.getInstance().remove("nameId");
                        SPUtils.getInstance().remove("phone");
                        SPUtils.getInstance().remove("nickName");
                        SPUtils.getInstance().remove("profilePicture");
                        SPUtils.getInstance().remove("teamName");
                        SPUtils.getInstance().remove("cardUrl");
                        SPUtils.getInstance().remove("qrCode");
                        SPUtils.getInstance().remove("cardType");
                        SPUtils.getInstance().remove("cardNumber");
                        SPUtils.getInstance().remove("beautyShow");
                        SPUtils.getInstance().remove("channelNo");
                        SPUtils.getInstance().remove("orgNo");
                        SPUtils.getInstance().remove("sex");
                        SPUtils.getInstance().remove("companyProfile");
                        SPUtils.getInstance().remove("personalProfile");
                        SPUtils.getInstance().remove("roleSort");
                        SPUtils.getInstance().remove("brokerCode");
                        SPUtils.getInstance().remove("roleName");
                        SPUtils.getInstance().remove("channelLogo");

                    }
                }
            }, new HashMap<>());
        } else {

            //未登录逻辑
            tvWd.setText("-");
            tvMp.setText("-");
            job_number.setVisibility(View.GONE);
            copy.setVisibility(View.GONE);
            rlUnlogin.setVisibility(View.VISIBLE);
            ivheadimage2.setVisibility(View.VISIBLE);
            rlLogin.setVisibility(View.GONE);
            arrayList.clear();
            arrayList.add(new TestBean("续期管理", R.mipmap.my5_time));
            arrayList.add(new TestBean("订单查询", R.mipmap.my5_order));
            arrayList.add(new TestBean("招募管理", R.mipmap.my_examine));
            adapter.setNewData(arrayList);
            my5_tow_image.setImageResource(R.mipmap.my5_02_2);
            my5_five.setVisibility(View.GONE);
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void initView() {
        // Seeding phone here lets the settings and personal-info screens receive a value even
        // before the first user-info load finishes.
        phone = SPUtils.getInstance().getString("phone");
        //我的菜单选项
        arrayList = new ArrayList<>();
        // Vertical scrolling is turned off on the list itself, so its rows move only with the
        // surrounding layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止 RecyclerView 滑动
            }
        };
        // Each row is inflated from activity_new_my_re, and convert binds its title, icon and
        // click.
        adapter = new TargetAdapter(R.layout.activity_new_my_re);//条目
        my5Rec.setLayoutManager(linearLayoutManager);
        my5Rec.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 点击事件
     */
    @OnClick({2131297534, 2131297543, 2131297540, 2131297530, 2131298268, 2131297539, 2131296943, 2131297109,
            2131298543, 2131296936, 2131296949, 2131297532, 2131296960, 2131297529, 2131296643, 2131297412, 2131297366,
            2131296644})
    public void onViewClicked(View view) {
        // Most branches check the cached token and start the login screen with request code 1,
        // which onActivityResult turns into a reload on RESULT_OK. The customer and sign-in
        // branches use plain startActivity, so for them only onResume reloads the data.
        switch (view.getId()) {
            case R.id.rl_unlogin:
                startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                break;
            case R.id.my5_set://设置
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    DataPushUtils.sendMineViewSetting(getActivity());
                    startActivityForResult(new Intent(getActivity(), SettingActivity.class).putExtra("mobile", phone), 1);
                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                }
                break;
            case R.id.image_eye://眼睛
                // Each tap flips salaryHidden, swaps text and icon, and writes the new state to
                // "mf5eye" so the next initData keeps it.
                if (salaryHidden) {
                    my5Money.setText(salary);
                    salaryHidden = false;
                    image_eye.setImageResource(R.mipmap.my5_eye);
                    SPUtils.getInstance().put("mf5eye", false);
                } else {
                    my5Money.setText("***");
                    image_eye.setImageResource(R.mipmap.my_eye_f);
                    SPUtils.getInstance().put("mf5eye", true);
                    salaryHidden = true;
                }
                break;
            case R.id.my5_my_money://个人工资
            case R.id.imagess:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) { //个人工资
                    // Role 2 opens the paystub page with token and userId formatted into the query
                    // string. Every other role is routed by AppCommonUtils.openByRoleSort.
                    if (2 == SPUtils.getInstance().getInt("roleSort")) {
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                        String url = String.format(UrlConfig.webApiUrl + "paystub?token=%s&userId=%s",
                                SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("userId"));
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        AppCommonUtils.openByRoleSort(getActivity());
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                }
                break;
            case R.id.iv_headimage://头像
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    DataPushUtils.sendMineViewAvatar(getActivity());
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    intent.putExtra("phone", phone);
                    startActivityForResult(intent, 0);
                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                }
                break;
            case R.id.ll_mp://门铺
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    // The shop page gets token and userId through the "%s" placeholders in its
                    // URL.
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                    String url = String.format(UrlConfig.trusteeshipApiUrl + "business?token=%s&userId=%s",
                            SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("userId"));
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                }
                break;
            case R.id.ll_wd://网店
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);

                    String url = String.format(UrlConfig.trusteeshipApiUrl + "storeHome?token=%s&userId=%s",
                            SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("userId"));
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                }
                break;
            case R.id.my5_three://客户管理
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    DataPushUtils.sendMineViewCustomer(getActivity());
                    startActivity(new Intent(getActivity(), H5Activity.class)
                            .putExtra("url", UrlConfig.webApiUrl + "customer-list")
                            .putExtra("isShare", false)
                            .putExtra("titleConceal", true)
                            .putExtra("type", "2")
                            .putExtra("title", "客户管理"));
                } else {
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                }
                break;
            case R.id.my5_two:
                // The action depends on the label initData wrote. "工号管理" opens the company-number
                // page only for role 2 and otherwise shows "暂未开放". "预录入报表" opens the advance
                // report. Any other label does nothing.
                if (my5twotext.getText().toString().equals("工号管理")) {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        if (roleSort == 2) {
                            Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                            intent.putExtra("url", UrlConfig.htmlPageBaseUrl + "insCompanyNo.html");
                            // The job number for this page is read from the cached "brokerCode"
                            // key, not from the brokerCode field.
                            intent.putExtra("urlparameter", "brokerCode=" + SPUtils.getInstance().getString("brokerCode"));
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("暂未开放");
                        }
                    } else {//登陆
                        startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                    }
                }else if (my5twotext.getText().toString().equals("预录入报表")) {
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {//使用token进行判断
                        DataPushUtils.sendMineViewAdvReport(getActivity());
                        //预录入报表
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                        intent.putExtra("url", UrlConfig.webApiUrl + "advance-report");
                        startActivity(intent);
                    } else {
                        startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                    }
                }
                break;
            case R.id.my5_four://投保告知书
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    ActivityUtils.startActivity(TBGZSActivity.class);
                    DataPushUtils.sendMineViewInsureNotice(getActivity());
                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                }
                break;
            case R.id.my5_one://在线入司
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    DataPushUtils.sendMineViewInvitationJoinCompany(getActivity());
                    // The branch is chosen by the tile text set during the last load. "在线入司" opens
                    // the referee-binding page with userId, and "产品佣金" opens commissions with
                    // userId and token.
                    if (my5_one_text.getText().toString().equals("在线入司")) {
                        //在线入司
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), NewWebViewActivity.class);
                        intent.putExtra("url", UrlConfig.appApiUrl + "appInfor/bindReferees.html?userId=" + SPUtils.getInstance().getString("userId"));//绑定介绍人
                        startActivity(intent);
                    } else if (my5_one_text.getText().toString().equals("产品佣金")) {
                        //产品佣金
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                        intent.putExtra("url", UrlConfig.appApiUrl + "web/exhibition/commission?userId=" + SPUtils.getInstance().getString("userId") + "&token=" + SPUtils.getInstance().getString("token"));
                        startActivity(intent);
                    }


                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                }
                break;
            // This tile opens the same advance-report page as the "预录入报表" label on the second
            // tile.
            case R.id.my5_five:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) { //判断token
                    DataPushUtils.sendMineViewAdvReport(getActivity());
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                    intent.putExtra("url", UrlConfig.webApiUrl + "advance-report");
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);//登陆
                }
                break;
            case R.id.imageView2:
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    DataPushUtils.sendMineViewSignIn(getActivity());
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), H5Activity.class);
                    intent.putExtra("url", UrlConfig.webApiUrl + "attendance-canlender");
                    startActivity(intent);
                } else {
                    // When logged out, the sign-in entry passes type "qiandao" to the login screen
                    // and does not request a result.
                    startActivity(new Intent(getActivity(), PwdLoginActivity.class).putExtra("type", "qiandao"));
                }
                break;
            case R.id.copy:
                // Copying is skipped when no job number has been loaded, so the toast never
                // appears for an empty copy.
                if (brokerCode != null && !brokerCode.equals("")) {
                    ToastUtils.showShort("复制成功");
                    ClipboardHelper.copyText(brokerCode);
                }
                break;
            case R.id.copy_zhiyezhengbianhao:
                if (licenseNo != null && !licenseNo.equals("")) {
                    ToastUtils.showShort("复制成功");
                    ClipboardHelper.copyText(licenseNo);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my5;
    }

    @Override
    public void showToast() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling login or settings does not
        // trigger a reload here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The new avatar is read from a static bitmap on PersonalInfoActivity rather
                    // than from the result intent. A null bitmap leaves the current image
                    // unchanged.
                    Bitmap bitmap = PersonalInfoActivity.bitmap;
                    if (bitmap != null) {
                        ivHeadimage.setImageBitmap(bitmap);
                    }
                    if (data != null) {
                        // The edited nick name comes back as the "nickName" extra and replaces the
                        // displayed name directly.
                        String intentStringExtra = data.getStringExtra("nickName");
                        my5Name.setText(intentStringExtra);
                    }
                    break;
                case 1:
                    // Request code 1 is used by every login and settings launch, and a reload here
                    // refreshes the whole screen for the new session.
                    initData();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs on every resume, so each return to this screen sends the two counter
        // requests and the user-info request again when a token is cached.
        initData();
    }

    /**
     * 适配器
     */
    public class TargetAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public TargetAdapter(int layoutResId) {
            super(layoutResId);
        }

        private void handleItemClick(TestBean item, View view) {
            // Rows are routed by exact title text, so a title must match the string used in
            // initData's add calls. "真托管·心理赔" opens without a token check, while the other shown
            // titles send logged-out users to login.
            switch (item.getTitle()) {
                case "续期管理":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendMineViewRenewal(getActivity());
                        startActivity(new Intent(getActivity(), H5Activity.class)
                                .putExtra("url", UrlConfig.appApiUrl + "web/renewal-terms")
                                .putExtra("isShare", false)
                                .putExtra("title", "续期管理"));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "订单查询":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        // The account check runs just before the order page is opened.
                        AppCommonUtils.checkAccountOccupied(MyFragment5.this.getActivity());
                        DataPushUtils.sendMineViewOrder(getActivity());
                        startActivity(new Intent(getActivity(), H5Activity.class)
                                .putExtra("url", UrlConfig.webApiUrl + "order-inquiry/search-order")
                                .putExtra("isShare", false)
                                .putExtra("titleConceal", true)
                                .putExtra("type", "3")
                                .putExtra("title", "订单查询"));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }

                    break;

                case "目标管理":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        startActivity(PlannedActivity.class);
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "招募管理":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendMineViewMemberApproval(getActivity());
                        startActivity(new Intent(getActivity(), H5Activity.class)
                                .putExtra("url", UrlConfig.webApiUrl + "team-member-audit")
                                .putExtra("isShare", false)
                                .putExtra("titleConceal", false)
                                .putExtra("title", "招募管理"));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "管理驾驶舱":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendMineViewCockpit(getActivity());
                        startActivity(new Intent(getActivity(), H5Activity.class)
                                .putExtra("url", UrlConfig.webApiUrl + "team-cockpit")
                                .putExtra("isShare", false)
                                .putExtra("title", "管理驾驶舱"));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                case "预录入":
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        DataPushUtils.sendMineViewAdvRecord(getActivity());
                        startActivity(new Intent(getActivity(), H5Activity.class)
                                .putExtra("url", UrlConfig.appApiUrl + "web/advance-entry")
                                .putExtra("isShare", false)
                                .putExtra("title", "预录入"));
                    } else {
                        startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                    }
                    break;

                //真托管·心理赔
                case "真托管·心理赔":
                    startActivity(new Intent(getActivity(), H5Activity.class)
                            .putExtra("url", UrlConfig.cloudClaimBaseUrl + "claim")
                            .putExtra("isShare", false)
                            .putExtra("title", "真托管·心理赔"));
                    break;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, TestBean item) {
            View view = helper.getView(R.id.view);
            // The row's divider view is hidden only for the title "团队管理".
            if (item.getTitle().equals("团队管理")) {
                view.setVisibility(View.GONE);
            }
            helper.setText(R.id.fimes, item.getTitle());//标题
            helper.setImageResource(R.id.fime, item.getOpo());//图标
            //监听事件
            helper.getView(R.id.oppenon).setOnClickListener(view1 -> {
                handleItemClick(item, view1);
            });
        }
    }


}

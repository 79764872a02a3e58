/*
 * Shows an insurance product page in a WebView and connects it to native screens. bindView reads
 * the entity from the intent and builds the page URL from its id and the stored brokerId, token
 * and isShow values. It then registers JsBridge as mobile_obj, shows the plan button when the
 * entity allows it, installs DetailWebViewClient and asks the presenter for product data, which
 * returns through onPdfURl. initData finishes the WebView settings and loads the URL last. Page
 * links are routed by DetailWebViewClient and page scripts call JsBridge. The toolbar, the bridge,
 * onActivityResult and onBackPressed all share the one sharePopWindow field.
 */
package com.zallero.insurance.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.umeng.socialize.UMShareAPI;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.activity.team.BelongTeamActivity;
import com.zallero.insurance.activity.team.TeamPersonInfoActivity;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.entity.PlanListEntity;
import com.zallero.insurance.listener.contract.PdfUrlView;
import com.zallero.insurance.presenter.InsurancePresenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.DeviceScreenUtils;
import com.zallero.insurance.widget.pop.SharePopWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.zallero.insurance.activity.customer.CustomerDetail2Activity;

public class InsuranceDetailsActivity extends XActivity<InsurancePresenter> implements View.OnClickListener, PdfUrlView {

    /**
     * Product being shown. It is set from the launching intent and replaced when the presenter
     * answers in onPdfURl, so compare and share use the latest copy.
     */
    private InsuranceEntity entity;
    private WebView webView;
    /**
     * Null until the share icon or a bridge call creates it. onBackPressed sets it back to null
     * after dismissing it.
     */
    private SharePopWindow sharePopWindow;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Page URL, built once in bindView. initData loads it, and the share link is derived from it
     * with the token removed.
     */
    private String url;


    @Override
    public InsurancePresenter newP() {
        return new InsurancePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_details;
    }

    /**
     * Must run after bindView has set webView, url, the bridge and the page client. Loading the
     * URL is its last step, so every setting is in place before the first page.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initData() {
        // 开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSetting = webView.getSettings();
        //允许使用js;
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webView.requestFocusFromTouch();

        //支持内容重新布局
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置是否加载图片
        webSetting.setBlockNetworkImage(false);
        //缓存
        webSetting.setDomStorageEnabled(true);
        //此方法用于设置是否显示页内缩放工具，true为显示，false为不显示，默认为false。
        //此选项只有在使用setSupportZoom(true)时才有效，否则此方法无法控制页面缩放
        //该缩放工具会在用户手指触碰网页后显示，而当手指离开屏幕后，它会在几秒钟后自动消失。
        webSetting.setBuiltInZoomControls(true);
        //用于控制缩放控制器的显示，只有在builtin zoom mechanisms功能打开的情况下才会生效，默认为true。
        webSetting.setDisplayZoomControls(false);
        //用于设置是否支持页面缩放
        webSetting.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        //是否概览模式
        webSetting.setLoadWithOverviewMode(true);
        // Lets page scripts open new windows without a user gesture.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);        //显示进度条
        // The progress bar follows page loading from 0 to 100. Each non-null page title replaces
        // the center text that bindView cleared.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    tvCenter.setText(title);
                }
            }
        });

        // Any download is handed to another app through ACTION_VIEW on its URL, and this screen
        // then closes.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri url = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
                finish();
            }
        });

        // The load comes after addJavascriptInterface in bindView, so mobile_obj already exists
        // for the first page.
        webView.loadUrl(url);
        LogUtils.d("tag", url);

    }


    @Override
    public void bindView() {
        // webView is looked up by hand and must be set before the settings and the bridge below.
        // tvCenter must already be bound when this runs.
        webView = findViewById(R.id.webView);
        tvCenter.setText("");

        entity = (InsuranceEntity) getIntent().getSerializableExtra("entity");

        // Example with id 7, brokerId b1, token t and no stored isShow: appApiUrl +
        // "repertoire.html?id=7&brokerId=b1&token=t&isShow=1". isShow falls back to "1".
        url = UrlConfig.appApiUrl + "repertoire.html?id=" + entity.getId() + "&brokerId=" + SPUtils.getInstance().getString("brokerId")+"&token=" + SPUtils.getInstance().getString("token") + "&isShow=" + SPUtils.getInstance().getString("isShow", "1");
        Log.e("url",url);
        ivRight.setImageResource(R.mipmap.icon_shared);

        WebSettings webSetting = webView.getSettings();
        // Page scripts reach JsBridge as window.mobile_obj.
        webView.addJavascriptInterface(new JsBridge(this), "mobile_obj");
        // The plan button appears only when isPlan is 1; any other value hides it.
        if (entity.getIsPlan() == 1) {
            findViewById(R.id.createPlan).setVisibility(View.VISIBLE);
            findViewById(R.id.createPlan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a saved token the user is sent to log in, and no plan page opens.
                    if (SPUtils.getInstance().getString("token").equals("")) {
                        Intent intent = new Intent(InsuranceDetailsActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    PlanListEntity temp = entity.toPlanListEntity();
                    String url;
                    // Type "2" opens editBusiness.html. Any other type, null included since the
                    // literal is on the left, opens editprospectus.html. Both URLs carry insCode,
                    // brokerId and token.
                    if ("2".equals(temp.getType())) {
                        url = UrlConfig.appApiUrl + "editBusiness.html?insCode=" + temp.getInsCode() + "&brokerId=" + SPUtils.getInstance().getString("brokerId")+ "&token=" + SPUtils.getInstance().getString("token");
                    } else {
                        url = UrlConfig.appApiUrl + "editprospectus.html?insCode=" + temp.getInsCode() + "&brokerId=" + SPUtils.getInstance().getString("brokerId")+ "&token=" + SPUtils.getInstance().getString("token");
                    }
                    // H5Activity also receives the converted PlanListEntity and uses the product
                    // name as its title.
                    Intent intent = new Intent(InsuranceDetailsActivity.this, H5Activity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", temp.getInsName());
                    intent.putExtra("entity", temp);
                    startActivity(intent);
                }
            });

        } else {
            findViewById(R.id.createPlan).setVisibility(View.GONE);
        }

        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Installed before the page loads, so every link the page follows goes through the routing
        // in DetailWebViewClient.
        webView.setWebViewClient(new DetailWebViewClient());
        // Request parameters for the presenter: the product id plus the endpoint path under the
        // key URL. The answer comes back through onPdfURl.
        Map<String, String> map = new HashMap<>();
        map.put("id", entity.getId()+"");
        map.put("URL", "api/ins/query");
        getPresenter().loadPdfUrl(map);

        // Runs last because it loads the URL.
        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the popup. sharePopWindow must exist by now; only the share icon or
        // the bridge creates it.
        sharePopWindow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A first back press closes an open share popup and drops it, so the next share builds a
        // fresh one. Only when no popup is showing does the screen close.
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            sharePopWindow = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Logged-out users go to login; everyone else opens the comparison screen with the
            // current entity.
            case R.id.compared:
                if (SPUtils.getInstance().getString("token").equals("")) {
                    intent = new Intent(InsuranceDetailsActivity.this, LoginActivity.class);
                } else {
                    intent = new Intent(InsuranceDetailsActivity.this, InsuranceComparedActivity.class);
                    intent.putExtra("entity", entity);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sharing SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onPdfURl(InsuranceEntity entity,String url,int id) {
        // Only the refreshed entity is kept; the url and id arguments are not used here.
        this.entity = entity;
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Goes back in the page history first. The share icon and the right-hand text are
                // hidden on going back, and a later page can show them again through the bridge.
                if (webView.canGoBack()) {
                    webView.goBack();
                    ivRight.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                } else {
                    // With no history left, the page's pauseaudio is called through a javascript:
                    // URL before the screen finishes.
                    webView.loadUrl("javascript:window.mobile_obj.pauseaudio();");
                    finish();
                }
                break;
            case R.id.iv_right:
                // Each tap builds a new popup from the entity's name, share text and image. It
                // replaces any popup prepared by initShare.
                sharePopWindow = new SharePopWindow(InsuranceDetailsActivity.this, R.id.fatherView);
                // The regex removes the token parameter up to the next &. For example,
                // "...&brokerId=b1&token=t&isShow=1" becomes "...&brokerId=b1&isShow=1", and then
                // "&isShare=true&brokerId=b1" is appended.
                sharePopWindow.setUrl(url.replaceAll("&token=[^&]*", "") + "&isShare=true&brokerId=" + SPUtils.getInstance().getString("brokerId"), entity.getInsName(), entity.getCopyShare(), entity.getInsImg());
                sharePopWindow.createPopupWindow();
                break;
            case R.id.tv_right:
                // Clicks the page element whose id is APP. markRead is what makes this text
                // visible.
                webView.loadUrl("javascript:document.getElementById('APP').click();");
                break;
        }
    }

    public class JsBridge {
        /**
         * Used only by goDetail to start its screen; the other methods call the activity's own
         * startActivity.
         */
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void gocustomer(String uId){
            // Opens the customer detail screen with the page's id under the key cid.
            startActivity(new Intent(InsuranceDetailsActivity.this,
                    CustomerDetail2Activity.class).putExtra("cid", uId));
        }
        @JavascriptInterface
        public void goDetail(String id) {
            // Opens the team member screen with the page's id under the key brokerId.
            Intent intent = new Intent(context, TeamPersonInfoActivity.class);
            intent.putExtra("brokerId", id);
            context.startActivity(intent);
            LogUtils.d("log", "goDetail");

        }

        @JavascriptInterface
        public void goTeam(String teamId) {
            // Expects "id&title": "42&Sales" gives brokerId 42 and title Sales. Input without &
            // has no second element and fails at split[1].
            String[] split = teamId.split("&");

            Intent intent = new Intent(context, BelongTeamActivity.class);
            intent.putExtra("brokerId", split[0]);
            intent.putExtra("title", split[1]);
            startActivity(intent);
        }

        @JavascriptInterface
        public void getDeviceInfoAndroid() {
            // Device info is turned into JSON and returned by calling the page's setDeviceInfoIos
            // with the JSON inside single quotes. The load is skipped if webView is null.
            String info = JSON.toJSONString(DeviceScreenUtils.getDeviceInfo());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String url = String.format("javascript:window.setDeviceInfoIos('%s');", info);
                    LogUtils.d(url);
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gotoLogin() {
            // Delegates to the activity's goToLogin.
            goToLogin();
        }

        @JavascriptInterface
        public void accountVerificationLogin(String s) {
            // Passes the page's string straight to AppCommonUtils.forceLogout.
            AppCommonUtils.forceLogout(s);
        }

        @JavascriptInterface
        public void openBrow(String url) {
            // Opens the URL in whichever app handles ACTION_VIEW for it, outside this WebView.
            Uri u = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, u);
            startActivity(i);
        }

        @JavascriptInterface
        public void initShare(String json) {
            Log.e("jsonDate=", json + "");
            try {
                // optString gives an empty string for a missing key, so absent fields do not
                // throw. Only malformed JSON reaches the catch, which logs the error and changes
                // nothing.
                JSONObject jsonObject = new JSONObject(json);
                String title = jsonObject.optString("title");
                String subtitle = jsonObject.optString("subtitle");
                String imageUrl = jsonObject.optString("imageUrl");
                String shareUrl = jsonObject.optString("shareUrl");
                String contentId = jsonObject.optString("contentId");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reuses the existing popup or creates one, then stores the page's share
                        // data including contentId. It only reveals the share icon; the popup is
                        // not opened here.
                        if (sharePopWindow == null) {
                            sharePopWindow = new SharePopWindow(InsuranceDetailsActivity.this, R.id.fatherView);
                        }
                        sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl, contentId);
                        ivRight.setVisibility(View.VISIBLE);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showTitle(String showTitle) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @JavascriptInterface
        public void markRead() {
            Log.e("log", "markRead");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the right-hand text; tapping it clicks the page's APP element through
                    // onViewClicked.
                    tvRight.setText("全部标记已读");
                    tvRight.setVisibility(View.VISIBLE);
                }
            });


        }


        @JavascriptInterface
        public void closeShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides the share icon; any prepared popup stays in sharePopWindow.
                    ivRight.setVisibility(View.GONE);
                }
            });

        }

        @JavascriptInterface
        public void otherShare(String json) {
            // Same parsing as initShare but without contentId. The popup is opened at once instead
            // of waiting for the icon.
            Log.e("otherShare=", json + "");
            try {
                JSONObject jsonObject = new JSONObject(json);
                String title = jsonObject.optString("title");
                String subtitle = jsonObject.optString("subtitle");
                String imageUrl = jsonObject.optString("imageUrl");
                String shareUrl = jsonObject.optString("shareUrl");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sharePopWindow == null) {
                            sharePopWindow = new SharePopWindow(InsuranceDetailsActivity.this, R.id.fatherView);
                        }
                        sharePopWindow.setUrl(shareUrl, title, subtitle, imageUrl);
                        sharePopWindow.createPopupWindow();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Intercepts every navigation: each branch returns true, so the WebView never follows a link
     * by itself. result.html is the one case loaded back into this WebView. The checks are
     * substring tests run in order and the first match wins, so a URL containing both pdf and
     * ourCards opens the PDF viewer.
     */
    private class DetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("shouldOverrideUrl=url", url);
            // tel: links go to the dialer through ACTION_VIEW.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Any URL containing $message opens the personal info screen instead of loading.
            if (url.contains("$message")) {
                Intent intent = new Intent(InsuranceDetailsActivity.this, PersonalInfoActivity.class);
                startActivity(intent);
                return true;
            }
            if (url.contains("result.html")) {
                webView.loadUrl(url);
                return true;
            }
            // Matches pdf anywhere in the URL, path or query, and shows it in RemotePDFActivity
            // with a fixed title.
            if (url.contains("pdf")) {
                Intent intent = new Intent(InsuranceDetailsActivity.this, RemotePDFActivity.class);
                intent.putExtra("pdfURL", url);
                intent.putExtra("name", "条款详情");
                startActivity(intent);
                return true;
            }
            if (url.contains("ourCards")) {
                Intent intent = new Intent(InsuranceDetailsActivity.this, H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "个人名片");
                startActivity(intent);
                return true;
            }

            // Same login gate as the compare button in onClick.
            if (url.contains("capacity")) {
                Intent intent;
                if (SPUtils.getInstance().getString("token").equals("")) {
                    intent = new Intent(InsuranceDetailsActivity.this, LoginActivity.class);
                } else {
                    intent = new Intent(InsuranceDetailsActivity.this, InsuranceComparedActivity.class);
                    intent.putExtra("entity", entity);
                }
                startActivity(intent);
                return true;
            }

            // Every other link opens in a new H5Activity with a fixed title rather than in this
            // page.
            Intent intent = new Intent(InsuranceDetailsActivity.this, H5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "资讯详情");
            startActivity(intent);
            return true;
        }
    }

}

/*
 * Screen where a user pastes a link and asks the server to build an article from it, optionally
 * tagged with an insurance product and, when the stored "isOfficial" value is "Y", a headline
 * category. bindView prefills the link from the launching intent, repaints the generate button by
 * whether the link field has text, and starts the category download. The product choice comes back
 * through onActivityResult, and the category choice comes from a dialog built from typeNames.
 * Pressing the generate button calls createArticle. Its callback then opens the article screens
 * and closes this one, or sends the user to login and sets needsRetry so onStart resends, or
 * restores the button.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.LoginActivity;
import com.zallero.insurance.api.ApiRequest;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.entity.HeadLineTypeEntity;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zallero.insurance.utils.ClipboardHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CreateArticleActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.insName)
    TextView insName;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Id of the product picked in AddInsuranceComparedActivity. It stays 0 until a result arrives,
     * and createArticle then sends it as "0".
     */
    private int insuranceId;
    /**
     * Filled only from a successful createArticle response, together with the title, subtitle and
     * image fields below.
     */
    private String articleId;
    private String articleTitle, articleSubtitle, imageUrl;
    /**
     * Set when the server answers 401, and cleared in onStart right after the resend.
     */
    private boolean needsRetry;
    private String url;

    /**
     * Kept in the same order as typeNames, so a dialog position indexes both lists.
     */
    List<HeadLineTypeEntity.ResultBean> headLineTypes;
    /**
     * Stays 0 while no category is chosen. createArticle sends 0 as an empty string.
     */
    private int typeId;
    /**
     * Remains null until the category request succeeds, and the rl_type click does nothing while
     * it is null.
     */
    private String[] typeNames;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_article;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        tvTitle.setText("创建文章");

        // The button starts in the light grey colour. Both the prefill below and the text watcher
        // later repaint it.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(
                R.color.color_EBEBEB), getResources().getColor(R.color.color_EBEBEB), 15));
        tvShow.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(
                R.color.blue_bg), getResources().getColor(R.color.blue_bg), 100));

        // setText runs before the watcher is attached, so the watcher never sees this prefill. The
        // button is therefore repainted here directly.
        url = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(url)) {
            etUrl.setText(url);
            tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(
                    R.color.next), getResources().getColor(R.color.next), 15));
        }

        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current length rather than s. Any text gives the "next"
                // colour, and clearing the field gives "cancel".
                if (etUrl.length() > 0) {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(
                            R.color.next), getResources().getColor(R.color.next), 15));

                } else {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(
                            R.color.cancel), getResources().getColor(R.color.cancel), 15));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only accounts whose stored flag equals "Y" load categories. Every other account,
        // including one with no stored value, has the category row hidden.
        if ("Y".equals(SPUtils.getInstance().getString("isOfficial"))) {
            initData();
        } else {
            rlType.setVisibility(View.GONE);
        }

        ClipboardHelper.copyText("");

        AppCommonUtils.showAdPopup(this, "3");

    }

    // 获取头条分类
    private void initData() {

        // Fetches the category list. On code 200 each result's name is copied, in order, into a
        // fresh typeNames array. Any other code shows the server message, and a network error is
        // only logged, which leaves typeNames null.
        PostRequestHelper.postWithBrokerId(ApiUrls.HeadlineUrls.headlineTypesPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                HeadLineTypeEntity headLineTypeEntity = new Gson().fromJson(response, HeadLineTypeEntity.class);
                if (headLineTypeEntity.getCode() == 200) {
                    headLineTypes = headLineTypeEntity.getResult();
                    typeNames = new String[headLineTypes.size()];
                    for (int i = 0; i < headLineTypes.size(); i++) {
                        typeNames[i] = headLineTypes.get(i).getName();
                    }

                } else {
                    ToastUtils.showShort(headLineTypeEntity.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the product picker started from rl_product. Its result carries the
        // picked product under "entity0": the id is kept for createArticle and the name is shown.
        if (resultCode == RESULT_OK && requestCode == 0) {
            InsuranceEntity insuranceEntity = (InsuranceEntity) data.getSerializableExtra("entity0");
            insuranceId = insuranceEntity.getId();
            insName.setText(insuranceEntity.getInsName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After a 401 the login screen is opened on top of this one. When this screen is shown
        // again, onStart resends the request once and clears the flag, so later starts do not
        // repeat it.
        if (needsRetry) {
            createArticle();
            needsRetry = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_find, R.id.tv_show, R.id.rl_product, R.id.rl_type, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_find:
                // The two guide pages are loaded from appApiUrl into H5Activity under the "url"
                // extra.
                String ustr1 = UrlConfig.appApiUrl + "guideEst.html";
                startActivity(new Intent(this, H5Activity.class).putExtra("url", ustr1));
                break;
            case R.id.tv_show:
                String ustr2 = UrlConfig.appApiUrl + "guideLink.html";
                startActivity(new Intent(this, H5Activity.class).putExtra("url", ustr2));
                break;
            case R.id.rl_product:
                // An empty "checkedID" is passed with request code 0, which onActivityResult
                // matches.
                Intent intent = new Intent(this, AddInsuranceComparedActivity.class);
                intent.putExtra("checkedID", "");
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_type:
                if (typeNames == null) {
                    break;
                }
                new MaterialDialog.Builder(this)
                        .title("选择文章类别")
                        .itemsColorRes(R.color.button_next_step_color)
                        .items(typeNames)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // The position indexes headLineTypes directly because typeNames
                                // was built from it in the same order.
                                typeId = headLineTypes.get(position).getTypeId();
                                tvType.setText(typeNames[position]);
                            }
                        })
                        .show();
                break;
            case R.id.tv_next:
                // The button is greyed and relabelled while the request runs. A failure, other
                // than a timeout resend or a 401, restores the "生成" label and colour.
                tvNext.setBackgroundColor(getResources().getColor(R.color.cancel));
                tvNext.setText("生成中");
                createArticle();
                showLoadingDialog();
                break;
        }
    }

    /**
     * Posts the product id, the current link text, the category id and includeContent=true. etUrl
     * is read on every call, so a timeout resend or a post-login retry sends whatever the field
     * holds at that time.
     */
    private void createArticle() {
        ApiRequest request = new ApiRequest();
        Map<String, String> params = new HashMap<>();
        params.put("insId", insuranceId + "");
        params.put("url", etUrl.getText().toString());
        // For example, with no category chosen the request sends "", and after choosing a category
        // whose typeId is 5 it sends "5".
        params.put("typeId", typeId == 0 ? "" : typeId + "");
        params.put("includeContent", "true");
        request.postJsonLogged(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                // Only an exception whose message is exactly "timeout" causes a resend. Any other
                // error closes the loading dialog and restores the button.
                if ("timeout".equals(e.getMessage())) {
                    createArticle();
                } else {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(
                            R.color.next), getResources().getColor(R.color.next), 15));
                    tvNext.setText("生成");
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);

                try {
                    // Any JSON parse failure or missing key here falls into the catch below, which
                    // treats it like a server error.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 10000) {//创建文章成功
                        // data is read as a string and parsed again, so it must hold an object
                        // with id, title, subtitle and imageUrl.
                        String data = jsonObject.getString("data");
                        JSONObject dataObject = new JSONObject(data);
                        articleId = dataObject.getString("id");
                        // The new article id is also stored under "articleId" for use outside this
                        // screen.
                        SPUtils.getInstance().put("articleId", articleId);
                        articleTitle = dataObject.getString("title");
                        articleSubtitle = dataObject.getString("subtitle");
                        imageUrl = dataObject.getString("imageUrl");
                        // For example, articleId 12 with a stored userId of 7 gives appApiUrl +
                        // "editArticle.html?articleId=12&userId=7".
                        String ustr = UrlConfig.appApiUrl + "editArticle.html" + "?articleId=" + articleId + "&" +
                                "userId=" + SPUtils.getInstance().getString("userId");

                        // MyArticleActivity is started before the editor, so the editor ends up on
                        // top with MyArticleActivity beneath it. Then this screen and any
                        // StudyActivity are finished.
                        Intent intent = new Intent(CreateArticleActivity.this, MyArticleActivity.class);
                        startActivity(intent);
                        startActivity(new Intent(CreateArticleActivity.this, H5Activity.class)
                                .putExtra("url", ustr)
                                .putExtra("newtitle", articleTitle)
                                .putExtra("subtitle", articleSubtitle));
                        finish();
                        ActivityUtils.finishActivity(StudyActivity.class);
                        dismissLoadingDialog();
                        ClipboardHelper.clearClipboard();
                    } else if (jsonObject.getInt("code") == 401) {//token失效
                        // The button stays grey with the "生成中" label here, because the retry in
                        // onStart will run the request again.
                        ActivityUtils.startActivity(LoginActivity.class);
                        needsRetry = true;
                        dismissLoadingDialog();
                    } else {
                        // Any other code shows the server's "msg" and lets the user press generate
                        // again.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        dismissLoadingDialog();
                        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(
                                R.color.next), getResources().getColor(R.color.next), 15));
                        tvNext.setText("生成");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                    dismissLoadingDialog();
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(
                            R.color.next), getResources().getColor(R.color.next), 15));
                    tvNext.setText("生成");
                }


            }
        }, params);
    }
}

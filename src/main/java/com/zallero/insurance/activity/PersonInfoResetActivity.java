/*
 * Edits one profile field as free text. The caller passes a title, a starting text and a layout
 * type in the intent. bindView shows them, opens the keyboard and uses the title to pick the field
 * key that will be sent. Save rejects blank input and otherwise posts a JSON body of that one key
 * and its text. On code 10000 the screen returns the text as the "content" result, stores the
 * trimmed text in shared preferences under the same key, and finishes.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpRequester;
import com.zallero.insurance.config.LoginApi;
import com.zallero.insurance.entity.CustomerInfoEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PersonInfoResetActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Taken from the "title" extra. It is the header text, the name shown in the empty-input
     * message and the value that chooses fieldKey.
     */
    private String titleText = "";
    String extraKey;
    private HttpRequester httpPresenter;
    /**
     * Set only by the title switch in bindView, so a title outside that list leaves it null.
     */
    String fieldKey;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_reset;
    }

    @Override
    public void bindView() {
        super.bindView();
        btnSave.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent), 8));
        titleText = getIntent().getStringExtra("title");
        String editContent = getIntent().getStringExtra("content");
        int type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(titleText);
        // Prefills the field and puts the cursor after the last character.
        if (!StringUtils.isEmpty(editContent)) {
            etContent.setText(editContent);
            etContent.setSelection(editContent.length());
        }
        // Toggles the soft keyboard, so it opens when it is hidden on entry.
        KeyboardUtils.toggleSoftInput();
        // Type 1 turns the field into a multi-line box 500 pixels tall with text starting at the
        // top. Every other type keeps the layout's own settings.
        switch (type) {
            case 1:
                etContent.setSingleLine(false);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) etContent.getLayoutParams();

                layoutParams.height = 500;
                etContent.setLayoutParams(layoutParams);
                etContent.setGravity(Gravity.START);
                break;
        }
        // setFilters replaces any filters the layout set, so the emoji filter is the only one
        // left.
        etContent.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        httpPresenter = new HttpRequester();
        // Needs a non-null "title" extra, because a switch on a null String throws
        // NullPointerException.
        switch (titleText) {
            case "头像":
                fieldKey = "headImg";
                break;
            case "昵称":
                fieldKey = "nickName";
                break;
            case "姓名":
                fieldKey = "name";
                break;
            case "微信":
                fieldKey = "wechat";
                break;
            case "个人简介":
                fieldKey = "personalProfile";
                break;
            case "公司简介":
                fieldKey = "companyProfile";
                break;
            case "身份证号":
                fieldKey = "pinCodes";
                break;
        }
    }

    /**
     * The server gets the raw text, while preferences get the trimmed text. For "  abc ", the body
     * and the "content" result carry "  abc " and preferences store "abc".
     */
    private void saveContent() {
        Map<String, String> map = new HashMap<>();
        map.put(fieldKey, etContent.getText().toString());
        httpPresenter.doPostJson(LoginApi.UserUrls.userUpdateUrl, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                Toast.makeText(PersonInfoResetActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                CustomerInfoEntity customerInfoEntity = new Gson().fromJson(response, CustomerInfoEntity.class);
                // Only 10000 counts as success. Any other code shows the server message and keeps
                // the screen open so the user can try again.
                if (customerInfoEntity.getCode() == 10000) {
                    setResult(RESULT_OK, new Intent().putExtra("content", etContent.getText().toString()));
                    SPUtils.getInstance().put(fieldKey, etContent.getText().toString().trim());
                    finish();
                } else {
                    ToastUtils.showShort(customerInfoEntity.getMsg());
                }
            }
        }, map);

    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // The check trims first, so input made only of spaces is rejected too. The early
                // return also skips the keyboard step below.
                if (etContent.getText().toString().trim().equals("")) {
                    Toast.makeText(this, titleText + "不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveContent();
                break;
        }
        // After back or a started save, the keyboard is hidden only if it is showing, since the
        // call toggles it.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }
}

/*
 * Lets the user edit one short text field of the broker profile and post it to the server. init
 * reads a title and a type from the launching intent. The title sets the input limit (200 or 10
 * characters) and drives a live character counter. The type picks the update path and parameter
 * name the save button uses. saveContent posts the typed text with the broker id from SPUtils and
 * closes the screen only when the server answers with code 200.
 */
package com.zallero.insurance.activity.eva;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PlannerRequests;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.config.ApiUrls;
import com.zallero.insurance.entity.CustomerInfoEntity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PlannerEditChildActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.show_num)
    TextView showNum;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Holds a view id passed by the caller and is compared against R.id.rl_desc, rl_school,
     * rl_subject and rl_years. When the extra is missing it defaults to 0, which matches none of
     * them.
     */
    int type;

    @Override
    public void init(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        tvCenter.setText(title);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        // Only this exact title gets the 200-character limit. Any other title, including a null
        // one, falls to the 10-character branch without an exception, because equals is called on
        // the literal.
        if ("个人简介".equals(title)) {
            showNum.setText("0/200");
            // setFilters replaces any filters set on the view, so these two are the only ones. The
            // LengthFilter caps input at 200, so the counter never goes past "200/200".
            edit.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(200)});
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    String textNum = s.toString();
                    if (!TextUtils.isEmpty(textNum)) {
                        // String length counts UTF-16 units, the same unit LengthFilter counts.
                        // Typing "abc" shows "3/200".
                        showNum.setText(textNum.length() + "/200");
                    } else {
                        showNum.setText("0/200");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // Same counter logic as the branch above, with a limit of 10: typing "abcd" shows
            // "4/10".
            showNum.setText("0/10");
            edit.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(10)});
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    String textNum = s.toString();
                    if (!TextUtils.isEmpty(textNum)) {
                        showNum.setText(textNum.length() + "/10");
                    } else {
                        showNum.setText("0/10");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * Sends the current text under paramKey, together with the broker id read through SPUtils. The
     * screen closes only on code 200. Otherwise the server message is shown and the text stays for
     * another try.
     */
    private void saveContent(String url, String paramKey) {
        PlannerRequests requests = new PlannerRequests();
        Map<String, String> params = new HashMap<>();
        // The id is read again on every save and sent as a string next to the edited value.
        params.put("id", "" + SPUtils.getInstance().getString("brokerId"));
        params.put(paramKey, edit.getText().toString());
        // The request runs asynchronously; the screen stays open until one of the two callbacks
        // below decides.
        requests.postWithBodyAndLog(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i(response);
                // The response is parsed only to read its code and message.
                CustomerInfoEntity entity = new Gson().fromJson(response, CustomerInfoEntity.class);
                // Any code other than 200 keeps the screen and the typed text, and shows the
                // server's message instead.
                if (entity.getCode() == 200) {
                    finish();
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planner_edit_child;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // If type matches none of these row ids, tapping save sends nothing and gives no
                // feedback.
                switch (type) {
                    case R.id.rl_desc:
                        saveContent(ApiUrls.AnchorUrls.updateDescriptPath,
                                "descript");
                        break;
                    case R.id.rl_school:
                        saveContent(ApiUrls.AnchorUrls.updateSchoolPath, "school");
                        break;
                    case R.id.rl_subject:
                        saveContent(ApiUrls.AnchorUrls.updateMajorPath, "major");
                        break;
                    case R.id.rl_years:
                        // Each case pairs one update path with its parameter name, which
                        // saveContent sends next to the broker id.
                        saveContent(ApiUrls.AnchorUrls.updateWorkYearPath, "workyear");
                        break;
                }
                break;
        }
    }
}

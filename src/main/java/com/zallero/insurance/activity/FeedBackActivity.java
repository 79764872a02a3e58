/*
 * Collects feedback text and a contact phone, prefilled from the "mobile" extra, and posts them
 * when the next button is pressed. While the description is typed, a counter shows how many of 200
 * characters are left, and the button's color and enabled state are updated. The back view closes
 * the screen.
 */
package com.zallero.insurance.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.api.AppApi;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Phone from the "mobile" extra; when it is null, setText leaves etPhone empty.
     */
    private String mobile;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Submission is gated only by whether tvNext is enabled; onViewClicked checks nothing
            // itself.
            case R.id.tv_next:
                submitFeedback();
                break;
        }
    }

    /**
     * Sends the phone under "mobile" and the description under "feedback" to the feedback route
     * (AppApi.postShare; postFeedback reads a policy's order detail). Code 200 closes the screen;
     * the answer's message shows either way.
     */
    private void submitFeedback() {
        AppApi api = new AppApi();
        // Raw map of both field texts as they are at tap time; an empty field sends an empty
        // string.
        Map map = new HashMap();
        map.put("mobile", etPhone.getText().toString());
        map.put("feedback", etDesc.getText().toString());
        api.postShare(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure shows the exception message and keeps the screen open.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The message shows before the code is read. A reply missing either key throws
                    // JSONException and shows the fixed failure text instead.
                    ToastUtils.showShort(object.getString("msg"));
                    if (object.getInt("code") == 200) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("提交失败");
                }
            }
        }, map);
    }

    @Override
    public void bindView() {
        super.bindView();
        tvTitle.setText("问题反馈");
        mobile = getIntent().getStringExtra("mobile");
        etPhone.setText(mobile);
        // Only the description has a watcher, so editing etPhone alone never changes the button.
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // remaining characters out of 200
                tvCount.setText((200 - s.length()) + "/ 200");
                // When the check on the text passes, the button turns the active color and is
                // enabled. Otherwise the button turns the default color, and it is disabled only
                // while the text is empty.
                if (RegexUtils.isMobileExact(s.toString())) {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next),
                            getResources().getColor(R.color.next), 15));
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(
                            getResources().getColor(R.color.next_default),
                            getResources().getColor(R.color.next_default), 15));
                    // For example, after typing "abc" the check fails, the button gets the default
                    // color and stays enabled; after clearing the text it is disabled.
                    tvNext.setEnabled(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}

/*
 * Screen for changing the account's phone number, which must verify an SMS code before the next
 * step. The current number comes in through the "mobile" extra and is only shown and passed on.
 * The number typed by the user is what gets the code. Sending a code posts a "REBIND" request and
 * starts a 60-second countdown that disables the send button. Typing exactly six code characters
 * enables Next. Next posts the phone and code, and when the server answers code 10000 this screen
 * closes and OldBindPhone opens with the original number.
 */
package com.zallero.insurance.activity.login;

import com.zallero.insurance.utils.AppCommonUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.basemvp.oldmvp.HttpHelper;
import com.zallero.insurance.config.ApiEndpoints;
import com.zallero.insurance.utils.ImageUtils2;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPhone extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_send_verifcode)
    TextView tvSendVeriCode;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verifcode)
    EditText etVerifCode;
    /**
     * Number from the launching intent; it is forwarded to OldBindPhone, not the number typed into
     * etPhone.
     */
    private String mobile;
    /**
     * Created in init(), so both request methods depend on init() having run first.
     */
    private HttpHelper httpPresenter;
    /**
     * Holds only the most recently started countdown; that is the one cancelled in onDestroy().
     */
    private CountDownTimer downTimer;

    @Override
    protected void onDestroy() {
        // Stops pending ticks from updating the send button after the activity is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void requestData() {
    }

    private void sendVerifyCode() {
        Map<String, String> params = new HashMap<>();
        // Takes the field text as is, so an empty or malformed number is still sent and left to
        // the server to reject.
        params.put("mobile", etPhone.getText().toString());
        params.put("type", "REBIND");//REBIND 更换手机号
        httpPresenter.postJson(ApiEndpoints.LoginApiPaths.SEND_VERIF_CODE, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, and the countdown started by the caller keeps
                // running, so the user cannot resend until it ends.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                try {
                    JSONObject jb = new JSONObject(s);
                    // Any code other than 10000 shows the server's message. On success nothing
                    // more happens here, because the countdown was already started when the button
                    // was tapped.
                    if (jb.getInt("code") != 10000) {
                        ToastUtils.showShort(jb.getString("msg"));
                        return;
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or lacks "code" or "msg", is only printed and
                    // the user sees nothing.
                    e.printStackTrace();
                }

            }
        }, params);
    }

    private void verifyCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());
        params.put("verifCode", etVerifCode.getText().toString());
        httpPresenter.postJson(ApiEndpoints.ApiPath2.CHECK_VERIF_CODE, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                try {
                    JSONObject jb = new JSONObject(s);
                    int code = jb.getInt("code");
                    // On success the screen finishes and starts the next one. finish() only
                    // schedules closing, so ResetPhone.this is still usable as the Intent's
                    // context on the next line.
                    if (code == 10000) {
                        ToastUtils.showShort(jb.getString("msg"));
                        finish();
                        ActivityUtils.startActivity(new Intent(ResetPhone.this, OldBindPhone.class).putExtra("mobile", mobile));
                    } else {
                        ToastUtils.showShort(jb.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        tvPhone.setText(mobile);
        tvTitle.setText("更换手机号");
        httpPresenter = new HttpHelper();
        // Starts Next with the default colour, the same look the watcher uses for any code that is
        // not six characters long.
        tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
        etVerifCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a length of exactly 6 counts as ready. For example, 5 or 7 characters both
                // turn Next back to the default colour and disable it.
                if (charSequence.length() == 6) {

                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                    tvNext.setEnabled(true);
                } else {

                    tvNext.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.next_default), getResources().getColor(R.color.next_default), 15));
                    tvNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_send_verifcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                verifyCode();

                break;
            case R.id.tv_send_verifcode:
                sendVerifyCode();
                // The send button stays disabled while the countdown runs, so this branch cannot
                // replace a running timer before it finishes.
                downTimer = startDownTimer(tvSendVeriCode);
                break;
        }
    }

    public CountDownTimer startDownTimer(final TextView textView) {
        // Total 60000 ms, ticking every 1000 ms.
        CountDownTimer mDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the seconds. For example, 59400 ms left shows 59.
                textView.setText("重新发送 ( " + millisUntilFinished / 1000 + "s）");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新发送");
            }
        };
        // Disabled before starting so a second tap is ignored; onFinish() is the only place it is
        // re-enabled.
        textView.setEnabled(false);
        // start() returns the timer itself, so the caller stores the running instance it will
        // later cancel.
        return mDownTimer.start();
    }
}

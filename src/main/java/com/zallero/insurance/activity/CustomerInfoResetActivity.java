/*
 * Edits one customer field in a single text box and posts the new value to the server. bindView
 * reads the cid, title, content and type extras, shows the text, and maps the title to the request
 * parameter name in fieldKey. Tapping save sends customerID plus that one field. A reply with code
 * 200 returns the text and customerID to the caller with RESULT_OK and closes the screen; any
 * other code shows the reply's msg.
 */
package com.zallero.insurance.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.api.MainApiRequests;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached through an Intent that carries cid, title, content and an optional int type; the result
 * carries content and cid back.
 */
public class CustomerInfoResetActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Created in bindView and used only by saveCustomerInfo to send the update.
     */
    MainApiRequests presenter5;
    /**
     * Request parameter name chosen from the title extra in bindView; it stays null when the title
     * matches none of the cases.
     */
    String fieldKey;
    /**
     * Overwritten in bindView by the cid extra and sent as customerID on save.
     */
    String customerId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_reset;
    }

    @Override
    public Object newP() {
        // No base presenter is created; this screen's request goes through presenter5 instead.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Placeholder title, replaced by the title extra a few lines below.
        tvTitle.setText("客户信息");
        btnSave.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent), 8));

        customerId = getIntent().getStringExtra("cid");
        String title = getIntent().getStringExtra("title");
        String Content = getIntent().getStringExtra("content");
        //type 1 多行   0 单行
        int type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(title);
        etContent.setText(Content);
        // Requires the content extra, because its length sets the cursor at the end of the
        // existing text.
        etContent.setSelection(Content.length());
        // Toggles the soft keyboard so it opens as the screen appears.
        KeyboardUtils.toggleSoftInput();
        if (type == 1) {//多行
            etContent.setSingleLine(false);
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) etContent.getLayoutParams();
            // The height is in pixels, so 500 gives a taller multi-line box whose real size varies
            // with screen density.
            layoutParam.height = 500;
            etContent.setLayoutParams(layoutParam);
            etContent.setGravity(Gravity.START);
        }
        presenter5 = new MainApiRequests();

        // maps the edited field's title to its request parameter name
        switch (title) {
            // Titles must match the caller's exact strings; for example, title 身高 makes save send
            // height=<text>, and 年收入 sends incode.
            case "姓名":
                fieldKey = "name";
                break;
            case "微信名字":
                fieldKey = "webchatName";
                break;
            case "身高":
                fieldKey = "height";
                break;
            case "体重":
                fieldKey = "weight";
                break;
            case "年收入":
                fieldKey = "incode";
                break;
            case "地址":
                fieldKey = "address";
                break;
            case "备注":
                fieldKey = "remark";
                break;
            case "电话":
                fieldKey = "mobile";
                break;
            case "电子邮箱":
                fieldKey = "email";
                break;
            case "身份证号":
                fieldKey = "pinCodes";
                break;
            case "银行卡":
                fieldKey = "bankAccount";
                break;
        }
    }

    /**
     * Bound by the generated binding to both iv_back and btn_save; whichever is tapped, the
     * keyboard is hidden afterwards if it is showing.
     */
    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // Saving does not close the screen here; finish happens only in the response
                // callback, and only on success.
                saveCustomerInfo();
        }

        // Runs for both buttons, so the keyboard is hidden on back as well as on save.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    /**
     * Sends exactly two parameters, customerID and fieldKey, the latter mapped to the box's text;
     * for example, editing 电话 to 123 sends customerID=<cid> and mobile=123.
     */
    private void saveCustomerInfo() {
        LogUtils.i(customerId);
        Map<String, String> map = new HashMap();
        map.put("customerID", customerId);
        map.put(fieldKey, etContent.getText().toString());
        presenter5.postWithParamsAndLogJ(new StringCallback() {


            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged; the screen stays open and the user sees no
                // message.
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // "result" is parsed only after the code check, so a rejected reply shows its
                    // message even when its result cannot be parsed.
                    if (object.getInt("code") == 200) {
                        // result arrives as a JSON string inside the reply, so it is parsed a
                        // second time to read customerID.
                        JSONObject result = new JSONObject(object.getString("result"));

                        // Returns the edited text and the server's customerID to the calling
                        // screen's onActivityResult.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("content", etContent.getText().toString())
                                .putExtra("cid", "" + result.getString("customerID")));
                        ToastUtils.showShort("修改成功");
                        finish();
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply only prints the stack trace; the screen stays open with no
                    // message.
                    e.printStackTrace();
                }
            }
        }, map);

    }
}

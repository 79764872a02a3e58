/*
 * Bottom sheet where the user types a remark, which is sent to the add-remark endpoint together
 * with the two broker ids stored in SPUtils. Input is limited to 100 characters with emoji
 * filtered out, and a counter shows how many remain. On a successful response it posts an
 * "addRemark" notification through NotificationCenter, dismisses itself and hides the keyboard; on
 * error it only logs, leaving the popup open with the text intact. The context passed in must be
 * an Activity, because both keyboard calls cast it.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddRemarkPopup extends BottomPopupView {
    /**
     * Cast to Activity for KeyboardUtils.hideSoftInput, so it must be an Activity.
     */
    Context mContext;
    TextView tvCancel;
    TextView tvOk;
    EditText etContent;
    TextView tvCount;

    public AddRemarkPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * For a window 1920 pixels high this gives 1632.
     */
    @Override
    protected int getMaxHeight() {// 设置弹窗最大高度
        // The height is capped at 85% of XPopupUtils.getWindowHeight(getContext()), truncated to an int.
        return (int) (XPopupUtils.getWindowHeight(getContext())* 0.85f);
    }

    /**
     * The view fields stay null until XPopup calls onCreate, so nothing may touch them before the
     * popup is first shown.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        etContent = (EditText) findViewById(R.id.et_content);
        tvCount = (TextView) findViewById(R.id.tvCount);

        // The emoji filter runs first, then LengthFilter cuts whatever is left to 100 characters.
        etContent.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter(), new InputFilter.LengthFilter(100)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 37 characters typed shows "63/ 100". The text never passes 100 because
                // of the length filter, so the count does not drop below 0.
                tvCount.setText((100-s.toString().length())+"/ 100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                KeyboardUtils.hideSoftInput((Activity)mContext);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text for which StringUtils.isTrimEmpty returns true is not sent, and the popup stays open.
                if (StringUtils.isTrimEmpty(etContent.getText().toString())){
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                params.put("inviteBrokerId", SPUtils.getInstance().getString("inviteBrokerId"));
                params.put("remark", etContent.getText().toString());
                // The request runs asynchronously; the popup stays open until onResponse.
                PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.addRemarkUrl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                        // The null payload means listeners get no data and must reload the remarks
                        // themselves.
                        NotificationCenter.getInstance().postNotification("addRemark",null);
                        dismiss();
                        KeyboardUtils.hideSoftInput((Activity)mContext);
                    }
                },params);
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_add_remark;
    }
}

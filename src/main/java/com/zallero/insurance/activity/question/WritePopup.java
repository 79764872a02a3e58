/*
 * A bottom popup where the user types an answer to the question whose pid is stored in SPUtils. OK
 * posts the brokerId, the text and the pid to ApiConstants.Question.ADD_ANSWER. On a success code
 * it closes, hides the keyboard and posts a "writeQue" notification. While shown, it watches the
 * soft keyboard and pads the edit box so the text stays above it; dismissing removes that watcher.
 */
package com.zallero.insurance.activity.question;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.utils.AppCommonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WritePopup extends BottomPopupView {
    /**
     * Cast to Activity for keyboard handling, so the popup must be built with an Activity context,
     * or a ClassCastException follows.
     */
    Context popupContext;
    TextView cancelButton;
    TextView okButton;
    EditText contentEdit;
    /**
     * Views are not available yet; they are looked up in onCreate.
     */
    public WritePopup(@NonNull Context context) {
        super(context);
        popupContext = context;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 85% of XPopupUtils.getWindowHeight; for example, 2000 becomes 1700.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These ids must exist in write_popup, or the listeners below fail on a null view.
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        okButton = findViewById(R.id.tv_ok);
        contentEdit = (EditText)findViewById(R.id.et_content);
        // setFilters replaces the whole filter array, so after this only the emoji filter applies.
        contentEdit.setFilters(new InputFilter[]{AppCommonUtils.createEmojiFilter()});
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing also hides the keyboard so it does not stay open over the activity.
                dismiss();
                KeyboardUtils.hideSoftInput((Activity)popupContext);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input does nothing and shows no message; non-blank text is sent
                // untrimmed.
                if(!StringUtils.isTrimEmpty(contentEdit.getText().toString())) {
                    Map<String, String> params = new HashMap<>();
                    //用户Id
                    params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                    //回复的内容
                    params.put("content",contentEdit.getText().toString());
                    // 问题Id
                    params.put("pid", SPUtils.getInstance().getString("pid"));
                    //提交数据
                    PostRequestHelper.postWithProposalCode(ApiConstants.Question.ADD_ANSWER, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Network errors are only logged, so the popup and the typed text stay
                            // as they were.
                            LogUtils.d(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.i(response);
                            // A response without a "code" field reads as 0 through getIntValue and
                            // so counts as a failure.
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Both 200 and 10000 count as success; any other code shows the
                            // server's msg and keeps the popup open with the typed text.
                            if (jsonObject.getIntValue("code") == 200 || jsonObject.getIntValue("code") == 10000) {
                                dismiss();
                                KeyboardUtils.hideSoftInput((Activity)popupContext);
                                // A null payload: listeners only learn that an answer was posted,
                                // and can refresh.
                                NotificationCenter.getInstance().postNotification("writeQue", null);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        }
                    }, params);
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Registered on each show and removed in onDismiss. A keyboard of 800 px at density 3
        // gives a bottom padding of 800 + 45 = 845 px.
        KeyboardUtils.registerSoftInputChangedListener((Activity) popupContext, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    contentEdit.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), height + ConvertUtils.dp2px(15));
                } else {
                    contentEdit.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15));
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Pairs with the registration in onShow, using the same Activity's window.
        KeyboardUtils.unregisterSoftInputChangedListener(((Activity) popupContext).getWindow());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.write_popup;
    }
}

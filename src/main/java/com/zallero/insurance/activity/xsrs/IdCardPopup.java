/*
 * Shows a centered confirmation popup with the holder's name and ID card number. Confirming
 * broadcasts a "submitIdcard" notification and closes the popup, while cancelling only closes it.
 * The constructor stores the values, and onCreate binds the views and wires both buttons.
 */
package com.zallero.insurance.activity.xsrs;

import com.zallero.insurance.utils.AppCommonUtils;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zallero.insurance.R;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.utils.ImageUtils2;

/**
 * @Describe 实名认证弹框
 */

public class IdCardPopup extends CenterPopupView {
    /**
     * These stay null until onCreate binds them from the layout.
     */
    TextView cancelButton, okButton, nameView, idcardView;
    String holderName, idCardNumber;
    Context context;


    /**
     * Name and number are kept as given, without any checks.
     */
    public IdCardPopup(@NonNull Context context, String name, String idcard) {
        super(context);
        this.context = context;
        this.holderName = name;
        this.idCardNumber = idcard;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_idcard;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        nameView = (TextView) findViewById(R.id.tv_name);
        idcardView = (TextView) findViewById(R.id.tv_idcard);
        cancelButton = (TextView) findViewById(R.id.tv_cancle);
        okButton = (TextView) findViewById(R.id.tv_ok);
        cancelButton.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(context.getResources().getColor(R.color.colorTime), context.getResources().getColor(R.color.colorTime), 60));
        okButton.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(context.getResources().getColor(R.color.colorAccentNew), context.getResources().getColor(R.color.colorAccentNew), 60));
        // Java string concatenation turns a null name or number into the literal text "null".
        nameView.setText("姓  名：" + holderName);
        idcardView.setText("身份证：" + idCardNumber);
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification carries a null payload, so listeners get no name or number from
                // this popup. It is posted before the popup is dismissed.
                NotificationCenter.getInstance().postNotification("submitIdcard",null);
                dismiss();
            }
        });
    }
}

/*
 * Shows a centred confirmation popup with a customer's name, ID card number and phone number. The
 * constructor only stores these values. onCreate runs when the popup builds its content from
 * dialog_one_step; it looks up the views, styles the two buttons and fills in the labels. Cancel
 * only dismisses. Confirm posts a "submitOneStep" notification through NotificationCenter with no
 * payload, then dismisses, so whatever listens for that name carries out the submission.
 */
package com.zallero.insurance.activity.xsrs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zallero.insurance.R;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.utils.AppCommonUtils;

public class OneStepDialog extends CenterPopupView {
    /**
     * Stored by the constructor and read only in onCreate; a null value is shown as the text
     * "null" because it is concatenated into its label.
     */
    String customerName, idCardNo, phoneNumber;
    TextView nameText, idCardText, cancelText, okText, phoneText;
    Context dialogContext;

    public OneStepDialog(@NonNull Context context, String customerName, String idCardNo, String phoneNumber) {
        super(context);
        dialogContext = context;
        this.customerName = customerName;
        this.idCardNo = idCardNo;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        nameText = findViewById(R.id.tv_name);
        idCardText = findViewById(R.id.tv_idcard);
        cancelText = findViewById(R.id.tv_cancle);
        okText = findViewById(R.id.tv_ok);
        phoneText = findViewById(R.id.tv_phone);
        // Each button passes the same colour for both colour arguments of createRoundedDrawable,
        // unlike the white-and-colorControlNormal call used for unchecked tags.
        cancelText.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(dialogContext.getResources().getColor(R.color.colorTime),
                dialogContext.getResources().getColor(R.color.colorTime), 60));
        okText.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(dialogContext.getResources().getColor(R.color.colorAccentNew),
                dialogContext.getResources().getColor(R.color.colorAccentNew), 60));
        nameText.setText("姓  名：" + customerName);
        idCardText.setText("身份证：" + idCardNo);
        phoneText.setText("手机号：" + phoneNumber);
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification carries no data, so a listener must already hold the customer
                // it is confirming; posting happens before dismiss.
                NotificationCenter.getInstance().postNotification("submitOneStep", null);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_one_step;
    }
}

/*
 * Shows a centred confirmation dialog with a name and an ID-card number, and turns the user's
 * choice into an event. The constructor only stores the context and the two strings. They reach
 * the screen in onCreate, which the popup base class calls when it builds the view from the layout
 * that getImplLayoutId returns. Cancel only closes the dialog. OK posts the "submitIdcard"
 * notification with no payload and then closes, so any action taken on confirm belongs to whoever
 * observes that name.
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

public class IdCardConfirmPopup extends CenterPopupView {

    TextView nameView;
    TextView idCardView;
    TextView cancelView;
    TextView okView;
    Context context;
    String name;
    String idCard;

    public IdCardConfirmPopup(@NonNull Context context, String name, String idCard) {
        super(context);
        this.context = context;
        this.name = name;
        this.idCard = idCard;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_idcard;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        nameView = (TextView) findViewById(R.id.tv_name);
        idCardView = (TextView) findViewById(R.id.tv_idcard);
        cancelView = (TextView) findViewById(R.id.tv_cancle);
        okView = (TextView) findViewById(R.id.tv_ok);
        cancelView.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(context.getResources().getColor(R.color.colorTime), context.getResources().getColor(R.color.colorTime), 60));
        okView.setBackgroundDrawable(AppCommonUtils.createRoundedDrawable(context.getResources().getColor(R.color.colorAccentNew), context.getResources().getColor(R.color.colorAccentNew), 60));
        // The strings are shown as passed; a null name or number prints as the text "null" after
        // its label.
        nameView.setText("姓  名：" + name);
        idCardView.setText("身份证：" + idCard);
        // The listeners are attached to views found again by id; these are the same views as
        // cancelView and okView.
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is null, so observers get neither the name nor the number from the
                // popup.
                NotificationCenter.getInstance().postNotification("submitIdcard", null);
                dismiss();
            }
        });
    }
}

/*
 * A dialog built on BaseDialog: it names its layout and, in bindView, wires a close control that
 * dismisses it and an image that launches the Authentication screen.
 */
package com.zallero.insurance.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.Authentication;

public class HomePlanDialog extends BaseDialog {

    public HomePlanDialog(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_home_plan;
    }

    @Override
    public void bindView() {
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is reached through the outer class, because inside the anonymous
                // listener "this" refers to the listener.
                HomePlanDialog.this.dismiss();
            }
        });
        // Opens Authentication and leaves the dialog showing.
        findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, Authentication.class));
            }
        });
    }
}

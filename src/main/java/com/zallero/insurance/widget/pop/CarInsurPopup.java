/*
 * Popup built on razerdp's BasePopupWindow with a single OK action. Tapping it dismisses the popup
 * and opens NewWebViewActivity with a fixed title and the URL stored under "product_cc" in
 * SPUtils. The views are looked up in the constructor, after super has built the content through
 * onCreateContentView.
 */
package com.zallero.insurance.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.web.NewWebViewActivity;

public class CarInsurPopup extends razerdp.basepopup.BasePopupWindow {
    Context mContext;
    TextView tv_ok;
    public CarInsurPopup(Context context) {
        super(context);
        mContext = context;
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        RelativeLayout rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent = new Intent(mContext, NewWebViewActivity.class);
                // Read at click time, so a URL saved after the popup was built is still used.
                intent.putExtra("url", SPUtils.getInstance().getString("product_cc"));
                intent.putExtra("title","车险");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_car_insur);
    }
}

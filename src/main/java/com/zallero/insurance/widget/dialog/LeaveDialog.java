/*
 * A message dialog on BaseDialog whose text comes from the constructor or from setContent, with a
 * single delete control whose click handler the caller supplies.
 */
package com.zallero.insurance.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zallero.insurance.R;

public class LeaveDialog extends BaseDialog {
    private TextView delete;
    private View v;
    private String desc = "";
    private TextView tv_desc;

    @Override
    public void bindView() {

        // tv_desc and delete are assigned only here, so setContent and setOnClickListener need
        // bindView to have run; desc also keeps the text for a later bindView.
        delete = (TextView) findViewById(R.id.delete);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_desc.setText(desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_leave;
    }

    public LeaveDialog(Context mContext, String desc) {
        super(mContext);
        this.desc = desc;
    }

    public void setContent(String content){
        this.desc = content;
        tv_desc.setText(content);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        delete.setOnClickListener(onClickListener);
    }

}

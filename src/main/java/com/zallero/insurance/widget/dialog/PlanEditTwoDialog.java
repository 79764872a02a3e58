/*
 * A second plan-edit dialog with the same bottom, 80%-height layout. The user picks a payment
 * period, enters a main premium and can enable a second one. On submit the field values are sent
 * to OnParamsClick with a summed premium, without the range checks PlanEditDialog applies. It also
 * declares OnParamsClick, which PlanEditDialog reuses. As there, callers may pass a map whose
 * "hxPayDur" pre-selects the period, and must call initParams before the user submits.
 */
package com.zallero.insurance.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zallero.insurance.R;
import com.zallero.insurance.widget.MySpinner;

import java.util.HashMap;
import java.util.Map;

/**
 * 险种编辑页面提交
 */
public class PlanEditTwoDialog implements View.OnClickListener {
    public PlanEditTwoDialog(Map<String, String> params) {
        this.params = params;
    }

    public PlanEditTwoDialog() {
    }

    /**
     * Receives the built parameter map and the summed premium as an int.
     */
    public interface OnParamsClick {
        void onClick(Map<String, String> params, int premium);
    }

    private Dialog dialog;
    private OnParamsClick onParamsClick;
    private MySpinner baofeiqijian;
    private MySpinner jbaofeiqijian;
    private CheckBox fucheckBox;
    private EditText fbaofei;
    private EditText baoe;

    private Map<String, String> params;

    public void initParams(OnParamsClick onParamsClick) {
        this.onParamsClick = onParamsClick;
    }

    /**
     * Uses the same border rule as PlanEditDialog (20000 normal, 15500 red). Unlike there, no
     * dismiss listener is added, so checkbox state is not kept between shows.
     */
    private void addTextChange(EditText textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!content.equals("")) {
                    int input = Integer.parseInt(content);
                    if (input > 9999 && input % 1000 == 0) {
                        textView.setBackgroundResource(R.drawable.border_spinner);
                    } else {
                        textView.setBackgroundResource(R.drawable.border_spinner_red);
                    }
                }

            }
        });
    }

    public void show(Activity mActivity) {
        dialog = new Dialog(mActivity, R.style.plan_dialog);
        View view = (LayoutInflater.from(mActivity)).inflate(R.layout.dialog_plan_two_edit, null);
        baofeiqijian = view.findViewById(R.id.baofeiqijian);
        // A stored "hxPayDur" of "5" is shown as "5年交", and "趸交" is shown as is.
        baofeiqijian.setData(new String[]{"3年交", "5年交", "10年交"});
        if (null != params) {
            String s = params.get("hxPayDur");
            if (s.equals("趸交")) {
                baofeiqijian.setText("趸交");
            } else {
                baofeiqijian.setText(s + "年交");
            }
        }
        jbaofeiqijian = view.findViewById(R.id.jbaofeiqijian);
        fucheckBox = view.findViewById(R.id.fucheckBox);
        fbaofei = view.findViewById(R.id.fbaofei);
        baoe = view.findViewById(R.id.baoe);

        // The second period offers a single fixed choice.
        jbaofeiqijian.setData(new String[]{"1年交"});
        addTextChange(baoe);
        (view.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initParamsAll();
            }
        });
        (view.findViewById(R.id.dismiss)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        (view.findViewById(R.id.jzgF)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the jzgF row toggles fucheckBox.
                fucheckBox.setChecked(!fucheckBox.isChecked());
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setGravity(80);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (d.getWidth());
        // Full display width and 80% of the display height.
        lp.height = (int) (d.getHeight() * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
    }

    //险种参数校验
    private void initParamsAll() {
        // The map is filled before any parsing, and empty fields count as 0, so submitting with
        // both fields empty passes a premium of 0.
        Map<String, String> params = new HashMap<>();
        params.put("insurDuration", "至终身");
        params.put("hxPayDur", baofeiqijian.getText().toString().replace("年交", "").replace("年", ""));
        params.put("hxPremium", baoe.getText().toString());
        if (fucheckBox.isChecked()) {
            // Sends the raw field text when checked, even if it is empty, and "0" otherwise.
            params.put("jbpPremium", fbaofei.getText().toString());
        }else {
            params.put("jbpPremium", "0");
        }
        // Always "2" here, since this dialog has no matching checkbox.
        params.put("isYiBao", "2");
        String strJBaofei = fbaofei.getText().toString().toString();
        String strBaofei = baoe.getText().toString().toString();
        int jBaofei = strJBaofei.equals("") ? 0 : Integer.parseInt(strJBaofei);
        int baofei = strBaofei.equals("") ? 0 : Integer.parseInt(strBaofei);
        if (fucheckBox.isChecked()) {
            // For example, 10000 and 500 give 10500 when the box is checked and 10000 when it is
            // not.
            this.onParamsClick.onClick(params, jBaofei + baofei);
        } else {
            this.onParamsClick.onClick(params, baofei);
        }
        dialog.dismiss();
    }
}

/*
 * Shows a dialog anchored at the bottom of the screen, 80% of the display tall, where the user
 * picks a payment period, enters a main premium and can enable and fill a second premium. On
 * submit the input is validated and sent as a parameter map, with a total premium, to the
 * OnParamsClick callback declared in PlanEditTwoDialog. Callers may pass a map whose "hxPayDur"
 * pre-selects the period, must call initParams before the user submits, and then call show. The
 * two static flags carry the checkbox states from one dialog's dismissal to the next dialog's
 * show, so all instances share them.
 */
package com.zallero.insurance.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.zallero.insurance.R;
import com.zallero.insurance.widget.MySpinner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 险种编辑页面提交
 */
public class PlanEditDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;
    private PlanEditTwoDialog.OnParamsClick onParamsClick;
    /**
     * Last state of chenYBT. It is written on dismiss, read in show, and shared by every instance.
     */
    public static boolean chenYBTChecked;
    private MySpinner baofeiqijian;
    private MySpinner jbpBfqj;
    private MySpinner zhongshen;
    private MySpinner iweif;
    private EditText baoe;
    private EditText jbaofei;
    private CheckBox chenYBT;
    private CheckBox jbpCheckBox;
    /**
     * Optional incoming values. Only "hxPayDur" is read, to pre-select the payment period.
     */
    private Map<String, String> params;
    /**
     * Last state of jbpCheckBox. It starts true, so the first dialog opens with the box checked,
     * and it is then saved on each dismiss.
     */
    public static boolean jbpCheckBoxChecked = true;

    public PlanEditDialog(Map<String, String> params) {
        this.params = params;
    }

    public PlanEditDialog() {
    }

    public void initParams(PlanEditTwoDialog.OnParamsClick onParamsClick) {
        this.onParamsClick = onParamsClick;
    }


    /**
     * Colours the field's border by the entered amount. It also installs the dismiss listener that
     * saves both checkbox states, so it needs the dialog created and both checkboxes bound first.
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
                // Clearing the field leaves whatever border was last set.
                if (!content.equals("")) {
                    int input = Integer.parseInt(content);
                    // Valid means above 9999 and a whole multiple of 1000. For example, 10000
                    // keeps the normal border, while 10500 and 9000 both turn it red.
                    if (input > 9999 && input % 1000 == 0) {
                        textView.setBackgroundResource(R.drawable.border_spinner);
                    } else {
                        textView.setBackgroundResource(R.drawable.border_spinner_red);
                    }
                }

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether by submit or the close button, so the next show
                // restores these states.
                jbpCheckBoxChecked = jbpCheckBox.isChecked();
                chenYBTChecked = chenYBT.isChecked();
            }
        });
    }

    public void show(Activity mContext) {
        this.mContext = mContext;
        dialog = new Dialog(this.mContext, R.style.plan_dialog);
        View view = (LayoutInflater.from(this.mContext)).inflate(R.layout.dialog_plan_edit, null);
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initParamsAll();
            }
        });
        view.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        baofeiqijian = view.findViewById(R.id.baofeiqijian);
        jbpBfqj = view.findViewById(R.id.jbpBfqj);
        zhongshen = view.findViewById(R.id.zhongshen);
        zhongshen.setData(null);

        iweif = view.findViewById(R.id.iweif);
        // A stored "hxPayDur" such as "5" is shown as "5年交", and "趸交" is shown unchanged.
        // initParamsAll strips the suffix again to recover the stored form.
        baofeiqijian.setData(new String[]{"趸交", "1年交", "5年交", "10年交"});
        if (null != params) {
            String s = params.get("hxPayDur");
            if (s.equals("趸交")) {
                baofeiqijian.setText("趸交");
            } else {
                baofeiqijian.setText(s + "年交");
            }
        }
        jbpBfqj.setData(new String[]{"趸交"});
        iweif.setData(new String[]{"75"});
        baoe = view.findViewById(R.id.baoe);
        jbpCheckBox = view.findViewById(R.id.jbpCheckBox);
        jbaofei = view.findViewById(R.id.jbaofei);
        chenYBT = view.findViewById(R.id.chenYBT);
        // Keeps the jbpFather section visible only while the box is checked.
        jbpCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    (view.findViewById(R.id.jbpFather)).setVisibility(View.VISIBLE);
                } else {
                    (view.findViewById(R.id.jbpFather)).setVisibility(View.GONE);
                }
            }
        });
        (view.findViewById(R.id.juF)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the juF row toggles the checkbox, so the whole row acts as the box; the
                // ybtF row works the same way for chenYBT.
                jbpCheckBox.setChecked(!jbpCheckBox.isChecked());
            }
        });
        (view.findViewById(R.id.ybtF)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chenYBT.setChecked(!chenYBT.isChecked());
            }
        });
        // Restores the saved states. The change listener above runs only if this actually changes
        // the box's state.
        jbpCheckBox.setChecked(jbpCheckBoxChecked);
        chenYBT.setChecked(chenYBTChecked);
        // Called only after the dialog exists and both checkboxes are bound, because it also
        // registers the dismiss listener that reads them.
        addTextChange(baoe);
        this.dialog.setContentView(view);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = this.dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        lp.width = (d.getWidth());
        // Full display width and 80% of its height; a display 2000 px tall gives a dialog 1600 px
        // tall.
        lp.height = (int) (d.getHeight() * 0.8);
        this.dialog.getWindow().setAttributes(lp);
        this.dialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    //险种参数校验
    private void initParamsAll() {
        // Checks run in this order and stop at the first failure with a toast: the second premium
        // empty while checked, the main premium empty, the main premium below 3000, then the
        // second premium below 100 while checked. A value left in the second field while the box
        // is unchecked is parsed but never checked or sent.
        if (jbpCheckBox.isChecked() && jbaofei.getText().toString().equals("")) {
            Toast.makeText(mContext, "请输入保费金额", Toast.LENGTH_SHORT).show();
            return;
        }
        String strJBaofei = jbaofei.getText().toString();
        String strBaofei = baoe.getText().toString();
        if (strBaofei.equals("")) {
            Toast.makeText(mContext, "请输入保费金额", Toast.LENGTH_SHORT).show();
            return;
        }
        int jBaofei = strJBaofei.equals("") ? 0 : Integer.parseInt(strJBaofei);
        int baofei = Integer.parseInt(strBaofei);
        if (baofei < 3000) {
            Toast.makeText(mContext, "期交保费不得低于3000", Toast.LENGTH_SHORT).show();
            return;
        }
        if (jbpCheckBox.isChecked() && jBaofei < 100) {
            Toast.makeText(mContext, "聚宝盆保费不得低于100", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("insurDuration", "至终身");
        // Strips the suffix, so "10年交" is sent as "10" and "趸交" stays "趸交".
        params.put("hxPayDur", baofeiqijian.getText().toString().replace("年交", "").replace("年", ""));
        params.put("hxPremium", baoe.getText().toString());
        if (jbpCheckBox.isChecked()) {
            params.put("jbpPremium", jbaofei.getText().toString());
        } else {
            params.put("jbpPremium", "0");
        }
        // Sent as "1" when chenYBT is checked, otherwise "2".
        params.put("isYiBao", (chenYBT.isChecked() ? 1 : 2) + "");
        if (jbpCheckBox.isChecked()) {
            // The total includes the second premium only when its box is checked: 5000 and 200
            // give 5200, otherwise 5000.
            this.onParamsClick.onClick(params, jBaofei + baofei);
        } else {
            this.onParamsClick.onClick(params, baofei);
        }
        // Dismissing here also fires the listener that saves both checkbox states.
        this.dialog.dismiss();
    }


    /**
     * Builds an object with a "head" entry and a "body" array of three items, each holding title,
     * type, content, clicked and describe keys.
     */
    public void initJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject head = new JSONObject();
        head.put("title", "华夏红");
        head.put("checked", true);

        jsonObject.put("head", head);


        JSONObject o1 = new JSONObject();
        o1.put("title", "保险期间");
        o1.put("type", "spinner");
        o1.put("content", "终身");
        o1.put("clicked", false);
        o1.put("describe", "终身");

        //数组
        JSONArray body = new JSONArray();
        body.put(o1);

        JSONObject o2 = new JSONObject();
        o2.put("title", "保险期间");
        o2.put("type", "spinner");
        o2.put("content", "终身");
        o2.put("clicked", true);
        o2.put("describe", "终身");
        body.put(o2);

        JSONObject o3 = new JSONObject();
        o3.put("title", "保额");
        o3.put("type", "text");
        o3.put("content", "1万元");
        o3.put("clicked", true);
        o3.put("describe", "1万元");
        body.put(o3);


        jsonObject.put("body", body);

    }
}

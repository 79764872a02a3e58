/*
 * Sends four amounts typed by the user to HomePresenter as a string map and shows the JSON answer
 * as a total plus one labelled row per entry. The start button builds the map, calls fetchData and
 * hides the keyboard. onJsonResult, the JsonResultView callback, then fills the result area and
 * clears earlier rows first. Reset only empties the four fields, so a previous result stays
 * visible until the next answer replaces it.
 */
package com.zallero.insurance.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.listener.contract.JsonResultView;
import com.zallero.insurance.presenter.HomePresenter;
import com.zallero.insurance.widget.RightAndLeftTextView;

import io.rong.callkit.util.CallKitUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalculatorActivity extends XActivity<HomePresenter> implements JsonResultView {
    private EditText commissionInput, bodyInput, moneyInput, otherInput;
    private Button startButton, resetButton;
    private TextView totalMoneyText;
    private LinearLayout resultLayout;

    @Override
    public void bindView() {
        commissionInput = (EditText) findViewById(R.id.yje);
        bodyInput = (EditText) findViewById(R.id.sqjkBody);
        moneyInput = (EditText) findViewById(R.id.sqjkMoney);
        otherInput = (EditText) findViewById(R.id.sqjkOther);
        resetButton = (Button) findViewById(R.id.reset);
        startButton = (Button) findViewById(R.id.start);
        totalMoneyText = (TextView) findViewById(R.id.moneyAll);
        resultLayout = (LinearLayout) findViewById(R.id.linearLayout);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                // A blank field is sent as "0", so all four keys are always present; any other
                // text goes as typed with no number check. For example, a blank commission and a
                // body of "500" give commission=0 and sq_wp=500.
                params.put("commission", commissionInput.getText().toString().equals("")?"0":commissionInput.getText().toString());
                params.put("sq_wp", bodyInput.getText().toString().equals("")?"0":bodyInput.getText().toString());
                params.put("sq_xj", moneyInput.getText().toString().equals("")?"0":moneyInput.getText().toString());
                params.put("sq_qt", otherInput.getText().toString().equals("")?"0":otherInput.getText().toString());
                getPresenter().fetchData(params);
                CallKitUtils.closeKeyBoard(CalculatorActivity.this, otherInput);

            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commissionInput.setText("");
                bodyInput.setText("");
                moneyInput.setText("");
                otherInput.setText("");

            }
        });

    }

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculator;
    }

    @Override
    public void onJsonResult(JSONObject result) {
        resultLayout.setVisibility(View.VISIBLE);
        // Old rows are removed first, so a second calculation replaces the list instead of
        // appending to it.
        LinearLayout body = (LinearLayout) findViewById(R.id.addView);
        body.removeAllViews();
        JSONObject data = result.optJSONObject("data");
        JSONObject at = data.optJSONObject("at");
        // The total comes from data.at.value and is shown in Java's double text form, so a value
        // of 1200 shows as "1200.0". A missing value reads as NaN from optDouble.
        double atPrice = at.optDouble("value");
        totalMoneyText.setText(atPrice + "");
        findViewById(R.id.zongMoney).setVisibility(View.VISIBLE);
        findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
        JSONArray jsonArray = data.optJSONArray("money");
        // Each element of data.money becomes one inflated calculator_item row, in array order,
        // with its name on the left and its value, formatted the same way as the total, on the
        // right.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject aJSONObject = jsonArray.optJSONObject(i);
            LayoutInflater infla = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = infla.inflate(R.layout.calculator_item, null);
            RightAndLeftTextView rt = (RightAndLeftTextView) v.findViewById(R.id.tv);
            rt.setLeftText(aJSONObject.optString("name"));
            rt.setRightText(aJSONObject.optDouble("value") + "");
            body.addView(v);
        }


    }
}

/*
 * Lets the user type a place keyword and hands back either a picked suggestion or the keyword
 * itself. Each text change goes to requestTips, which clears the list for blank input or starts an
 * asynchronous Inputtips query. The query's callback refills the tips list, which the list adapter
 * reads directly, but only if the field still holds the keyword the query was made for. The list
 * click and returnKeyword each set a result and finish the activity.
 */
package com.zallero.insurance.activity.map;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search for the map screen. Each change of the keyword asks for suggestions in
 * MapConstants.defaultCity. Picking one answers MapMainActivity.RESULT_CODE_INPUTTIPS with the tip
 * under "ExtraTip"; searching the typed text answers RESULT_CODE_KEYWORDS with it under "KeyWord".
 */
public class InputTipsActivity extends XActivity {
    private EditText etKeyword;
    /**
     * One list is shared by the adapter and the query callback. It is changed in place, so each
     * change must be followed by notifyDataSetChanged.
     */
    private final List<Tip> tips = new ArrayList<>();
    private TipAdapter tipAdapter;

    /**
     * This screen uses no presenter object.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_tips;
    }

    @Override
    public void bindView() {
        super.bindView();
        etKeyword = findViewById(R.id.et_keyword);
        ListView listView = findViewById(R.id.inputtip_list);
        tipAdapter = new TipAdapter(this, tips);
        listView.setAdapter(tipAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes tips directly, which works because the adapter was built on the
                // same list.
                data.putExtra(MapConstants.EXTRA_TIP, tips.get(position));
                setResult(MapMainActivity.RESULT_CODE_INPUTTIPS, data);
                finish();
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires one query per edit; trimming makes a whitespace-only field count as empty.
                requestTips(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other editor actions fall back to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    returnKeyword();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnKeyword();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestTips(final String keyword) {
        // Blank input clears the suggestions without sending a query.
        if (keyword.length() == 0) {
            tips.clear();
            tipAdapter.notifyDataSetChanged();
            return;
        }
        Inputtips inputtips = new Inputtips(getApplicationContext(), new InputtipsQuery(keyword, MapConstants.defaultCity));
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                // Drops stale replies: if the user types "ba" and then "bank", a late reply for
                // "ba" no longer matches the field and is ignored.
                if (!keyword.equals(etKeyword.getText().toString().trim())) {
                    return;
                }
                // Only rCode 1000 replaces the list, and a null list leaves it empty. Any other
                // code goes to ToastHelper.showError and the old suggestions stay.
                if (rCode == 1000) {
                    tips.clear();
                    if (list != null) {
                        tips.addAll(list);
                    }
                    tipAdapter.notifyDataSetChanged();
                } else {
                    ToastHelper.showError(InputTipsActivity.this, rCode);
                }
            }
        });
        inputtips.requestInputtipsAsyn();
    }

    private void returnKeyword() {
        Intent data = new Intent();
        // The trimmed text is returned even when it is empty.
        data.putExtra(MapConstants.EXTRA_KEYWORD, etKeyword.getText().toString().trim());
        setResult(MapMainActivity.RESULT_CODE_KEYWORDS, data);
        finish();
    }
}

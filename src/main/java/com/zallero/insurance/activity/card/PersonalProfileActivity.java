/*
 * Edits a short text passed in the "content" extra and returns it to the caller. A TextWatcher
 * keeps a "n/20" counter current and makes the save button clickable only while the field is
 * non-empty. Save returns the field text under "data" with RESULT_OK, while the back button
 * finishes with no result set.
 */
package com.zallero.insurance.activity.card;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallero.insurance.R;
import com.zallero.insurance.base.XActivity;
import com.zallero.insurance.presenter.BrokerPresenter;

/**
 * 个人简介
 */
public class PersonalProfileActivity extends XActivity<BrokerPresenter> {

    private EditText contentEdit;
    private TextView lengthText;
    private Button saveButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_pro;
    }

    @Override
    public void bindView() {
        String content = getIntent().getStringExtra("content");
        contentEdit = (EditText) findViewById(R.id.content);
        lengthText = (TextView) findViewById(R.id.contentLength);
        saveButton = (Button) findViewById(R.id.saveButton);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // The counter shows the length against 20 but does not cut the text; for example,
                // 25 characters display as "25/20".
                lengthText.setText(s.length() + "/20");
                if (s.length() == 0) {
                    saveButton.setClickable(false);
                } else {
                    saveButton.setClickable(true);
                }
            }
        });

        // The watcher is added before this call, so the counter and button state reflect the
        // initial text; a missing extra becomes the text "null" through the concatenation.
        setEditText(content + "");

        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalProfileActivity.this.finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data", contentEdit.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Sets the save state again from the current field content after all listeners are
        // attached.
        saveButton.setClickable(contentEdit.getText().length() != 0);
    }

    public void setEditText(String content) {
        contentEdit.setText(content);
        // Places the cursor after the last character so typing continues at the end.
        contentEdit.setSelection(content.length());
    }

    @Override
    public BrokerPresenter newP() {
        return new BrokerPresenter();
    }
}

/*
 * Couples a button's clickability and opacity to a set of EditTexts. One shared TextWatcher
 * re-evaluates all the inputs after any edit, and the state is also applied once when binding.
 */
package com.zallero.insurance.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 表单按钮：所有输入框都有内容时按钮才可点击
 */
public class FormUtils {

    /**
     * Makes the button clickable only while every input holds text, re-checked on each edit.
     */
    public static void bindButtonToInputs(final View button, final EditText... inputs) {
        // A single watcher serves every input, since each change calls for the whole set to be
        // checked again anyway.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton(button, inputs);
            }
        };
        for (EditText input : inputs) {
            input.addTextChangedListener(watcher);
        }
        // The initial check makes the button match any text that is already present before the
        // first edit.
        updateButton(button, inputs);
    }

    public static void bindButtonState(View button, EditText... inputs) {
        bindButtonToInputs(button, inputs);
    }

    private static void updateButton(View button, EditText... inputs) {
        boolean filled = true;
        for (EditText input : inputs) {
            // Any empty input disables the button, while whitespace counts as content. With no
            // inputs passed, the loop never runs and the button stays enabled.
            if (input.getText().length() == 0) {
                filled = false;
                break;
            }
        }
        button.setClickable(filled);
        button.setAlpha(filled ? 1f : 0.5f);
    }
}

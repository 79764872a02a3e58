/*
 * Thin class: DialogX's InputDialog under its shortened name, with its shortened members
 * (e2 = setCancelable, J3 = setOkButton(listener), T2 = show()).
 */
package com.kongzue.dialogx.dialogs;

import android.view.View;

import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.h_2;

public class c_2 extends InputDialog {

    public c_2(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
               String inputText) {
        super(title, message, okText, cancelText, inputText);
    }

    /** setCancelable(boolean) */
    public c_2 e2(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** setOkButton(listener) */
    public c_2 J3(final h_2<c_2> listener) {
        setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
            @Override
            public boolean onClick(InputDialog dialog, View v, String inputStr) {
                return listener.a(c_2.this, v, inputStr);
            }
        });
        return this;
    }

    /** show() */
    public void T2() {
        show();
    }
}

/*
 * Thin type: DialogX's OnInputDialogButtonClickListener under its shortened name; a(...) is its
 * onClick(dialog, button, inputText): true keeps the dialog open.
 */
package com.kongzue.dialogx.interfaces;

import android.view.View;

public interface h_2<D extends BaseDialog> {

    boolean a(D dialog, View v, String inputStr);
}

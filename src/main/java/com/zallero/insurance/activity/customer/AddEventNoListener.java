/*
 * Cancel handler for the add-event input dialog. It only dismisses the dialog, so nothing is sent
 * and the event grid stays unchanged.
 */
package com.zallero.insurance.activity.customer;

import com.zallero.insurance.widget.dialog.InputDialog;

class AddEventNoListener implements InputDialog.onNoOnclickListener {
    final EventItemClickListener parent;
    final InputDialog dialog;

    AddEventNoListener(EventItemClickListener fragment, InputDialog dialog) {
        this.parent = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onNoClick() {
        dialog.dismiss();
    }
}

package com.zallero.insurance.activity.customer;

import com.zallero.insurance.widget.dialog.AddEventDialog;

/**
 * Cancel button of the add-event dialog. It only closes the dialog and sends no request.
 */
class AddEventNoListener implements AddEventDialog.onNoOnclickListener {
    final EventItemClickListener parent;
    final AddEventDialog dialog;

    AddEventNoListener(EventItemClickListener fragment, AddEventDialog dialog) {
        this.parent = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onNoClick() {
        dialog.dismiss();
    }
}

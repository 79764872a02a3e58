/*
 * Confirm handler for the add-event input dialog. It posts the typed name as a new event of type
 * "0". It hands the reply to AddEventCallback, which reaches the dialog, adapter and clicked
 * position kept here.
 */
package com.zallero.insurance.activity.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.config.ApiConstants;
import com.zallero.insurance.api.PostRequestHelper;
import com.zallero.insurance.widget.dialog.InputDialog;

import java.util.HashMap;
import java.util.Map;

class AddEventYesListener implements InputDialog.onYesOnclickListener {
    final EventItemClickListener parent;
    final InputDialog dialog;
    final BaseQuickAdapter adapter;
    final int position;

    AddEventYesListener(EventItemClickListener fragment, InputDialog dialog, BaseQuickAdapter adapter, int position) {
        this.parent = fragment;
        this.dialog = dialog;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onYesClick() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("name", dialog.getInput());
        // The name is captured before the post, so the callback labels the new tag with the same
        // text that was sent.
        final String name = dialog.getInput();
        PostRequestHelper.postWithProposalCode(ApiConstants.CustomerUrls.visitAddUrl, new AddEventCallback(this, name), params);
    }
}

/*
 * Click handler for the event grid in the visit-record dialog. A header click only refreshes the
 * grid. The add entry opens an input dialog wired to AddEventYesListener and AddEventNoListener.
 * Any other tag toggles its checked flag and keeps the activity's selectedEventIds and
 * selectedEventNames in step.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.entity.EventSection;
import com.zallero.insurance.widget.dialog.InputDialog;

class EventItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final EditVisitRecord2Activity activity;

    EventItemClickListener(EditVisitRecord2Activity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventSection section = activity.eventSections.get(position);
        // The clicked item's id is stored under "eventID" before the header check, so header
        // clicks also write it.
        SPUtils.getInstance().put("eventID", section.t.getId());
        if (!section.isHeader) {
            if ("+添加事件".equals(section.t.getName())) {
                InputDialog dialog = new InputDialog(activity);
                dialog.setMessage("添加事件");
                dialog.setNoText("取消");
                dialog.setYesText("确定");
                dialog.setYesOnclickListener(new AddEventYesListener(this, dialog, adapter, position));
                dialog.setNoOnclickListener(new AddEventNoListener(this, dialog));
                dialog.show();
            } else {
                section.t.setChecked(!section.t.isChecked());
                if (section.t.isChecked()) {
                    // Selections are keyed by grid position as a string, for example "5" mapped to
                    // the tag's id. Unchecking removes the first equal name from the list.
                    activity.selectedEventIds.put(position + "", section.t.getId() + "");
                    activity.selectedEventNames.add(section.t.getName());
                } else {
                    activity.selectedEventIds.remove(position + "");
                    activity.selectedEventNames.remove(section.t.getName());
                }
            }
        }
        // Redraws the whole grid so the changed checked state shows.
        activity.adapter.notifyDataSetChanged();
    }
}

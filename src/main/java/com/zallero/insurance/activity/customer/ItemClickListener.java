/*
 * Responds to taps on the event list by opening an input dialog for the add-event entry, or by
 * toggling another entry's checked state and recording it in the activity's selection.
 */
package com.zallero.insurance.activity.customer;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.entity.EventSection;
import com.zallero.insurance.entity.VisitEventEntity;
import com.zallero.insurance.widget.dialog.InputDialog;

/**
 * Handles taps in the event dialog. "+添加事件" opens InputDialog; any other label toggles its
 * checked state and updates the activity's selection. position indexes eventSections directly, so
 * that list must be the adapter's data.
 */
class ItemClickListener extends EventItemClickListener {
    /**
     * Kept so the handler can reach the activity's section list, selection collections and
     * adapter.
     */
    final EditVisitRecord2Activity activity;

    ItemClickListener(final EditVisitRecord2Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventSection section = activity.eventSections.get(position);
        // Runs before the header check, so tapping a header also writes its id to shared
        // preferences.
        SPUtils.getInstance().put("eventID", ((VisitEventEntity.ResultBean.LaberListBean) section.t).getId());
        if (!section.isHeader) {
            if ("+添加事件".equals(section.t.getName())) {
                InputDialog dialog = new InputDialog(activity);
                dialog.setMessage("添加事件");
                dialog.setNoText("取消");
                dialog.setYesText("确定");
                // Passes the adapter and tapped position so the confirm handler can act on this
                // entry.
                dialog.setYesOnclickListener(new AddEventYesListener(this, dialog, adapter, position));
                dialog.setNoOnclickListener(new AddEventNoListener(this, dialog));
                dialog.show();
            } else {
                section.t.setChecked(!section.t.isChecked());
                if (section.t.isChecked()) {
                    // Keyed by position text, so position 3 with id 17 stores "3" → "17".
                    activity.selectedEventIds.put("" + position, "" + section.t.getId());
                    activity.selectedEventNames.add(section.t.getName());
                } else {
                    activity.selectedEventIds.remove("" + position);
                    activity.selectedEventNames.remove(section.t.getName());
                }
            }
        }
        // Runs for every tap, headers included, so checkbox changes are redrawn.
        activity.adapter.notifyDataSetChanged();
    }
}

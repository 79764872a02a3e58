// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. The time-select
// listener: the date picked when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

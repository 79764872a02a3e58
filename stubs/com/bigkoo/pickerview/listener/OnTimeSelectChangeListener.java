// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. The time-change
// listener: the date under the wheels while they turn.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

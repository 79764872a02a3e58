// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. The options-select
// listener: the rows picked when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

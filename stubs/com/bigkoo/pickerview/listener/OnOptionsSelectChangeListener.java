// Stand-in for PickerView (com.bigkoo.pickerview): not served by the registries. The options-change
// listener: the rows under the wheels while they turn.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
